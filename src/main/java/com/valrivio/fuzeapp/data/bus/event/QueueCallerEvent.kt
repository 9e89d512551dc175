/*
 * Wraps one QueueCaller; as a plain class it compares by reference.
 */
package com.valrivio.fuzeapp.data.bus.event

import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller

class QueueCallerEvent(val queueCaller: QueueCaller)
