/*
 * Drives a native contact search: start sends the query, results are read by index through
 * getContacts_count and getContacts_atIndex, and stop ends the search, all keyed by the same
 * handle. Each indexed read builds a new Contact wrapper.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class ContactSearch extends EventObjectBase {

    /**
     * Relies on the base class's no-argument constructor, so no handle is supplied here.
     */
    public ContactSearch() {}

    public ContactSearch(final long handle) {
        super(handle);
    }

    /**
     * Returns a fresh Contact wrapper on every call, even for the same index. No range check is
     * made in Java; the index goes straight to native.
     */
    public Contact getContacts_atIndex(final long index) {
        return new Contact(getContacts_atIndex(handle(), index));
    }

    protected native long getContacts_atIndex(long handle, long index);

    public long getContacts_count() {
        return getContacts_count(handle());
    }

    protected native long getContacts_count(long handle);

    public void setRequiredProperties(final long properties) {
        setRequiredProperties(handle(), properties);
    }

    protected native void setRequiredProperties(long handle, long properties);

    public long start(final String query) {
        return start(handle(), query);
    }

    protected native long start(long handle, String query);

    public long stop() {
        return stop(handle());
    }

    protected native long stop(long handle);

    protected native long subscribeForEvents(long handle, EventSink callback);

    @Override
    protected long subscribeForEvents_(final EventSink callback, final Object userData) {
        return subscribeForEvents(handle(), callback);
    }

    @Override
    protected void unsubscribeForEvents(final long callbackId) {
        unsubscribeForEvents(handle(), callbackId);
    }

    protected native void unsubscribeForEvents(long handle, long callbackId);
}
