/*
 * Carries two lists of user id strings, one under monitoring and one under monitoredBy.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

data class CallMonitoringUserIdsResponse(
    val monitoring: List<String>,
    val monitoredBy: List<String>
)
