/*
 * Carries only a conversation id, fixed at construction and readable solely through its getter.
 */
package com.valrivio.fuzeapp.controller.bus;

public class ConversationSubscribedEvent {

    private String conversationId;

    public ConversationSubscribedEvent(String conversationId) {

        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }


}
