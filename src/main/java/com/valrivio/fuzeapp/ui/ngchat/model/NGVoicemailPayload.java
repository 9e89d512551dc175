/*
 * Holds one voicemail row as a chat payload. populate copies the cursor's current row into plain
 * fields, resolving each column index through VoicemailQueries. NGChatItem uses its string id as
 * the item id when this payload is the last one in its list.
 */
package com.valrivio.fuzeapp.ui.ngchat.model;

import android.database.Cursor;

import com.valrivio.fuzeapp.data.io.query.VoicemailQueries;

/**
 * Model for a voicemail payload item
 */
public class NGVoicemailPayload implements NGPayloadInterface {

    private String id;
    private boolean unread;
    private boolean unlistened;
    private String originPhoneNumber;
    private String userPhoneNumber;
    /**
     * Copied unchanged from the cursor column, with no unit conversion.
     */
    private int duration;

    /**
     * Reads the row the cursor is already on, so the caller must position the cursor first and
     * still owns it; this method neither moves nor closes it. The numeric id becomes a decimal
     * string, so 42 becomes "42". The unread and unlistened flags are true for any nonzero value,
     * so 2 gives true.
     */
    public static NGVoicemailPayload populate(Cursor data) {
        NGVoicemailPayload ngVoicemailPayload = new NGVoicemailPayload();
        ngVoicemailPayload.setId(String.valueOf(data.getLong(VoicemailQueries.getIdColumnIndex(data))));
        ngVoicemailPayload.setDuration(data.getInt(VoicemailQueries.getDurationIndex(data)));

        int unread = data.getInt(VoicemailQueries.getUnreadColumnIndex(data));
        int unlisten = data.getInt(VoicemailQueries.getUnlistenedColumnIndex(data));

        ngVoicemailPayload.setUnread(unread == 0 ? false : true);
        ngVoicemailPayload.setUnlistened(unlisten == 0 ? false : true);

        ngVoicemailPayload.setOriginPhoneNumber(data.getString(VoicemailQueries.getPhoneNumberColumnIndex(data)));
        ngVoicemailPayload.setUserPhoneNumber(data.getString(VoicemailQueries.getUserPhoneNumberColumnIndex(data)));
        return ngVoicemailPayload;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getOriginPhoneNumber() {
        return originPhoneNumber;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public boolean isUnlistened() {
        return unlistened;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginPhoneNumber(String originPhoneNumber) {
        this.originPhoneNumber = originPhoneNumber;
    }

    public void setUnlistened(boolean unlistened) {
        this.unlistened = unlistened;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}
