/*
 * Lists three kinds of entry: emoji, header and pick-more.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

enum class Type {
    EMOJI,
    HEADER,
    PICK_MORE
}
