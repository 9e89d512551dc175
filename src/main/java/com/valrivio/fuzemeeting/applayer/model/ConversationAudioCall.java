/*
 * Controls one native audio call by handle. accept, hold, unhold, muteMicrophone,
 * unmuteMicrophone, dtmf, transfer, consultTransfer and end each forward handle() to a native
 * method and return its long result unchanged. Getters read call details such as id, state, number
 * and SIP id, and statistics come back as ModalityStatistics or an array of AudioStatistic
 * wrappers. ConversationAudioModality.getCalls and ConversationAudioCallEvent.getCall both build
 * instances from native handles.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import java.util.ArrayList;

public class ConversationAudioCall extends EventObjectBase {

    public ConversationAudioCall(long handle) {
        super(handle);
    }

    public long accept() {
        return accept(handle());
    }

    protected native long accept(long handle);

    /**
     * callId is an int, the same type getId returns for calls, and is forwarded unchanged.
     */
    public long consultTransfer(final int callId) {
        return consultTransfer(handle(), callId);
    }

    protected native long consultTransfer(final long handle, final int callId);

    protected native long dtmf(long handle, String key);

    public long dtmf(final String key) {
        return dtmf(handle(), key);
    }

    public long end() {
        return end(handle());
    }

    protected native long end(long handle);

    /**
     * Delegates to the native getCustomId, not to a native method named getCustomHeader; keep both
     * names in mind when tracing this value.
     */
    public String getCustomHeader() {
        return getCustomId(handle());
    }

    protected native String getCustomId(long handle);

    /**
     * The disconnect reason and the state are plain ints; this class does no enum mapping on them.
     */
    public int getDisconnectReason() {
        return getDisconnectReason(handle());
    }

    protected native int getDisconnectReason(long handle);

    public int getId() {
        return getId(handle());
    }

    protected native int getId(long handle);

    public boolean getIsVoipCall() {
        return getIsVoipCall(handle());
    }

    protected native boolean getIsVoipCall(long handle);

    public boolean getMicrophoneMuted() {
        return getMicrophoneMuted(handle());
    }

    protected native boolean getMicrophoneMuted(long handle);

    protected native long getModalityStatistics(long handle);

    public ModalityStatistics getModalityStatistics() {
        // Wraps the native handle in a new ModalityStatistics on each call.
        return new ModalityStatistics(getModalityStatistics(handle()));
    }

    public String getName() {
        return getName(handle());
    }

    protected native String getName(long handle);


    public String getNumber() {
        return getNumber(handle());
    }

    protected native String getNumber(long handle);

    public String getSipId() {
        return getSipId(handle());
    }

    protected native String getSipId(long handle);

    public int getState() {
        return getState(handle());
    }

    protected native int getState(long handle);

    protected native long[] getStatistics(long handle);

    /**
     * Creates one AudioStatistic per native handle, in native order. An empty array yields an
     * empty result, and a null one throws NullPointerException.
     */
    public AudioStatistic[] getStatistics() {
        long[] items = getStatistics(handle());
        ArrayList<AudioStatistic> objects = new ArrayList<>();
        for (long item : items) {
            objects.add(new AudioStatistic(item));
        }
        return objects.toArray(new AudioStatistic[objects.size()]);
    }

    public long hold() {
        return hold(handle());
    }

    protected native long hold(long handle);

    /**
     * action is a plain int, passed unchanged together with target.
     */
    public boolean isActionAvailable(int action, long target) {
        return isActionAvailable(handle(), action, target);
    }

    protected native boolean isActionAvailable(long handle, int action, long target);

    public long muteMicrophone() {
        return muteMicrophone(handle());
    }

    protected native long muteMicrophone(long handle);

    protected native long subscribeForEvents(long handle, EventSink callback);

    @Override
    protected long subscribeForEvents_(final EventSink callback, final Object userData) {
        return subscribeForEvents(handle(), callback);
    }

    protected native long transfer(long handle, String targetid);

    /**
     * The target id string is forwarded as is; no format check happens in Java.
     */
    public long transfer(final String targetId) {
        return transfer(handle(), targetId);
    }

    public long unhold() {
        return unhold(handle());
    }

    protected native long unhold(long handle);

    public long unmuteMicrophone() {
        return unmuteMicrophone(handle());
    }

    protected native long unmuteMicrophone(long handle);

    @Override
    protected void unsubscribeForEvents(long callbackId) {
        unsubscribeForEvents(handle(), callbackId);
    }

    protected native void unsubscribeForEvents(long handle, long callbackId);
}
