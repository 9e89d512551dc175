/*
 * Read and write model of one call's state and metadata. SingleSipCallData implements it for a
 * single SIP call, and ConferenceSipCallData implements it for a merged call built from
 * participant CallData. Both extend BaseSipCallData. SipCall.getSipCallData exposes it, and the
 * interactors pass it to their callbacks.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.interfaces;

import java.util.List;

public interface CallData {

    /**
     * Interface fields are implicitly public static final, so this is one shared constant id
     * value.
     */
    int NO_CALL_ID = Integer.MIN_VALUE;

    int getId();
    String getNumber();
    String getName();
    String getNameOrNumber();
    boolean isEnded();
    boolean isConnected();
    boolean isAnswered();
    String getSipId();
    String getCName();
    void setCName(String cName);
    boolean isCallAnsweredElseWhere();
    void setCallAnsweredElseWhere(boolean isCallAnsweredElseWhere);
    boolean isCancelledByUser();
    void setIsCancelledByUser(boolean isCanceledByUser);
    boolean isMissed();
    String getTransferred();
    void setTransferred(String isTransferred);
    String getTransferredDisplayName();
    void setTransferredDisplayName(String displayName);
    String getTransferredPicture();
    void setTransferredPicture(String picture);
    String getInitiatedBy();
    void setInitiatedBy(String initiatedBy);
    String getTransferredPhoneNumber();
    void setTransferredPhoneNumber(String phoneNumber);
    boolean isOnHold();
    boolean isMuted();
    boolean isIncoming();
    boolean isMediaCapable();
    void setIsMediaCapable(boolean isMediaCapable);
    int getMediaSource();
    void setMediaSource(int mediaSource);
    long getConnectedTimestamp();
    boolean isAConferenceParticipant();
    void setIsAConferenceParticipant(boolean isAConferenceParticipant);
    boolean isConferenceCall();
    /**
     * ConferenceSipCallData returns its live participant list, and SingleSipCallData returns its
     * own list, which starts empty.
     */
    List<CallData> getParticipants();
    /**
     * SingleSipCallData parses the value as a Base64 header with key=value fields, and
     * ConferenceSipCallData ignores it.
     */
    void setCustomHeader(String customHeader);
    int getPickupGroupId();
    boolean isE911();
    E911Type getE911Type();
    boolean isE911CoordinatesSent();
    String getMonitoringMode();
    String getMonitoringCallId();
    String getCallQueueKey();

    String getInsightType();

    void setInsightType(String insightType);

    String getInsightOrigin();

    void setInsightOrigin(String insightOrigin);

    boolean wasVideoEverOn();

    void setWasVideoEverOn(boolean videoEverOn);

    boolean wasScreenshareEverOn();

    void setWasScreenshareEverOn(boolean screenshareEverOn);

    /**
     * SingleSipCallData treats both YES and TEST as an E911 call in isE911.
     */
    enum E911Type {
        YES,
        TEST,
        NO
    }
}
