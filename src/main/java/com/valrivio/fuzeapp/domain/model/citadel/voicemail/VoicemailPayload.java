/*
 * Extends BasePayload with a voicemail's listened and read flags and its mailbox number, each
 * stored as set with no link between the two flags.
 */
package com.valrivio.fuzeapp.domain.model.citadel.voicemail;

import com.valrivio.fuzeapp.domain.model.citadel.BasePayload;

import com.google.gson.annotations.SerializedName;

public class VoicemailPayload extends BasePayload {
    private boolean listened;

    private boolean read;

    /**
     * Gson reads and writes this field under the JSON key mailbox, not userPhoneNumber.
     */
    @SerializedName("mailbox")
    private String userPhoneNumber;

    public String getUserPhoneNumber() {
        return this.userPhoneNumber;
    }

    public boolean isListened() {
        return this.listened;
    }

    public final boolean isRead() {
        return this.read;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}
