/*
 * Extends the unread message model with a voicemail duration string, which the constructor stores
 * and getDuration returns.
 */
package com.valrivio.fuzeapp.statusreporting.models;

public class UnreadVoicemail extends UnreadMessage {

    private String duration;

    public UnreadVoicemail(String contactName,
                           String message,
                           long contactId,
                           String contactPicture,
                           String phoneNumber,
                           String imAccount,
                           String ngAccount,
                           String duration) {
        super(contactName, message, contactId, contactPicture, phoneNumber, imAccount, ngAccount);
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public final String toString() {
        // Reads everything through the getters instead of the parent's private fields. As a result
        // the name shown is the resolved fallback from getContactName, and calling this may store
        // that fallback in the parent as a side effect.
        return "UnreadMessage{" +
                "mContactName='" + getContactName() + '\'' +
                ", mMessage='" + getMessage() + '\'' +
                ", mContactId=" + getContactId() +
                ", mContactPicture='" + getContactPicture() + '\'' +
                ", mPhoneNumber='" + getPhoneNumber() + '\'' +
                ", mImAccount='" + getImAccount() + '\'' +
                ", mDuration='" + getDuration() + '\'' +
                '}';
    }
}
