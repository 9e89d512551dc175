/*
 * Immutable value pairing a client id with a request id; equality compares both.
 */
package com.valrivio.fuzeapp.domain.model.pickupgroups

data class PickupGroupAnswerResponse(
    val clientId: String,
    val requestId: String
)
