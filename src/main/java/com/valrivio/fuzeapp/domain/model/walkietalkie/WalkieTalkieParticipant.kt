/*
 * Holds a participant's contact details; the mutable id also feeds equals and hashCode.
 */
package com.valrivio.fuzeapp.domain.model.walkietalkie

data class WalkieTalkieParticipant(
    var id: String?,
    val contactId: Long,
    val displayName: String = "",
    val pictureUri: String?,
    val ngAccount: String?,
    val phoneNumber: String?
)
