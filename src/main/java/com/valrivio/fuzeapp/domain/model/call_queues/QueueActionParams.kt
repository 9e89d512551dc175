/*
 * Pairs a required peer name with an optional reason that defaults to null.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

data class QueueActionParams(
    val peerName: String,
    val reason: String? = null
)
