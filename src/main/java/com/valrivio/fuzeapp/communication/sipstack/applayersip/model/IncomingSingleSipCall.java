/*
 * Single call for an incoming audio call. The two-argument constructor binds the modality's newest
 * audio call and copies its id and custom header into fresh call data marked incoming. The
 * four-argument one, used when a conference rebuilds its participants, wraps a given audio call
 * and keeps the existing data. Both subscribe to the call's events.
 */
package com.valrivio.fuzeapp.communication.sipstack.applayersip.model;

import com.valrivio.fuzeapp.data.layer.voip.model.sip.SingleSipCallData;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;

import java.util.List;

final class IncomingSingleSipCall extends SingleSipCall {
	private final ConversationAudioCall audioCall;

	IncomingSingleSipCall(final ApplayerSipAccount account, final Conversation conv) {
		super(account, conv);

		final List<ConversationAudioCall> calls = getAudioModality().getCalls();
        audioCall = calls.get(calls.size() - 1);

		getSingleCallData().setId(audioCall.getId());
		getSingleCallData().setIsIncoming(true);
		// Subscribing needs audioCall already set, because subscribeEvents reads getAudioCall().
		subscribeEvents();
		getSingleCallData().setCustomHeader(audioCall.getCustomHeader());
	}

    IncomingSingleSipCall(final ApplayerSipAccount account, final Conversation conv,
                          final ConversationAudioCall audioCall, final SingleSipCallData oldData) {
        super(account, conv, oldData);
        this.audioCall = audioCall;

        subscribeEvents();
    }

	@Override
	protected ConversationAudioCall getAudioCall() {
		return audioCall;
	}
}
