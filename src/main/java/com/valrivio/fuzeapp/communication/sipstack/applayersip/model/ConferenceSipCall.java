/*
 * Models a conference built on a conversation's audio modality rather than on one audio call. The
 * constructor binds the modality's newest audio call, marks the conference connected at once, and
 * subscribes an event sink, so modality events pass through dispatchEvent into
 * handleStatisticsEvent. Participant calls live in a concurrent map keyed by call id and are
 * mirrored in the conference's call data. When the modality's call set changes, known participants
 * are rebuilt as fresh single calls on the new audio call objects and registered with the account,
 * stale ones are dropped, and the conference deletes itself once one or none remain. The hangingUp
 * flag blocks that rebuild while hangup ends the participants.
 */
package com.valrivio.fuzeapp.communication.sipstack.applayersip.model;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.ConferenceCallBecomingSingleEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.ConferenceCallEndedEvent;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipConferenceCall;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.BaseSipCallData;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.ConferenceSipCallData;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.SingleSipCallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.calls.views.base.CallsCollectionChangedEvent;
import com.valrivio.fuzeapp.ui.calls.views.ratings.CallRatingDialogActivity;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.conversations.CConversationAudioModalityEvent;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioModality;
import com.valrivio.fuzemeeting.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ConferenceSipCall extends AbstractApplayerSipCall implements SipConferenceCall {
	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag(ConferenceSipCall.class.getSimpleName());
	/**
	 * Forwards every modality event, without the trailing secondaryObject, to the static
	 * dispatchEvent with this conference as owner. The same instance must be used to subscribe in
	 * the constructor and to unsubscribe in delete.
	 */
	private final EventSink eventSink = new EventSink() {
		@Override
		public void onEvent(long objectID, int type, long propertiesValues, int secondaryObjectType, long secondaryObjectID, Object secondaryObject) {
			dispatchEvent(ConferenceSipCall.this, objectID, type, propertiesValues, secondaryObjectType, secondaryObjectID);}};
	private final ConferenceSipCallData conferenceData;
	/**
	 * A ConcurrentHashMap lets handleCallsCollectionChange remove entries while iterating keySet
	 * without a ConcurrentModificationException.
	 */
	private Map<Integer, SipCall> participantCalls; // Participant calls of the conference, keyed by call id
	private final ConversationAudioCall audioCall;
    /**
     * True only while hangup runs. Volatile so the write is seen by the thread delivering modality
     * events, which read it in handleCallsCollectionChange.
     */
    private volatile boolean hangingUp;

    /**
	 * The conference uses the last audio call of the conversation's audio modality.
	 */
	ConferenceSipCall(ApplayerSipAccount call, Conversation data) {
		super(call, data);

		conferenceData = new ConferenceSipCallData();
		// The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative.
		// It is the id sent to the account and in the conference bus events.
		conferenceData.setId((int) System.currentTimeMillis());
		conferenceData.setIsIncoming(false);

		participantCalls = new ConcurrentHashMap<>();

		// Takes the newest call; an empty list would throw IndexOutOfBoundsException, so the
		// modality must already hold a call.
		final List<ConversationAudioCall> calls = getAudioModality().getCalls();
        audioCall = calls.get(calls.size() - 1);

        // The call is connected as soon as it's created
		onConnected();
        hangingUp = false;
        // Subscribed last, so any event that arrives finds audioCall and participantCalls already
        // set.
        getAudioModality().subscribeForEvents(eventSink);
	}

	/**
	 * Routes each modality event by type. CallsCollectionChanged rebuilds the participant map
	 * before posting CallsCollectionChangedEvent, so listeners see the updated state.
	 */
	private void handleStatisticsEvent(final long objectID, final int type, final long propertiesValues, final int secondaryObjectType, final long secondaryObjectID){
		Utils.logEventMsg(logTag,"[SIP] onConversationAudioModality", objectID, type, propertiesValues,
			secondaryObjectType, secondaryObjectID);

		switch (CConversationAudioModalityEvent.EventType.swigToEnum(type)) {
			case ActionCapabilityChanged:
				handleConferenceAudioState();
				break;
			case CallsCollectionChanged:
				handleCallsCollectionChange();
				BusProvider.getInstance().post(new CallsCollectionChangedEvent());
				break;
			case PropertiesChanged:
				// propertiesValues is a bit mask and each flag is tested on its own, so one event
				// with State and MicrophoneMuted set runs both handlers.
				if (AppLayer.isFlagSet(propertiesValues, IConversationAudioModality.Properties.State.swigValue())) {
					handleConferenceAudioState();
				}
				if (AppLayer.isFlagSet(propertiesValues, IConversationAudioModality.Properties.MicrophoneMuted.swigValue())) {
					onMuteChanged(getAudioModality().getMicrophoneMuted());
				}
				if (AppLayer.isFlagSet(propertiesValues, IConversationAudioModality.Properties.ModalityStatistics.swigValue())) {
					postNetworkStatus();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Static entry used by the sink; owner is the conference whose sink received the event.
	 */
	static void dispatchEvent(final ConferenceSipCall owner, final long objectID, final int type,
							  final long eventPropertyValues, final int secondaryObjectType, final long secondaryObjectID){
        owner.handleStatisticsEvent(objectID, type, eventPropertyValues, secondaryObjectType, secondaryObjectID);
	}

	/**
	 * Maps the modality's audio state onto the conference data and does nothing while the modality
	 * is invalid. Connected runs onConnected only the first time, then clears hold, syncs mute
	 * from the modality and posts network status. Disconnected ends the call only once; the
	 * answered-elsewhere flag is set before onEnded so code reacting to the end can read it.
	 */
	private void handleConferenceAudioState() {
		if (!getAudioModality().isValid()) {
			return;
		}

		switch (IConversationAudioModality.AudioStates.swigToEnum(getAudioModality().getState())) {
			case AudioStateConnected:
				if (!getSipCallData().isConnected()) {
					onConnected();
				}

				onHoldChanged(false);
				onMuteChanged(getAudioModality().getMicrophoneMuted());
				postNetworkStatus();
				break;

			case AudioStateHold:
				onHoldChanged(true);
				break;

			case AudioStateDisconnected:
				if (!getSipCallData().isEnded()) {
					if (IConversationAudioModality.DisconnectReasons.swigToEnum(getAudioModality().getDisconnectReason())
						== IConversationAudioModality.DisconnectReasons.CallAnsweredElsewhere){
                        getCallData().setCallAnsweredElseWhere(true);
                    }
					onEnded();
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Example: participants {7: A, 9: B}, modality now holds call 7. Entry 7 is replaced by a new
	 * single call wrapping the new audio call object with A's old data, and audioCallMap becomes
	 * {7}. Cleanup drops 9 and its participant data. One participant remains, so 7 is unflagged,
	 * ConferenceCallBecomingSingleEvent(conference id, 7) is posted and the conference is deleted.
	 * Modality calls with no entry in participantCalls are only recorded in audioCallMap, not
	 * added.
	 */
	private void handleCallsCollectionChange() {
        if (hangingUp){
            return;
        }
		HashMap<Integer, ConversationAudioCall> audioCallMap = new HashMap<>();
		for (ConversationAudioCall call : getAudioModality().getCalls()) {
			if (participantCalls.containsKey(call.getId())) {
				final SipCall sipCall = participantCalls.remove(call.getId());

				// The cast requires participant data to be SingleSipCallData. Reusing it keeps id,
				// direction and timestamps while the new call subscribes to the new audio call
				// object.
				final SingleSipCallData oldData = (SingleSipCallData) sipCall.getSipCallData();
				final SingleSipCall newCall;
				if(oldData.isIncoming()) {
					newCall = new IncomingSingleSipCall(getAccount(), getConversation(), call, oldData);
				}
				else{
					 newCall = new OutgoingSingleSipCall(getAccount(), getConversation(), call, oldData);
				}
				participantCalls.put(call.getId(), newCall);
                getAccount().addCall(newCall);
			}
			audioCallMap.put(call.getId(), call);
		}
		// Clean up the map if the call is no longer a part of the conference
		for (Integer key : participantCalls.keySet()) {
			if (!audioCallMap.containsKey(key)) {
				participantCalls.remove(key);
				conferenceData.removeParticipantIfExists(key);
			}
		}

		// Unflagging and posting must happen before delete, because delete clears
		// participantCalls.
		if (participantCalls.size() == 1) {
			logger.info(logTag, "[SIP] participants size is now 0 or 1, we should switch to single call instead");
			for (SipCall call : participantCalls.values()) {
				call.getSipCallData().setIsAConferenceParticipant(false);
				BusProvider.getInstance().post(new ConferenceCallBecomingSingleEvent(conferenceData.getId(), call.getSipCallData().getId()));
			}

			delete();
		} else if (participantCalls.isEmpty()) {
			delete();
		}
	}

	@Override
	public void addParticipant(SipCall call) {
		participantCalls.put(call.getSipCallData().getId(), call);
		final CallData data = call.getSipCallData();
		data.setIsAConferenceParticipant(true);
		List<CallData> datas = conferenceData.getParticipants();
		datas.add(data);
		conferenceData.setParticipants(datas);
	}

	@Override
	public void answer() {}

	@Override
	protected ConversationAudioCall getAudioCall() {
		return audioCall;
	}

	@Override
	public void delete() {
		getAudioModality().unsubscribeForEvents(eventSink);
        participantCalls.clear();
        ApplayerSipAccount.getInstance().onConferenceCallEndedEvent(conferenceData.getId());
        BusProvider.getInstance().post(new ConferenceCallEndedEvent(conferenceData));
		super.delete();
	}

	@Override
	public boolean dial(final String number) {
		final ConversationAudioModality modality = getAudioModality();

		modality.call(number, "");
		return true;
	}

	@Override
	protected BaseSipCallData getCallData() {
		return conferenceData;
	}

	@Override
	public void hangup() {
        hangingUp = true;
        if (participantCalls.values().iterator().hasNext()) {
            final CallData callData = participantCalls.values().iterator().next().getSipCallData();
            if(callData.isAConferenceParticipant()) {
                MixPanelEventsHelper.trackCall(callData);
                CallRatingDialogActivity.open(FuzeApplication.getContext(),
                        callData.getNumber(), MixPanelEventsHelper.getDuration(callData, true),
                        callData.getConnectedTimestamp(), callData.wasVideoEverOn(), callData.wasScreenshareEverOn());
            }
        }
		for (SipCall call : participantCalls.values()) {
			call.hangup();
		}
        BusProvider.getInstance().post(new CallEndedEvent(conferenceData));
		delete();
        hangingUp = false;
	}

    @Override
    public void sendDtmf(String number) {
    }

    @Override
	public void setHold(boolean status) {
		if (!getSipCallData().isConnected()) {
			return;
		}

		final ConversationAudioModality modality = getAudioModality();
		if (status) {
			modality.hold();
		} else {
			modality.unhold();
		}

		onHoldChanged(status);
	}

	@Override
	public void setMute(boolean status) {
		// Skips the modality when the mute state already matches the request.
		if ((getSipCallData().isMuted() && status) || (!getSipCallData().isMuted() && !status)) {
			return;
		}

		final ConversationAudioModality modality = getAudioModality();
		if (status) {
			modality.muteMicrophone();
		} else {
			modality.unmuteMicrophone();
		}

		onMuteChanged(status);
	}

	@Override
	public void setParticipants(List<SipCall> participants) {
		participantCalls.clear();
		List<CallData> newList = new ArrayList<>();
		for (SipCall call : participants) {
			CallData data = call.getSipCallData();
			data.setIsAConferenceParticipant(true);
			newList.add(data);
			participantCalls.put(data.getId(), call);
		}
		conferenceData.setParticipants(newList);
	}

	@Override
	public void transferReplaces(final SipCall to) {
	}

	@Override
	public void transferTo(final String to) {
	}
}
