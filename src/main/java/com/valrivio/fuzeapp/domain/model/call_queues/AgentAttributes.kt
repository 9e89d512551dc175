/*
 * Wraps an Agent as its attributes, with no fields of its own.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

data class AgentAttributes(
    val attributes: Agent
)
