/*
 * Provides no-op app protection hooks: init ignores its activity, and every save destination is
 * reported as allowed.
 */
package com.valrivio.fuzeapp.authenticator

import android.app.Activity
import android.content.Context
import android.net.Uri

object AppProtectionDelegate {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun init(activity: Activity) {}

    @JvmStatic
    fun isSaveToLocationAllowed(context: Context, destination: Uri): Boolean {
        return true
    }
}
