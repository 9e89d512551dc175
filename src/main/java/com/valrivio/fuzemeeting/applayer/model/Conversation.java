/*
 * Wraps a native conversation by handle. It exposes the conversation id, its participants as
 * Participant wrappers and its audio modality as a ConversationAudioModality. Events use the same
 * native subscribe and unsubscribe pattern as the other model classes.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

import java.util.ArrayList;

public class Conversation extends EventObjectBase {

    public Conversation(long handle) {
        super(handle);
    }

    protected native long getAudioModality(long handle);

    /**
     * Builds a new wrapper on each call, so two calls give distinct objects over whatever handles
     * native returns.
     */
    public ConversationAudioModality getAudioModality() {
        return new ConversationAudioModality(getAudioModality(handle()));
    }

    public String getId() {
        return getId(handle());
    }

    protected native String getId(long handle);

    protected native long[] getParticipants(long handle);

    /**
     * Wraps each participant handle in order; an empty native array gives an empty array.
     */
    public Participant[] getParticipants() {
        long[] participants = getParticipants(handle());
        ArrayList<Participant> objects = new ArrayList<>();
        for (long participant : participants) {
            objects.add(new Participant(participant));
        }
        return objects.toArray(new Participant[objects.size()]);
    }

    /**
     * action is a plain int with no enum or range check, so any value reaches native along with
     * target.
     */
    public boolean isActionAvailable(int action, long target) {
        return isActionAvailable(handle(), action, target);
    }

    protected native boolean isActionAvailable(long handle, int action, long target);


    public void setId(final String id) {
        setId(handle(), id);
    }

    protected native void setId(long handle, String id);

    protected native long subscribeForEvents(long handle, EventSink callback);

    @Override
    protected long subscribeForEvents_(final EventSink callback, final Object userData) {
        return subscribeForEvents(handle(), callback);
    }

    @Override
    protected void unsubscribeForEvents(long callbackId) {
        unsubscribeForEvents(handle(), callbackId);
    }

    protected native void unsubscribeForEvents(long handle, long callbackId);

}
