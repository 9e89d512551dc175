/*
 * A plain value holder for the ChatProfileData type. The constructor stores seven values and each
 * getter returns one of them unchanged, with no null checks or copying. ShowChatRequestedEvent and
 * ShowProfileRequestedEvent build one from their own constructor arguments, in the same order.
 */
package com.valrivio.fuzeapp.data.bus.event.ngchat;

import com.valrivio.fuzeapp.domain.model.messaging.ChatProfileData;

public final class ChatProfileDataImpl implements ChatProfileData {

    private long contactId;
    private String displayName;
    private String phoneNumber;
    private String imAccount;
    private String ngAccount;
    private String conversationId;
    private boolean group;

    /**
     * Four String parameters sit next to each other: phone number, IM account, NG account and
     * conversation id. Swapping any two compiles silently and stores the values under the wrong
     * getters.
     */
    public ChatProfileDataImpl(long contactId, String displayName, String phoneNumber, String imAccount, String ngAccount, String conversationId, boolean group) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.imAccount = imAccount;
        this.ngAccount = ngAccount;
        this.conversationId = conversationId;
        this.group = group;
    }

    @Override
    public long getContactId() {
        return contactId;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public String getIMAccount() {
        return imAccount;
    }

    @Override
    public String getNGAccount() {
        return ngAccount;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean isGroup() {
        return group;
    }
}
