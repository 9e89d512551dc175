/*
 * Warden modes, serialized by Gson as "basic" and "delegated".
 */
package com.valrivio.fuzeapp.domain.model.warden.type;

import com.google.gson.annotations.SerializedName;

/**
 * warden mode type
 */
public enum Mode {
    @SerializedName("basic")
    BASIC,

    @SerializedName("delegated")
    DELEGATED
}
