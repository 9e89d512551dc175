/*
 * Models one alert: when it was raised, its id, the rule and alert type that produced it, the
 * trigger values, and the queue, peer, agent or call it concerns; cleared defaults to false. The
 * nested identifier and trigger classes are Serializable too, so the whole alert can be
 * serialized. The helper checks compare the type's name against fixed sets: three agent time types
 * count as agent-list alerts, six queue types count as queue-list alerts, and CALL_WAIT_TIME
 * counts as neither.
 */
package com.valrivio.fuzeapp.domain.model.fuzecc

import java.io.Serializable

data class CCAlert(
    val timestamp: Long,
    val id: String,
    val type: CCAlertType,
    val ruleId: String,
    val trigger: CCAlertTrigger,
    val entityIdentifiers: CCEntityIdentifiers,
    val entityType: CCEntityType,
    val cleared: Boolean = false
) : Serializable
{



    /** Checks if this is a valid alert */
    fun isValidAlert()
            = CCAlertType.values().any { it.name == type.name }

    /** Checks if alert is an agent list alert */
    fun isAgentListAlert(): Boolean {
        for (type in CCAlertType.values()) {
            if (this.type.name == CCAlertType.AGENT_IDLE_TIME.name ||
                this.type.name == CCAlertType.AGENT_PAUSE_TIME.name ||
                this.type.name == CCAlertType.AGENT_TALK_TIME.name) {
                return true
            }
        }
        return false
    }

    /** Checks if alert is an queue list alert */
    fun isQueueListAlert(): Boolean {
        for (type in CCAlertType.values()) {
            if (this.type.name == CCAlertType.ABANDONED_CALLS.name ||
                this.type.name == CCAlertType.CALLS_WAITING.name ||
                this.type.name == CCAlertType.AVERAGE_CALL_WAIT.name ||
                this.type.name == CCAlertType.ACTIVE_AGENTS.name ||
                this.type.name == CCAlertType.SERVICE_LEVEL.name ||
                this.type.name == CCAlertType.LONGEST_CALL_WAIT_TIME.name) {
                return true
            }
        }
        return false
    }

    enum class CCEntityType {
        QUEUE
    }
    // isValidAlert matches any constant here by name, so a new constant is valid at once; to be
    // classified, it has to be added to one of the two helper checks as well.
    enum class CCAlertType {
        ABANDONED_CALLS,
        SERVICE_LEVEL,
        AVERAGE_CALL_WAIT,
        CALLS_WAITING,
        CALL_WAIT_TIME,
        ACTIVE_AGENTS,
        AGENT_TALK_TIME,
        AGENT_IDLE_TIME,
        AGENT_PAUSE_TIME,
        LONGEST_CALL_WAIT_TIME
    }

    data class CCEntityIdentifiers(
        val queueName : String?,
        val peerName : String?,
        val agentId : String?,
        val callId : String?
    ) : Serializable

    data class CCAlertTrigger(
        val threshold : Int?,
        val level : Int?,
        val actualValue : Long?
    ) : Serializable
}
