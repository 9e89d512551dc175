package com.valrivio.fuzeapp.domain.model.escalation;

import h9.c_2;

/**
 * Pairs an event type with a payload whose type T the caller chooses.
 */
public class Content<T> {

    @c_2("data")
    private T mData;

    @c_2("event")
    private EventType mEventType;

    public final T getData() {
        return this.mData;
    }

    public final EventType getEvent() {
        return this.mEventType;
    }
}
