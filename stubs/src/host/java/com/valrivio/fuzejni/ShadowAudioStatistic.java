package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AudioStatistic;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AudioStatistic (see FuzeJni): event
 * subscriptions kept; "" where the stand-in knows nothing. Natives not listed here keep their
 * type's default.
 */
@Implements(value = AudioStatistic.class, isInAndroidSdk = false)
public class ShadowAudioStatistic {

    @Implementation
    protected String getName(long handle) {
        return "";
    }

    @Implementation
    protected String getValue(long handle) {
        return "";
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
