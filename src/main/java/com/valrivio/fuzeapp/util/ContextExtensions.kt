/*
 * Starts the intent as a foreground service when SdkUtils.hasOreo() is true, and as an ordinary
 * service otherwise.
 */
package com.valrivio.fuzeapp.util

import android.content.Context
import android.content.Intent

fun Context.startServiceNormallyOrOnForeground(intent: Intent) {
    if (SdkUtils.hasOreo()) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}
