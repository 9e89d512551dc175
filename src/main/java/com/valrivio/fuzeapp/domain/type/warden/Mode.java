/*
 * Gson maps the JSON strings basic, delegated and fuzeLegacy to these constants.
 */
package com.valrivio.fuzeapp.domain.type.warden;

import com.google.gson.annotations.SerializedName;

public enum Mode {
    @SerializedName("basic") BASIC,
    @SerializedName("delegated") DELEGATED,
    @SerializedName("fuzeLegacy") FUZE_LEGACY
}
