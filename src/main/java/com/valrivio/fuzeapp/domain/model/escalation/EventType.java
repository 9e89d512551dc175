/*
 * Event kinds for Content, each written and read by Gson as the lowercase string in its
 * annotation.
 */
package com.valrivio.fuzeapp.domain.model.escalation;

import com.google.gson.annotations.SerializedName;

public enum EventType {
    @SerializedName("capabilities")
    CAPABILITIES,
    @SerializedName("request_capabilities")
    REQUEST_CAPABILITIES,
    @SerializedName("capabilities_ack")
    CAPABILITIES_ACK,
    @SerializedName("smedia")
    SMEDIA
}
