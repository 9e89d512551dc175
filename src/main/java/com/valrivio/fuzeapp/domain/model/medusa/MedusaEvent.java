package com.valrivio.fuzeapp.domain.model.medusa;

import h9.c_2;

/**
 * Envelope pairing a channel id and message id with the nested event, which may be null.
 */
public class MedusaEvent {
    @c_2("channelId")
    private String mChannelId;
    @c_2("event")
    private Event mEvent;
    @c_2("id")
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
