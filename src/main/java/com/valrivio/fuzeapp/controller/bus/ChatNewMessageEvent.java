/*
 * Carries an NGChatItem together with a FuzeConversation; the constructor takes the conversation
 * first and the item second, and with no setters both stay fixed afterwards.
 */
package com.valrivio.fuzeapp.controller.bus;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

public class ChatNewMessageEvent {
    private NGChatItem item;
    private FuzeConversation fuzeConversation;

    public ChatNewMessageEvent(FuzeConversation fuzeConversation, NGChatItem item) {
        this.item = item;
        this.fuzeConversation = fuzeConversation;
    }

    public FuzeConversation getFuzeConversation() {
        return fuzeConversation;
    }

    public NGChatItem getItem() {
        return item;
    }
}
