/*
 * Keeps one process-wide registry of peer-to-peer call sessions and drives their escalation
 * signaling, along with the WebRTC factory and ICE server list a call needs. subscribe builds a
 * session from a member list, subscribes each participant's client address on the messaging
 * manager, starts the capability broadcast and fetches ICE servers in the background; unsubscribe
 * drops the session again. Each emit method looks the session up by the hash of its id and sends a
 * signaling message to each participant through sendEscalationEvent, which wraps it in a typed
 * event and hands it to the notifications manager. A factory or EGL base exists only after init or
 * the first getPeerConnectionFactory call.
 */
package com.valrivio.fuzeapp.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.escalation.CallState;
import com.valrivio.fuzeapp.domain.model.escalation.Capability;
import com.valrivio.fuzeapp.domain.model.escalation.EventType;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.AcceptCallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.AnswerMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.HangupCallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.IceCandidateMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.OfferMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.SignalingMessage;
import com.valrivio.fuzeapp.domain.model.meetings.IceServerConfig;
import com.valrivio.fuzeapp.domain.model.meetings.IceServersResponse;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;
import com.valrivio.fuzeapp.fcm.manager.FuzeNotificationManager;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.EglBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fuze P2P Manager
  *
  * - Manages the list of video P2P sessions.  The term "session" is interchangeable with
  *   call or conversation.  Each session has one or more participants.
  *
  * - Sends escalation signaling messages between clients.
  *
  * - Requests the ICE server list from the meetings service.
  *
  * - Manages the PeerConnectionFactory
  */
public class FuzeP2PManager {

    /**
     * Listener for the start and stop of peer-to-peer media; subscribe accepts one as a parameter.
     */
    public interface FuzeP2PManagerCallback {
        void onP2PStarted();
        void onP2PStopped();
    }

    /**
     * Per-user state inside a session: the user key it was created from, a call state that starts
     * at INIT, and whether this client has already sent that user a capabilities acknowledgement.
     */
    public class P2PParticipant {

        private String participantId;
        private CallState callState;
        private boolean ack; // capabilities ack

        public P2PParticipant(String userKey) {
            this.callState = CallState.INIT;
            this.ack = false;
            this.participantId = userKey;
        }

        public boolean getACK() {
            return ack;
        }

        public CallState getCallState() {
            return callState;
        }

        public String getParticipantId() {
            return participantId;
        }

        public void setACK(boolean ack) {
            this.ack = ack;
        }

        public void setCallState(CallState state) {
            this.callState = state;
        }
    }

    /**
     * One call's participants plus the started and initiator flags, both false until set through
     * the manager's setStarted and setInitiator.
     */
    private class CallSession {

        private boolean started;
        private boolean initiator;
        /**
         * Keyed by the hash code of each participant's user key, the same key emitCapabilitiesACK
         * recomputes to find the sender of a capability.
         */
        private SparseArray<P2PParticipant> participants;

        public CallSession(List<String> participants) {

            this.started = false;
            this.initiator = false;
            this.participants = new SparseArray<>();

            // Only entries that are user keys and not NG user entity ids become participants; a
            // key listed twice ends up as one entry because the second put replaces the first
            // under the same hash.
            for (String userKey : participants) {

                // Exclude non-user entities
                if (!NGChatUtil.isNGUserEntityId(userKey) &&
                    NGChatUtil.isUserKey(userKey)) {

                    this.participants.put(userKey.hashCode(), new P2PParticipant(userKey));
                }
            }
        }

        public SparseArray<P2PParticipant> getParticipants() {
            return this.participants;
        }

        public boolean isInitiator() {
            return initiator;
        }

        public boolean isStarted() {
            return started;
        }

        public void setInitiator(boolean isInitiator) {
            this.initiator = isInitiator;
        }

        public void setStarted(boolean isStarted) {
            this.started = isStarted;
        }
    }

    /**
     * Sends a CAPABILITIES event for one session to each participant. Posting it gives an
     * immediate round and one more round a second later; the initialRun flag stops any further
     * repost.
     */
    private class CapabilitiesRunnable implements Runnable {

        private boolean initialRun;
        private String sessionId;

        public CapabilitiesRunnable(String sessionId) {
            this.initialRun = true;
            this.sessionId = sessionId;
        }

        @Override
        public void run() {

            // The session is looked up again on each run, so if unsubscribe removed it in the
            // meantime the run sends nothing.
            CallSession session = sessions.get(sessionId.hashCode());

            if (session != null && session.getParticipants() != null) {

                for (int i = 0; i < session.getParticipants().size(); i++) {

                    P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

                    sendEscalationEvent(
                        sessionId,
                        EventType.CAPABILITIES,
                        null,
                        NGChatUtil.extractUserKey(participant.getParticipantId())
                    );
                }
            }

            // first run
            if (initialRun) {

                // Reschedules this same instance on the manager's handler, which is why
                // cancelCapabilities can remove it by reference.
                handler.postDelayed(this, 1000L);
                initialRun = false;
            }
        }
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FuzeP2PManager instance;

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(FuzeP2PManager.class);

    /**
     * Holds only the broadcast started by the latest subscribe; cancelCapabilities removes this
     * one from the handler.
     */
    private CapabilitiesRunnable capabilitiesRunnable;
    private FuzeMedusaManager medusaManager;
    private FuzeNotificationManager notificationsManager;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * first calls getInstance; that thread needs a Looper or construction fails.
     */
    private Handler handler;
    private PeerConnectionFactory peerConnectionFactory;
    private Gson gson;
    private EglBase rootEglBase;
    /**
     * Filled asynchronously by requestIceServers and cleared and rebuilt on each successful
     * response, so it can be empty right after subscribe returns.
     */
    private List<PeerConnection.IceServer> peerIceServers;
    private SparseArray<CallSession> sessions; // sessions keyed by the hash code of the session id

    /**
     * Set from the peer's capability by setSdpSemantics; PLAN_B until then, and null when the peer
     * supports neither plan.
     */
    public PeerConnection.SdpSemantics sdpSemantics;

    /**
     * Reads the notifications and messaging managers from FuzeManager once, so FuzeManager must
     * already provide them when getInstance first runs.
     */
    private FuzeP2PManager() {
        this.handler = new Handler();
        this.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B; // default value
        this.notificationsManager = FuzeManager.getInstance().getNotificationsManager();
        this.medusaManager = FuzeManager.getInstance().getMedusaManager();
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
        this.peerIceServers = new ArrayList<>();
        this.sessions = new SparseArray<>();
    }

    public static String getEscalationControllerPrefixSubscriptionPath() {
        return "/users/me/calls/";
    }

    public static FuzeP2PManager getInstance() {
        if (instance == null) {
            instance = new FuzeP2PManager();
        }

        return instance;
    }

    /**
     * Builds the payload for one escalation event and sends it. The event name is the enum name
     * lowercased with Locale.ROOT, so CAPABILITIES_ACK becomes capabilities_ack whatever the
     * device locale. CAPABILITIES carries a capability with all three flags true, CAPABILITIES_ACK
     * an empty JSON object and SMEDIA the passed message; any other type returns before anything
     * is sent or logged.
     */
    private void sendEscalationEvent(String sessionId,
                                     EventType type,
                                     SignalingMessage capability,
                                     String recipient) {

        Object body = null;
        String eventStr = String.valueOf(type).toLowerCase(Locale.ROOT);

        switch (type) {

            case CAPABILITIES:
                body = new Capability(true, true, true);
                break;
            case CAPABILITIES_ACK:
                body = new JsonObject();
                break;
            case SMEDIA:
                body = capability; // offer/answer/ice-candidate/call/hangup etc..
                break;
            default:
                return;
        }

        // The sender address comes from NGChatUtil.getNGUserEntityId(), not from the recipient,
        // which is passed to the notifications manager as its own argument.
        String toAddress = toClientAddress(NGChatUtil.getNGUserEntityId());

        notificationsManager.sendEscalationCommand(toAddress, eventStr, recipient, body, sessionId);

        logger.info(logTag, "Escalation - Command -> " + type +
            ((type == EventType.SMEDIA) ? ":" + capability.geType() : "") +
            " To: " + recipient + " Event: " + body);
    }

    private String getSubscriptionPath() {
        return getEscalationControllerPrefixSubscriptionPath() + "*";
    }

    /**
     * Fetches ICE server settings from the meetings service without blocking; results land in
     * peerIceServers from the Retrofit callback. A failure only logs, and an unsuccessful or empty
     * response is ignored, so in both cases the previous list stays as it was.
     */
    private void requestIceServers() {

      NetworkManager networkManager = NetworkManager.getInstance();

      networkManager.getMeetingsService().getIceVideoCandidates(new Callback<MeetingsResponse<IceServersResponse>>() {
          @Override
          public void onFailure(Call<MeetingsResponse<IceServersResponse>> call, Throwable t) {

            logger.error(logTag, "Escalation - IceServerVideo Candidates failed ", t);
          }

          @Override
          public void onResponse(Call<MeetingsResponse<IceServersResponse>> call, Response<MeetingsResponse<IceServersResponse>> response) {
              if (response.isSuccessful() && response.body() != null &&
                      response.body().getData() != null) {

                // clear existing peer Ice servers
                getPeerIceServers().clear();

                // Each config yields one IceServer per URL; for example a config with two URLs and
                // a credential adds two entries sharing its username and credential, and without a
                // credential the URLs are added bare.
                for (IceServerConfig serverConfig : response.body().getData().getIceServerConfigs()) {

                  PeerConnection.IceServer server;

                  //  If credential is null, add the urls without credentials
                  if (serverConfig.getCredential() == null) {

                    for (String url : serverConfig.getUrls()) {

                      server = new PeerConnection.IceServer(url);
                      getPeerIceServers().add(server);
                    }

                  // has credential
                  } else {

                    for (String url : serverConfig.getUrls()) {

                      server = new PeerConnection.IceServer(url, serverConfig.getUsername(), serverConfig.getCredential());
                      getPeerIceServers().add(server);
                    }
                  }
                }

                logger.debug(logTag, "Escalation - IceServer to Peer Ice list: " + response.body().getData().getIceServerConfigs());
              }
          }
      });
    }

    /**
     * Appends a fixed suffix to an id, for example abc becomes abc@fuzeapp-unified-clients.
     */
    private String toClientAddress(String id) {
      return id + "@fuzeapp-unified-clients";
    }

    /**
     * Removes a pending repost of the latest broadcast; rounds that already ran are not undone.
     */
    public void cancelCapabilities() {

        // stop re-sending capabilities to all participants
        handler.removeCallbacks(capabilitiesRunnable);
    }

    /**
     * Replies to an incoming call with one accept message, built from the session's participants
     * and sent only to the caller; nothing is sent when the call, its id or its session is
     * missing.
     */
    public void emitAcceptCallMessage(CallMessage call) {

        if (call != null && !TextUtils.isEmpty(call.getCallId())) {

          CallSession session = sessions.get(call.getCallId().hashCode());

          if (session != null && session.getParticipants() != null) {

            AcceptCallMessage message = new AcceptCallMessage();
            message.processMessage(call.getCallId(), session.getParticipants(), call.getFrom());

            sendEscalationEvent(call.getCallId(), EventType.SMEDIA, message, call.getFrom());
          }
        }
    }

    /**
     * Sends the local answer SDP to each participant that is not an NG user entity, one message
     * per recipient; the message carries the full participant id while the recipient is the user
     * key extracted from it. An unknown session sends nothing.
     */
    public void emitAnswerMessage(String meetingConversationId,
                                  SessionDescription answer,
                                  String fromUserKey,
                                  String displayName) {

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null && session.getParticipants() != null) {

            // send the answer message to all users in this session
            for (int i = 0; i < session.getParticipants().size(); i++) {
                P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

                // exclude non user entities
                if (!NGChatUtil.isNGUserEntityId(participant.getParticipantId())) {

                    AnswerMessage message = new AnswerMessage();

                    message.processMessage(
                        meetingConversationId,
                        participant.getParticipantId(),
                        answer.description,
                        fromUserKey,
                        displayName
                    );

                    sendEscalationEvent(
                        meetingConversationId,
                        EventType.SMEDIA,
                        message,
                        NGChatUtil.extractUserKey(participant.getParticipantId())
                    );
                }
            }
        }
    }

    /**
     * Invites each user participant with its own call message, which also lists the whole
     * participant set.
     */
    public void emitCallMessage(String callSessionId) {
        CallSession session = sessions.get(callSessionId.hashCode());

        if (session != null && session.getParticipants() != null) {

          // send the call message to all users in this session
          for (int i = 0; i < session.getParticipants().size(); i++) {

            P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

            // exclude non user entities
            if (!NGChatUtil.isNGUserEntityId(participant.getParticipantId())) {

              CallMessage callMsg = new CallMessage();
              callMsg.processMessage(callSessionId, session.getParticipants(), participant.getParticipantId());

              sendEscalationEvent(
                callSessionId,
                EventType.SMEDIA,
                callMsg,
                NGChatUtil.extractUserKey(participant.getParticipantId())
              );
            }
          }
        }
    }

    /**
     * Acknowledges a peer's capabilities once. The sender is found by turning fromUserId into a
     * user key and hashing it, and the flag set here makes later capability messages from the same
     * user do nothing; a sender that is not a participant gets no acknowledgement.
     */
    public void emitCapabilitiesACK(String sessionId, String fromUserId) {

        CallSession session = sessions.get(sessionId.hashCode());

        if (session != null && session.getParticipants() != null) {

            P2PParticipant participant = session.getParticipants().get(NGChatUtil.generateUserKey(fromUserId).hashCode());

            if (participant != null && !participant.getACK()) {

                // no need for us to send repeated requests to this user
                participant.setACK(true);

                // let this participant know we've received his capability
                sendEscalationEvent(
                    sessionId,
                    EventType.CAPABILITIES_ACK,
                    null,
                    fromUserId
                );

                session.getParticipants().get(participant.getParticipantId().hashCode(), participant);
            }
        }
    }

    /**
     * Sends a hangup to each user participant; the session stays registered until unsubscribe is
     * called.
     */
    public void emitHangupMessage(String meetingConversationId) {

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null && session.getParticipants() != null) {

          // send the hangup message to all users in this session
          for (int i = 0; i < session.getParticipants().size(); i++) {

            P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

            // exclude non user entities
            if (!NGChatUtil.isNGUserEntityId(participant.getParticipantId())) {

              HangupCallMessage hangupMsg = new HangupCallMessage();
              hangupMsg.processMessage(meetingConversationId, participant.getParticipantId());

              sendEscalationEvent(
                meetingConversationId,
                EventType.SMEDIA,
                hangupMsg,
                NGChatUtil.extractUserKey(participant.getParticipantId())
              );
            }
          }
        }
    }

    /**
     * Forwards one local ICE candidate to each user participant, so with three participants one
     * candidate produces three SMEDIA events.
     */
    public void emitIceCandidateMessage(String sessionId, IceCandidate candidate) {

        CallSession session = sessions.get(sessionId.hashCode());

        if (session != null && session.getParticipants() != null) {

            // send the ice candidate message to all users in this session
            for (int i = 0; i < session.getParticipants().size(); i++) {

                P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

                // exclude non user entities
                if (!NGChatUtil.isNGUserEntityId(participant.getParticipantId())) {

                    IceCandidateMessage message = new IceCandidateMessage();
                    message.processMessage(sessionId, participant.getParticipantId(), candidate);

                    sendEscalationEvent(
                        sessionId,
                        EventType.SMEDIA,
                        message,
                        NGChatUtil.extractUserKey(participant.getParticipantId())
                    );
                }
            }
        }
    }

    /**
     * Sends the local offer SDP, the caller's key and name and the audio and video flags to each
     * user participant.
     */
    public void emitOfferMessage(String meetingConversationId,
                                 SessionDescription offer,
                                 String fromUserKey,
                                 String fromUserDisplayName,
                                 boolean isVideoEnabled,
                                 boolean isAudioEnabled
                                ) {

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null && session.getParticipants() != null) {

          // send the offer message to all users in this session
          for (int i = 0; i < session.getParticipants().size(); i++) {

            P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

            // exclude non user entities
            if (!NGChatUtil.isNGUserEntityId(participant.getParticipantId())) {

              OfferMessage message = new OfferMessage();

              message.processMessage(
                meetingConversationId,
                participant.getParticipantId(),
                offer.description,
                fromUserKey,
                fromUserDisplayName,
                isVideoEnabled,
                isAudioEnabled);

              sendEscalationEvent(
                meetingConversationId,
                EventType.SMEDIA,
                message,
                NGChatUtil.extractUserKey(participant.getParticipantId())
              );
            }
          }
        }
    }

    /**
     * Get Peer Connection Factory
     * @param applicationContext the application context
     * @return the peer connection factory, initialize and create a new instance if not set
     */
    public PeerConnectionFactory getPeerConnectionFactory(Context applicationContext) {

        // Initializes on first use; once the factory exists, the context passed on later calls is
        // not used.
        if (this.peerConnectionFactory == null) {
            init(applicationContext);
        }

        return this.peerConnectionFactory;
    }

    public List<PeerConnection.IceServer> getPeerIceServers() {
        return this.peerIceServers;
    }

    /**
     * Null until init has run.
     */
    public EglBase getRootEglBase() {
        return this.rootEglBase;
    }

    /**
     * Creates the root EGL context, runs the library's global PeerConnectionFactory initialization
     * and builds a factory with software video encoder and decoder factories. The null check makes
     * repeat calls do nothing, so the global initialization runs once per manager.
     */
    public void init(Context applicationContext) {

        if (this.peerConnectionFactory == null) {

            // Root EGL Base
            this.rootEglBase = EglBase.create();

            // Initialize Peer Connection Factory
            PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(applicationContext)
                    .createInitializationOptions();

            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

            SoftwareVideoEncoderFactory encoderFactory = new SoftwareVideoEncoderFactory();
            SoftwareVideoDecoderFactory decoderFactory = new SoftwareVideoDecoderFactory();

            // Global initialization has to precede builder().createPeerConnectionFactory(),
            // because the factory depends on that setup.
            PeerConnectionFactory.initialize(initializationOptions);

            this.peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
        }
    }

    /**
     * Returns false both for an unknown session and for one whose initiator flag is unset.
     */
    public boolean isInitiator(String meetingConversationId) {

        boolean result = false;

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null) {

            result = session.isInitiator();
        }

        return result;
    }

    /**
     * Returns false both for an unknown session and for one not marked started.
     */
    public boolean isStarted(String meetingConversationId) {

        boolean result = false;

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null) {

            result = session.isStarted();
        }

        return result;
    }

    /**
     * Does nothing for an unknown session; the put stores back the same object it fetched.
     */
    public void setInitiator(String meetingConversationId, boolean isInitiator) {

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null) {

            session.setInitiator(isInitiator);
            sessions.put(meetingConversationId.hashCode(), session);
        }
    }

    /**
     * @param capability the peer's capability
     */
    public void setSdpSemantics(Capability capability) {

      // prefer unified plan, then plan B, otherwise leave unset
      this.sdpSemantics = capability.isSdpUnifiedPlan() ? PeerConnection.SdpSemantics.UNIFIED_PLAN :
          (capability.isSdpPlanB() ? PeerConnection.SdpSemantics.PLAN_B : null);

    }

    /**
     * Does nothing for an unknown session; the put stores back the same object it fetched.
     */
    public void setStarted(String meetingConversationId, boolean isStarted) {

        CallSession session = sessions.get(meetingConversationId.hashCode());

        if (session != null) {

            session.setStarted(isStarted);
            sessions.put(meetingConversationId.hashCode(), session);
        }
    }

    /**
     * Always refreshes ICE servers first. Only when the id is non-empty, the session is not yet
     * registered and the member list is non-empty does it register the session, subscribe the
     * wildcard call path for each participant's client address and post the capability broadcast.
     * Calling it again for a registered id only refetches ICE servers, and a member list that
     * filters down to no participants still registers a session whose broadcast sends nothing.
     */
    public void subscribe(String sessionId, List<String> members, FuzeP2PManagerCallback callback) {

        requestIceServers();

        if (!TextUtils.isEmpty(sessionId) && sessions.get(sessionId.hashCode()) == null) {
            if (!members.isEmpty()) {

                sessions.put(sessionId.hashCode(), new CallSession(members));

                CallSession session = sessions.get(sessionId.hashCode());

                if (session != null && session.getParticipants() != null) {

                    // subscribe to participants sub/unsub addresses
                    for (int i = 0; i < session.getParticipants().size(); i++) {

                        P2PParticipant participant = session.getParticipants().get(session.getParticipants().keyAt(i));

                        medusaManager.subscribe(toClientAddress(participant.getParticipantId()),
                            getSubscriptionPath());
                    }

                    // send capabilities to all
                    capabilitiesRunnable = new CapabilitiesRunnable(sessionId);
                    // The first round runs on the handler's thread as soon as the queue reaches
                    // it, and the runnable then reposts one more round.
                    handler.post(capabilitiesRunnable);
                }
            }
        }
    }

    /**
     * Unsubscribes the wildcard call path and removes a registered session; an empty or unknown id
     * changes nothing.
     */
    public void unsubscribe(String sessionId) {

        if (!TextUtils.isEmpty(sessionId)) {

            CallSession session = sessions.get(sessionId.hashCode());

            if (session != null && session.getParticipants() != null) {

                // unsubscribe from the subscription path
                medusaManager.unsubscribe(getSubscriptionPath());

                // remove session
                sessions.remove(sessionId.hashCode());
            }
        }
    }

}
