/*
 * Models one meeting record from JSON and derives duration, direction and a CallState from it, in
 * the way Call classifies phone calls. Direction follows NGChatUtil.isNGUserEntityId on the entity
 * id passed in: outgoing when it passes, incoming otherwise. State depends on whether the start
 * and end times are set, on the meeting status and on the computed duration. The class is
 * Serializable, and its fields are Dates, enums, Strings and primitives.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Meeting implements Serializable {
    @SerializedName("endTime")
    private Date mEndTime;
    @SerializedName("entityStatus")
    private EntityStatus mEntityStatus;
    @SerializedName("instanceId")
    private long mInstanceId;
    @SerializedName("isScreenShareOnly")
    private boolean mIsScreenShareOnly;
    @SerializedName("meetingId")
    private long mMeetingId;
    @SerializedName("meetingStatus")
    private Meeting.MeetingStatus mMeetingStatus;
    @SerializedName("participantCount")
    private int mParticipantCount;
    @SerializedName("participantInMeetingCount")
    private int mParticipantInMeetingCount;
    @SerializedName("participantJoinedCount")
    private int mParticipantJoinedCount;
    @SerializedName("startTime")
    private Date mStartTime;
    @SerializedName("starterAuthSessionId")
    private String mStarterAuthSessionId;
    @SerializedName("starterId")
    private String mStarterId;
    @SerializedName("title")
    private String mTitle;

    /**
     * End minus start in milliseconds, or 0 if either time is missing. Example: start 10:00:00 and
     * end 10:05:00 give 300000.
     */
    public final long getDuration() {
        return getStartTime() != null && getEndTime() != null ? getEndTime().getTime() - getStartTime().getTime() : 0;
    }

    public final Date getEndTime() {
        return mEndTime;
    }

    public Meeting.EntityStatus getEntityStatus() {
        return mEntityStatus;
    }

    public final long getInstanceId() {
        return mInstanceId;
    }

    public final long getMeetingId() {
        return mMeetingId;
    }

    /**
     * A start time with no end time means inprogress, whatever the status. Otherwise the result
     * stays completed unless the status is MISSED and the duration is 0. In that case it is missed
     * when the given entity fails the NGChatUtil check and rejected when it passes. Example:
     * MISSED with start and end both at 10:00 gives missed for an entity failing the check, while
     * a MISSED meeting lasting five minutes stays completed. A MISSED meeting with no start time
     * also has duration 0.
     */
    public final CallState getMeetingState(String fromEntityId) {
        CallState state = CallState.completed;
        if (getStartTime() != null && getEndTime() == null) {
            state = CallState.inprogress;
        } else {
            if (mMeetingStatus == Meeting.MeetingStatus.MISSED) {
                if (getDuration() == 0) {
                    if (!NGChatUtil.isNGUserEntityId(fromEntityId)) {
                        state = CallState.missed;
                    } else {
                        state = CallState.rejected;
                    }
                }
            }
        }
        return state;
    }

    public Meeting.MeetingStatus getMeetingStatus() {
        return mMeetingStatus;
    }

    /**
     * Same rule as Call.getCallType, applied to the caller-supplied entity id.
     */
    public final CallType getMeetingType(String fromEntityId) {
        if (NGChatUtil.isNGUserEntityId(fromEntityId)) {
            return CallType.outgoing;
        } else {
            return CallType.incoming;
        }
    }

    public int getParticipantInMeetingCount() {
        return mParticipantInMeetingCount;
    }

    public int getParticipantJoinedCount() {
        return mParticipantJoinedCount;
    }

    public final Date getStartTime() {
        return mStartTime;
    }

    public String getStarterAuthSessionId() {
        return mStarterAuthSessionId;
    }

    public final String getStarterId() {
        return mStarterId;
    }

    public final String getTitle() {
        return mTitle;
    }

    public boolean isScreenShareOnly() {
        return mIsScreenShareOnly;
    }

    public final void setEndTime(Date endTime) {
        mEndTime = endTime;
    }

    public final void setInstanceId(long instanceId) {
        mInstanceId = instanceId;
    }

    public final void setMeetingId(long meetingId) {
        mMeetingId = meetingId;
    }

    public final void setStartTime(Date startTime) {
        mStartTime = startTime;
    }

    public final void setStarterId(String starterId) {
        mStarterId = starterId;
    }

    public final void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Per-entity status values, mapped from lowercase JSON strings.
     */
    public enum EntityStatus {
        @SerializedName("waiting")
        WAITING,
        @SerializedName("ringing")
        RINGING,
        @SerializedName("joined")
        JOINED,
        @SerializedName("exited")
        EXITED,
        @SerializedName("rejected")
        REJECTED,
        @SerializedName("missed")
        MISSED
    }

    /**
     * Meeting-level status; only MISSED changes the result of getMeetingState.
     */
    public enum MeetingStatus {
        @SerializedName("created")
        CREATED,
        @SerializedName("started")
        STARTED,
        @SerializedName("ended")
        ENDED,
        @SerializedName("missed")
        MISSED
    }
}
