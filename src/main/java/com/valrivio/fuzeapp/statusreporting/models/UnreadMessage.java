/*
 * Holds the sender details, account identifiers and text of one unread message. The constructor
 * sets every field and the getters read them back. The only logic is the display-name fallback in
 * getContactName, which can overwrite the stored name the first time it finds it empty.
 */
package com.valrivio.fuzeapp.statusreporting.models;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.PhoneUtils;

public class UnreadMessage {

    private String mContactName;
    private String mMessage;
    private long mContactId;
    private String mContactPicture;
    private String mPhoneNumber;
    private String mImAccount;
    /**
     * Exposed through getNgAccount but not included in toString.
     */
    private String ngAccount;

    public UnreadMessage(String contactName,
                         String message,
                         long contactId,
                         String contactPicture,
                         String phoneNumber,
                         String imAccount, String ngAccount) {
        mContactName = contactName;
        mMessage = message;
        mContactId = contactId;
        mContactPicture = contactPicture;
        mPhoneNumber = phoneNumber;
        mImAccount = imAccount;
        this.ngAccount = ngAccount;
    }


    public final long getContactId() {
        return mContactId;
    }

    public final String getContactName() {
        // Falls back from the stored name to the phone number. A private number returns
        // PhoneUtils' private-number text without storing it, so this branch runs again on every
        // call. Otherwise the phone number is written into mContactName, which toString then
        // shows.
        if (TextUtils.isEmpty(mContactName)) {
            if (PhoneUtils.isPrivateNumber(mPhoneNumber)) {
                return PhoneUtils.getPrivateNumberText(mPhoneNumber);
            }
            mContactName = mPhoneNumber;
        }
        // Runs after the phone fallback, so it also covers a null or empty phone number. For
        // example, with name "", phone null and an IM account set, the IM account is stored and
        // returned.
        if(TextUtils.isEmpty(mContactName)){
            mContactName = mImAccount;
        }
        return mContactName;

    }

    public final String getContactPicture() {
        return mContactPicture;
    }

    public final String getImAccount() {
        return mImAccount;
    }

    public final String getMessage() {
        return mMessage;
    }

    public final String getNgAccount() {
        return ngAccount;
    }

    public final String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public String toString() {
        return "UnreadMessage{" +
                "mContactName='" + mContactName + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mContactId=" + mContactId +
                ", mContactPicture='" + mContactPicture + '\'' +
                ", mPhoneNumber='" + mPhoneNumber + '\'' +
                ", mImAccount='" + mImAccount + '\'' +
                '}';
    }
}
