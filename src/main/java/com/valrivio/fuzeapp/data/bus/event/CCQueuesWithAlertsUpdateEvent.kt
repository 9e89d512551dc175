package com.valrivio.fuzeapp.data.bus.event

/**
 * This event will be used to update counting of queues with alerts
 */
data class CCQueuesWithAlertsUpdateEvent(val queueCount: Int)
