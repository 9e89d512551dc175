/*
 * Adds a user phone number and a duration to a history contact item; isUnlistened reads the
 * inherited mIsUnlistened field, which this class never sets.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

public class VoicemailHistoryItem extends HistoryContactItem {

    private String userPhoneNumber;
    private int duration;

    public final int getDuration() {
        return duration;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public boolean isUnlistened() {
        return mIsUnlistened;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}
