package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.VideoModality (see FuzeJni): one handle for
 * each object it holds, event subscriptions kept. Natives not listed here keep their type's
 * default.
 */
@Implements(value = VideoModality.class, isInAndroidSdk = false)
public class ShadowVideoModality {

    @Implementation
    protected long getRenderSource(long ptr) {
        return FuzeJni.child(ptr, "renderSource");
    }

    @Implementation
    protected long subscribeForEvents(long ptr, EventSink sink, Object context) {
        return FuzeJni.subscribe(ptr, sink, context);
    }

    @Implementation
    protected void unsubscribeForEvents(long ptr, long subscription) {
        FuzeJni.unsubscribe(subscription);
    }
}
