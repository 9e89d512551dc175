package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import h9.c_2;

import java.util.Date;

public class SignalingMessage {

    /**
     * This counter is shared by every subclass and never reset. Ids start at 1 and are unique only
     * within one process run.
     */
    private static long lastId = 1;

    @c_2("callId")
    private String mCallId;

    /**
     * The date is stamped when the object is built, not when it is sent.
     */
    @c_2("date")
    private Date mDate = new Date();

    @c_2("from")
    private String mFrom;

    @c_2("id")
    private String mId;

    @c_2("to")
    private String mTo;

    @c_2("type")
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
