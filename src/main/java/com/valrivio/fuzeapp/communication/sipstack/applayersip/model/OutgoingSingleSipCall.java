/*
 * Single call this client places. After the two-argument constructor audioCall stays null until
 * dial triggers prepareOutgoingCall. That method binds the modality's newest call, records its id
 * and subscribes. The four-argument constructor binds directly when a conference rebuilds its
 * participants. DTMF digits stored before the call connects are sent once on connect.
 */
package com.valrivio.fuzeapp.communication.sipstack.applayersip.model;

import android.text.TextUtils;

import com.valrivio.fuzeapp.call.WarmCallHolder;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.SingleSipCallData;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;

import java.util.List;

final class OutgoingSingleSipCall extends SingleSipCall {
    private ConversationAudioCall audioCall;
    private String pendingDtmf;

	OutgoingSingleSipCall(final ApplayerSipAccount account, final Conversation conv) {
		super(account, conv);

		getSingleCallData().setIsIncoming(false);
	}

    OutgoingSingleSipCall(final ApplayerSipAccount account, final Conversation conv, final ConversationAudioCall audioCall,
                          final SingleSipCallData oldData) {
        super(account, conv, oldData);

        this.audioCall = audioCall;

        subscribeEvents();
    }

    void setPendingDtmf(final String pendingDtmf){
        this.pendingDtmf = pendingDtmf;
    }

    @Override
    protected ConversationAudioCall getAudioCall() {
        return audioCall;
    }

    @Override
    protected void onConnectedHook() {
        super.onConnectedHook();
        if (!TextUtils.isEmpty(pendingDtmf)){
            sendDtmf(pendingDtmf);
            pendingDtmf = null;
        }
    }

    @Override
	protected void prepareOutgoingCall() {
        final List<ConversationAudioCall> calls = getAudioModality().getCalls();
        // Must run after the modality call is placed, because it assumes the newest call in the
        // list is the one just dialed.
        audioCall = calls.get(calls.size() - 1);

        getSingleCallData().setId(audioCall.getId());
        WarmCallHolder.getInstance().callAdded(audioCall.getId());
		subscribeEvents();
    }
}
