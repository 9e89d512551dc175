/*
 * Receives taps from ReactionPickerAdapter: an emoji pick, or the "more" row.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import com.valrivio.fuzeapp.ui.ngchat.reactions.models.ReactionEmoji

interface ReactionPickerAdapterCallback {
    fun onMoreClicked()

    fun onEmojiClicked(reaction: ReactionEmoji)
}
