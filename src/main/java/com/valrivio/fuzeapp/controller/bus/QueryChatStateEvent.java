/*
 * Carries only a conversation id, set once in the constructor and read through its getter.
 */
package com.valrivio.fuzeapp.controller.bus;

public class QueryChatStateEvent {

    private String conversationId;

    public QueryChatStateEvent(String conversationId) {

        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
