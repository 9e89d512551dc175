/*
 * Builds an ANSWER signaling message carrying a local SDP answer and the stream ids for camera and
 * screen share. processMessage sets the shared addressing fields from the local user and the
 * target, then wraps the SDP in a SessionDescription whose JSON type is always "answer".
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

public class AnswerMessage extends SignalingMessage {

    @SerializedName("audioStreamId")
    private String mAudioStreamId;

    @SerializedName("cameraStreamId")
    private String mCameraStreamId;

    @SerializedName("screenStreamId")
    private String mScreenStreamId;

    @SerializedName("sessionDescription")
    private SessionDescription mSessionDescription;

    @SerializedName("isHeld")
    private boolean isHeld;

    public AnswerMessage() {
        setType(SignalingMessageType.ANSWER);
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

    /**
     * Each call resets isHeld to false and the audio stream id to null and replaces any earlier
     * description, so calling it twice leaves only the latest SDP and stream ids.
     */
    public void processMessage(
            String callId,
            String to,
            String answer,
            String videoMsId,
            String screenShareMsId) {

        setFrom(NGChatUtil.getNGUserEntityIdWithoutPrefix());
        setTo(NGChatUtil.extractUserKey(to));
        setCallId(callId);

        this.isHeld = false;
        this.mSessionDescription = new SessionDescription();
        this.mSessionDescription.setSdp(answer);
        this.mAudioStreamId = null;
        this.mCameraStreamId = videoMsId;
        this.mScreenStreamId = screenShareMsId;
    }

    public class SessionDescription {

        @SerializedName("sdp")
        private String mSdp;

        @SerializedName("type")
        private String mType = "answer";

        public String getSdp() {
            return this.mSdp;
        }

        public void setSdp(String sdp) {
            this.mSdp = sdp;
        }
    }
}
