/*
 * Base for a two-party call tied to one conversation audio call, which subclasses supply through
 * getAudioCall. An event sink routes audio-call events to handleAudioCallEvent. That method maps
 * state, mute and name or number changes onto the call data and the base callbacks. User actions
 * such as answer, hold, mute, DTMF, transfer and hangup go straight to the audio call. Subclasses
 * must call subscribeEvents once their audio call is set, and delete unsubscribes the same sink.
 */
package com.valrivio.fuzeapp.communication.sipstack.applayersip.model;

import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.dialogs.ConfirmationDialog;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.BaseSipCallData;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.SingleSipCallData;
import com.valrivio.fuzeapp.data.layer.voip.util.AddressOfRecord;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.calls.views.ratings.CallRatingDialogActivity;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCallEvent;
import com.valrivio.fuzemeeting.applayer.model.Participant;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.conversations.CConversationAudioCallEvent;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioCall;
import com.valrivio.fuzemeeting.util.Utils;

abstract class SingleSipCall extends AbstractApplayerSipCall {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(SingleSipCall.class.getSimpleName());
	/**
	 * One sink per call, so delete can unsubscribe exactly what subscribeEvents registered.
	 */
	private final EventSink eventSink = new EventSink() {
		@Override
		public void onEvent(long objectID, int type, long propertiesValues, int secondaryObjectType, long secondaryObjectID, Object secondaryObject) {
			dispatchEvent(SingleSipCall.this, objectID, type, propertiesValues, secondaryObjectType, secondaryObjectID);
		}
	};
	private final SingleSipCallData singleCallData;

	static void dispatchEvent(SingleSipCall owner, final long objectID, final int type,
                               final long eventPropertyValues, final int secondaryObjectType, final long secondaryObjectID){
		owner.handleAudioCallEvent(objectID, type, eventPropertyValues, secondaryObjectType, secondaryObjectID);
	}

    /**
     * Fresh data, filled with the remote party's name and address from the conversation.
     */
    SingleSipCall(final ApplayerSipAccount account, final Conversation conv) {
		super(account, conv);
		singleCallData = new SingleSipCallData();
		loadParticipantInfo();
	}

    /**
     * Reuses existing data, as when a conference rebuilds a participant, with no participant
     * lookup.
     */
    SingleSipCall(final ApplayerSipAccount account, final Conversation conv, final SingleSipCallData data) {
        super(account, conv);
        singleCallData = data;
    }

    /**
     * Default no-op, run by dial after the modality call is placed.
     */
    protected void prepareOutgoingCall(){}

	/**
	 * The first participant that is not local and has a non-empty user provides name and address.
	 * If there is none, both fields stay unset.
	 */
	private void loadParticipantInfo() {
		for (final Participant part : getConversation().getParticipants()) {
			if (!part.isLocal() && !TextUtils.isEmpty(part.getUser())) {
				singleCallData.setCName(part.getName());
				singleCallData.setAddressOfRecord(new AddressOfRecord(part.getUser()));
				break;
			}
		}
	}

    private void handleAudioStateChange(){
        // A null audio call, as for an outgoing call not yet dialed, or an invalid one, is
        // ignored.
        if (getAudioCall() == null || !getAudioCall().isValid()) {
            return;
        }
        switch (IConversationAudioCall.AudioStates.swigToEnum(getAudioCall().getState())) {
            case AudioStateConnected:
                if (!getSipCallData().isConnected()) {
                    onConnected();
                }
                onHoldChanged(false);
                // Mute is re-posted from the call data, not read from the audio call.
                onMuteChanged(getSipCallData().isMuted());
                postNetworkStatus();
                break;
            case AudioStateHold:
                onHoldChanged(true);
                break;
            case AudioStateDisconnected:
                if (!getSipCallData().isEnded()) {
                    IConversationAudioCall.DisconnectReasons reason = IConversationAudioCall.DisconnectReasons
                            .swigToEnum(getAudioCall().getDisconnectReason());
                    if (IConversationAudioCall.DisconnectReasons.CallAnsweredElsewhere == reason) {
                        logger.info(logTag, "The call " + getSipCallData().getNameOrNumber()
						+ " is dropped because it's been answered elsewhere");
                        getCallData().setCallAnsweredElseWhere(true);
                    }
                    // A Moved disconnect skips tracking, rating and onEnded. The call is only
                    // logged as moving to another conversation.
                    if (IConversationAudioCall.DisconnectReasons.Moved == reason) {
                        logger.info(logTag, "The call " + getSipCallData().getNameOrNumber()
                                + " is being moved to another conversation, most likely because of conference call");
                    }
                    else {
                        MixPanelEventsHelper.trackCall(getSipCallData());
						if(getSipCallData() != null && !getSipCallData().isAConferenceParticipant()) {
							CallRatingDialogActivity.open(FuzeApplication.getContext(),
									getSipCallData().getNumber(), MixPanelEventsHelper.getDuration(getSipCallData(), true),
									getSipCallData().getConnectedTimestamp(), getSipCallData().wasVideoEverOn(), getSipCallData().wasScreenshareEverOn());
						}
						onEnded();
                    }

                    // MaxCallingLimit is not Moved, so the call has already ended when this dialog
                    // is shown.
                    if (IConversationAudioCall.DisconnectReasons.MaxCallingLimit == reason){
                        logger.info(logTag, "The call " + getSipCallData().getNameOrNumber()
                                + " is dropped because we've reached the limit of simultaneous calls");
						ConfirmationDialog.showInformationDialog(
							StringUtils.getFormattedStringApplayer(R.string.too_many_sip_calls_warning));
                    }
                }
                break;
            default:
                break;
        }
    }
	private void handleAudioCallEvent(final long objectID, final int type,
                                      final long eventPropertyValues, final int secondaryObjectType, final long secondaryObjectID){
        Utils.logEventMsg(logTag, "[SIP] onConversationAudioCallEvent", objectID, type, eventPropertyValues, secondaryObjectType, secondaryObjectID);

        // The property value is a bit mask. A Name or Number change is reported as a transfer,
        // with an event built from objectID.
        switch (CConversationAudioCallEvent.EventType.swigToEnum(type)) {
			case ActionCapabilityChanged:
                handleAudioStateChange();
				break;

			case PropertiesChanged: {
				if (AppLayer.isFlagSet(eventPropertyValues, IConversationAudioCall.Properties.State.swigValue())) {
                    handleAudioStateChange();
				}
				if (AppLayer.isFlagSet(eventPropertyValues, IConversationAudioCall.Properties.MicrophoneMuted.swigValue())) {
					onMuteChanged(getAudioCall().getMicrophoneMuted());
				}
				if (AppLayer.isFlagSet(eventPropertyValues, IConversationAudioCall.Properties.Name.swigValue())
						|| AppLayer.isFlagSet(eventPropertyValues, IConversationAudioCall.Properties.Number.swigValue())) {
					onTransferred(new ConversationAudioCallEvent(objectID));
				}
				break;
			}

			default:
				break;
		}
	}

    /**
     * Requires getAudioCall() to be non-null.
     */
    final void subscribeEvents(){
        getAudioCall().subscribeForEvents(eventSink);
    }
    @Override
    public void answer() {
        getAudioCall().accept();
    }

	@Override
	protected abstract ConversationAudioCall getAudioCall();

	@Override
	public void delete() {
        logger.info(logTag, "[SIP] CallId: " + getSipCallData().getId() + " delete is being called");

		// The guard covers an outgoing call deleted before it was dialed.
		if (getAudioCall() != null) {
			getAudioCall().unsubscribeForEvents(eventSink);
		}
		super.delete();
	}

	@Override
	public boolean dial(final String number) {
		// Placing the call comes before prepareOutgoingCall, which binds the newest modality call.
		// Returns true whatever the call does.
		getAudioModality().call(number, "");
		getSingleCallData().setAddressOfRecord(new AddressOfRecord(number));
		prepareOutgoingCall();
		return true;
	}

    @Override
    public void dismiss(){
        onDismissed();
    }

	@Override
	protected final BaseSipCallData getCallData() {
		return getSingleCallData();
	}

	@Override
	public void hangup() {
        if(getAudioCall() != null) {
            // Conference participants are handled by the conference call's hangup
            if (!getSipCallData().isAConferenceParticipant()) {
                MixPanelEventsHelper.trackCall(getSipCallData());
                CallRatingDialogActivity.open(FuzeApplication.getContext(),
                        getSipCallData().getNumber(), MixPanelEventsHelper.getDuration(getSipCallData(), true),
                        getSipCallData().getConnectedTimestamp(), getSipCallData().wasVideoEverOn(), getSipCallData().wasScreenshareEverOn());
            }
            getAudioCall().end();
        }
        logger.info(logTag, "Ending call: " + getSipCallData().getId() + (getSipCallData().isConnected() ? " after " : " before")
                + " after it's connected");
		onEnded();
	}

    @Override
    protected void onConnectedHook(){
        singleCallData.setIsConnected(true);
        singleCallData.setIsEnded(false);
    }

    @Override
    protected void onAnsweredHook() {
        singleCallData.setIsConnected(false);
        singleCallData.setIsEnded(true);
    }

    @Override
    public void sendDtmf(String number) {
        getAudioCall().dtmf(number);
    }

    @Override
	public void setHold(final boolean status) {
		// Hold only works if the call is connected
		if (!getSipCallData().isConnected()) {
			return;
		}

		// Call has the same state
		if ((getSipCallData().isOnHold() && status) || (!getSipCallData().isOnHold() && !status)) {
			return;
		}

		final ConversationAudioCall call = getAudioCall();
		if (status) {
			call.hold();
		} else {
			call.unhold();
		}

		onHoldChanged(status);
	}

	@Override
	public void setMute(boolean status) {
		if ((getSipCallData().isMuted() && status) || (!getSipCallData().isMuted() && !status)) {
			return;
		}

		final ConversationAudioCall call = getAudioCall();
		if (status) {
			call.muteMicrophone();
		} else {
			call.unmuteMicrophone();
		}

		onMuteChanged(status);
	}

	@Override
	public void transferReplaces(SipCall to) {
		getAudioCall().consultTransfer(to.getSipCallData().getId());
	}

	@Override
	public void transferTo(String to) {
		getAudioCall().transfer(to);
	}

	/**
	 * The same object getCallData returns.
	 */
	final SingleSipCallData getSingleCallData() {
		return singleCallData;
	}
}
