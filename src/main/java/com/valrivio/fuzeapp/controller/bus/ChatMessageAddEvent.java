/*
 * Carries a batch of chat items for one conversation, built either from ready NGChatItem objects
 * or from domain Message objects, together with the oldest posted time seen among those messages.
 */
package com.valrivio.fuzeapp.controller.bus;

import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAddEvent {

    private final String conversationId;

    private List<NGChatItem> messages;

    /**
     * The value -1 means no message has been seen yet; it stays -1 if only setChatItemMessages is
     * used or if setMessages gets an empty list.
     */
    private long olderMessageTimestamp = -1;

    public ChatMessageAddEvent(String conversationId) {

        this.conversationId = conversationId;
    }

    public final String getConversationId() {

        return this.conversationId;
    }

    public final List<NGChatItem> getMessages() {

        return this.messages;
    }

    public long getOlderMessageTimestamp() {

        return olderMessageTimestamp;
    }

    public void setChatItemMessages(List<NGChatItem> messages) {

        this.messages = messages;
    }


    /**
     * Replaces the item list with a new one, but keeps the minimum postedAt across calls because
     * the timestamp is never reset: posted times 500, 300, 400 end at 300.
     */
    public void setMessages(List<Message>messages) {

        this.messages = new ArrayList<>();

        for (Message message: messages) {

            NGChatItem item = new NGChatItem();
            item.setType((message.getKind() == MessageKind.CALL ? "calllog" :
                    "message"));
            item.setMessage(message);
            this.messages.add(item);

            if (olderMessageTimestamp == -1 || olderMessageTimestamp > message.getPostedAt()) {

                olderMessageTimestamp = message.getPostedAt();
            }
        }
    }
}
