/*
 * Pairs a reaction string with an Operation, either add or remove.
 */
package com.valrivio.fuzeapp.domain.model.chat.request

data class ReactionRequest(
    val reaction: String,
    val operation: Operation
)
