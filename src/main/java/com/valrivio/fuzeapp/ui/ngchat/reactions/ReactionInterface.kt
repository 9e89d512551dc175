/*
 * Contract for a reaction: its emoji, count, reacting entities and alias.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions

import com.valrivio.fuzeapp.domain.model.chat.message.Entity

interface ReactionInterface {
    fun getEmojiUnicode(): String
    fun getCount(): Int
    fun getEntities(): ArrayList<Entity>
    fun getAlias(): String?
}
