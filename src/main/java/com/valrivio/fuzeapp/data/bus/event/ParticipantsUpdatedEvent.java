/*
 * The conversation id is set once in the constructor and read back through getConversationId.
 */
package com.valrivio.fuzeapp.data.bus.event;

/**
 * Send whenever conversation participants are updated
 */
public class ParticipantsUpdatedEvent {
    private String conversationId;

    public ParticipantsUpdatedEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
