/*
 * Carries a conversation list together with a Restore object. Both fields are package-private and
 * have no setters, so they are filled only by field access.
 */
package com.valrivio.fuzeapp.domain.response;

import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.data.ConfirmationRequest;

import java.util.List;

public class ConversationsResponse {

    ConfirmationRequest.Restore restore;
    List<Conversation> results;

    public ConfirmationRequest.Restore getRestore() {
        return restore;
    }

    public List<Conversation> getResults() {
        return results;
    }
}
