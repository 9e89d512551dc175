/*
 * Models a call queue and the current user's membership in it; the "peers" key fills the agents
 * list. It carries the queue's settings, mutable live statistics and a local status. Each user
 * helper defaults to the user id held by the call-queues manager, resolved on every call. It finds
 * that user's agent entry and reads its peers.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.util.ResourceUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

open class CallQueue(
    val id: String,
    val attributes: Attributes
) : Serializable {

    /**
     * Not a constructor parameter, so every new instance starts as IDLE until changed.
     */
    var status = QueueStatus.IDLE

    data class Attributes(
        val organizationCode: String,
        val queueName: String,
        val description: String,
        val pbx: String,
        val weight: Int,
        val maxWaiting: Int,
        val serviceLevel: Int?,
        val timezone: String,
        var queueStats: QueueStats,
        val membershipType: String,
        @SerializedName("peers")
        var agents: List<Agent>?,
    ) : Serializable {

        data class QueueStats(
            val queueName: String,
            var agentsLoggedIn: Int,
            val agentsConfigured: Int,
            var agentsAvailable: Int,
            var agentsOnQueueCalls: Int,
            var avgHoldTime: Double,
            var avgTalkTime: Double,
            var earliestCurrentJoinTime: Long,
            var callsWaiting: Int,
            var callsCompleted: Int,
            var completedInServiceLevel: Int,
            var callsAbandoned: Int,
            var serviceLevelPerf: Float,
            var timestamp: Long,
            var agentsActive: Int,
        ) : Serializable

    }

    enum class QueueStatus {
        IDLE, SIGNING_IN, RESUMING, PAUSING, SIGNING_OUT
    }

    /**
     * Description wins unless empty; for example, description "" and queueName "Sales" gives
     * "Sales".
     */
    val displayName: String
        get() = if (attributes.description.isNotEmpty()) attributes.description else attributes.queueName


    /**
     * Case-sensitive exact match, so "dynamic" would count as not dynamic.
     */
    val isDynamic: Boolean
        get() = attributes.membershipType == "DYNAMIC"


    /**
     * Uses only the first agent with a matching id and that agent's first peer; null when agents
     * or peers are null or empty, or no id matches.
     */
    fun getSignedInPeer(userId: String = FuzeManager.getInstance().callQueuesManager.userId): Agent.Peer? {
        return attributes.agents?.firstOrNull { it.userId == userId }?.peers?.firstOrNull()
    }

    fun getUserPeerNumber(userId: String = FuzeManager.getInstance().callQueuesManager.userId): String? {
        return getSignedInPeer(userId)?.extension
    }

    fun getUserPausedReason(userId: String = FuzeManager.getInstance().callQueuesManager.userId): String? {
        return getSignedInPeer(userId)?.pauseReason
    }

    fun getEndpointType(userId: String = FuzeManager.getInstance().callQueuesManager.userId): String {
        val type = attributes.agents?.firstOrNull { it.userId == userId }?.peers?.firstOrNull()?.endpointType

        // A missing agent, peer or endpoint type yields "", and each label is uppercased in the
        // device's default locale.
        return when (type) {
            Agent.Peer.EndpointType.MOBILE -> ResourceUtils.getString(R.string.fuzeloc_agents_mobile)
            Agent.Peer.EndpointType.SP -> ResourceUtils.getString(R.string.fuzeloc_agents_sp)
            Agent.Peer.EndpointType.HS -> ResourceUtils.getString(R.string.fuzeloc_agents_hs)
            null -> ""
        }.uppercase(Locale.getDefault())
    }

    fun isUserLoggedIn(userId: String = FuzeManager.getInstance().callQueuesManager.userId): Boolean {
        // Non-dynamic queues report every user as logged in; dynamic ones need at least one peer.
        if (!isDynamic) return true
        return attributes.agents?.firstOrNull { it.userId == userId }?.peers?.isNotEmpty() == true
    }

    fun isUserPaused(userId: String = FuzeManager.getInstance().callQueuesManager.userId): Boolean {
        if (attributes.agents.isNullOrEmpty()) return false
        // Unlike the single-peer getters, this checks every matching agent and all its peers; a
        // null paused flag counts as not paused.
        return attributes.agents?.any { it.userId == userId && it.peers?.any { it.paused == true } == true } ?: false
    }
}
