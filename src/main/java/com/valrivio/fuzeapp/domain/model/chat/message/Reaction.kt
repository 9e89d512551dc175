/*
 * Adapts one emoji reaction and the entities that gave it to ReactionInterface. The count is the
 * list size, so a repeated entity counts twice, and no alias is offered.
 */
package com.valrivio.fuzeapp.domain.model.chat.message

import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionInterface

data class Reaction(
    val reaction: String,
    val entityIds: ArrayList<Entity>
) : ReactionInterface {
    override fun getEmojiUnicode(): String = reaction

    override fun getCount(): Int = entityIds.count()

    override fun getAlias(): String? {
        return null
    }

    override fun getEntities(): ArrayList<Entity> = entityIds
}
