package com.valrivio.fuzeapp.domain.model.pickupgroups

/**
 * Pickup Group Call Event model
 */

data class PickupGroupCallEvent(
    val clientId: String,
    val requestId: String,
    val status: String
)
