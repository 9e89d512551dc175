/*
 * Wraps a call queue's id and attributes as a CallQueue by passing both straight to its
 * constructor.
 */
package com.valrivio.fuzeapp.domain.model.fuzecc

import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue

data class CCQueues(
    val _id : String,
    val _attributes: CallQueue.Attributes
) : CallQueue(_id, _attributes) {
}
