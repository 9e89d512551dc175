package com.valrivio.fuzeapp.domain.model.presence.type;

import json.JsonName;

/**
 * type for representing presence kind
 */
public enum Kind {
    /**
     * The lowercase JSON names "device" and "service" map to these constants.
     */
    @JsonName("device")
    DEVICE,
    @JsonName("service")
    SERVICE
}
