/*
 * Shadows the WebRTC native calls so that each handle comes from one shared counter, and no ICE,
 * media or remote-stream events ever come from it, unlike the library.
 */
package host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.SignalingState;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SSLCertificateVerifier;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;

/**
 * Host stand-in for the WebRTC library's native side (org.webrtc is instrumented; its native library does not
 * load on the JVM). A device's media engine: the factory hands out handles for its sources, tracks, streams and
 * peer connections; a peer connection keeps the signalling state of an offer/answer exchange (refusing a
 * description its state does not take, as the library does), writes a plain session description of the streams
 * and tracks added to it, and answers each request on the main thread, as the library does from its signalling
 * thread. No media and no ICE: it captures, gathers and connects nothing.
 */
public final class ShadowWebRtc {

    private static final AtomicLong handles = new AtomicLong(1);
    private static final Map<Long, PeerConnection.Observer> observers = new ConcurrentHashMap<>();

    private ShadowWebRtc() {
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Implements(value = PeerConnectionFactory.class, isInAndroidSdk = false)
    public static class Factory {

        @Implementation
        protected static PeerConnectionFactory nativeCreatePeerConnectionFactory(Context context,
                PeerConnectionFactory.Options options, long audioDeviceModule, long audioEncoderFactory,
                long audioDecoderFactory, VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory,
                long audioProcessing, long fecControllerFactory, long networkControllerFactory,
                long networkStatePredictorFactory, long neteqFactory) {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class,
                    ClassParameter.from(long.class, handles.getAndIncrement()));
        }

        /** The connection's handle is its observer's. */
        @Implementation
        protected static long nativeCreatePeerConnection(long factory, PeerConnection.RTCConfiguration config,
                MediaConstraints constraints, long observer, SSLCertificateVerifier verifier) {
            // Unlike the library, which returns a separate native connection pointer, the
            // connection reuses its observer's handle, so move() can look the observer up by the
            // connection's handle.
            return observer;
        }

        @Implementation
        protected static long nativeCreateLocalMediaStream(long factory, String label) {
            return handles.getAndIncrement();
        }

        @Implementation
        protected static long nativeCreateVideoSource(long factory, boolean screencast, boolean alignTimestamps) {
            return handles.getAndIncrement();
        }

        @Implementation
        protected static long nativeCreateVideoTrack(long factory, String id, long source) {
            return handles.getAndIncrement();
        }
    }

    @Implements(value = PeerConnection.class, isInAndroidSdk = false)
    public static class Connection {

        @RealObject
        private PeerConnection real;
        private SignalingState state = SignalingState.STABLE;
        private final List<String> media = new ArrayList<>();

        @Implementation
        protected static long nativeCreatePeerConnectionObserver(PeerConnection.Observer observer) {
            long handle = handles.getAndIncrement();
            observers.put(handle, observer);
            return handle;
        }

        @Implementation
        protected boolean nativeAddLocalStream(long stream) {
            media.add("a=msid:" + stream + " " + stream);
            return true;
        }

        @Implementation
        protected RtpSender nativeAddTrack(long track, List<String> streamIds) {
            media.add("a=msid:" + String.join(",", streamIds) + " " + track);
            return new RtpSender(handles.getAndIncrement());
        }

        @Implementation
        protected boolean nativeAddIceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
            // The candidate is dropped and true is returned for any input, whereas the library
            // parses and applies it.
            return true;
        }

        @Implementation
        protected SignalingState nativeSignalingState() {
            return state;
        }

        @Implementation
        protected void nativeCreateOffer(SdpObserver observer, MediaConstraints constraints) {
            describe(observer, SessionDescription.Type.OFFER, state == SignalingState.STABLE);
        }

        @Implementation
        protected void nativeCreateAnswer(SdpObserver observer, MediaConstraints constraints) {
            describe(observer, SessionDescription.Type.ANSWER, state == SignalingState.HAVE_REMOTE_OFFER);
        }

        @Implementation
        protected void nativeSetLocalDescription(SdpObserver observer, SessionDescription description) {
            boolean offer = description.type == SessionDescription.Type.OFFER;
            move(observer, offer ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE,
                    offer ? SignalingState.STABLE : SignalingState.HAVE_REMOTE_OFFER);
        }

        @Implementation
        protected void nativeSetRemoteDescription(SdpObserver observer, SessionDescription description) {
            // Setting a remote offer or answer here reports only the signalling change, whereas
            // the library also reports the remote streams and tracks it describes.
            boolean offer = description.type == SessionDescription.Type.OFFER;
            move(observer, offer ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE,
                    offer ? SignalingState.STABLE : SignalingState.HAVE_LOCAL_OFFER);
        }

        @Implementation
        protected void nativeClose() {
            state = SignalingState.CLOSED;
        }

        private void describe(SdpObserver observer, SessionDescription.Type type, boolean allowed) {
            // The description has only a fixed header and the msid lines, with no ICE credentials,
            // fingerprint or candidates as in the library's output.
            StringBuilder sdp = new StringBuilder("v=0\r\no=- " + handle() + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            if (!media.isEmpty()) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\n");
            }
            for (String line : media) {
                sdp.append(line).append("\r\n");
            }
            later(() -> {
                if (allowed) {
                    observer.onCreateSuccess(new SessionDescription(type, sdp.toString()));
                } else {
                    observer.onCreateFailure("Cannot create " + type.canonicalForm() + " in state " + state);
                }
            });
        }

        /** Sets a description taken in state from, moving to to; otherwise fails. */
        private void move(SdpObserver observer, SignalingState to, SignalingState from) {
            if (state != from) {
                SignalingState now = state;
                later(() -> observer.onSetFailure("Called in wrong state: " + now));
                return;
            }
            state = to;
            PeerConnection.Observer events = observers.get(handle());
            later(() -> {
                if (events != null) {
                    events.onSignalingChange(to);
                }
                observer.onSetSuccess();
            });
        }

        private long handle() {
            return ReflectionHelpers.getField(real, "nativePeerConnection");
        }
    }

    @Implements(value = RtpSender.class, isInAndroidSdk = false)
    public static class Sender {

        /** Senders are made for the connection's video tracks only. */
        @Implementation
        protected static String nativeGetMediaType(long sender) {
            // The type is fixed for every sender, whereas the library gives "audio" for a sender
            // of an audio track.
            return "video";
        }
    }
}
