/*
 * Describes one emoji from the catalog and exposes it through ReactionInterface.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.models

import com.valrivio.fuzeapp.domain.model.chat.message.Entity
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionInterface
import com.google.gson.annotations.SerializedName

data class ReactionEmoji(
    @SerializedName("unicode") val unicode: String,
    @SerializedName("category") val category: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("short_name") val short_name: String = ""
):ReactionInterface {
    /**
     * These are declared in the body, so the generated data-class copy and component functions
     * leave them out. They stay mutable on a shared instance.
     */
    var frequency = 0
    var lastUseTimestamp: Long = 0


    override fun getEmojiUnicode(): String = unicode

    /**
     * A catalog emoji has no reactors, so it reports a count of 0 and a new empty entity list on
     * each call.
     */
    override fun getCount() = 0

    override fun getEntities() = ArrayList<Entity>()

    /**
     * With short_name "smile" the alias is ":smile:". The default empty name gives "::".
     */
    override fun getAlias() = ":$short_name:"


    // Equality compares the unicode only
    override fun equals(other: Any?): Boolean {
        return other is ReactionEmoji && this.unicode == other.unicode
    }

    /**
     * The hash matches equals by using only unicode, so sets and maps dedupe emojis by character.
     * Changing frequency or lastUseTimestamp does not change the hash.
     */
    override fun hashCode(): Int {
        return this.unicode.hashCode()
    }

    override fun toString(): String {
        return "ReactionEmoji(unicode=$unicode, category=$category, name=$name, short_name=$short_name)"
    }

}
