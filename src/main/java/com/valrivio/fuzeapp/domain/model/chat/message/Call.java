/*
 * Models one phone call record read from JSON and derives display data from it. Direction depends
 * on whether the from entity passes NGChatUtil.isNGUserEntityId: such calls count as outgoing, and
 * the counterpart name and number then come from the to side. The states array drives the
 * duration, missed, ongoing and ended checks, so most derived getters expect it to be non-null.
 * getCallState combines isMissed, the answered-elsewhere flag and isOnGoing into one CallState.
 * getCallFlow copies the answering entity and the to entity into the call flow each time it is
 * read.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Call {

    /**
     * Entity that picked up the call; a non-null entity id here, together with a call flow, makes
     * isMissed report the call as answered.
     */
    @SerializedName("answeredByEntity")
    private Call.AnserwedByEntity mAnsweredByEntity;
    @SerializedName("answeredElsewhere")
    private boolean mAnsweredElsewhere;
    @SerializedName("callFlow")
    private CallFlow mCallFlow;
    @SerializedName("xChannelData")
    private ChannelData mChannelData;
    @SerializedName("dialedNumber")
    private String mDialedNumber;
    @SerializedName("from")
    private FromToPhoneNumber mFrom;
    @SerializedName("id")
    private String mId;
    @SerializedName("monitoring")
    private Monitoring mMonitoring;
    @SerializedName("screenPopUrl")
    private String mScreenPopUrl;
    /**
     * Timeline of state changes; getDuration, isCallEnd, isMissed and isOnGoing all iterate it
     * without a null check.
     */
    @SerializedName("states")
    private State[] mStates;
    @SerializedName("to")
    private FromToPhoneNumber mTo;
    @SerializedName("updatedAt")
    private Date mUpdatedAt;
    private String mTransferredName;
    private String mTransferredNumber;
    private String mTransferredPicture;

    private boolean screenshare;
    private boolean video;

    public Call.AnserwedByEntity getAnsweredByEntity() {
        return mAnsweredByEntity;
    }

    public final boolean getAnsweredElsewhere() {
        return mAnsweredElsewhere;
    }

    /**
     * Counterpart's name: for a call that getCallType would class as outgoing it reads the to
     * side, otherwise the from side. Both getFrom() and the chosen side must be non-null.
     */
    public final String getCNam() {
        FromToPhoneNumber cnum = NGChatUtil.isNGUserEntityId(getFrom().getEntityId()) ? getTo() : getFrom();
        return cnum.getName();
    }

    /**
     * Before returning, writes the answering entity id (when present) and the to entity id into
     * the flow object, so the flow mirrors this call's fields at read time. mTo must be set
     * whenever a flow exists. Returns null when no flow was parsed.
     */
    public CallFlow getCallFlow() {
        if (mCallFlow != null) {
            if (mAnsweredByEntity != null) {
                mCallFlow.setAnsweredByEntity(mAnsweredByEntity.getEntityId());
            }
            mCallFlow.setToEntity(mTo.getEntityId());
        }
        return mCallFlow;
    }

    public final CallState getCallState() {
        String fromEntityId = getFrom().getEntityId();
        return getCallState(fromEntityId);
    }

    /**
     * Starts from completed and overrides it. A missed call becomes callAnsweredElsewhere or
     * missed depending on the flag; otherwise an ongoing call becomes inprogress. Example: an
     * incoming call with no CONNECT state and the flag false gives missed. An outgoing call with
     * CONNECT, no end state and updatedAt one hour ago gives inprogress.
     */
    public final CallState getCallState(String fromEntityId) {
        CallState state = CallState.completed;
        if (isMissed(fromEntityId)) {
            if (mAnsweredElsewhere) {
                state = CallState.callAnsweredElsewhere;
            } else {
                state = CallState.missed;
            }
        } else {
            if (isOnGoing()) {
                state = CallState.inprogress;
            }
        }
        return state;
    }

    public final CallType getCallType() {
        String fromEntityId = getFrom().getEntityId();
        return getCallType(fromEntityId);
    }

    /**
     * The caller supplies the from entity id; the no-argument overload uses this call's own from
     * side.
     */
    public final CallType getCallType(String fromEntityId) {
        if (NGChatUtil.isNGUserEntityId(fromEntityId)) {
            return CallType.outgoing;
        } else {
            return CallType.incoming;
        }
    }

    public final ChannelData getChannelData() {
        return mChannelData;
    }

    public final String getDialedNumber() {
        return mDialedNumber;
    }

    /**
     * Takes the last CONNECT time in array order and the latest CALL_END or CONV_END time, and
     * returns their difference in milliseconds. Example: CONNECT at 1000, CALL_END at 61000 and
     * CONV_END at 65000 give 64000. Returns 0 when either time is missing or zero, as for a call
     * that never connected.
     */
    public final long getDuration() {
        long connect = 0;
        long disconnectAt = 0;
        for (State state : mStates) {
            if (StateType.CONNECT.equals(state.getType())) {
                connect = state.getAtInMillis();
            }
            if (StateType.CALL_END.equals(state.getType()) || StateType.CONV_END.equals(state.getType())) {
                if (state.getAtInMillis() > disconnectAt) {
                    disconnectAt = state.getAtInMillis();
                }
            }
        }

        return connect > 0 && disconnectAt > 0 ? disconnectAt - connect : 0;
    }

    public final FromToPhoneNumber getFrom() {
        return mFrom;
    }

    public final String getId() {
        return mId;
    }

    /**
     * Latest state time, or the current time when there are no states; the initial new Date() is
     * replaced as soon as any state exists.
     */
    public final Date getLatestUpdateDate() {
        Date date = new Date();
        if (mStates != null && mStates.length > 0) {
            date = mStates[0].getAt();

            for (State state : mStates) {
                if (state.getAt().after(date)) {
                    date = state.getAt();
                }
            }
        }
        return date;
    }

    public Monitoring getMonitoring() {
        return mMonitoring;
    }

    /**
     * Same side choice as getCNam, returning the counterpart's number.
     */
    public final String getNumber() {
        FromToPhoneNumber num = NGChatUtil.isNGUserEntityId(getFrom().getEntityId()) ? getTo() : getFrom();
        return num.getNumber();
    }

    public final String getScreenPopUrl() {
        return mScreenPopUrl;
    }

    public final State[] getStates() {
        return mStates;
    }

    public final FromToPhoneNumber getTo() {
        return mTo;
    }

    public final String getTransferredName() {
        return mTransferredName;
    }

    public final String getTransferredNumber() {
        return mTransferredNumber;
    }

    public final String getTransferredPicture() {
        return mTransferredPicture;
    }

    public final Date getUpdatedAt() {
        return mUpdatedAt;
    }

    /**
     * Expects updatedAt to be set, since the Date is dereferenced directly.
     */
    public final long getUpdatedAtMillis() {
        return mUpdatedAt.getTime();
    }

    /**
     * Only CALL_END counts here. A call closed by HANGUP or CONV_END alone returns false, whereas
     * isOnGoing treats all three as disconnected.
     */
    public boolean isCallEnd() {
        boolean ret = false;
        for (State state : mStates) {
            if (state.getType() == StateType.CALL_END) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * The rules apply in order. Being answered by an entity in the call flow means not missed, and
     * an outgoing call is never missed. An incoming call is missed unless some state is CONNECT.
     */
    public boolean isMissed(String entityId) {
        boolean isOutgoing = CallType.outgoing.equals(getCallType(entityId));
        boolean isMissed = true;

        // Answered by another entity in the call flow
        if (mCallFlow != null && getAnsweredByEntity() != null && getAnsweredByEntity().getEntityId() != null) {
            isMissed = false;
            return isMissed;
        }

        if (isOutgoing) {
            isMissed = false;
        } else {
            for (State state : mStates) {
                if (StateType.CONNECT.equals(state.getType())) {
                    isMissed = false;
                    break;
                }
            }
        }
        return isMissed;
    }

    /**
     * The scan stops at the first end-type state (CALL_END, HANGUP or CONV_END). A CONNECT seen
     * before it marks the call as connected, but any end state makes the result false.
     */
    public boolean isOnGoing() {
        boolean isDisconnected = false;
        boolean isOnGoing = false;
        for (State state : mStates) {
            if (StateType.CALL_END.equals(state.getType()) || StateType.HANGUP.equals(state.getType()) || StateType.CONV_END.equals(state.getType())) {
                isDisconnected = true;
                break;
            } else if (state.getType() == StateType.CONNECT) {
                isOnGoing = true;
            }
        }
        // a connected call older than 12 hours is not treated as ongoing
        if (isOnGoing && !isDisconnected) {
            // Age is measured from updatedAt, not from the CONNECT state. Example: a last update
            // 13 hours ago exceeds the 12-hour limit and gives false, while 11 hours ago keeps the
            // call ongoing.
            isOnGoing = System.currentTimeMillis() - mUpdatedAt.getTime() <= TimeUnit.HOURS.toMillis(12);
        }
        return isOnGoing && !isDisconnected;
    }

    public boolean isOutgoing() {
        // Uses this call's own from entity, so the result matches getCallType() with no argument.
        return CallType.outgoing == getCallType();
    }

    public boolean isScreenshare() {
        return screenshare;
    }

    public boolean isVideo() {
        return video;
    }

    public final void setAnsweredElsewhere(boolean answeredElsewhere) {
        mAnsweredElsewhere = answeredElsewhere;
    }

    public final void setChannelData(ChannelData channelData) {
        mChannelData = channelData;
    }

    public final void setDialedNumber(String dialedNumber) {
        mDialedNumber = dialedNumber;
    }

    public final void setFrom(FromToPhoneNumber from) {
        mFrom = from;
    }

    public final void setId(String id) {
        mId = id;
    }

    public void setMonitoring(Monitoring monitoring) {
        mMonitoring = monitoring;
    }

    public final void setScreenPopUrl(String screenPopUrl) {

        mScreenPopUrl = screenPopUrl;
    }

    public final void setStates(State[] states) {
        mStates = states;
    }

    public final void setTo(FromToPhoneNumber to) {
        mTo = to;
    }

    public final void setTransferredName(String transferredName) {
        mTransferredName = transferredName;
    }

    public final void setTransferredNumber(String transferredNumber) {
        mTransferredNumber = transferredNumber;
    }

    public final void setTransferredPicture(String transferredPicture) {
        mTransferredPicture = transferredPicture;
    }

    public final void setUpdatedAt(Date updatedAt) {
        this.mUpdatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "Call{" +
                "mId='" + mId + '\'' +
                ", mFrom=" + mFrom +
                ", mTo=" + mTo +
                ", mDialedNumber='" + mDialedNumber + '\'' +
                ", mScreenPopUrl='" + mScreenPopUrl + '\'' +
                ", mAnsweredElsewhere=" + mAnsweredElsewhere +
                ", mStates=" + Arrays.toString(mStates) +
                ", mUpdatedAt=" + mUpdatedAt +
                ", mCallFlow=" + mCallFlow +
                ", mAnsweredByEntity=" + mAnsweredByEntity +
                ", mChannelData=" + mChannelData +
                ", mMonitoring=" + mMonitoring +
                ", mTransferredPicture='" + mTransferredPicture + '\'' +
                ", mTransferredName='" + mTransferredName + '\'' +
                ", mTransferredNumber='" + mTransferredNumber + '\'' +
                ", screenshare=" + screenshare +
                ", video=" + video +
                '}';
    }

    /**
     * Wraps the id of the answering entity; isMissed and getCallFlow read only its entityId.
     */
    public static class AnserwedByEntity {
        String entityId;

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        @Override
        public String toString() {
            return "AnserwedByEntity{" +
                    "entityId='" + entityId + '\'' +
                    '}';
        }
    }
}
