/*
 * Holds one queued caller's identity, agent, monitor, hold and recording state, Serializable so it
 * can be passed whole.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

import java.io.Serializable

/**
 * Four fields are var and change in place, which also changes equals and hashCode results for a
 * stored instance.
 */
data class QueueCaller(
    val id: String,
    val queueName: String,
    val organizationCode: String,
    val callerIdNum: String,
    val callerIdName: String,
    var connectedAgentId: Int,
    val connectedAgentPeerName: String,
    var monitorStatus: String?,
    val monitorUserId: String,
    var onHold: Boolean,
    val callRecordStatus: CallRecordStatus,
    var holdTimeSeconds: Int
) : Serializable {
    /**
     * The monitorStatus field is a nullable String, so these values only match it by name.
     */
    enum class MonitorStatus {
        LISTENING,
        WHISPERING,
        JOINED
    }

    enum class CallRecordStatus {
        RECORDING,
        NOT_RECORDING,
        PAUSED
    }
}
