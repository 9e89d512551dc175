/*
 * Wraps one WebRTC ICE candidate in an ICE_CANDIDATE signaling message. processMessage sets
 * addressing from the local user and the target, then copies the candidate's sdp, sdpMid and
 * sdpMLineIndex into a Candidate whose fields Gson writes under the keys in their annotations.
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

import org.webrtc.IceCandidate;

public class IceCandidateMessage extends SignalingMessage {

    @SerializedName("candidate")
    private Candidate mCandidate;

    public IceCandidateMessage() {
        setType(SignalingMessageType.ICE_CANDIDATE);
    }

    public Candidate getCandidate() {
        return this.mCandidate;
    }

    /**
     * Addressing must be set first, because usernameFragment is filled from getFrom() and so holds
     * the local id rather than anything taken from the candidate.
     */
    public void processMessage(String callId, String to, IceCandidate iceCandidate) {
        setFrom(NGChatUtil.getNGUserEntityIdWithoutPrefix());
        setTo(NGChatUtil.extractUserKey(to));
        setCallId(callId);

        this.mCandidate = new Candidate();
        this.mCandidate.setCandidate(iceCandidate.sdp);
        this.mCandidate.setCSdpMid(iceCandidate.sdpMid);
        this.mCandidate.setSdpMLineIndex(iceCandidate.sdpMLineIndex);
        this.mCandidate.setUsernameFragment(getFrom());
    }

    /**
     * Mutable holder for one candidate; sdpMLineIndex is a primitive int, so a value never set
     * reads as 0.
     */
    public class Candidate {

        @SerializedName("candidate")
        private String mCandidate;

        @SerializedName("sdpMLineIndex")
        private int mSdpMLineIndex;

        @SerializedName("sdpMid")
        private String mSdpMid;

        @SerializedName("usernameFragment")
        private String mUsernameFragment;

        public String getCandidate() {
            return this.mCandidate;
        }

        public int getSdpMLineIndex() {
            return this.mSdpMLineIndex;
        }

        public String getSdpMid() {
            return this.mSdpMid;
        }

        public String getUsernameFragment() {
            return this.mUsernameFragment;
        }

        public void setCSdpMid(String sdpMid) {
            this.mSdpMid = sdpMid;
        }

        public void setCandidate(String candidate) {
            this.mCandidate = candidate;
        }

        public void setSdpMLineIndex(int sdpMLineIndex) {
            this.mSdpMLineIndex = sdpMLineIndex;
        }

        public void setUsernameFragment(String usernameFragment) {
            this.mUsernameFragment = usernameFragment;
        }
    }
}
