package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AlertsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AlertsManager (see FuzeJni): event
 * subscriptions kept; empty arrays where the stand-in knows nothing. Natives not listed here keep
 * their type's default.
 */
@Implements(value = AlertsManager.class, isInAndroidSdk = false)
public class ShadowAlertsManager {

    @Implementation
    protected long[] getAlerts(long handle) {
        return new long[0];
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink onEvent) {
        return FuzeJni.subscribe(handle, onEvent, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
