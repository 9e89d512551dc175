package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioCall;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationAudioCall (see FuzeJni): one
 * handle for each object it holds, event subscriptions kept, the "Id" and "State" put on it read
 * back, accept connecting the call; "" and empty arrays where the stand-in knows nothing. Natives
 * not listed here keep their type's default.
 */
@Implements(value = ConversationAudioCall.class, isInAndroidSdk = false)
public class ShadowConversationAudioCall {

    /** Answering connects the call: its state moves to connected and its sinks are told. */
    @Implementation
    protected long accept(long handle) {
        FuzeJni.put(handle, "State", IConversationAudioCall.AudioStates.AudioStateConnected.swigValue());
        FuzeJni.propertiesChanged(handle, IConversationAudioCall.Properties.State.swigValue());
        return 0;
    }

    @Implementation
    protected String getCustomId(long handle) {
        return "";
    }

    @Implementation
    protected int getId(long handle) {
        return FuzeJni.get(handle, "Id", 0);
    }

    @Implementation
    protected int getState(long handle) {
        return FuzeJni.get(handle, "State", 0);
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
