package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.AudioModality (see FuzeJni): event
 * subscriptions kept. Natives not listed here keep their type's default.
 */
@Implements(value = AudioModality.class, isInAndroidSdk = false)
public class ShadowAudioModality {

    @Implementation
    protected long subscribeForEvents(long handle, EventSink onEvent, Object userData) {
        return FuzeJni.subscribe(handle, onEvent, userData);
    }

    @Implementation
    protected void unsubscribeForEvents(long handle, long subId) {
        FuzeJni.unsubscribe(subId);
    }
}
