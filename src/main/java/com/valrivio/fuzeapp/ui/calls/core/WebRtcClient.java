/*
 * Runs one WebRTC video escalation between the local user and a single peer for one call id. It
 * builds and rebuilds a PeerConnection, attaches local camera, external or screen-share tracks,
 * and routes incoming remote streams to renderers by the stream ids each side signals. Offers,
 * answers, ICE candidates, accept and hang-up messages go out through FuzeP2PManager and come back
 * as Otto bus events, which init registers for and destroy unregisters. A hash comparison picks
 * the side that builds a fresh connection and sends a full offer after acceptance or failure;
 * update offers after media changes can come from either side. Timers on a main-looper Handler
 * watch ICE and signaling state and rebuild the connection when either stalls. init and
 * setRenderSurfaceViews must run before any method that builds a connection or renders video.
 */
package com.valrivio.fuzeapp.ui.calls.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.controller.handlers.EscalationPeerConnectionObserver;
import com.valrivio.fuzeapp.controller.handlers.EscalationSdpObserver;
import com.valrivio.fuzeapp.controller.media.ExternalVideoCapturer;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationAcceptCallEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationAnswerEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationHangUpEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationIceCandidateEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationOfferEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.AnswerMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.IceCandidateMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.OfferMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.SignalingMessage;
import com.valrivio.fuzeapp.ui.calls.model.WebRtcClientInterface;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.webrtc.Camera1Capturer;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.EglBase;

/**
 * SDP callbacks and timers move their work onto the main thread through
 * ExecuteUtils.execInMainThread or mainHandler, so the connection and stream fields are mostly
 * touched there; pendingIceCandidates is the one field with its own lock.
 */
public class WebRtcClient {
    public static final int VIDEO_CONSTRAINTS_MAX_FRAMERATE = 30;
    /**
     * The height constant is passed first to startCapture, which takes width, height and frame
     * rate in that order, so capture is requested at 1280 by 720 at 30 fps. initConstraints uses
     * the same three values as maxHeight, maxWidth and maxFrameRate.
     */
    public static final int VIDEO_CONSTRAINTS_MAX_HEIGHT = 1280;
    public static final int VIDEO_CONSTRAINTS_MAX_WIDTH = 720;
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(WebRtcClient.class);
    /**
     * Holds FAILED alone. The ICE listener and the FAILED ReconnectRunnable both test against this
     * list, so adding a state here widens both checks at once.
     */
    private final List<PeerConnection.IceConnectionState> iceFailureStates = Arrays.asList(new PeerConnection.IceConnectionState[]{PeerConnection.IceConnectionState.FAILED});
    /**
     * Set when the peer's accept message arrives and never reset. onTryToStart reads it so that an
     * initiator sends a call message instead of an offer until the peer has accepted.
     */
    boolean callAccepted;
    /**
     * Set by setRenderSurfaceViews. The local view shows this device's camera track; the remote
     * and screen views receive the peer's camera and screen-share streams, chosen by stream id in
     * onRemoteStreamAdded.
     */
    SurfaceViewRenderer localRenderer;
    SurfaceViewRenderer remoteRenderer;
    SurfaceViewRenderer screenRenderer;
    /**
     * True from enableLocalSSVideo until disableLocalSSVideo. createPeerConnection and
     * onTryToStart attach the screen track only while it is set.
     */
    boolean localScreenShareEnabled;
    /**
     * Peer candidates that arrive while there is no connection or signaling is not STABLE.
     * onSignalingChange adds them all and clears the list on the next STABLE; every access
     * synchronizes on the list itself.
     */
    private ArrayList<IceCandidate> pendingIceCandidates = new ArrayList<>();
    private String callId;
    private WebRtcClientInterface callback;
    /**
     * Carries all reconnect timers on the main looper; destroy, hangup and restartConnection
     * remove the two ReconnectRunnables from it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 5 s after each new connection and on each restart, and removed once a remote offer or
     * answer is applied. If ICE is still FAILED when it runs, the active peer rebuilds and the
     * runnable reposts itself every 5 s.
     */
    private Runnable failedReconnectRunnable = new ReconnectRunnable(PeerConnection.IceConnectionState.FAILED);
    /**
     * Posted 5 s after ICE enters CHECKING; it rebuilds the connection once if ICE is still
     * CHECKING at that point.
     */
    private Runnable checkingReconnectRunnable = new ReconnectRunnable(PeerConnection.IceConnectionState.CHECKING);
    /**
     * Id of the remote participant. isActivePeer compares it with the local user id, and
     * onEscalationEvent drops events for any other participant.
     */
    private String peerId;

    private PeerConnection peerConnection;
    private MediaConstraints sdpConstraints;
    private PeerConnectionFactory peerConnectionFactory;
    private FuzeP2PManager p2pManager;
    /**
     * A deferred sendOffer, stored when signaling was not STABLE. onSignalingChange posts it on
     * the next STABLE and closePeerConnection drops it.
     */
    private Runnable offerRetryRunnable;
    /**
     * Posted 4 s after signaling leaves STABLE. It reconnects if the state is still not STABLE
     * when it runs, and is cancelled when STABLE returns or the connection closes.
     */
    private Runnable signalingTimeoutRunnable;
    private VideoCapturer screenCapturer;
    /**
     * Camera and screen texture helpers are each made on first use and then handed to every later
     * capturer of their kind.
     */
    private SurfaceTextureHelper surfaceTextureHelper;
    private SurfaceTextureHelper screenTextureHelper;
    private MediaStream localVideoStream;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private MediaStream localScreenStream;
    private VideoSource screenShareSource;
    private VideoTrack screenShareTrack;
    /**
     * Unified Plan only: senders returned by addTrack, kept so a track can be taken off before it
     * is re-added or disabled. Plan B uses the MediaStream fields instead.
     */
    private RtpSender localVideoSender;
    private RtpSender screenShareSender;
    /**
     * Local ids are fresh random UUIDs each time a stream is added and null while that media is
     * off; offers and answers carry them so the peer can tell camera from screen. Remote ids come
     * from the peer's offer or answer and decide which renderer an incoming stream gets.
     */
    private String localVideoStreamId;
    private String remoteVideoStreamId;
    private String localScreenStreamId;
    private String remoteScreenStreamId;
    /**
     * Remote streams currently rendered; removeRemoteStream uses them when a new offer no longer
     * lists their id.
     */
    private MediaStream remoteVideoStream;
    private MediaStream remoteScreenStream;

    /**
     * Unregistering first keeps later bus messages from reaching this client. hangup only acts
     * while the call is marked started, so the timers are removed and the connection closed again
     * here in case it did nothing; the call is then released in the manager.
     */
    public void destroy() {
        BusProvider.getInstance().unregister(this);
        hangup();
        mainHandler.removeCallbacks(failedReconnectRunnable);
        mainHandler.removeCallbacks(checkingReconnectRunnable);
        closePeerConnection();
        if (p2pManager != null) {
            p2pManager.unsubscribe(callId);
        }
    }

    /**
     * Clears the flag first so later rebuilds skip the screen track, takes off the screen stream
     * (Plan B) or sender (Unified Plan), stops capture, clears the screen id and sends an update
     * offer that carries only the camera id.
     */
    public void disableLocalSSVideo() {
        localScreenShareEnabled = false;
        if (screenShareTrack != null) {
            if (peerConnection != null && localScreenStream != null) {
                peerConnection.removeStream(localScreenStream);
            }

            if (peerConnection != null && screenShareSender != null) {
                peerConnection.removeTrack(screenShareSender);
            }
        }

        if (screenCapturer != null) {
            // stopCapture can throw InterruptedException; it is only printed, so the renegotiation
            // below still runs.
            try {
                screenCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        localScreenStreamId = null;

        if (peerConnection != null) {
            // Unlike sendOffer, this offer does not wait for STABLE signaling and is not deferred.
            peerConnection.createOffer(new EscalationSdpObserver("localCreateOffer") {
                @Override
                public void onCreateSuccess(final SessionDescription sessionDescription) {
                    super.onCreateSuccess(sessionDescription);
                    ExecuteUtils.execInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The connection can be closed between creating the offer and this
                            // main-thread hop; in that case nothing is set or sent.
                            if (peerConnection == null) {
                                return;
                            }
                            peerConnection.setLocalDescription(new EscalationSdpObserver("localSetLocalDesc") {
                                @Override
                                public void onSetSuccess() {
                                    super.onSetSuccess();
                                    // Flagged as an update, so onOfferReceived on the receiving
                                    // side keeps its connection instead of rebuilding it.
                                    p2pManager.emitOfferMessage(callId, sessionDescription, localVideoStreamId, null, true, false);
                                    logger.debug(logTag, "Escalation - Emit offer message to disable video ");
                                }
                            }, sessionDescription);
                        }
                    });
                }
            }, sdpConstraints);
        }
    }

    /**
     * Stops sending the camera: removes its stream or sender, detaches the local preview, clears
     * the camera id and sends an update offer carrying only the screen id. The track and source
     * are not disposed here; the next enable call disposes them.
     */
    public void disableLocalVideo() {
        if (localVideoTrack != null) {
            if (peerConnection != null && localVideoStream != null) {
                peerConnection.removeStream(localVideoStream);
            }

            if (peerConnection != null && localVideoSender != null) {
                peerConnection.removeTrack(localVideoSender);
                // Cleared so a later addLocalVideoStream does not try to remove a sender that is
                // already gone.
                localVideoSender = null;
            }

            localVideoTrack.removeSink(this.localRenderer);
        }

        localVideoStreamId = null;

        if (peerConnection != null) {
            peerConnection.createOffer(new EscalationSdpObserver("localCreateOffer") {
                @Override
                public void onCreateSuccess(final SessionDescription sessionDescription) {
                    super.onCreateSuccess(sessionDescription);
                    ExecuteUtils.execInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (peerConnection == null) {
                                return;
                            }

                            peerConnection.setLocalDescription(new EscalationSdpObserver("localSetLocalDesc") {
                                @Override
                                public void onSetSuccess() {
                                    super.onSetSuccess();
                                    p2pManager.emitOfferMessage(callId, sessionDescription, null, localScreenStreamId, true, false);
                                    logger.debug(logTag, "Escalation - Emit offer message to disable video ");
                                }
                            }, sessionDescription);
                        }
                    });
                }
            }, sdpConstraints);
        }
    }

    /**
     * With a null capturer no new source is made, so the new track is built on whatever source
     * already exists. onTryToStart at the end attaches the track to the connection and
     * renegotiates.
     */
    public void enableExternalVideo(ExternalVideoCapturer videoCapturer) {
        // The previous track is released, and so is the previous source when a new one is made.
        if (localVideoTrack != null) {
            localVideoTrack.dispose();
        }
        if (videoCapturer != null) {
            if (videoSource != null) {
                videoSource.dispose();
            }
            videoSource = peerConnectionFactory.createVideoSource(false);
            // The external capturer pushes its own NV21 frames, so it takes no texture helper.
            videoCapturer.initialize(null, FuzeApplication.getContext(), videoSource.getCapturerObserver());
        }

        // Camera tracks from enableExternalVideo and enableLocalVideo share this track id; the
        // screen track uses a different one.
        localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);

        if (videoCapturer != null) {
            videoCapturer.startCapture(VIDEO_CONSTRAINTS_MAX_HEIGHT, VIDEO_CONSTRAINTS_MAX_WIDTH, VIDEO_CONSTRAINTS_MAX_FRAMERATE);
        }
        localVideoTrack.addSink(this.localRenderer);
        // The local preview is mirrored; only the preview renderer is set here, not the frames
        // sent.
        localRenderer.setMirror(true);

        onTryToStart();
    }

    /**
     * Stores the capturer even when it is null; then no capture starts and the new screen track is
     * built on the previous source. onTryToStart at the end adds the track to the connection and
     * renegotiates.
     */
    public void enableLocalSSVideo(VideoCapturer videoCapturer) {
        localScreenShareEnabled = true;
        this.screenCapturer = videoCapturer;

        // The previous track is released, and so is the previous source when a new one is made.
        // The texture helper is made once and taken by each new capturer.
        if (screenShareTrack != null) {
            screenShareTrack.dispose();
        }
        if (videoCapturer != null) {
            if (screenShareSource != null) {
                screenShareSource.dispose();
            }
            // Created as a screencast source, unlike the camera sources.
            screenShareSource = peerConnectionFactory.createVideoSource(true);
        }

        // Same object as videoCapturer, assigned just above.
        if (screenCapturer != null) {
            if (screenTextureHelper == null) {
                // EglBase.create() makes a new EGL context that this helper alone uses.
                screenTextureHelper = SurfaceTextureHelper.create("FuzeSurfaceSSTextureHelper", EglBase.create().getEglBaseContext());
            }
            screenCapturer.initialize(screenTextureHelper,
                    FuzeApplication.getContext(), screenShareSource.getCapturerObserver());

            screenCapturer.startCapture(VIDEO_CONSTRAINTS_MAX_HEIGHT, VIDEO_CONSTRAINTS_MAX_WIDTH, VIDEO_CONSTRAINTS_MAX_FRAMERATE);
        }

        screenShareTrack = peerConnectionFactory.createVideoTrack("200", screenShareSource);
        screenShareTrack.setEnabled(true);

        onTryToStart();
    }

    /**
     * Unlike enableExternalVideo, a new camera source is always made and frames pass through the
     * shared texture helper.
     */
    public void enableLocalVideo(Camera1Capturer videoCapturer) {
        // The previous track and source are released. The texture helper is made once and taken
        // by each new capturer.
        if (localVideoTrack != null) {
            localVideoTrack.dispose();
        }
        if (videoSource != null) {
            // The source is replaced even when the capturer is null, leaving the new track on a
            // source with no frames.
            videoSource.dispose();
        }
        videoSource = peerConnectionFactory.createVideoSource(false);

        if (videoCapturer != null) {
            if (surfaceTextureHelper == null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("FuzeSurfaceTextureHelper", EglBase.create().getEglBaseContext());
            }
            videoCapturer.initialize(surfaceTextureHelper,
                    FuzeApplication.getContext(), videoSource.getCapturerObserver());
            videoCapturer.startCapture(VIDEO_CONSTRAINTS_MAX_HEIGHT, VIDEO_CONSTRAINTS_MAX_WIDTH, VIDEO_CONSTRAINTS_MAX_FRAMERATE);
        }

        localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        localVideoTrack.setEnabled(true);
        localVideoTrack.addSink(this.localRenderer);
        localRenderer.setMirror(true);

        onTryToStart();
    }

    /**
     * Does nothing unless the manager marks this call started; then it cancels the reconnect
     * timers, closes the connection and tells the peer.
     */
    public void hangup() {
        if (p2pManager != null && p2pManager.isStarted(callId)) {
            mainHandler.removeCallbacks(failedReconnectRunnable);
            mainHandler.removeCallbacks(checkingReconnectRunnable);
            closePeerConnection();
            p2pManager.emitHangupMessage(callId);
        }
    }

    /**
     * Must run before every other method: it registers for bus events, stores the ids and
     * callback, takes the shared factory and builds sdpConstraints, which every offer uses.
     */
    public void init(Context context, WebRtcClientInterface callback, String callId, String peerId) {
        BusProvider.getInstance().register(this);
        this.callId = callId;
        this.callback = callback;
        p2pManager = FuzeP2PManager.getInstance();
        this.peerId = peerId;

        this.peerConnectionFactory = FuzeP2PManager.getInstance().getPeerConnectionFactory(context);
        initConstraints();

        logger.debug(logTag, "CallId: " + this.callId);
        logger.debug(logTag, "UserId: " + NGChatUtil.getNGUserEntityIdWithoutPrefix());
        logger.debug(logTag, "PeerId: " + this.peerId);
        logger.debug(logTag, "Am I Active peer? " + isActivePeer());
    }

    public boolean isLocaScreenShareEnabled() {
        return localScreenShareEnabled;
    }

    /**
     * Based on the id the peer signaled, not on whether a stream has arrived yet.
     */
    public boolean isRemoteVideoAvailable() {
        return !TextUtils.isEmpty(remoteVideoStreamId);
    }

    public boolean isScreenShareEnabled() {
        return !TextUtils.isEmpty(remoteScreenStreamId);
    }

    /**
     * Only the active peer builds a connection, which is a no-op if one exists, and sends a full
     * non-update offer, which makes the receiving side rebuild its own connection.
     */
    public void onAcceptCallReceived() {
        logger.debug(logTag, "Escalation - onAcceptCallReceived");
        callAccepted = true;

        if (isActivePeer()) {
            createPeerConnection();
            sendOffer(false);
        }
    }

    /**
     * Both remote ids are stored before the SDP is applied so onRemoteStreamAdded can match the
     * streams it brings. Only the camera is announced to the UI here.
     */
    public void onAnswerReceived(final AnswerMessage answer) {
        logger.debug(logTag, "Escalation - Received Answer");

        remoteVideoStreamId = answer.getCameraStreamId();
        remoteScreenStreamId = answer.getScreenStreamId();

        // Tests for null, where onOfferReceived tests for empty.
        if (remoteVideoStreamId != null) {
            callback.offerToRemoteVideoReceived(WebRtcClientInterface.RemoteStreamType.REMOTE_VIDEO);
        }

        // With no connection the ids are still recorded but the answer itself is dropped.
        if (peerConnection == null) {
            return;
        }
        ExecuteUtils.execInMainThread(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.setRemoteDescription(new EscalationSdpObserver("doAnswerLocal") {
                        @Override
                        public void onSetFailure(String message) {
                            logger.debug(logTag, "Escalation - Received Answer Failure " + message);

                            ExecuteUtils.execInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    closePeerConnection();
                                    restartConnection();
                                }
                            });
                        }

                        @Override
                        public void onSetSuccess() {
                            super.onSetSuccess();

                            logger.debug(logTag, "Escalation - Received Answer Success ");

                            // Negotiation finished, so the pending failure check for this
                            // connection is cancelled.
                            mainHandler.removeCallbacks(failedReconnectRunnable);
                        }
                    }, new SessionDescription(SessionDescription.Type.ANSWER, answer.getSessionDescription().getSdp()));
                }
            }
        });
    }

    /**
     * Each bus handler passes a message on only when it belongs to this call id and was not sent
     * by the local user, so echoes of this side's own messages are ignored.
     */
    @Subscribe
    public void onEscalationAcceptCallEvent(EscalationAcceptCallEvent event) {
        if (isCurrentCall(event.getAcceptCallMessage()) &&
                !TextUtils.equals(event.getAcceptCallMessage().getFrom(), NGChatUtil.getNGUserEntityIdWithoutPrefix())) {
            onAcceptCallReceived();
        }
    }

    @Subscribe
    public void onEscalationAnswerEvent(EscalationAnswerEvent event) {
        if (isCurrentCall(event.getAnswerMessage()) &&
                !TextUtils.equals(event.getAnswerMessage().getFrom(), NGChatUtil.getNGUserEntityIdWithoutPrefix())) {
            onAnswerReceived(event.getAnswerMessage());
        }
    }

    @Subscribe
    public void onEscalationEvent(EscalationEvent event) {
        if (!peerId.equals(event.getParticipantId())) {
            return;
        }

        switch (event.getEvent()) {
            case SMEDIA: {
                switch (event.getMessageType()) {
                    case CALL:
                        p2pManager.emitAcceptCallMessage(event.getCallMessage());
                        if (isActivePeer()) {
                            closePeerConnection();
                            createPeerConnection();
                            sendOffer(false);
                        }
                        break;
                }
                break;
            }
        }
    }

    @Subscribe
    public void onEscalationHangupCallEvent(EscalationHangUpEvent event) {
        if (isCurrentCall(event.getHangupMessage()) &&
                !TextUtils.equals(event.getHangupMessage().getFrom(), NGChatUtil.getNGUserEntityIdWithoutPrefix())) {

            // Clearing the ids makes isRemoteVideoAvailable and isScreenShareEnabled report false;
            // the connection itself is not closed here.
            remoteScreenStreamId = null;
            remoteVideoStreamId = null;
            callback.hangupVideoEscalation();
        }
    }

    @Subscribe
    public void onEscalationIceCandidateEvent(EscalationIceCandidateEvent event) {
        if (isCurrentCall(event.getIceCandidateMessage()) &&
                !TextUtils.equals(event.getIceCandidateMessage().getFrom(), NGChatUtil.getNGUserEntityIdWithoutPrefix())) {
            onIceCandidateReceived(event.getIceCandidateMessage());
        }
    }

    @Subscribe
    public void onEscalationOfferEvent(EscalationOfferEvent event) {
        if (isCurrentCall(event.getOfferMessage()) &&
                !TextUtils.equals(event.getOfferMessage().getFrom(), NGChatUtil.getNGUserEntityIdWithoutPrefix())) {
            onOfferReceived(event.getOfferMessage());
        }
    }

    /**
     * A candidate is applied at once only when a connection exists and signaling is STABLE. For
     * example, one arriving while the local offer is still unanswered waits in
     * pendingIceCandidates until onSignalingChange reports STABLE.
     */
    public void onIceCandidateReceived(IceCandidateMessage iceCandidateMessage) {
        logger.debug(logTag, "Escalation - Ice Candidate Received from Medusa");

        IceCandidate iceCandidate = new IceCandidate(
                iceCandidateMessage.getCandidate().getSdpMid(),
                iceCandidateMessage.getCandidate().getSdpMLineIndex(),
                iceCandidateMessage.getCandidate().getCandidate());

        if (peerConnection != null && peerConnection.signalingState() == PeerConnection.SignalingState.STABLE) {
            peerConnection.addIceCandidate(iceCandidate);
        } else {
            synchronized (pendingIceCandidates) {
                pendingIceCandidates.add(iceCandidate);
            }
        }
    }

    /**
     * A non-update offer replaces the connection. Remote streams whose id the offer no longer
     * carries are removed, the ids are replaced, the UI is told of each offered media, and the SDP
     * is applied on the main thread. For example, an update offer with a camera id but an empty
     * screen id removes a rendered screen stream and announces only REMOTE_VIDEO.
     */
    public void onOfferReceived(final OfferMessage offerMessage) {
        if (offerMessage == null) {
            return;
        }

        logger.debug(logTag, "Escalation - OfferReceived:\n" + offerMessage.toString());
        if (!offerMessage.isUpdate()) {
            closePeerConnection();
            createPeerConnection();
        }

        // removeRemoteStream decides camera or screen by comparing with remoteVideoStreamId, so it
        // must run before the ids are overwritten below. After a rebuild both remote streams are
        // already null, so this only matters for update offers.
        if (remoteVideoStream != null) {
            if (TextUtils.isEmpty(offerMessage.getCameraStreamId())) {
                removeRemoteStream(remoteVideoStream);
            }
        }

        if (remoteScreenStream != null) {
            if (TextUtils.isEmpty(offerMessage.getScreenStreamId())) {
                removeRemoteStream(remoteScreenStream);
            }
        }

        this.remoteVideoStreamId = offerMessage.getCameraStreamId();
        this.remoteScreenStreamId = offerMessage.getScreenStreamId();

        if (!TextUtils.isEmpty(remoteVideoStreamId)) {
            callback.offerToRemoteVideoReceived(WebRtcClientInterface.RemoteStreamType.REMOTE_VIDEO);
        }

        if (!TextUtils.isEmpty(remoteScreenStreamId)) {
            callback.offerToRemoteVideoReceived(WebRtcClientInterface.RemoteStreamType.SCREENSHARE_VIDEO);
        }

        ExecuteUtils.execInMainThread(new Runnable() {
            @Override
            public void run() {
                setRemoteOffer(offerMessage);
            }
        });
    }

    /**
     * On the main thread. With no connection, createPeerConnection adds the local tracks itself;
     * otherwise they are re-added under fresh ids. An initiator whose call is not yet accepted
     * emits the call message and stops, leaving acceptance to onAcceptCallReceived; every other
     * case sends an update offer.
     */
    public void onTryToStart() {
        ExecuteUtils.execInMainThread(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null) {
                    createPeerConnection();
                } else {
                    if (isLocalVideoEnabled()) {
                        addLocalVideoStream();
                    }

                    if (localScreenShareEnabled) {
                        addLocalScreenShareStream();
                    }
                }
                p2pManager.setStarted(callId, true);

                if (p2pManager.isInitiator(callId)) {
                    if (!callAccepted) {
                        p2pManager.emitCallMessage(callId);
                        return;
                    }
                }

                sendOffer(true);
            }
        });
    }

    /**
     * restartConnection re-arms the failure timer, and on the active peer rebuilds and offers; the
     * other side waits for that offer.
     */
    public void reconnect() {
        closePeerConnection();
        restartConnection();
    }

    public void setRenderSurfaceViews(SurfaceViewRenderer localRender, SurfaceViewRenderer remoteRender, SurfaceViewRenderer screenRender) {
        this.localRenderer = localRender;
        this.remoteRenderer = remoteRender;
        this.screenRenderer = screenRender;
    }

    /**
     * The active peer builds its connection early; marking this side initiator makes onTryToStart
     * send a call message before any offer.
     */
    public void start() {
        if (isActivePeer()) {
            createPeerConnection();
        }

        p2pManager.setInitiator(callId, true);
    }

    /**
     * Does nothing if the manager already marks the call started; otherwise it marks it started,
     * accepts the call, and the active peer builds a connection and offers.
     */
    public void startFromRemote(CallMessage callMessage) {
        if (!p2pManager.isStarted(callMessage.getCallId())) {
            p2pManager.setStarted(callId, true);
            p2pManager.emitAcceptCallMessage(callMessage);

            logger.debug(logTag, "Escalation - Connection servers " + FuzeP2PManager.getInstance().getPeerIceServers().size());

            if (isActivePeer()) {
                createPeerConnection();
                sendOffer(false);
            }
        }
    }

    /**
     * A new UUID each time means the peer sees a new stream id for the same track. Plan B swaps
     * the whole local stream; Unified Plan swaps the sender. Needs a connection and a screen
     * track.
     */
    private void addLocalScreenShareStream() {
        localScreenStreamId = UUID.randomUUID().toString();

        switch (p2pManager.sdpSemantics) {
            case PLAN_B:
                if (localScreenStream != null) {
                    peerConnection.removeStream(localScreenStream);
                }
                localScreenStream = peerConnectionFactory.createLocalMediaStream(localScreenStreamId);
                localScreenStream.addTrack(screenShareTrack);
                peerConnection.addStream(localScreenStream);
                break;
            case UNIFIED_PLAN:
                if (screenShareSender != null && peerConnection != null) {
                    peerConnection.removeTrack(screenShareSender);
                }
                screenShareSender = peerConnection.addTrack(screenShareTrack, Collections.singletonList(localScreenStreamId));
                break;
        }

        logger.debug(logTag, "Escalation - Add Stream/Track to Local Peer " + localScreenStreamId);
    }

    /**
     * Same steps as addLocalScreenShareStream, for the camera track and its id, stream and sender.
     */
    private void addLocalVideoStream() {
        localVideoStreamId = UUID.randomUUID().toString();

        switch (p2pManager.sdpSemantics) {
            case PLAN_B:
                if (localVideoStream != null) {
                    peerConnection.removeStream(localVideoStream);
                }
                localVideoStream = peerConnectionFactory.createLocalMediaStream(localVideoStreamId);
                localVideoStream.addTrack(localVideoTrack);
                peerConnection.addStream(localVideoStream);
                break;
            case UNIFIED_PLAN:
                if (localVideoSender != null && peerConnection != null) {
                    peerConnection.removeTrack(localVideoSender);
                }
                localVideoSender = peerConnection.addTrack(localVideoTrack, Collections.singletonList(localVideoStreamId));
                break;
        }
        logger.debug(logTag, "Escalation - Add Stream/Track to Local Peer " + localVideoStreamId);
    }

    private void closePeerConnection() {
        logger.debug(logTag, "closePeerConnection");
        // Does nothing if there is no connection. All stream ids and the deferred offer are
        // cleared, so a rebuilt connection starts with no remote media known. The UI is told that
        // the remote camera is gone. The local streams are taken off before the connection is
        // disposed, so that disposing it leaves the local tracks that the next connection takes;
        // its senders go with it.
        if (peerConnection != null) {
            if (localVideoStream != null) {
                peerConnection.removeStream(localVideoStream);
            }
            if (localScreenStream != null) {
                peerConnection.removeStream(localScreenStream);
            }
            this.localVideoStream = null;
            this.localVideoSender = null;
            this.screenShareSender = null;
            this.remoteVideoStream = null;
            this.remoteScreenStream = null;
            this.localScreenStreamId = null;
            this.localVideoStreamId = null;
            this.remoteVideoStreamId = null;
            this.remoteScreenStreamId = null;
            this.offerRetryRunnable = null;

            // Cancelled so it cannot fire against the next connection built right after this one,
            // which it would otherwise reconnect.
            if (signalingTimeoutRunnable != null) {
                mainHandler.removeCallbacks(signalingTimeoutRunnable);
                signalingTimeoutRunnable = null;
            }

            this.callback.onRemoteRemoved(WebRtcClientInterface.RemoteStreamType.REMOTE_VIDEO);

            peerConnection.dispose();
            peerConnection = null;
        }
    }

    /**
     * The answer asks to receive video but not audio. It carries the camera id only while the
     * callback reports local video on, plus the current screen id; a failure to set it as the
     * local description closes and restarts on the main thread.
     */
    private void doAnswer(final OfferMessage offer) {
        logger.debug(logTag, "Escalation - Do Answer ");

        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        peerConnection.createAnswer(new EscalationSdpObserver("doAnswer") {
            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);

                peerConnection.setLocalDescription(new EscalationSdpObserver("doAnswerLocal") {
                    private void closeAndRestart() {
                        closePeerConnection();
                        restartConnection();
                    }

                    @Override
                    public void onSetFailure(String message) {
                        super.onSetFailure(message);
                        logger.error(logTag, "Escalation - Emit answer message : " + message);
                        ExecuteUtils.execInMainThread(() -> closeAndRestart());
                    }

                    @Override
                    public void onSetSuccess() {
                        super.onSetSuccess();
                        p2pManager.emitAnswerMessage(callId, sessionDescription, isLocalVideoEnabled() ? localVideoStreamId : null, localScreenStreamId);
                        logger.debug(logTag, "Escalation - Emit answer message ");
                    }
                }, sessionDescription);
            }
        }, constraints);
    }

    /**
     * Mandatory constraints for every offer: DTLS-SRTP key agreement, size and frame-rate limits
     * of 10 to 30 fps, CPU overuse detection off, and receive video but not audio. Answers build
     * their own smaller set in doAnswer.
     */
    private void initConstraints() {
        this.sdpConstraints = new MediaConstraints();
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxHeight", Integer.toString(VIDEO_CONSTRAINTS_MAX_HEIGHT)));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxWidth", Integer.toString(VIDEO_CONSTRAINTS_MAX_WIDTH)));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("maxFrameRate", Integer.toString(VIDEO_CONSTRAINTS_MAX_FRAMERATE)));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("minFrameRate", Integer.toString(10)));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googCpuOveruseDetection", "false"));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"));
        this.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
    }

    /**
     * Asks the callback each time, so the UI state decides whether the camera is attached or
     * announced.
     */
    private boolean isLocalVideoEnabled() {
        return callback.isLocalVideoEnabled();
    }

    /**
     * Both sides hash callId plus their own id against callId plus the other's id. If side A's
     * string hashes to 10 and B's to 20, A sees 10 < 20 and is active while B sees 20 < 10 and is
     * not; equal hashes or a peer id equal to the own id leave neither side active.
     */
    private boolean isActivePeer() {
        String myUserId = NGChatUtil.getNGUserEntityIdWithoutPrefix();
        if (TextUtils.equals(myUserId, peerId)) {
            return false;
        }

        String callUserId = callId + myUserId;
        String callRemoteId = callId + peerId;
        return callUserId.hashCode() < callRemoteId.hashCode();
    }

    /**
     * callId must be set by init first, since equals is called on it.
     */
    private boolean isCurrentCall(SignalingMessage signalingMessage) {
        return callId.equals(signalingMessage.getCallId());
    }

    /**
     * Each locally gathered candidate is sent at once; nothing is buffered on the sending side.
     */
    private void sendIceCandidate(final IceCandidate iceCandidate) {
        logger.debug(logTag, "Escalation - Ice Candidate Received from Observer");
        p2pManager.emitIceCandidateMessage(callId, iceCandidate);
    }

    /**
     * Streams with no video track are skipped without telling the callback. Camera or screen is
     * decided now, before the main-thread hop; the callback is told even if detaching the sink
     * throws.
     */
    private void removeRemoteStream(final MediaStream remoteStream) {
        logger.debug(logTag, "Escalation - RemoveRemoteStream " + remoteStream.getId() + " " + remoteStream.videoTracks.size());

        if (remoteStream.videoTracks.isEmpty()) {
            return;
        }
        final boolean isCameraStream = TextUtils.equals(remoteStream.getId(), remoteVideoStreamId);
        ExecuteUtils.execInMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoTrack remoteVideoTrack = remoteStream.videoTracks.get(0);

                    if (isCameraStream) {
                        remoteVideoTrack.removeSink(WebRtcClient.this.remoteRenderer);
                        remoteVideoStreamId = null;
                        remoteVideoStream = null;
                    } else {
                        remoteVideoTrack.removeSink(WebRtcClient.this.screenRenderer);
                        remoteScreenStreamId = null;
                        remoteScreenStream = null;
                    }
                    logger.debug(logTag, "Escalation - RemoveRemoteStream done");
                } catch (Exception ex) {
                    logger.error(logTag, "Escalation - Error RemoveRemoteStream ", ex);
                }

                callback.onRemoteRemoved(isCameraStream ?
                        WebRtcClientInterface.RemoteStreamType.REMOTE_VIDEO : WebRtcClientInterface.RemoteStreamType.SCREENSHARE_VIDEO);
            }
        });
    }

    /**
     * Removing before posting leaves exactly one pending failure check. Callers close the
     * connection first, so on the passive side nothing is rebuilt until the peer's offer arrives.
     */
    private void restartConnection() {
        mainHandler.removeCallbacks(failedReconnectRunnable);
        mainHandler.postDelayed(failedReconnectRunnable, 5000);

        if (isActivePeer()) {
            closePeerConnection();
            createPeerConnection();
            sendOffer(false);
        }
    }

    private void sendOffer(final boolean update) {
        // Not ready to negotiate: retry once the signaling state becomes stable
        if (peerConnection == null || peerConnection != null && peerConnection.signalingState() != PeerConnection.SignalingState.STABLE) {
            // Only the latest deferred offer is kept, so an earlier one is overwritten along with
            // its update flag.
            offerRetryRunnable = new Runnable() {
                @Override
                public void run() {
                    sendOffer(update);
                    offerRetryRunnable = null;
                }
            };
            return;
        }

        // Captured so the callbacks set the description on the connection that created the offer,
        // even if the field is replaced in the meantime.
        final PeerConnection connection = peerConnection;
        connection.createOffer(new EscalationSdpObserver("localCreateOffer") {
            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                connection.setLocalDescription(new EscalationSdpObserver("localSetLocalDesc") {
                    @Override
                    public void onSetSuccess() {
                        super.onSetSuccess();
                        // Carries the current local ids; a null id tells the peer that media is
                        // off.
                        p2pManager.emitOfferMessage(callId, sessionDescription, localVideoStreamId, localScreenStreamId, update, false);
                        logger.debug(logTag, "Escalation - Emit offer message");
                    }
                }, sessionDescription);
            }
        }, sdpConstraints);
    }

    /**
     * The remote ids must already be known from an offer or answer: a stream matching neither is
     * not rendered and the callback is not told. A stream without video tracks throws at get(0),
     * which is caught and logged.
     */
    private void onRemoteStreamAdded(final MediaStream remoteStream) {
        logger.debug(logTag, "Escalation - GotRemoteStream " + remoteStream.getId() + " " + remoteStream.videoTracks.size());

        ExecuteUtils.execInMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoTrack remoteVideoTrack = remoteStream.videoTracks.get(0);

                    if (remoteStream.getId().equals(remoteVideoStreamId)) {
                        remoteVideoTrack.addSink(WebRtcClient.this.remoteRenderer);
                        remoteVideoStream = remoteStream;
                        callback.onRemoteAdded(WebRtcClientInterface.RemoteStreamType.REMOTE_VIDEO);
                    } else if (remoteStream.getId().equals(remoteScreenStreamId)) {
                        remoteVideoTrack.addSink(WebRtcClient.this.screenRenderer);
                        remoteScreenStream = remoteStream;
                        callback.onRemoteAdded(WebRtcClientInterface.RemoteStreamType.SCREENSHARE_VIDEO);
                    }

                    logger.debug(logTag, "Escalation - GotRemoteStream done");
                } catch (Exception ex) {
                    logger.error(logTag, "Escalation - Error GotRemoteStream ", ex);
                }
            }
        });
    }

    /**
     * Applied only when a connection exists and signaling is STABLE; otherwise the offer is
     * dropped without an answer. Success answers it and cancels the failure timer; failure closes
     * and restarts on the main thread.
     */
    private void setRemoteOffer(final OfferMessage offer) {
        if (peerConnection != null && peerConnection.signalingState() == PeerConnection.SignalingState.STABLE) {
            peerConnection.setRemoteDescription(new EscalationSdpObserver("doAnswerLocal") {
                private void closeAndRestart() {
                    closePeerConnection();
                    restartConnection();
                }

                @Override
                public void onSetFailure(String message) {
                    super.onSetFailure(message);
                    ExecuteUtils.execInMainThread(() -> closeAndRestart());
                }

                @Override
                public void onSetSuccess() {
                    super.onSetSuccess();
                    doAnswer(offer);

                    mainHandler.removeCallbacks(failedReconnectRunnable);
                    logger.debug(logTag, "Escalation - OfferReceived Remote " + offer.getCameraStreamId());
                }
            }, new SessionDescription(SessionDescription.Type.OFFER, offer.getSessionDescription().getSdp()));
        }
    }

    /**
     * Returns at once if a connection exists. With a null factory no connection is made. After
     * creation the enabled local tracks are attached and a 5 s failure check is armed.
     */
    public void createPeerConnection() {
        if (peerConnection != null) {
            return;
        }

        List<PeerConnection.IceServer> peerIceServers = FuzeP2PManager.getInstance().getPeerIceServers();

        logger.debug(logTag, "Escalation - Connection servers " + peerIceServers.size());

        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(peerIceServers);
        // Only UDP candidates are gathered, RTCP must share the media ports, and continual
        // gathering keeps producing candidates after the first round, each sent to the peer
        // through onIceCandidate.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.BALANCED;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        logger.info(logTag, "SdpSemantics: " + p2pManager.sdpSemantics.toString());
        // The same semantics choose the Plan B or Unified Plan branch in the addLocal methods.
        rtcConfig.sdpSemantics = p2pManager.sdpSemantics;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        if (peerConnectionFactory != null) {
            peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, new EscalationPeerConnectionObserver("localPeerCreation") {
                @Override
                public void onAddStream(MediaStream mediaStream) {
                    super.onAddStream(mediaStream);
                    onRemoteStreamAdded(mediaStream);
                }

                @Override
                public void onIceCandidate(IceCandidate iceCandidate) {
                    super.onIceCandidate(iceCandidate);
                    sendIceCandidate(iceCandidate);
                }

                @Override
                public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                    super.onIceConnectionChange(iceConnectionState);
                    // Posted rather than run inline so the reconnect happens on the main thread.
                    if (iceFailureStates.contains(iceConnectionState)) {
                        // Skipped when destroy closed the connection before this ran.
                        mainHandler.post(() -> {
                            if (peerConnection != null) {
                                reconnect();
                            }
                        });
                    } else if (iceConnectionState == PeerConnection.IceConnectionState.CHECKING) {
                        // Posted each time ICE reports CHECKING; ReconnectRunnable decides later
                        // whether ICE is still stuck there.
                        mainHandler.postDelayed(checkingReconnectRunnable, 5000);
                    }
                }

                @Override
                public void onRemoveStream(MediaStream mediaStream) {
                    super.onRemoveStream(mediaStream);
                    removeRemoteStream(mediaStream);
                }

                @Override
                public void onRenegotiationNeeded() {
                    // Adds nothing beyond the base observer; offers are sent explicitly by
                    // onTryToStart, the accept paths and the disable methods.
                    super.onRenegotiationNeeded();
                }

                @Override
                public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                    super.onSignalingChange(signalingState);
                    // Runs the offer that sendOffer deferred while signaling was busy.
                    if (offerRetryRunnable != null && signalingState == PeerConnection.SignalingState.STABLE) {
                        mainHandler.post(offerRetryRunnable);
                    }

                    // Flushes every candidate that onIceCandidateReceived buffered while signaling
                    // was not STABLE.
                    synchronized (pendingIceCandidates) {
                        if (!pendingIceCandidates.isEmpty() && signalingState == PeerConnection.SignalingState.STABLE) {
                            for (IceCandidate candidate : pendingIceCandidates) {
                                peerConnection.addIceCandidate(candidate);
                            }
                            pendingIceCandidates.clear();
                        }
                    }

                    // At most one signaling timer is pending. For example, a local offer sent at
                    // t=0 with no answer applied by t=4 s leaves signaling not STABLE, so the
                    // timer reconnects.
                    if (signalingState == PeerConnection.SignalingState.STABLE) {
                        if (signalingTimeoutRunnable != null) {
                            mainHandler.removeCallbacks(signalingTimeoutRunnable);
                            signalingTimeoutRunnable = null;
                        }
                    } else {
                        if (signalingTimeoutRunnable == null) {
                            signalingTimeoutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (peerConnection != null && peerConnection.signalingState() != PeerConnection.SignalingState.STABLE) {
                                        reconnect();
                                    }
                                }
                            };

                            mainHandler.postDelayed(signalingTimeoutRunnable, 4000);
                        }
                    }
                }
            });
        }

        if (isLocalVideoEnabled()) {
            addLocalVideoStream();
        }

        if (localScreenShareEnabled) {
            addLocalScreenShareStream();
        }

        // Armed for every new connection and cancelled once a remote offer or answer is applied.
        mainHandler.postDelayed(failedReconnectRunnable, 5000);
    }

    /**
     * One instance per watched ICE state. Both act only on the active peer and only while the
     * current connection is still in that state when the timer fires.
     */
    public class ReconnectRunnable implements Runnable {
        PeerConnection.IceConnectionState state;

        public ReconnectRunnable(PeerConnection.IceConnectionState state) {
            this.state = state;
        }

        @Override
        public void run() {
            // The FAILED instance checks against iceFailureStates; the CHECKING instance needs the
            // state to still equal CHECKING.
            if (peerConnection != null && (state == PeerConnection.IceConnectionState.FAILED ?
                    iceFailureStates.contains(peerConnection.iceConnectionState()) :
                    PeerConnection.IceConnectionState.CHECKING.equals(peerConnection.iceConnectionState()))) {
                if (isActivePeer()) {
                    closePeerConnection();
                    createPeerConnection();
                    sendOffer(false);

                    // Only the FAILED instance repeats, every 5 s, until a remote description
                    // cancels it or ICE leaves FAILED.
                    if (state == PeerConnection.IceConnectionState.FAILED) {
                        mainHandler.removeCallbacks(this);
                        mainHandler.postDelayed(this, 5000);
                    }
                }
            }
        }
    }
}
