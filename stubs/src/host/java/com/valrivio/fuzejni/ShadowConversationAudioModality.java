package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationAudioModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationAudioModality (see FuzeJni): one
 * handle for each object it holds, event subscriptions kept, the calls put on it ("Calls") read
 * back; empty arrays where the stand-in knows nothing. Natives not listed here keep their type's
 * default.
 */
@Implements(value = ConversationAudioModality.class, isInAndroidSdk = false)
public class ShadowConversationAudioModality {

    @Implementation
    protected long[] getCalls(long handle) {
        return FuzeJni.get(handle, "Calls", new long[0]);
    }

    @Implementation
    protected long getModalityStatistics(long handle) {
        return FuzeJni.child(handle, "modalityStatistics");
    }

    @Implementation
    protected long[] getStatistics(long handle) {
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
