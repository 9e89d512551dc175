/*
 * Immutable value holding a client id and a device string, compared by content.
 */
package com.valrivio.fuzeapp.domain.model.pickupgroups

data class PickupGroupAnswerRequestBody(
    val clientId: String,
    val device: String
)
