/*
 * Holds a supervised peer's mutable, serializable state: pause and status data, call counters, and
 * lists of active and ringing calls. getAsPeer converts it to an Agent.Peer, and isLoggedOut reads
 * the loggedIn string. equals and hashCode are hand-written so both compare the call lists element
 * by element, in order.
 */
package com.valrivio.fuzeapp.domain.model.sit

import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import java.io.Serializable
import java.util.Locale

data class SupervisedPeer(
    val extension: String,
    var peerName: String,
    var endpointType: Agent.Peer.EndpointType,
    var callsTaken: Int,
    var callsDeclined: Int,
    var idleStartTime: Long,
    var paused: Boolean,
    var lastCallStartTime: Long,
    var pauseStartTime: Long,
    var pauseReason: String?,
    var status: Agent.Peer.Status,
    var penalty: Int,
    var timestamp: Long,
    var calls: List<Calls.Attributes>,
    var ringingCalls: List<Calls.Attributes>,
    var loggedIn: String?,
    var onQueueCall: Boolean?
) : Serializable {
    fun getAsPeer(): Agent.Peer {
        // Passes fields positionally to Agent.Peer, with null pauseReason and loggedIn becoming ""
        // and the first and sixth arguments fixed at "" and 0; callsDeclined, lastCallStartTime,
        // ringingCalls and onQueueCall are not carried over.
        return Agent.Peer(
            "",
            idleStartTime,
            timestamp,
            paused,
            pauseReason ?: "",
            0,
            pauseStartTime,
            status,
            penalty,
            extension,
            peerName,
            endpointType,
            callsTaken,
            loggedIn ?: "",
            calls
        )
    }


    fun isLoggedOut():Boolean{
        // True only when loggedIn is "false" in any letter case, e.g. "FALSE"; a null loggedIn
        // compares as null and gives false.
        return loggedIn?.lowercase(Locale.ROOT).equals("false")
    }

    // onQueueCall is deliberately left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // Requires the exact same class, so a null or a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false

        other as SupervisedPeer

        if (extension != other.extension) return false
        if (peerName != other.peerName) return false
        if (endpointType != other.endpointType) return false
        if (callsTaken != other.callsTaken) return false
        if (callsDeclined != other.callsDeclined) return false
        if (idleStartTime != other.idleStartTime) return false
        if (paused != other.paused) return false
        if (lastCallStartTime != other.lastCallStartTime) return false
        if (pauseStartTime != other.pauseStartTime) return false
        if (pauseReason != other.pauseReason) return false
        if (status != other.status) return false
        if (penalty != other.penalty) return false
        if (timestamp != other.timestamp) return false
        // Order matters: the same calls in a different order make two peers unequal.
        if (!calls.toTypedArray().contentEquals(other.calls.toTypedArray())) return false
        if (!ringingCalls.toTypedArray().contentEquals(other.ringingCalls.toTypedArray())) return false
        if (loggedIn != other.loggedIn) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, with the 31-multiplier pattern, so equal peers
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = extension.hashCode()
        result = 31 * result + peerName.hashCode()
        result = 31 * result + endpointType.hashCode()
        result = 31 * result + callsTaken
        result = 31 * result + callsDeclined
        result = 31 * result + idleStartTime.hashCode()
        result = 31 * result + paused.hashCode()
        result = 31 * result + lastCallStartTime.hashCode()
        result = 31 * result + pauseStartTime.hashCode()
        result = 31 * result + (pauseReason?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + penalty
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + calls.toTypedArray().contentHashCode()
        result = 31 * result + ringingCalls.toTypedArray().contentHashCode()
        result = 31 * result + (loggedIn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints only the two counters and the number of active calls; extension, names and
        // timings are left out.
        return "SupervisedPeer(callsTaken=$callsTaken, callsDeclined=$callsDeclined, calls=${calls.size})"
    }

}
