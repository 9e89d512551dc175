/*
 * Carries the anchor number of an outgoing call; Gson maps the JSON key anchorNumber to the
 * anchoringNumber field in both directions.
 */
package com.valrivio.fuzeapp.domain.model.citadel.outgoing;

import com.google.gson.annotations.SerializedName;

public class OutgoingCall {

    @SerializedName("anchorNumber")
    private String anchoringNumber;

    public final String getAnchoringNumber() {
        return anchoringNumber;
    }

    public final void setAnchoringNumber(String anchoringNumber) {
        this.anchoringNumber = anchoringNumber;
    }
}
