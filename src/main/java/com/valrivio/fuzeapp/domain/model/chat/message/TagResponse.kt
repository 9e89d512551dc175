/*
 * Wraps a list of Tag under results; it stays null until set, which is distinct from an empty
 * list.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

class TagResponse {
    var results: List<Tag>? = null
}
