/*
 * Wraps one supervised agent's id, type, links and attributes, converts it into a call-queue
 * Agent, and ranks the state of its first peer as a number. Every status flag below is read from
 * agentStatusPriority, so changing one rank value changes which flags report true. Equality and
 * hashing cover all four properties, while toString prints only the attributes.
 */
package com.valrivio.fuzeapp.domain.model.sit

import com.valrivio.fuzeapp.domain.model.base.BaseSynapseModel
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import java.io.Serializable

data class SupervisedAgent(
        val id: String,
        val type: String,
        val links: BaseSynapseModel.Links,
        val attributes: SupervisedAgentsAttributes
) : Serializable {
    /**
     * Builds a new Agent on every read, converting each peer through getAsPeer; the arguments are
     * positional, so their order must match Agent's constructor.
     */
    val asAgent: Agent get() {
        return Agent(
                id,
                attributes.displayName,
                attributes.peers.map { it.getAsPeer() },
                attributes.queueName,
                attributes.userId,
                attributes.organizationCode,
                attributes.membershipType,
                attributes.callsTaken,
                attributes.callsDeclined
        )
    }

    override fun equals(other: Any?): Boolean {
        // A null or an object of another runtime class is never equal; after that all four
        // properties must match.
        if (other?.javaClass != javaClass) return false
        other as SupervisedAgent
        if (id != other.id) return false
        if (type != other.type) return false
        if (links != other.links) return false
        if (attributes != other.attributes) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same four fields as equals with the 31 multiplier, so equal instances get
        // equal hashes.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    val isDynamic: Boolean get() {
        // Exact, case-sensitive match on the membership type string.
        return attributes.membershipType == "DYNAMIC"
    }

    /**
     * Ranks the state of the first peer: 0 on a call, 1 ringing, 2 available,
     * 4 paused, 6 offline, 8 logged out or no peer.
     */
    val agentStatusPriority: Int get() {
        // Only the first peer counts; any further peers are ignored.
        val peer = attributes.peers.firstOrNull()
        if (peer != null && !peer.isLoggedOut()) {
            // INVALID or UNAVAILABLED wins over paused: a paused peer with one of these statuses
            // ranks 6, not 4.
            if (peer.status == Agent.Peer.Status.INVALID || peer.status == Agent.Peer.Status.UNAVAILABLED) {
                return 6
            } else if (peer.paused) {
                return 4
            } else if (!(peer.status == Agent.Peer.Status.INUSE || peer.status == Agent.Peer.Status.RINGINUSE)) {
                if (peer.status == Agent.Peer.Status.RINGING) {
                    return 1
                } else {
                    return 2
                }
            } else {
                return 0
            }
        } else {
            return 8
        }
    }

    val isOnCall: Boolean get() {
        return agentStatusPriority == 0
    }

    val isRinging: Boolean get() {
        return agentStatusPriority == 1
    }

    val isUserAvailable: Boolean get() {
        // Ranks 0 to 2, so being on a call or ringing also counts as available.
        return agentStatusPriority == 0 || agentStatusPriority == 1 || agentStatusPriority == 2
    }

    val isUserLoggedIn: Boolean get() {
        // Adds paused (4); offline (6) and logged out (8) stay false.
        return isUserAvailable || agentStatusPriority == 4
    }

    /**
     * Returns true if the supervised user is logged out
     */
    val isUserLoggedOut: Boolean get() {
        return agentStatusPriority == 8
    }

    /**
     * Returns true if the supervised user is offline
     */
    val isUserOffline: Boolean get() {
        return agentStatusPriority == 6
    }

    val isUserPaused: Boolean get() {
        return agentStatusPriority == 4
    }

    override fun toString(): String {
        return "SupervisedAgent( attributes=$attributes)"
    }
}
