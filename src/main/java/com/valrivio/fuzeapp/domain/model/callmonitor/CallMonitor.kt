/*
 * Snapshot of a monitored call: its state, timing and the monitoring user, plus two optional
 * monitor statuses.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

import com.valrivio.fuzeapp.domain.model.chat.message.StateType

data class CallMonitor(
    val id: String,
    val xcid: String,
    val organizationCode: String,
    val userId: String,
    val connectedUserId: String,
    var direction: String,
    val callState: StateType,
    var timestamp: Long,
    val connectTime: Long,
    var monitoringUserId: String,
    val currentMonitorStatus: CallMonitorStatus?,
    val monitorStatus: CallMonitorStatus?
) {
    /**
     * Prefers monitorStatus and falls back to currentMonitorStatus, so it is null only if both
     * are.
     */
    val status: CallMonitorStatus?
        get() = monitorStatus ?: currentMonitorStatus
}
