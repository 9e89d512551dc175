/*
 * Base for the signaling messages: holds the addressing fields, creation time and type that Gson
 * writes under fixed keys, and gives each new instance an id from a counter shared by every
 * subclass. Subclass constructors set the type, then their processMessage fills from, to and call
 * id.
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SignalingMessage {

    /**
     * Static counter shared across all subclasses, starting at 1, so the first message built gets
     * id "1" and the next "2".
     */
    private static long lastId = 1;

    @SerializedName("callId")
    private String mCallId;

    @SerializedName("date")
    private Date mDate = new Date();

    @SerializedName("from")
    private String mFrom;

    @SerializedName("id")
    private String mId;

    @SerializedName("to")
    private String mTo;

    @SerializedName("type")
    private SignalingMessageType mType;

    public SignalingMessage() {
        this.mId = String.valueOf(lastId++);
    }

    public final SignalingMessageType geType() {
        return this.mType;
    }

    public final String getCallId() {
        return this.mCallId;
    }

    public final Date getDate() {
        return this.mDate;
    }

    public final String getFrom() {
        return this.mFrom;
    }

    public final String getId() {
        return this.mId;
    }

    public final String getTo() {
        return this.mTo;
    }

    public final void setCallId(String callId) {
        this.mCallId = callId;
    }

    public final void setFrom(String from) {
        this.mFrom = from;
    }

    public final void setTo(String to) {
        this.mTo = to;
    }

    public final void setType(SignalingMessageType type) {
        this.mType = type;
    }
}
