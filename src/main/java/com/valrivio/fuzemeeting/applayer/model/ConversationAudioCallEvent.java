/*
 * Event payload that turns its native call handle into a new ConversationAudioCall wrapper on each
 * getCall.
 */
package com.valrivio.fuzemeeting.applayer.model;

public class ConversationAudioCallEvent extends EventHandle {

    public ConversationAudioCallEvent(long handle) {
        super(handle);
    }

    private native long getCall(long handle);

    public ConversationAudioCall getCall() {
        return new ConversationAudioCall(getCall(handle()));
    }
}
