/*
 * Outgoing context for an invite: a list of conversation ids and whether to create a conversation.
 * It has setters only, so this code writes it but never reads it.
 */
package com.valrivio.fuzeapp.domain.model.invite.invite;

import java.util.List;

public class InviteContext {
    /**
     * Package-private, unlike its sibling field, so classes in this package can reach it directly.
     */
    List<String> conversationIds;
    private boolean createConversation;

    public void setConversationIds(List<String> conversationIds) {
        this.conversationIds = conversationIds;
    }

    public void setCreateConversation(boolean createConversation) {
        this.createConversation = createConversation;
    }
}
