package com.valrivio.fuzeapp.domain.model.warden.type;

import json.JsonName;

/**
 * warden origin name type
 */
public enum OriginName {
    /**
     * Each constant's JSON name is its lowercase form.
     */
    @JsonName("portal")
    PORTAL,

    @JsonName("okta")
    OKTA
}
