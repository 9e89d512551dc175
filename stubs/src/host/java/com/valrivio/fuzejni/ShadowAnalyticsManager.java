package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AnalyticsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AnalyticsManager (see FuzeJni): event
 * subscriptions kept. Natives not listed here keep their type's default.
 */
@Implements(value = AnalyticsManager.class, isInAndroidSdk = false)
public class ShadowAnalyticsManager {

    @Implementation
    protected long subscribeForEvents(long handle, EventSink onEvent) {
        return FuzeJni.subscribe(handle, onEvent, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
