package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ContactSearch;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ContactSearch (see FuzeJni): one handle for
 * each object it holds, event subscriptions kept. Natives not listed here keep their type's
 * default.
 */
@Implements(value = ContactSearch.class, isInAndroidSdk = false)
public class ShadowContactSearch {

    @Implementation
    protected long getContacts_atIndex(long handle, long index) {
        return FuzeJni.child(handle, "contacts_atIndex#" + index);
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink callback) {
        return FuzeJni.subscribe(handle, callback, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long callbackId) {
        FuzeJni.unsubscribe(callbackId);
    }
}
