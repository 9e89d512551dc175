package com.valrivio.fuzeapp.domain.model.presence.type;

import json.JsonName;

/**
 * type for representing status
 */
public enum Status {
    @JsonName("available")
    AVAILABLE,
    @JsonName("away")
    AWAY,
    @JsonName("busy")
    BUSY,
    /**
     * OUT_OF_OFFICE has the JSON name "out", unlike the others, whose names match their constants
     * in lowercase.
     */
    @JsonName("out")
    OUT_OF_OFFICE,
    @JsonName("offline")
    OFFLINE,
    @JsonName("quiet")
    QUIET
}
