/*
 * Guest invite policy, read from and written to JSON by Gson as the lowercase strings all and
 * none.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

import com.google.gson.annotations.SerializedName;

public enum InvitePolicy {
    @SerializedName("all")
    ALL,
    @SerializedName("none")
    NONE;
}
