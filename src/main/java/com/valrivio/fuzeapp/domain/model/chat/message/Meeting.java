package com.valrivio.fuzeapp.domain.model.chat.message;

import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import h9.c_2;

import java.io.Serializable;
import java.util.Date;

/**
 * Meeting record whose state and direction derive from the start and end times, the status and the
 * originating entity.
 */
public class Meeting implements Serializable {
    @c_2("endTime")
    private Date mEndTime;
    @c_2("entityStatus")
    private EntityStatus mEntityStatus;
    @c_2("instanceId")
    private long mInstanceId;
    @c_2("isScreenShareOnly")
    private boolean mIsScreenShareOnly;
    @c_2("meetingId")
    private long mMeetingId;
    @c_2("meetingStatus")
    private Meeting.MeetingStatus mMeetingStatus;
    @c_2("participantCount")
    private int mParticipantCount;
    @c_2("participantInMeetingCount")
    private int mParticipantInMeetingCount;
    @c_2("participantJoinedCount")
    private int mParticipantJoinedCount;
    @c_2("startTime")
    private Date mStartTime;
    @c_2("starterAuthSessionId")
    private String mStarterAuthSessionId;
    @c_2("starterId")
    private String mStarterId;
    @c_2("title")
    private String mTitle;

    /**
     * End minus start in milliseconds; 0 when either time is missing. Example: start 1000 and end
     * 61000 give 60000.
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
     * A meeting with a start time but no end time is in progress regardless of status. A MISSED
     * meeting with zero duration is missed for an originator failing isNGUserEntityId and rejected
     * for one passing it. MISSED with a nonzero duration, and every other status, is completed.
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
     * Same direction rule as Call.getCallType.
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

    public enum EntityStatus {
        @c_2("waiting")
        WAITING,
        @c_2("ringing")
        RINGING,
        @c_2("joined")
        JOINED,
        @c_2("exited")
        EXITED,
        @c_2("rejected")
        REJECTED,
        @c_2("missed")
        MISSED
    }

    public enum MeetingStatus {
        @c_2("created")
        CREATED,
        @c_2("started")
        STARTED,
        @c_2("ended")
        ENDED,
        @c_2("missed")
        MISSED
    }
}
