/*
 * Reply to a monitoring request, pairing a client id with a request id.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

data class CallMonitoringResponse(
    val clientId: String,
    val requestId: String
)
