/*
 * Pairs a Conversation with an account string. Both are set once in the constructor and have no
 * setters.
 */
package com.valrivio.fuzeapp.data.bus.event;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;

public class ConversationReadyEvent {

    private Conversation conversation;

    private String ngChatAccount;


    public ConversationReadyEvent(Conversation conversation, String ngChatAccount) {
        this.conversation = conversation;
        this.ngChatAccount = ngChatAccount;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Note the capitalised getter name, getNGChatAccount, when calling it.
     */
    public String getNGChatAccount() {
        return ngChatAccount;
    }
}
