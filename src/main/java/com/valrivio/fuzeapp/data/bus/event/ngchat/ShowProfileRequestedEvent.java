package com.valrivio.fuzeapp.data.bus.event.ngchat;

import com.valrivio.fuzeapp.domain.model.messaging.ChatProfileData;

/**
 * This event gets triggered from the Contacts and Meetings sections.
 * The ShowProfileRequestedEvent is posted to the EventBus
 */
public class ShowProfileRequestedEvent {

    /**
     * Built once in the constructor, so every subscriber sees the same instance.
     */
    private final ChatProfileData chatProfileData;

    /**
     * Wraps the raw arguments in ChatProfileDataImpl. The argument order must match that
     * constructor exactly.
     */
    public ShowProfileRequestedEvent(long contactId, String displayName, String phoneNumber, String imAccount, String ngAccount, String conversationId, boolean group) {
        this.chatProfileData = new ChatProfileDataImpl(contactId, displayName, phoneNumber, imAccount, ngAccount, conversationId, group);
    }

    public ChatProfileData getChatProfileData() {
        return chatProfileData;
    }

}
