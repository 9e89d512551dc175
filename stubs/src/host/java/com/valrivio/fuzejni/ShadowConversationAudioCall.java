package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationAudioCall (see FuzeJni): one
 * handle for each object it holds, event subscriptions kept; "" and empty arrays where the
 * stand-in knows nothing. Natives not listed here keep their type's default.
 */
@Implements(value = ConversationAudioCall.class, isInAndroidSdk = false)
public class ShadowConversationAudioCall {

    @Implementation
    protected String getCustomId(long handle) {
        return "";
    }

    @Implementation
    protected long getModalityStatistics(long handle) {
        return FuzeJni.child(handle, "modalityStatistics");
    }

    @Implementation
    protected String getName(long handle) {
        return "";
    }

    @Implementation
    protected String getNumber(long handle) {
        return "";
    }

    @Implementation
    protected String getSipId(long handle) {
        return "";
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
