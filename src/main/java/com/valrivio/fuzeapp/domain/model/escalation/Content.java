/*
 * Generic envelope pairing a payload of type T under "data" with an EventType under "event"; only
 * getters exist, so the fields come from deserialization.
 */
package com.valrivio.fuzeapp.domain.model.escalation;

import com.google.gson.annotations.SerializedName;

public class Content<T> {

    @SerializedName("data")
    private T mData;

    @SerializedName("event")
    private EventType mEventType;

    public final T getData() {
        return this.mData;
    }

    public final EventType getEvent() {
        return this.mEventType;
    }
}
