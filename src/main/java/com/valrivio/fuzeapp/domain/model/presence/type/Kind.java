package com.valrivio.fuzeapp.domain.model.presence.type;

import com.google.gson.annotations.SerializedName;

/**
 * type for representing presence kind
 */
public enum Kind {
    /**
     * The lowercase JSON names "device" and "service" map to these constants.
     */
    @SerializedName("device")
    DEVICE,
    @SerializedName("service")
    SERVICE
}
