/*
 * Carries only a conversation id, set in the constructor and exposed through a getter.
 */
package com.valrivio.fuzeapp.controller.bus;

public class RefreshChatEvent {

    private String conversationId;

    public RefreshChatEvent(String conversationId) {

        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
