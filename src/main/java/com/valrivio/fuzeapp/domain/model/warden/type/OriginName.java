/*
 * Warden origin names, serialized by Gson as "portal" and "okta".
 */
package com.valrivio.fuzeapp.domain.model.warden.type;

import com.google.gson.annotations.SerializedName;

/**
 * warden origin name type
 */
public enum OriginName {
    @SerializedName("portal")
    PORTAL,

    @SerializedName("okta")
    OKTA
}
