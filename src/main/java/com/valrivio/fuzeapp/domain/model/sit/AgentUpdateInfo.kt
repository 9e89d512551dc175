package com.valrivio.fuzeapp.domain.model.sit

import com.valrivio.fuzeapp.domain.model.call_queues.Agent

/**
 * Content of an agent status event for one queue. Gson fills only the fields the event carries;
 * every other field stays null.
 */
data class AgentUpdateInfo(
    val userId: String?,
    val queueName: String?,
    val extension: String?,
    val peerName: String?,
    val endpointType: Agent.Peer.EndpointType?,
    val callsTaken: Int?,
    val callsDeclined: Int?,
    val idleStartTime: Long?,
    val paused: Boolean?,
    val lastCallStartTime: Long?,
    val pauseStartTime: Long?,
    val pauseReason: String?,
    val status: Agent.Peer.Status,
    val penalty: Int?,
    val timestamp: Long?,
    val loggedIn: String?,
    val onQueueCall: Boolean?
)
