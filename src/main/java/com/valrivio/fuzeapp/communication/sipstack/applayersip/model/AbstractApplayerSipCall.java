/*
 * Wraps one conversation's audio modality as a SIP call and keeps its call data and the app event
 * bus in step with what the audio layer reports. The constructor subscribes an event sink to the
 * modality statistics, and delete() removes that subscription. Network-status property changes are
 * then reposted as NetworkStatusEvent. The package-private on* callbacks update the call data from
 * the subclass and post bus events. onDismissed and onEnded both go through terminate, which hands
 * the call id to the owning account's removeCall; that path calls delete and posts CallEndedEvent.
 */
package com.valrivio.fuzeapp.communication.sipstack.applayersip.model;

import com.valrivio.fuzeapp.call.connection.ConnectedCallEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallHoldEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallMuteEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.NetworkStatusEvent;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.BaseSipCallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCallEvent;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioModality;
import com.valrivio.fuzemeeting.applayer.model.ModalityStatistics;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioCall;
import com.valrivio.fuzemeeting.jni.meetings.IModalityStatistics;

import java.util.Date;

/**
 * Subclasses supply the native audio call and the call data object; every state update in this
 * class reads and writes through those two methods, so both must return usable objects from
 * construction on.
 */
abstract class AbstractApplayerSipCall
        implements SipCall {

    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(AbstractApplayerSipCall.class);

    private final ApplayerSipAccount account;
    private final Conversation conversation;
    private final ConversationAudioModality audioModality;
    /**
     * Kept in a field so that the same instance passed to subscribeForEvents can later be given to
     * unsubscribeForEvents in delete(); a fresh sink there would not match the subscription.
     */
    private final EventSink eventSink = new EventSink() {
        @Override
        public void onEvent(long objectID, int type, long propertiesValues, int secondaryObjectType, long secondaryObjectID, Object secondaryObject) {
            dispatchStatisticsEvent(AbstractApplayerSipCall.this, objectID, type, propertiesValues, secondaryObjectType, secondaryObjectID);
        }
    };

    /**
     * The conversation's audio modality and its statistics object are dereferenced here without
     * checks, so both must be non-null when the call is built, and the subscription is live from
     * this point until delete() runs.
     */
    AbstractApplayerSipCall(ApplayerSipAccount applayerSipAccount, Conversation conversation) {
        this.account = applayerSipAccount;
        this.conversation = conversation;
        audioModality = conversation.getAudioModality();
        audioModality
                .getModalityStatistics()
                .subscribeForEvents(eventSink);
    }

    /**
     * The anonymous sink calls this static method with the enclosing instance, which then reaches
     * the private handler on that call.
     */
    static void dispatchStatisticsEvent(AbstractApplayerSipCall call, long objectID, int type, long propertiesValues, int secondaryObjectType, long secondaryObjectID) {
        call.handleStatisticsEvent(objectID, type, propertiesValues, secondaryObjectType, secondaryObjectID);
    }

    /**
     * The answered flag is settled before removeCall runs, because removeCall posts CallEndedEvent
     * with this same call data and calls delete() to drop the statistics subscription.
     */
    private void terminate(boolean answered) {
        markAnswered(answered);
        account.removeCall(getSipCallData().getId());
    }

    /**
     * Only a change of the NetworkStatus property leads to a post; events for every other property
     * value are ignored.
     */
    private void handleStatisticsEvent(long objectID, int type, long propertiesValues, int secondaryObjectType, long secondaryObjectID) {
        if (IModalityStatistics.Properties.NetworkStatus.swigValue() == propertiesValues) {
            postNetworkStatus();
        }
    }

    /**
     * The flag is written only while it is still false, so a call already answered (for example by
     * onConnected) stays answered even when it ends with false. The hook runs in both cases.
     */
    private void markAnswered(boolean answered) {
        if (!getSipCallData().isAnswered()) {
            getCallData().setAnswered(answered);
        }

        onAnsweredHook();
    }

    protected abstract ConversationAudioCall getAudioCall();

    protected final ConversationAudioModality getAudioModality() {
        return audioModality;
    }

    protected final Conversation getConversation() {
        return conversation;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall#delete()
    */
    @Override
    public void delete() {
        // Only unsubscribes the statistics sink; the account's removeCall calls this after taking
        // the call out of its map.
        audioModality
                .getModalityStatistics()
                .unsubscribeForEvents(eventSink);
    }

    /*
    * (non-Javadoc)
    *
    * @see com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall#dismiss()
    */
    @Override
    public void dismiss() {
    }

    protected abstract BaseSipCallData getCallData();

    final ApplayerSipAccount getAccount() {
        return account;
    }

    /**
     * Fills in the connect time, the answered flag and the SIP id from the native audio call, runs
     * the subclass hook, and only then posts the events, so listeners see the completed data.
     */
    final void onConnected() {
        log.info(logTag, "[SIP] Handle call of id: " + getSipCallData().getId() + " becoming connected");

        // Epoch milliseconds from the current wall-clock time.
        getCallData().setConnectedTimestamp((new Date()).getTime());
        getCallData().setAnswered(true);
        getCallData().setSipId(getAudioCall().getSipId());
        onConnectedHook();

        BusProvider
                .getInstance()
                .post(new CallConnectedEvent(getSipCallData()));

        // send a connected call event carrying the number
        if (getSipCallData().getNumber() != null) {
            // Reached only when the call data has a number, so ConnectedCallEvent is never built
            // with a null number.
            BusProvider
                    .getInstance()
                    .post(new ConnectedCallEvent(getSipCallData().getNumber()));
        }
    }

    /*
    * (non-Javadoc)
    *
    * @see com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall#
    * getSipCallData()
    */
    @Override
    public CallData getSipCallData() {
        return getCallData();
    }

    /**
     * A dismissed call is recorded as answered (true), unlike onEnded.
     */
    final void onDismissed() {
        log.info(logTag, "[SIP] Handle call of id: " + getSipCallData().getId() + " dismissed");
        terminate(true);
    }

    /**
     * An ended call passes false, which changes nothing if onConnected already marked it answered.
     */
    final void onEnded() {
        log.info(logTag, "[SIP] Handle call of id: " + getSipCallData().getId() + " ended");
        terminate(false);
    }

    /**
     * Only outgoing calls count as connecting: an incoming call whose audio state is
     * AudioStateConnecting returns false.
     */
    final boolean isConnecting() {
        IConversationAudioCall.AudioStates callState = IConversationAudioCall.AudioStates.swigToEnum(getAudioCall().getState());
        return IConversationAudioCall.AudioStates.AudioStateConnecting == callState && !getSipCallData().isIncoming();
    }

    /**
     * Unlike isConnecting, this ignores direction, so incoming and outgoing ringing calls both
     * return true.
     */
    final boolean isRinging() {
        IConversationAudioCall.AudioStates state = IConversationAudioCall.AudioStates.swigToEnum(getAudioCall().getState());
        return IConversationAudioCall.AudioStates.AudioStateRinging == state;
    }

    protected void onConnectedHook() {
        // template method do nothing
    }

    protected void onAnsweredHook() {
        // template method do nothing
    }

    /**
     * The event's call number is compared case-insensitively with this call's number; when they
     * match nothing happens, otherwise the new number is stored as the transferred number and the
     * same event object is reposted on the bus.
     */
    final void onTransferred(ConversationAudioCallEvent event) {
        if (!event
                .getCall()
                .getNumber()
                .equalsIgnoreCase(getSipCallData().getNumber())) {
            getCallData().setTransferredPhoneNumber(event
                    .getCall()
                    .getNumber());

            // transfer out
            BusProvider
                    .getInstance()
                    .post(event);
        }
    }

    /**
     * Stores the flag, then posts two events: one keyed by call id and one carrying the number and
     * the new hold state.
     */
    final void onHoldChanged(boolean isHold) {
        log.info(logTag, "[SIP] Handle event of callId: " + getSipCallData().getId() + " becoming hold: " + isHold);

        getCallData().setIsOnHold(isHold);

        BusProvider
                .getInstance()
                .post(new CallHoldEvent(getSipCallData().getId()));
        BusProvider
                .getInstance()
                .post(new HoldCallEvent(getSipCallData().getNumber(), isHold));
    }

    final void onMuteChanged(boolean isMuted) {
        log.info(logTag, "[SIP] Handle event of callId: " + getSipCallData().getId() + " becoming muted: " + isMuted);
        getCallData().setIsMuted(isMuted);

        BusProvider
                .getInstance()
                .post(new CallMuteEvent(getSipCallData().getId()));
    }

    /**
     * Does nothing when the statistics object is null or reports itself invalid; otherwise the
     * native status code is mapped to its enum, logged by name and posted as its int value.
     */
    final void postNetworkStatus() {
        ModalityStatistics modalityStatistics = audioModality.getModalityStatistics();
        if (modalityStatistics != null && modalityStatistics.isValid()) {
            final IModalityStatistics.Status networkStatus = IModalityStatistics.Status.swigToEnum(modalityStatistics.getNetworkStatus());
            log.info(logTag, "[SIP] Handle event of NetworkStatus: " + networkStatus.name());
            BusProvider
                    .getInstance()
                    .post(new NetworkStatusEvent((int) networkStatus.swigValue()));
        }
    }
}
