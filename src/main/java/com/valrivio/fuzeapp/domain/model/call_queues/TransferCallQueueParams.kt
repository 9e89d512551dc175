/*
 * Names the client for a transfer; extension and queueName are optional, null by default.
 */
package com.valrivio.fuzeapp.domain.model.call_queues

data class TransferCallQueueParams(
    val clientId: String,
    val extension: String? = null,
    val queueName: String? = null
)
