package com.valrivio.fuzeapp.data.bus.event

/**
 * Presence Update Fail Event signals a failed status update
 */
class PresenceUpdateFailEvent
