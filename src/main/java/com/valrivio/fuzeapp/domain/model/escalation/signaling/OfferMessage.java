/*
 * Builds an OFFER signaling message carrying a local SDP offer, the camera and screen stream ids,
 * and flags for update and hold. processMessage fills the shared addressing fields, then wraps the
 * SDP in a SessionDescription whose JSON type is always "offer".
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

public class OfferMessage extends SignalingMessage {

    @SerializedName("isHeld")
    private boolean isHeld;

    @SerializedName("isUpdate")
    private boolean isUpdate;

    @SerializedName("audioStreamId")
    private String mAudioStreamId;

    @SerializedName("cameraStreamId")
    private String mCameraStreamId;

    @SerializedName("screenStreamId")
    private String mScreenStreamId;

    @SerializedName("sessionDescription")
    private SessionDescription mSessionDescription;

    public OfferMessage() {
        setType(SignalingMessageType.OFFER);
    }

    public String getCameraStreamId() {
        return this.mCameraStreamId;
    }

    public String getScreenStreamId() {
        return this.mScreenStreamId;
    }

    public SessionDescription getSessionDescription() {
        return this.mSessionDescription;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    /**
     * The caller supplies isUpdate and isHeld, while the audio stream id is always cleared; each
     * call replaces the previous description, so only the latest SDP is kept.
     */
    public void processMessage(
            String callId,
            String to,
            String offer,
            String videoMsId,
            String screenShareMsId,
            boolean isUpdate,
            boolean isHeld) {

        setFrom(NGChatUtil.getNGUserEntityIdWithoutPrefix());
        setTo(NGChatUtil.extractUserKey(to));
        setCallId(callId);

        this.isHeld = isHeld;
        this.isUpdate = isUpdate;
        this.mSessionDescription = new SessionDescription();
        this.mSessionDescription.setSdp(offer);
        this.mAudioStreamId = null;
        this.mCameraStreamId = videoMsId;
        this.mScreenStreamId = screenShareMsId;
    }

    /**
     * Prints the flags and stream ids; the description shows through the default Object toString,
     * a class name and hash rather than the SDP text, and the from, to and call id fields are left
     * out.
     */
    @Override
    public String toString() {
        return "OfferMessage{" +
                "isUpdate=" + isUpdate +
                ", isHeld=" + isHeld +
                ", mSessionDescription=" + mSessionDescription +
                ", mAudioStreamId='" + mAudioStreamId + '\'' +
                ", mCameraStreamId='" + mCameraStreamId + '\'' +
                ", mScreenStreamId='" + mScreenStreamId + '\'' +
                '}';
    }

    /**
     * mType starts as "offer" and has no setter.
     */
    public class SessionDescription {

        @SerializedName("sdp")
        private String mSdp;

        @SerializedName("type")
        private String mType = "offer";

        public String getSdp() {
            return this.mSdp;
        }

        public void setSdp(String SDP) {
            this.mSdp = SDP;
        }
    }
}
