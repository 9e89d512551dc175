/*
 * Gson maps each lowercase JSON string in @SerializedName to its uppercase constant, for example
 * "portal" to PORTAL.
 */
package com.valrivio.fuzeapp.domain.type.warden;

import com.google.gson.annotations.SerializedName;

public enum OriginName {
    @SerializedName("portal") PORTAL,
    @SerializedName("okta") OKTA,
    @SerializedName("warden") WARDEN
}
