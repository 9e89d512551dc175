package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.Conversation (see FuzeJni and Calls): one
 * handle for each object it holds, values set on it read back (the far ends of its calls as
 * "Participants"), event subscriptions kept. Natives not listed here keep their type's default.
 */
@Implements(value = Conversation.class, isInAndroidSdk = false)
public class ShadowConversation {

    @Implementation
    protected long getAudioModality(long handle) {
        return FuzeJni.child(handle, "audioModality");
    }

    @Implementation
    protected String getId(long handle) {
        return FuzeJni.get(handle, "Id", "");
    }

    @Implementation
    protected long[] getParticipants(long handle) {
        return FuzeJni.get(handle, "Participants", new long[0]);
    }

    @Implementation
    protected void setId(long handle, String id) {
        FuzeJni.put(handle, "Id", id);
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
