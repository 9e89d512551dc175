/*
 * Call-monitor request options, each nullable and defaulting to null.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

data class CallMonitorParams(
    val clientId: String? = null,
    val device: String? = null,
    val mode: String? = null
)
