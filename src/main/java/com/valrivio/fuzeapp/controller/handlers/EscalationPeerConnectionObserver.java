/*
 * Implements every PeerConnection.Observer callback with debug logging only: each method writes
 * its name and argument under an "Escalation -" prefix and returns. No state is kept and nothing
 * is forwarded, so ICE, signaling and stream changes on the connection are traced but not acted
 * on.
 */
package com.valrivio.fuzeapp.controller.handlers;

import com.valrivio.fuzeapp.data.util.LogUtils;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

public class EscalationPeerConnectionObserver implements PeerConnection.Observer {

    private static final LogUtils log = LogUtils.getInstance();
    /**
     * Static, so all instances share one tag and their log lines carry no connection id, unlike
     * EscalationSdpObserver, which appends it per instance.
     */
    private static String logTag = LogUtils.makeLogTag(EscalationPeerConnectionObserver.class);


    public EscalationPeerConnectionObserver(String connId) {

    }

    @Override
    public void onAddStream(MediaStream mediaStream) {

        log.debug(logTag, "Escalation - onAddStream() called with: mediaStream = [" + mediaStream + "]");

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

        log.debug(logTag, "Escalation - onAddTrack() called with: rtpReceiver = [" + rtpReceiver + "], mediaStreams = [" + mediaStreams + "]");

    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {

        log.debug(logTag, "Escalation - onDataChannel() called with: dataChannel = [" + dataChannel + "]");

    }

    /**
     * Locally gathered candidates are only logged here; nothing in this class sends them to the
     * remote peer.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        log.debug(logTag, "Escalation - onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

        log.debug(logTag, "Escalation - onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidates + "]");

    }

    /**
     * Only the new state is logged; failed or disconnected states trigger no cleanup here.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        log.debug(logTag, "Escalation - onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {

        log.debug(logTag, "Escalation - onIceConnectionReceivingChange() called with: b = [" + b + "]");

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

        log.debug(logTag, "Escalation - onIceGatheringChange() called with: iceGatheringState = [" + iceGatheringState + "]");

    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        log.debug(logTag, "Escalation - onRemoveStream() called with: mediaStream = [" + mediaStream + "]");


    }

    /**
     * Renegotiation requests are logged without creating a new offer.
     */
    @Override
    public void onRenegotiationNeeded() {
        log.debug(logTag, "Escalation - onRenegotiationNeeded() called");
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

        log.debug(logTag, "Escalation - onSignalingChange() called with: signalingState = [" + signalingState + "]");

    }


}
