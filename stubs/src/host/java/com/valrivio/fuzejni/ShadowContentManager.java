package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ContentManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ContentManager (see FuzeJni): a new handle
 * for each object it creates, event subscriptions kept; empty arrays where the stand-in knows
 * nothing. Natives not listed here keep their type's default.
 */
@Implements(value = ContentManager.class, isInAndroidSdk = false)
public class ShadowContentManager {

    @Implementation
    protected long createItem(long handle) {
        return FuzeJni.newHandle();
    }

    @Implementation
    protected long[] getContentItems(long handle) {
        return new long[0];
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
