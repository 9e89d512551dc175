/*
 * Keeps the single SIP account that turns dial, merge and conference requests into calls on the
 * conversations manager and tracks the resulting calls in a map keyed by call data id. Outgoing
 * dials are not added at dial time. The call objects are created later, when
 * handleConversationsCollectionChanged finds an active conversation whose last audio call id is
 * not yet in the map. Ringing ones go through addIncomingCall and the rest through activateCall.
 * The E911 details and the pending number set at dial time are consumed at that point. removeCall
 * is the common exit: it drops the call, deletes it, posts CallEndedEvent and turns call mode off
 * once the map is empty.
 */
package com.valrivio.fuzeapp.communication.sipstack.applayersip.model;

import android.Manifest;
import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.EmergencyLocationTracker;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallAddedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.DismissSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipConferenceCall;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.videocalls.VideoCallActivity;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.applayer.model.ConversationsManager;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioCall;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Application layer Sip account class.
 * <p>
 * This class implements SipAccount on top of ConversationsManager and keeps track of the
 * calls of this account (making, receiving, merging and removing calls).
 * <p>
 */
public final class ApplayerSipAccount
        implements SipAccount {

    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ApplayerSipAccount.class);

    private static ApplayerSipAccount instance;

    /**
     * E911 type and whether a non-empty location header was sent, keyed by the conversation id
     * string passed to dial; read when the outgoing call object is created for that conversation.
     */
    private final Map<String, Pair<CallData.E911Type, Boolean>> e911Info = new ConcurrentHashMap<>();
    /**
     * Holds single calls and conference calls side by side, each under the id from its own call
     * data.
     */
    private final Map<Integer, SipCall> calls = new ConcurrentHashMap<>();

    private ApplayerSipAccount() {
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * A single slot shared by all dials: set by the two-argument addOutgoingCall and taken by the
     * next outgoing call that activateCall registers.
     */
    private String pendingNumber;

    /**
     * Takes the pending number as the call's pending DTMF, registers the call, then opens the call
     * screen and posts CallAddedEvent.
     */
    private void activateCall(OutgoingSingleSipCall call) {
        call.prepareOutgoingCall();

        // hand the pending number over to the call and clear it
        call.setPendingDtmf(pendingNumber);
        pendingNumber = null;

        calls.put(call
                .getSipCallData()
                .getId(), call);

        CallUtil.invokeCallActivity(call.getSipCallData(), 0L, Integer.MIN_VALUE);
        BusProvider.getInstance().post(new CallAddedEvent(call.getSipCallData()));
    }

    /**
     * Helper method to see if there's already another ringing or connecting sip call
     */
    private boolean hasOtherActiveCall(SipCall sipCall) {
        // Scans every tracked entry except the one with the same id as the given call, and stops
        // at the first ringing or connecting one.
        for (SipCall otherCall : calls.values()) {
            if (sipCall
                    .getSipCallData()
                    .getId() == otherCall
                    .getSipCallData()
                    .getId()) {
                // Skipping by id keeps an already registered call from counting against itself.
                continue;
            }

            AbstractApplayerSipCall applayerSipCall = (AbstractApplayerSipCall) otherCall;
            if (applayerSipCall.isRinging() || applayerSipCall.isConnecting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if application global has all permissions to make a call.
     */
    private boolean hasCallPermissions() {
        // Both CALL_PHONE and RECORD_AUDIO must be granted; one missing makes this false.
        return SystemUtils.checkPermission(FuzeApplication.getContext(), Manifest.permission.CALL_PHONE)
                && SystemUtils.checkPermission(FuzeApplication.getContext(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Records the E911 type and header state under the conversation id before dialing, so the
     * entry is already present when the new conversation is picked up. Non-test emergency numbers
     * are dialed unchanged with type YES.
     */
    private void dialWithE911(String number, final String converstationId, ConversationsManager conversationManager, String sipHeader) {
        CallData.E911Type e911Type = CallData.E911Type.YES;

        // 933 is dialed as an E911 test call
        if ("933".equals(number)) {
            e911Type = CallData.E911Type.TEST;
            // The dialed digits are replaced by this fixed number before dial is called.
            number = "+15555550933";
        }

        // The Boolean is true only for a non-empty header; a null or empty header is stored as
        // false.
        e911Info.put(converstationId, new Pair<>(e911Type, !TextUtils.isEmpty(sipHeader)));
        conversationManager.dial(number, null, converstationId, sipHeader);
    }

    /**
     * Returns an instance of an {@link ApplayerSipAccount}.
     * <p>
     * The returned instance is a singleton object.
     *
     * @return an instance of an {@link ApplayerSipAccount}.
     */
    public static synchronized ApplayerSipAccount getInstance() {
        // Lazy creation under the class lock, so concurrent first callers share one instance.
        if (instance == null) {
            instance = new ApplayerSipAccount();
        }
        return instance;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#
    * addCallToACall(int, java.lang.String)
    */
    @Override
    public Pair<SipConferenceCall, SipCall> addCallToACall(int callIdToAddTo, String numberToCall) {
        // Returns null when the target id is not tracked; otherwise dials the new number on the
        // original call's conversation and joins both into a conference.
        if (!calls.containsKey(callIdToAddTo)) {
            return null;
        }

        AbstractApplayerSipCall originalCall = (AbstractApplayerSipCall) calls.get(callIdToAddTo);
        if (originalCall == null) {
            return null;
        }

        Conversation originalConversation = originalCall.getConversation();
        OutgoingSingleSipCall newOutgoingCall = new OutgoingSingleSipCall(this, originalConversation);
        newOutgoingCall.dial(numberToCall);

        // This local list shadows the calls field, which is why the map is reached through
        // this.calls below.
        List<SipCall> calls;

        // If the original call is already a conference call, just add the participant.
        ConferenceSipCall conferenceCall;
        // An existing conference just gains the new participant. A single call is replaced as the
        // base by a new conference on the same conversation whose participants are the original
        // and the new call, in that order.
        if (originalCall instanceof ConferenceSipCall) {
            conferenceCall = ((ConferenceSipCall) originalCall);
            conferenceCall.addParticipant(newOutgoingCall);

        } else {
            calls = new ArrayList<>();
            calls.add(originalCall);
            calls.add(newOutgoingCall);

            conferenceCall = new ConferenceSipCall(this, originalConversation);
            conferenceCall.setParticipants(calls);
        }

        // Both the new outgoing call and the conference are stored, so the conference has a map
        // entry of its own next to its participants.
        this.calls.put(newOutgoingCall
                .getSipCallData()
                .getId(), newOutgoingCall);
        this.calls.put(conferenceCall
                .getSipCallData()
                .getId(), conferenceCall);

        return new Pair<SipConferenceCall, SipCall>(conferenceCall, newOutgoingCall);
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#addIncomingCall
    * (com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall)
    */
    @Override
    public void addIncomingCall(SipCall call) {
        // Without call permissions a toast is shown and the call is neither registered nor hung
        // up.
        if (!hasCallPermissions()) {
            log.info(logTag, "[SIP] Permission denied");
            Toaster.toast(FuzeApplication
                    .getContext()
                    .getResources()
                    .getString(R.string.check_permissions));
            return;
        }

        // A second call arriving while another tracked call is ringing or connecting is hung up
        // right away and never registered.
        if (hasOtherActiveCall(call)) {
            call.hangup();
            return;
        }

        // register the new call
        CallLogger.info(logTag, "adding new incoming call: " + call
                .getSipCallData()
                .getId() + " - (" + toString() + ")");

        // The call is registered before the branch below, so it is tracked whether it is shown or
        // declined.
        calls.put(call
                .getSipCallData()
                .getId(), call);

        // The call screen is shown unless Do Not Disturb is on, the video call screen is ringing,
        // or the user is a room account already on a call or meeting; for non-room accounts only
        // the first two conditions apply.
        if (!PresenceUtil.isDoNotDisturbModeActive() && !VideoCallActivity.IsVideoCallScreenRinging() && (!UserCapabilities.isRoomAccount() || !ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting())) {
            CallUtil.invokeCallActivity(call.getSipCallData());
            BusProvider.getInstance().post(new CallAddedEvent(call.getSipCallData()));
        } else {
            // Declines the call through the dismiss interactor; the callbacks only log the
            // outcome.
            DismissSipCallInteractor dismissSipCallInteractor = VoipInteractorFactory.createDismissSipCallInteractor();
            dismissSipCallInteractor
                    .callId(call
                            .getSipCallData()
                            .getId())
                    .callback(new DismissSipCallInteractor.Callback() {
                        @Override
                        public void onDismissCallSuccess(CallData callData) {
                            CallLogger.info(logTag, "Call declined because DND");
                        }

                        @Override
                        public void onSipOperationFail() {
                            CallLogger.error(logTag, "Failed to decline call in DND mode");
                        }
                    })
                    .postInMain();
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#addOutgoingCall
    * (java.lang.String)
    */
    @Override
    public void addOutgoingCall(String numberToCall) {
        // Dials through the conversations manager. If that manager is null, the attempt is logged
        // and nothing is dialed.
        ConversationsManager conversationsManager = FuzeManager
                .getInstance()
                .getFuzeCallManager()
                .getConversationManager();

        if (conversationsManager != null) {
            log.info(logTag, "[SIP] Use ConversationsManager to dial: " + numberToCall);
            // A fresh random id names the conversation and is the key used for any E911 entry.
            final String converstationId = UUID
                    .randomUUID()
                    .toString();

            if (CallUtil.isEmergencyNumber(numberToCall)) {
                // Emergency dials wait for the location tracker's asynchronous callback with the
                // SIP header value, and dialing happens inside that callback.
                EmergencyLocationTracker.INSTANCE.getSipHeaderValue(e911HeaderSip -> dialWithE911(numberToCall, converstationId, conversationsManager, e911HeaderSip));
            } else {
                conversationsManager.dial(numberToCall, null, converstationId);
            }
        } else {
            log.error(logTag, "[SIP] No ConversationsManager to dial: " + numberToCall);
        }
    }

    @Override
    public void addOutgoingCall(String num, String pendingNum) {
        // Stored before dialing so that activateCall can hand it to the outgoing call once its
        // conversation appears.
        this.pendingNumber = pendingNum;
        addOutgoingCall(num);
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#create()
    */
    @Override
    public synchronized void create() {
        // do nothing
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#delete()
    */
    @Override
    public synchronized void delete() {
        // Only non-conference calls are hung up; conference entries stay in the map.
        log.info(logTag, "[SIP] ApplayerSipAccount delete is being called. Remove any calls associated with this account if any");
        // hang up all sip calls which are not conference calls
        Collection<SipCall> callsToDeleteIterator = calls.values();
        // The values view of a ConcurrentHashMap is weakly consistent, so entries removed while
        // hangups run do not make this loop throw.
        for (SipCall sipCall : callsToDeleteIterator) {
            if (!sipCall
                    .getSipCallData()
                    .isConferenceCall()) {
                sipCall.hangup();
            }
        }
    }

    /**
     * Removes the call with the given id and posts a CallEndedEvent for it.
     */
    void removeCall(int callId) {
        // Unknown ids do nothing except the empty check below.
        SipCall call = calls.remove(callId);

        if (call != null) {
            CallLogger.info(logTag, "[SIP] Removing call with ID: " + callId);
            CallData callData = call.getSipCallData();

            // delete() on the call object runs before CallEndedEvent is posted with the call data
            // read just before.
            call.delete();
            BusProvider.getInstance().post(new CallEndedEvent(callData));
        }

        // Checked after every removal attempt, even for an unknown id, so call mode is switched
        // off whenever the map ends up empty.
        if (calls.isEmpty()) {
            FuzeManager.getInstance().setCallMode(false);
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#getActiveCallData
    * (int)
    */
    @Override
    public CallData getActiveCallData(int callId) {
        CallData callData = null;

        // Returns null for an untracked id.
        SipCall sipCall = calls.get(callId);
        if (sipCall != null) {
            callData = sipCall.getSipCallData();
        }

        return callData;
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#getAllCalls
    * ()
    */
    @Override
    public List<SipCall> getAllCalls() {
        // A new list copied from the map, so callers can change it without affecting the tracked
        // calls.
        return new ArrayList<>(calls.values());
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#getCall(int)
    */
    @Override
    public SipCall getCall(int callId) {
        return calls.get(callId);
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#getHost()
    */
    @Override
    public String getHost() {
        // Always null in this account.
        return null;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#
    * getListOfActiveCallData()
    */
    @Override
    public List<CallData> getListOfActiveCallData() {
        List<CallData> list = new ArrayList<>(calls.size());
        for (SipCall sipCall : calls.values()) {
            list.add(sipCall.getSipCallData());
        }
        return list;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#
    * getListOfIncomingCallData()
    */
    @Override
    public List<CallData> getListOfIncomingCallData() {
        List<CallData> list = new ArrayList<>();
        for (SipCall sipCall : calls.values()) {
            // Keeps incoming calls that are not connected yet, i.e. those still waiting to be
            // answered.
            if (sipCall
                    .getSipCallData()
                    .isIncoming() && !sipCall
                    .getSipCallData()
                    .isConnected()) {
                list.add(sipCall.getSipCallData());
            }
        }
        return list;
    }

    @Override
    public int getNumOfConnectedCalls() {
        int retval = 0;

        // Counts every map entry whose data is connected; conference entries are counted like any
        // other entry.
        for (SipCall call : calls.values()) {
            if (call
                    .getSipCallData()
                    .isConnected()) {
                retval++;
            }
        }

        return retval;
    }

    /**
     * Registers without the permission, busy or UI checks that addIncomingCall performs.
     */
    void addCall(SipCall call) {
        calls.put(call
                .getSipCallData()
                .getId(), call);
    }

    /**
     * Detects new calls by looking only at the last audio call of each active conversation and
     * checking its id against the map. Entries already tracked are left alone.
     */
    public void handleConversationsCollectionChanged() {
        log.info(logTag, "[SIP] receiving ActiveConversationsCollectionChanged");

        Conversation[] activeConversations = FuzeManager
                .getInstance()
                .getFuzeCallManager()
                .getConversationManager()
                .getActiveConversations();
        if (activeConversations != null) {
            for (Conversation conversation : activeConversations) {
                log.info(logTag, "[SIP] activeConversation id: " + conversation.getId());

                List<ConversationAudioCall> audioCalls = conversation
                        .getAudioModality()
                        .getCalls();
                // A conversation with no audio calls, or whose last audio call id is already a
                // key, is skipped.
                if (audioCalls != null && !audioCalls.isEmpty() && !calls.containsKey(audioCalls
                        .get(audioCalls.size() - 1)
                        .getId())) {
                    CallLogger.info(logTag, "[SIP] we dont have this activeConversation with id: " + conversation.getId() + " and audioCall id: " + audioCalls
                            .get(audioCalls.size() - 1)
                            .getId() + ", and so it must be a new call");
                    IConversationAudioCall.AudioStates callState = IConversationAudioCall.AudioStates.swigToEnum(audioCalls
                            .get(audioCalls.size() - 1)
                            .getState());
                    // Only the ringing state is treated as incoming; any other state of an
                    // untracked call is taken as an outgoing call started by this account.
                    if (IConversationAudioCall.AudioStates.AudioStateRinging == callState) {
                        final SipCall call = new IncomingSingleSipCall(this, conversation);

                        addIncomingCall(call);
                    } else {
                        final OutgoingSingleSipCall call = new OutgoingSingleSipCall(this, conversation);

                        // Copies the E911 type and header flag stored by dialWithE911 onto the new
                        // call's data; conversations without an entry leave those fields unset.
                        if (e911Info.containsKey(conversation.getId())) {
                            final Pair<CallData.E911Type, Boolean> e911 = e911Info.get(conversation.getId());
                            if (e911 != null) {
                                call
                                        .getSingleCallData()
                                        .setE911(e911.first);
                                call
                                        .getSingleCallData()
                                        .setWasE911CoordinatesSent(e911.second);
                            }
                        }

                        activateCall(call);
                    }
                }
            }
        }
    }

    @Override
    public boolean isRegistered() {
        // The call manager is checked for null before asking whether dialing is available, so a
        // missing manager gives false.
        return FuzeManager.getInstance().getFuzeCallManager() != null && FuzeManager
                .getInstance()
                .getFuzeCallManager()
                .isDialActionAvailable();
    }

    /*
    * (non-Javadoc)
    *
    * @see
    * com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount#merge
    * (SipCall, java.util.List)
    */
    @Override
    public SipConferenceCall merge(SipCall soleCall, List<SipCall> callsToMerge) {
        // Uses the sole call itself when it is already a conference, otherwise builds a new
        // conference on the sole call's conversation.
        ConferenceSipCall confCall;

        if (soleCall instanceof ConferenceSipCall) {
            confCall = ((ConferenceSipCall) soleCall);

        } else {
            final Conversation conversation = ((AbstractApplayerSipCall) soleCall).getConversation();
            confCall = new ConferenceSipCall(this, conversation);
        }

        for (SipCall otherCall : callsToMerge) {
            // The sole call is never merged into the audio modality, since it already owns the
            // conversation; every other listed call is merged by its id.
            if (otherCall != soleCall) {
                int id = otherCall
                        .getSipCallData()
                        .getId();
                confCall
                        .getAudioModality()
                        .merge(id);
            }

            // Every listed call becomes a participant, including the sole call when it is in the
            // list. Example: sole A and list [A, B] merge only B's id but add both A and B.
            confCall.addParticipant(otherCall);
        }

        this.calls.put(confCall
                .getSipCallData()
                .getId(), confCall);

        // The merged conference is taken off hold before being returned.
        confCall.setHold(false);
        return confCall;
    }

    public void onConferenceCallEndedEvent(int callId) {
        // Drops the entry only: unlike removeCall it neither calls delete() nor posts
        // CallEndedEvent nor changes call mode.
        calls.remove(callId);
    }
}
