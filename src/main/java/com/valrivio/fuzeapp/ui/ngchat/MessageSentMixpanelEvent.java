/*
 * Holds the properties reported when a message is sent: whether it went as SMS, whether its
 * conversation is named or a guest one, the text length, and the counts of participants and
 * mentions. Every field starts at false or zero until its setter runs, and nothing here is checked
 * or derived.
 */
package com.valrivio.fuzeapp.ui.ngchat;

/**
 * The properties of a "message sent" analytics event.
 */
public class MessageSentMixpanelEvent {

    private boolean smsMessage;
    private boolean namedConversation;
    /**
     * Stored as given by the caller; no unit or range is enforced here.
     */
    private int messageLength;
    private int participantsCount;
    private int mentionCount;
    private boolean guestConversation;

    public int getMentionCount() {
        return mentionCount;
    }

    public int getMessageLength() {
        return messageLength;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }

    public boolean isGuestConversation() {
        return guestConversation;
    }

    public boolean isNamedConversation() {
        return namedConversation;
    }

    public boolean isSmsMessage() {
        return smsMessage;
    }

    public void setGuestConversation(boolean guestConversation) {
        this.guestConversation = guestConversation;
    }

    public void setMentionCount(int mentionCount) {
        this.mentionCount = mentionCount;
    }

    public void setMessageLength(int messageLength) {
        this.messageLength = messageLength;
    }

    public void setNamedConversation(boolean namedConversation) {
        this.namedConversation = namedConversation;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void setSmsMessage(boolean smsMessage) {
        this.smsMessage = smsMessage;
    }
}
