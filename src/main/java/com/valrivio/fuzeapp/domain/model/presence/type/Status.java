/*
 * Lists the presence statuses and the lowercase JSON name Gson uses for each one.
 */
package com.valrivio.fuzeapp.domain.model.presence.type;

import com.google.gson.annotations.SerializedName;

/**
 * type for representing status
 */
public enum Status {
    @SerializedName("available")
    AVAILABLE,
    @SerializedName("away")
    AWAY,
    @SerializedName("busy")
    BUSY,
    /**
     * The wire value "out" is shorter than the constant name it maps to.
     */
    @SerializedName("out")
    OUT_OF_OFFICE,
    @SerializedName("offline")
    OFFLINE,
    @SerializedName("quiet")
    QUIET
}
