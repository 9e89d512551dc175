/*
 * Serializable list of Participant values; equality compares the whole list in order.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

import com.valrivio.fuzeapp.domain.model.chat.Participant
import java.io.Serializable

data class WalkieTalkie(
    val participants: List<Participant>
) : Serializable
