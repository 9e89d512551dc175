package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationAudioModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationAudioModality (see FuzeJni and
 * Calls): the calls of a conversation ("Calls"), its state and microphone; call adds a call next
 * to them, merge moves another conversation's call in, and hold, mute, accept and end act on them
 * all, announced through the sinks. Natives not listed here keep their type's default.
 */
@Implements(value = ConversationAudioModality.class, isInAndroidSdk = false)
public class ShadowConversationAudioModality {

    @Implementation
    protected long call(long handle, String destination, String customId) {
        return Calls.call(handle, destination);
    }

    @Implementation
    protected long callWithUserId(long handle, String userId, String destination, String customId) {
        return Calls.call(handle, destination);
    }

    @Implementation
    protected long merge(long handle, int id) {
        return Calls.merge(handle, id);
    }

    @Implementation
    protected long accept(long handle) {
        return Calls.acceptLast(handle);
    }

    @Implementation
    protected long end(long handle) {
        return Calls.endAll(handle);
    }

    @Implementation
    protected long hold(long handle) {
        return Calls.holdAll(handle, true);
    }

    @Implementation
    protected long unhold(long handle) {
        return Calls.holdAll(handle, false);
    }

    @Implementation
    protected long muteMicrophone(long handle) {
        return Calls.muteAll(handle, true);
    }

    @Implementation
    protected long unmuteMicrophone(long handle) {
        return Calls.muteAll(handle, false);
    }

    @Implementation
    protected long[] getCalls(long handle) {
        return Calls.calls(handle);
    }

    @Implementation
    protected int getState(long handle) {
        return Calls.modalityState(handle);
    }

    @Implementation
    protected boolean getMicrophoneMuted(long handle) {
        return FuzeJni.get(handle, "MicrophoneMuted", false);
    }

    @Implementation
    protected int getDisconnectReason(long handle) {
        return FuzeJni.get(handle, "DisconnectReason", 0);
    }

    @Implementation
    protected boolean getIsVoipCall(long handle) {
        return true;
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
