/*
 * Two media states, each serialized by Gson under its own uppercase name.
 */
package com.valrivio.fuzeapp.domain.model.escalation;

import com.google.gson.annotations.SerializedName;

public enum MediaState {
    @SerializedName("CALLING")
    CALLING,
    @SerializedName("INIT")
    INIT
}
