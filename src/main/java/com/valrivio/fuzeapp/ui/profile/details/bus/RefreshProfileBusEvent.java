/*
 * Holds the id of a single conversation, set once by the constructor and read back through its
 * getter.
 */
package com.valrivio.fuzeapp.ui.profile.details.bus;

public class RefreshProfileBusEvent {

    private String conversationId;

    public RefreshProfileBusEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
