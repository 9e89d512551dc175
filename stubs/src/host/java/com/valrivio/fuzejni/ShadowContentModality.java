package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ContentModality (see FuzeJni): event
 * subscriptions kept; "" and empty arrays where the stand-in knows nothing. Natives not listed
 * here keep their type's default.
 */
@Implements(value = ContentModality.class, isInAndroidSdk = false)
public class ShadowContentModality {

    @Implementation
    protected String getActiveContentId(long handle) {
        return "";
    }

    @Implementation
    protected String getActiveContentOwner(long handle) {
        return "";
    }

    @Implementation
    protected long[] getMeetingContentItems(long handle) {
        return new long[0];
    }

    @Implementation
    protected String getRenderUrl(long handle) {
        return "";
    }

    @Implementation
    protected String[] getVCards(long handle) {
        return new String[0];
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
