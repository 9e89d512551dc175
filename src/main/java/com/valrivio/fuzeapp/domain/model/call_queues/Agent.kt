/*
 * Describes a queue member and the peers it is reachable on, and derives presence flags and a sort
 * rank from those peers' statuses and pause state. Every derived property is recomputed from peers
 * on each read, so changing a peer's var fields changes the results straight away. Peer statuses
 * arrive as the numeric strings that Gson maps to Status.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Agent(
    var id: String?,
    val displayName: String,
    val peers: List<Peer>,
    val queueName: String,
    val userId: String,
    val organizationCode: String,
    val membershipType: String,
    val callsTaken: Int,
    val callsDeclined: Int
) : Serializable {

    /**
     * True when any peer is INVALID or UNAVAILABLED; an empty peers list gives false.
     */
    val isUserOffline: Boolean
        get() = peers.any { it.status == Peer.Status.INVALID || it.status == Peer.Status.UNAVAILABLED }
    /**
     * Offline takes precedence, so an agent with one paused peer and one UNAVAILABLED peer is not
     * reported as paused.
     */
    val isUserPaused: Boolean
        get() = peers.any { it.paused } && !isUserOffline
    val isUserAvailable: Boolean
        get() = peers.any { it.status != Peer.Status.INUSE && !it.paused }
    val isUserRinging: Boolean
        get() = peers.any { it.status == Peer.Status.RINGING }
    val isUserLoggedIn: Boolean
        get() = when {
            // A dynamic member counts as logged in when the first peer's loggedIn is null or
            // empty, or equals "true"; with no peers the result is false.
            isDynamic -> peers.isNotEmpty() && peers.firstOrNull()?.loggedIn.isNullOrEmpty() || peers.firstOrNull()?.loggedIn == "true"
            else -> true
        }

    val isDynamic: Boolean
        get() = membershipType == "DYNAMIC"

    val isOnCall: Boolean
        get() = peers.any { it.status == Peer.Status.INUSE }

    // Rank derived from the state of the first peer
    val agentStatusPriority: Int
        get() = when (peers.firstOrNull()?.status) {
            null -> 8
            Peer.Status.INVALID,
            Peer.Status.UNAVAILABLED
            -> 6
            else -> when {
                // Pause is checked before call state, so a first peer that is paused and INUSE
                // ranks 4, not 0.
                peers.first().paused -> 4
                peers.first().status == Peer.Status.INUSE || peers.first().status == Peer.Status.RINGINUSE -> 0
                peers.first().status == Peer.Status.RINGING -> 1
                else -> 2
            }
        }

    data class Peer(
        val id: String?,
        val idleStartTime: Long,
        val timestamp: Long,
        var paused: Boolean,
        var pauseReason: String,
        var pausedTime: Long,
        var pausedStartTime: Long,
        var status: Status,
        var penalty: Int,
        val extension: String,
        val peerName: String,
        val endpointType: EndpointType?,
        var callsTaken: Int,
        var loggedIn: String,
        var calls: List<Calls.Attributes>
    ) : Serializable {
        enum class EndpointType {
            MOBILE,
            SP,
            HS
        }

        enum class Status {
            @SerializedName("0") UNKNOWN,
            @SerializedName("1") NOT_INUSE,
            @SerializedName("2") INUSE,
            @SerializedName("3") BUSY,
            @SerializedName("4") INVALID,
            @SerializedName("5") UNAVAILABLED,
            @SerializedName("6") RINGING,
            @SerializedName("7") RINGINUSE,
            @SerializedName("8") ONHOLD
        }
    }
}
