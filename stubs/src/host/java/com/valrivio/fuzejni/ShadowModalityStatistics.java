package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ModalityStatistics;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ModalityStatistics (see FuzeJni): event
 * subscriptions kept; "" where the stand-in knows nothing. Natives not listed here keep their
 * type's default.
 */
@Implements(value = ModalityStatistics.class, isInAndroidSdk = false)
public class ShadowModalityStatistics {

    @Implementation
    protected String getDataCenter(long handle) {
        return "";
    }

    @Implementation
    protected String getAnchor(long handle) {
        return "";
    }

    @Implementation
    protected long subscribeForEvents(long handle, EventSink eventSink) {
        return FuzeJni.subscribe(handle, eventSink, null);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
