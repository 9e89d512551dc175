/*
 * Pairs an id with an Agent, separate from the Agent's own nullable id.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

data class CallQueueAgent(
    val id: String,
    val attributes: Agent
)
