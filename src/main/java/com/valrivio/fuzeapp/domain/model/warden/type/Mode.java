package com.valrivio.fuzeapp.domain.model.warden.type;

import json.JsonName;

/**
 * warden mode type
 */
public enum Mode {
    /**
     * Each constant's JSON name is its lowercase form.
     */
    @JsonName("basic")
    BASIC,

    @JsonName("delegated")
    DELEGATED
}
