package com.valrivio.fuzeapp.domain.model.sit

import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.google.gson.Gson
import java.io.Serializable

data class SupervisedUser(
    val userId: String,
    val callsCompleted: Int,
    val callsDeclined: Int,
    val idleStartTime: Long,
    var inWatchList: Boolean,
    val agents: List<SupervisedAgent>,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as SupervisedUser
        if (this.userId != other.userId) return false
        if (this.callsCompleted != other.callsCompleted ) return false
        if (this.callsDeclined != other.callsDeclined ) return false
        if (this.idleStartTime != other.idleStartTime ) return false
        if (this.inWatchList != other.inWatchList ) return false
        // Agents are compared element by element in list order, so the same agents in a different
        // order make the users unequal.
        if (!this.agents.toTypedArray().contentEquals(other.agents.toTypedArray())) return false
        return true
    }

    /**
     * Combines the same six fields as equals, so keep the two in step when a field is added.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + callsCompleted
        result = 31 * result + callsDeclined
        result = 31 * result + idleStartTime.hashCode()
        result = 31 * result + inWatchList.hashCode()
        // Order-sensitive like the agents check in equals.
        result = 31 * result + agents.toTypedArray().contentHashCode()
        return result
    }

    override fun toString(): String {
        // Only the agents are printed; userId and the counters are left out.
        return "SupervisedUser(agents=$agents)"
    }

    /** Return a new SupervisedUser with identical state, copied through a JSON round trip. */
    fun deepCopy(): SupervisedUser {
        // The copy is rebuilt from JSON, so every field must survive a Gson round trip to match
        // the original.
        val json = Gson().toJson(this)
        return Gson().fromJson(json, SupervisedUser::class.java)
    }

    /**
     * Get a single agent from a specific queue
     * */
    fun getAgentFromQueue(queueName: String): Agent {
        // Throws IndexOutOfBoundsException when no agent is in queueName.
        return agents.filter { agent ->
            agent.attributes.queueName == queueName
        }[0].asAgent
    }

    /**
     * Returns the first agent after ordering by peer priority, call count, idle time
     * and alerts.
     */
    fun getHighestPriorityAgent(agentsAlerts: List<CCAlert>? = emptyList()): SupervisedAgent {
        // Throws NoSuchElementException when agents is empty. Keep this ordering identical to
        // getOrderedOnlineAgents.
        return agents.sortedWith(
            compareBy<SupervisedAgent> { agent ->
                SITHelpers.getPeerPriority(agent.attributes.peers.firstOrNull())
            }.thenByDescending { agent ->
                agent.attributes.peers.firstOrNull()?.calls?.size ?: 0
            }.thenBy { agent ->
                // idle start times are compared in steps of 1500
                (agent.attributes.peers.firstOrNull()?.idleStartTime ?: 0L) / 1500
            }.thenByDescending { agent ->
                agentsAlerts?.any { agentAlert ->
                    agentAlert.entityIdentifiers.agentId == agent.id &&
                    agentAlert.entityIdentifiers.queueName == agent.attributes.queueName
                }
            }.thenByDescending { agent ->
                agentsAlerts?.filter { agentAlert ->
                    agentAlert.entityIdentifiers.agentId == agent.id &&
                    agentAlert.entityIdentifiers.queueName == agent.attributes.queueName
                }?.maxOfOrNull { it.trigger.level ?: 0 } ?: 0
            }
        ).first()
    }

    /**
     * Compute the [agentStatusPriority] for each agent, taking the lowest value
     * */
    val agentStatusPriority: Int
        get() = agents
            .map { it.agentStatusPriority }
            .minOrNull()
            ?: 8

    /**
     * Null when there are no agents.
     */
    val displayName: String?
        // TODO: What if the first agent is on a different queue?
        get() = agents.firstOrNull()?.attributes?.displayName

    /**
     * return the first agent that is on call for the user
     * */
    val onCallAgent: SupervisedAgent?
        get() = agents.firstOrNull {
            // Takes the first in-use agent in list order, not by priority.
            it.attributes.peers.any { peer -> peer.status == Agent.Peer.Status.INUSE }
        }

    /**
     * Returns an ordered list of online agents.
     */
    fun getOrderedOnlineAgents(agentsAlerts: List<CCAlert>? = emptyList()): List<SupervisedAgent> {
        // Logged-out agents are dropped before sorting, so the result can be empty. Idle times
        // fall into buckets of 1500, for example 3000 and 4499 both give 2, and the alert keys
        // break that tie. Alerts match an agent only on both agentId and queueName. A null alert
        // list gives every agent the same alert key.
        return agents.filterNot { it.isUserLoggedOut }
            .sortedWith(
                compareBy<SupervisedAgent> { agent ->
                    SITHelpers.getPeerPriority(agent.attributes.peers.firstOrNull())
                }.thenByDescending { agent ->
                    agent.attributes.peers.firstOrNull()?.calls?.size ?: 0
                }.thenBy { agent ->
                    // idle start times are compared in steps of 1500
                    (agent.attributes.peers.firstOrNull()?.idleStartTime ?: 0L) / 1500
                }.thenByDescending { agent ->
                    agentsAlerts?.any { agentAlert ->
                        agentAlert.entityIdentifiers.agentId == agent.id &&
                        agentAlert.entityIdentifiers.queueName == agent.attributes.queueName
                    }
                }.thenByDescending { agent ->
                    agentsAlerts?.filter { agentAlert ->
                        agentAlert.entityIdentifiers.agentId == agent.id &&
                        agentAlert.entityIdentifiers.queueName == agent.attributes.queueName
                    }?.maxOfOrNull { it.trigger.level ?: 0 } ?: 0
                }
            )
    }

    /** Returns the agents paused in their queues for the given supervised user. */
    val pausedQueues: List<SupervisedAgent>
        get() = agents.filter { it.isUserPaused }

    /** Returns the dynamic queues logged out for the given supervised user. */
    val loggedOutQueues: List<String>
        get() = agents.filter { it.isUserLoggedOut }.filter { it.isDynamic }.map {
            it.attributes.queueName
        }

    /** Returns true if there are any dynamic agents assigned to a supervised user. */
    fun isMembershipDynamic(): Boolean {
        return agents.any { it.isDynamic }
    }

    /** Returns true if the supervised user has any agent on call. */
    val isOnCall: Boolean get() {
        return agents.any { agent ->
            agent.attributes.peers.any { peer -> peer.status == Agent.Peer.Status.INUSE }
        }
    }

    /** Returns true if the supervised user has an agent with at least one peer ringing. */
    val isRinging: Boolean get() {
        return agents.any { agent ->
            agent.attributes.peers.any { peer -> peer.status == Agent.Peer.Status.RINGING }
        }
    }

    /** Returns true if the supervised user has an agent currently on a queue call. */
    fun onQueueCall(): Boolean {
        return agents.any { agent ->
            agent.attributes.peers.any { peer -> peer.onQueueCall == true }
        }
    }
}
