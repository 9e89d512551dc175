/*
 * Wraps a single tag string in a data class.
 */
package com.valrivio.fuzeapp.domain.model.chat.request

data class TagRequest(
    val tag: String
)
