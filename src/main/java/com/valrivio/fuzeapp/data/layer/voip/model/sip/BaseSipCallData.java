package com.valrivio.fuzeapp.data.layer.voip.model.sip;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.util.StringUtils;

import java.io.Serializable;

/**
 * Shared state for single and conference call data. It is Serializable and every field is a String
 * or primitive, so any new field must be serializable as well.
 */
public abstract class BaseSipCallData implements CallData, Serializable {

    private String mCName;
    private boolean mIsCallAnsweredElseWhere;
    private String mDisplayName;
    private String mPicture;
    private String mIsTransferred;
    private String mInitiatedBy;
    private String mInsightOrigin;
    private String mInsightType;
    private String mPhoneNumber;
    /**
     * New call data starts with id 0, not CallData.NO_CALL_ID.
     */
    private int mId = 0;
    private boolean mIsAnswered;
    /**
     * Initializers run in declaration order, and mIsAnswered is still false at this point. So
     * hold, mute and incoming all start false.
     */
    private boolean mIsOnHold = mIsAnswered;
    private boolean mIsMuted = mIsAnswered;
    private boolean mIsCanceledByUser;
    private boolean mIsIncoming = mIsAnswered;
    private long mConnectTimestamp = 0;
    /**
     * -1 until setMediaSource is called.
     */
    private int mMediaSource = -1;
    private boolean mIsMediaCapable;
    private String mSipId = null;
    private boolean mWasVideoEverOn;
    private boolean mWasScreenshareEverOn;

    /**
     * SingleSipCallData sets this from the custom header. getPrefix() falls back to the CName when
     * it is null or empty.
     */
    protected String callerIdPrefix;

    BaseSipCallData() {}

    public String getCName() {
        return mCName;
    }

    @Override
    public boolean isCallAnsweredElseWhere() {
        return mIsCallAnsweredElseWhere;
    }

    @Override
    public void setCallAnsweredElseWhere(boolean isCallAnsweredElseWhere) {
        mIsCallAnsweredElseWhere = isCallAnsweredElseWhere;
    }

    @Override
    public boolean isCancelledByUser() {
        return mIsCanceledByUser;
    }

    @Override
    public void setIsCancelledByUser(boolean isCanceledByUser) {
        mIsCanceledByUser = isCanceledByUser;
    }

    /** Returns the timestamp for when the call was connected. */
    public final long getConnectedTimestamp() {
        return mConnectTimestamp;
    }

    /** Returns the id associated with this call. */
    @Override
    public final int getId() {
        return mId;
    }

    /** Returns whether the call has been answered. Returns true if the call was answered */
    @Override
    public final boolean isAnswered() {
        return mIsAnswered;
    }

    /** Returns whether the call is currently on hold. Returns true if the call was on hold */
    @Override
    public final boolean isOnHold() {
        return mIsOnHold;
    }

    /** Returns whether the mic is currently muted. Returns true if the mic was muted */
    @Override
    public final boolean isMuted() {
        return mIsMuted;
    }

    /** Returns whether the call is an incoming call. Returns true if the call was incoming */
    @Override
    public final boolean isIncoming() {
        return mIsIncoming;
    }

    /**
     * Returns whether the call is missed, i.e. incoming and not answered.
     *
     * @return True if the call is marked as missed.
     */
    @Override
    public final boolean isMissed() {
        // An unanswered outgoing call is not missed. Only an incoming call that was never answered
        // counts.
        return !isAnswered() && isIncoming();
    }

    /**
     * Returns the id associated with the sip call.
     */
    @Override
    public final String getSipId() {
        return mSipId;
    }

    @Override
    public void setInitiatedBy(String initiatedBy) {
        mInitiatedBy = initiatedBy;
    }

    /**
     * Sets the id associated with this call.
     */
    public final void setId(int callId) {
        mId = callId;
    }

    /** Sets whether the call has been answered. */
    public final void setAnswered(boolean answerd) {
        mIsAnswered = answerd;
    }

    /** Sets whether the call is on hold. */
    public final void setIsOnHold(boolean onHold) {
        mIsOnHold = onHold;
    }

    /** Sets the timestamp for when the call was connected. */
    public final void setConnectedTimestamp(long connectedTimeStampMSEC) {
        // Stored exactly as given. The parameter name marks the value as milliseconds.
        mConnectTimestamp = connectedTimeStampMSEC;
    }

    public void setCName(String cName) {
        mCName = cName;
    }

    /** Sets whether the call is muted. */
    public final void setIsMuted(boolean muted) {
        mIsMuted = muted;
    }

    /** Sets whether the call is an incoming call. */
    public final void setIsIncoming(boolean incoming) {
        mIsIncoming = incoming;
    }

    @Override
    public boolean isMediaCapable() {
        return mIsMediaCapable;
    }

    @Override
    public void setIsMediaCapable(boolean isMediaCapable) {
        mIsMediaCapable = isMediaCapable;
    }

    @Override
    public int getMediaSource() {
        return mMediaSource;
    }

    @Override
    public void setMediaSource(int mediaSource) {
        this.mMediaSource = mediaSource;
    }

    /**
     * Sets the id associated with the sip call.
     */
    public final void setSipId(String sipId) {
        mSipId = sipId;
    }

    @Override
    public String getTransferred() {
        return mIsTransferred;
    }

    @Override
    public void setTransferred(String isTransferred) {
        this.mIsTransferred = isTransferred;
    }

    @Override
    public String getTransferredDisplayName() {
        return mDisplayName;
    }

    @Override
    public void setTransferredDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    @Override
    public String getTransferredPicture() {
        return mPicture;
    }

    @Override
    public void setTransferredPicture(String picture) {
        mPicture = picture;
    }

    @Override
    public String getInitiatedBy() {
        return mInitiatedBy;
    }

    @Override
    public String getTransferredPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public void setTransferredPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    @Override
    public String getInsightType() {
        return mInsightType;
    }

    @Override
    public void setInsightType(String insightType) {
        mInsightType = insightType;
    }

    @Override
    public String getInsightOrigin() {
        return mInsightOrigin;
    }

    @Override
    public void setInsightOrigin(String insightOrigin) {
        mInsightOrigin = insightOrigin;
    }

    @Override
    public boolean wasVideoEverOn() {
        return mWasVideoEverOn;
    }

    @Override
    public void setWasVideoEverOn(boolean videoEverOn) {
        mWasVideoEverOn = videoEverOn;
    }

    @Override
    public boolean wasScreenshareEverOn() {
        return mWasScreenshareEverOn;
    }

    @Override
    public void setWasScreenshareEverOn(boolean screenShareEverOn) {
        mWasScreenshareEverOn = screenShareEverOn;
    }

    /**
     * Example: with no prefix and CName "Sales:Alice", this returns "Sales: ". Only the text
     * before the first colon is kept, followed by ": ". With no prefix and no colon in the CName,
     * it returns "".
     */
    public String getPrefix() {
        String prefix = this.callerIdPrefix;

        // TextUtils.isEmpty treats null and "" alike, so an empty prefix from the header still
        // falls back to the CName.
        if (TextUtils.isEmpty(prefix) && getCName() != null && getCName().contains(":")) {
            String[] parts = getCName().split(":");
            prefix = parts[0] + ": ";
        }
        // Never returns null.
        return StringUtils.nullToEmpty(prefix);
    }

}
