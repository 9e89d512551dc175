/*
 * Forwards error, info and warning messages to the shared LogUtils instance under the caller's
 * tag, prefixing each with "[CallLogger]" so these lines stand out; the error overload with a
 * throwable passes it on.
 */
package com.valrivio.fuzeapp.util

import com.valrivio.fuzeapp.data.util.LogUtils

/**
 * Simple wrapper of logUtils
 */
object CallLogger {
    private val logUtils: LogUtils = LogUtils.getInstance()

    @JvmStatic
    fun error(tag: String, message: String) {
        logUtils.error(tag, "[CallLogger] $message")
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        logUtils.error(tag, "[CallLogger] $message", throwable)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        logUtils.info(tag, "[CallLogger] $message")
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        logUtils.warn(tag, "[CallLogger] $message")
    }
}
