/*
 * Pairs a conversation id with the single NGChatItem being removed; both are set once in the
 * constructor, held in final fields and only read back.
 */
package com.valrivio.fuzeapp.controller.bus;

import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

public class ChatMessageRemoveEvent {


    private final String conversationId;
    private final NGChatItem message;


    public ChatMessageRemoveEvent(String conversationId, NGChatItem message) {

        this.conversationId = conversationId;
        this.message = message;
    }

    public final String getConversationId() {

        return this.conversationId;
    }

    public final NGChatItem getMessage() {

        return this.message;
    }
}
