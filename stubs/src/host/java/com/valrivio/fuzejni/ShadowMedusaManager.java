package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.MedusaManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.MedusaManager (see FuzeJni): event
 * subscriptions kept. Natives not listed here keep their type's default.
 */
@Implements(value = MedusaManager.class, isInAndroidSdk = false)
public class ShadowMedusaManager {

    @Implementation
    protected long subscribeForEvents(long self, EventSink eventSink) {
        return FuzeJni.subscribe(self, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long self, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
