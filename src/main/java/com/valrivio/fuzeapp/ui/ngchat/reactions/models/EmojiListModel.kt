/*
 * Gson model of an emoji catalog, a JSON object with one list of ReactionEmoji per category name.
 * Each SerializedName key must match the JSON key exactly, or that list does not deserialize.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.models

import com.google.gson.annotations.SerializedName

data class EmojiListModel(
    @SerializedName("Symbols") val symbols: ArrayList<ReactionEmoji>,
    @SerializedName("Objects") val objects: ArrayList<ReactionEmoji>,
    @SerializedName("Nature") val nature: ArrayList<ReactionEmoji>,
    @SerializedName("People") val people: ArrayList<ReactionEmoji>,
    @SerializedName("Foods") val foods: ArrayList<ReactionEmoji>,
    @SerializedName("Places") val places: ArrayList<ReactionEmoji>,
    @SerializedName("Activity") val activity: ArrayList<ReactionEmoji>,
    @SerializedName("Flags") val flags: ArrayList<ReactionEmoji>
)
