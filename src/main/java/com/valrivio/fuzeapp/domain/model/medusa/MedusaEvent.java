/*
 * Envelope around one Event, adding a channel id and a message id, with each field bound to its
 * JSON key by SerializedName.
 */
package com.valrivio.fuzeapp.domain.model.medusa;

import com.google.gson.annotations.SerializedName;

public class MedusaEvent {
    @SerializedName("channelId")
    private String mChannelId;
    /**
     * The nested Event comes from the JSON key event. When that key is missing this stays null, so
     * getEvent can return null.
     */
    @SerializedName("event")
    private Event mEvent;
    @SerializedName("id")
    private String mId;

    public final String getChannelId() {
        return this.mChannelId;
    }

    public final Event getEvent() {
        return this.mEvent;
    }

    public final String getId() {
        return this.mId;
    }

    public final void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public final void setEvent(Event event) {
        this.mEvent = event;
    }

    public final void setId(String id) {
        this.mId = id;
    }
}
