/*
 * Lists the walkie-talkie enablement levels; Gson maps each one to a JSON string equal to its
 * constant name.
 */
package com.valrivio.fuzeapp.domain.model.citadel.walkietalkie

import com.google.gson.annotations.SerializedName

enum class WalkieTalkieEnablement {
    @SerializedName("WT_ALPHA")
    WT_ALPHA,

    @SerializedName("WT_MVP")
    WT_MVP,

    @SerializedName("WT_FULL_SCREEN")
    WT_FULL_SCREEN
}
