/*
 * Records timestamps at stages of app start-up and connection, and logs the milliseconds between
 * paired stages. The fields are public and shared across calls, so each logged time depends on
 * call order. For example, applayerLoaded measures from start(), applayerLoggedIn from
 * applayerSigningIn(), medusaConnected from medusaConnecting(), and medusaChatResponse from
 * medusaConnected().
 */
package com.valrivio.fuzeapp.util

import com.valrivio.fuzeapp.data.util.LogUtils

object MetricLogger {
    /**
     * Every timestamp starts at 0. If an end method runs before its start method, the logged
     * difference is the full epoch milliseconds.
     */
    var startTime: Long = 0
    var applayerLoaded: Long = 0
    private val logger: LogUtils = LogUtils.getInstance()
    private val logTag: String = LogUtils.makeLogTag(MetricLogger::class.java)
    private fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    fun start() {
        startTime = currentTime()
    }

    fun applayerLoaded() {
        applayerLoaded = currentTime()
        logger.info(logTag, "[METRIC] Applayer load time: " + (applayerLoaded - startTime))
    }

    var applayerLoggedIn: Long = 0
    fun applayerLoggedIn() {
        applayerLoggedIn = currentTime()
        // Measures from the last applayerSigningIn() call. applayerSigningIn() must run before
        // this method.
        logger.info(logTag, "[METRIC] Applayer login time: " + (applayerLoggedIn - applayerSigningIn))
    }

    var applayerSigningIn: Long = 0
    fun applayerSigningIn() {
        logger.info(logTag, "[METRIC] Applayer signIn called")
        applayerSigningIn = currentTime()
    }

    fun debug(message: String) {
        logger.debug(logTag, message)
    }

    var medusaConnecting: Long = 0
    var medusaConnected: Long = 0
    fun medusaConnected() {
        medusaConnected = currentTime()
        logger.info(logTag, "[METRIC] Medusa connect time: " + (medusaConnected - medusaConnecting))
    }

    var medusaResponse: Long = 0
    fun medusaChatResponse() {
        medusaResponse = currentTime()
        // Measures from medusaConnected, so a reconnect resets the baseline for later responses.
        logger.info(logTag, "[METRIC] Medusa response time: " + (medusaResponse - medusaConnected))
    }

    fun medusaConnecting() {
        medusaConnecting = currentTime()
    }
}
