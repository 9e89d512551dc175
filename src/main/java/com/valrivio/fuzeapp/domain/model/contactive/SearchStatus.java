/*
 * Lists the possible outcomes of a search, written in JSON as timedOut, completed or failed.
 */
package com.valrivio.fuzeapp.domain.model.contactive;

import com.google.gson.annotations.SerializedName;

public enum SearchStatus {
    @SerializedName("timedOut")
    TIMED_OUT,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("failed")
    FAILED
}
