/*
 * Robolectric shadow methods that take the native handle and pass call actions on to Calls, and
 * that read stored keys through FuzeJni.get with an empty string, zero or false as the default. A
 * few results do not depend on any stored state: getIsVoipCall is fixed at true, getStatistics
 * returns a new empty array, and isActionAvailable ignores its target argument.
 */
package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ConversationAudioCall (see FuzeJni and
 * Calls): the call's id, far end (number, name), state, disconnect reason and microphone kept on
 * its handle; accept, end, hold, mute, DTMF and transfers move it as Calls says and announce it
 * through its sinks. Natives not listed here keep their type's default.
 */
@Implements(value = ConversationAudioCall.class, isInAndroidSdk = false)
public class ShadowConversationAudioCall {

    @Implementation
    protected long accept(long handle) {
        return Calls.accept(handle);
    }

    @Implementation
    protected long end(long handle) {
        return Calls.end(handle);
    }

    @Implementation
    protected long hold(long handle) {
        return Calls.hold(handle, true);
    }

    @Implementation
    protected long unhold(long handle) {
        return Calls.hold(handle, false);
    }

    @Implementation
    protected long muteMicrophone(long handle) {
        return Calls.mute(handle, true);
    }

    @Implementation
    protected long unmuteMicrophone(long handle) {
        return Calls.mute(handle, false);
    }

    @Implementation
    protected long dtmf(long handle, String key) {
        return Calls.dtmf(handle, key);
    }

    @Implementation
    protected long transfer(long handle, String targetid) {
        return Calls.transfer(handle, targetid);
    }

    @Implementation
    protected long consultTransfer(long handle, int callId) {
        return Calls.consultTransfer(handle, callId);
    }

    @Implementation
    protected boolean isActionAvailable(long handle, int action, long target) {
        return Calls.isCallActionAvailable(handle, action);
    }

    @Implementation
    protected String getCustomId(long handle) {
        return FuzeJni.get(handle, "CustomId", "");
    }

    @Implementation
    protected int getDisconnectReason(long handle) {
        return FuzeJni.get(handle, "DisconnectReason", 0);
    }

    @Implementation
    protected int getId(long handle) {
        return FuzeJni.get(handle, "Id", 0);
    }

    @Implementation
    protected boolean getIsVoipCall(long handle) {
        return true;
    }

    @Implementation
    protected boolean getMicrophoneMuted(long handle) {
        return FuzeJni.get(handle, "MicrophoneMuted", false);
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
        return FuzeJni.get(handle, "Name", "");
    }

    @Implementation
    protected String getNumber(long handle) {
        return FuzeJni.get(handle, "Number", "");
    }

    @Implementation
    protected String getSipId(long handle) {
        return FuzeJni.get(handle, "SipId", "");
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
