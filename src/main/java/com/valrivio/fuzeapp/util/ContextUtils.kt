package com.valrivio.fuzeapp.util

import android.content.Context
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor

/**
 * Util class for [Context] access
 */
object ContextUtils {

    /**
     * Returns current activity [Context] or application context
     */
    @JvmStatic
    fun get(): Context? = ActivityLifecycleMonitor.getInstance()?.currentActivity
        ?: FuzeApplication.getContext()

}
