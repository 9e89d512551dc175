/*
 * Native-backed object that subscribes EventSink instances for events and keeps each sink's native
 * subscription handle on the sink itself, with 0 meaning not subscribed; subclasses supply the two
 * native operations.
 */
package com.valrivio.fuzemeeting.applayer;

import com.valrivio.fuzemeeting.dispatch.EventSink;

public abstract class EventObjectBase extends AppLayerHandle {
    public EventObjectBase() {
    }

    public EventObjectBase(long handle) {
        super(handle);
    }

    public long subscribeForEvents(EventSink eventSink, Object userData) {
        // Dropping any earlier subscription first means a sink holds at most one handle at a time,
        // so calling twice replaces rather than duplicates.
        unsubscribeForEvents(eventSink);
        long sinkHandle = subscribeForEvents_(eventSink, userData);
        eventSink.setSinkNativeHandle(sinkHandle);
        return sinkHandle;
    }

    public void subscribeForEvents(EventSink eventSink) {
        subscribeForEvents(eventSink, null);
    }

    protected abstract long subscribeForEvents_(EventSink eventSink, Object userData);

    protected abstract void unsubscribeForEvents(long sinkHandle);

    public void unsubscribeForEvents(EventSink eventSink) {
        long sinkNativeHandle = eventSink.getSinkNativeHandle();
        if (sinkNativeHandle != 0) {
            unsubscribeForEvents(sinkNativeHandle);
            eventSink.setSinkNativeHandle(0);
        }
    }
}
