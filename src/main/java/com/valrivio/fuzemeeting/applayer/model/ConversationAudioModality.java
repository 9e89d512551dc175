/*
 * Controls the audio side of a conversation through a native handle. It places calls with call or
 * callWithUserId, lists its calls as ConversationAudioCall wrappers, and forwards call control
 * such as accept, hold, merge, transfer, dtmf, mute and end to native methods of the same name.
 * Many members mirror ConversationAudioCall but pass the modality's handle rather than one call's
 * handle. Results come back as the native long, int or boolean, without interpretation.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import java.util.ArrayList;
import java.util.List;

public class ConversationAudioModality extends EventObjectBase {

    public ConversationAudioModality(long handle) {
        super(handle);
    }

    public long accept() {
        return accept(handle());
    }

    protected native long accept(long handle);

    /**
     * Both strings are forwarded unchanged; callWithUserId adds a user id in front of them.
     */
    public long call(final String destination, final String customId) {
        return call(handle(), destination, customId);
    }

    protected native long call(long handle, String destination, String customId);

    public long callWithUserId(final String userId, final String destination, final String customId) {
        return callWithUserId(handle(), userId, destination, customId);
    }

    protected native long callWithUserId(long handle, String userId, String destination, String customId);

    /**
     * callId is an int, the same type as ConversationAudioCall.getId, and is forwarded unchanged.
     */
    public long consultTransfer(final int callId) {
        return consultTransfer(handle(), callId);
    }

    protected native long consultTransfer(long handle, int callId);

    public long dtmf(final String key) {
        return dtmf(handle(), key);
    }

    protected native long dtmf(long handle, String key);

    public long end() {
        return end(handle());
    }

    protected native long end(long handle);

    /**
     * Returns a new mutable ArrayList each time, unlike the array-returning getters here. The loop
     * variable named handle holds one call's handle, not this modality's handle. An empty native
     * array gives an empty list.
     */
    public List<ConversationAudioCall> getCalls() {
        long[] handles = getCalls(handle());
        List<ConversationAudioCall> calls = new ArrayList<>();
        for (long handle : handles) {
            calls.add(new ConversationAudioCall(handle));
        }

        return calls;
    }

    protected native long[] getCalls(long handle);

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

    /**
     * A new ModalityStatistics wrapper is built on every call.
     */
    public ModalityStatistics getModalityStatistics() {
        return new ModalityStatistics(getModalityStatistics(handle()));
    }

    public int getState() {
        return getState(handle());
    }

    protected native int getState(long handle);

    protected native long[] getStatistics(long handle);

    /**
     * Creates one AudioStatistic per handle, in native order; an empty input gives an empty array.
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
     * Takes a plain int action, so no enum range check is made before the native call.
     */
    public boolean isActionAvailable(int action, long target) {
        return isActionAvailable(handle(), action, target);
    }

    protected native boolean isActionAvailable(long handle, int action, long target);

    /**
     * The int id is forwarded unchanged; Java does no lookup among getCalls before merging.
     */
    public long merge(final int id) {
        return merge(handle(), id);
    }

    protected native long merge(long handle, int id);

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
     * targetId is forwarded as is, with no validation in Java.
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
