/*
 * Holds one supervised agent's name, queue and identity strings, call counters, two long
 * timestamps and a mutable list of peers. Equality and hashing compare the peers element by
 * element in list order, together with every other field. Several fields are var, so an instance's
 * equality and hash follow their current values.
 */
package com.valrivio.fuzeapp.domain.model.sit

import java.io.Serializable
import java.util.Arrays

data class SupervisedAgentsAttributes(
        val displayName: String,
        var peers: MutableList<SupervisedPeer>,
        val membershipType: String,
        var callsTaken: Int,
        var callsDeclined: Int,
        var queueName: String,
        val userId: String,
        val organizationCode: String,
        var universalIdleStartTime: Long,
        var lastCallStartTime: Long
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != javaClass) return false
        other as SupervisedAgentsAttributes
        if (displayName != other.displayName) return false
        // Copies both lists to arrays and compares them element by element with each peer's
        // equals, so the lengths and the order must match.
        if (!Arrays.equals(this.peers.toTypedArray(), other.peers.toTypedArray())) return false
        if (membershipType != other.membershipType) return false
        if (callsTaken != other.callsTaken) return false
        if (callsDeclined != other.callsDeclined) return false
        if (queueName != other.queueName) return false
        if (userId != other.userId) return false
        if (organizationCode != other.organizationCode) return false
        if (universalIdleStartTime != other.universalIdleStartTime) return false
        if (lastCallStartTime != other.lastCallStartTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        // Hashes the same array copy element by element, matching the peer comparison in equals.
        result = 31 * result + Arrays.hashCode(peers.toTypedArray())
        result = 31 * result + membershipType.hashCode()
        result = 31 * result + callsTaken
        result = 31 * result + callsDeclined
        result = 31 * result + queueName.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + organizationCode.hashCode()
        // Long.hashCode folds the 64-bit value into an Int.
        result = 31 * result + universalIdleStartTime.hashCode()
        result = 31 * result + lastCallStartTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the peers; the counters and identity fields are left out.
        return "SupervisedAgentsAttributes( peers=${peers.toString()} )"
    }

}
