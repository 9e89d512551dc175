/*
 * Holds a tag string with its creation time as text, which is empty when not given.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

data class Tag(
    val tag: String,
    val createdAt: String = ""
)
