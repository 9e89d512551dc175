/*
 * Builds a CALL signaling message that announces a call with the full participant roster. The
 * constructor fixes the type, and processMessage fills the addressing fields and a table of id and
 * state strings.
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import android.util.SparseArray;

import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.domain.model.escalation.CallState;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

public class CallMessage extends SignalingMessage {

    @SerializedName("participants")
    private String[][] mParticipants;

    public CallMessage() {
        setType(SignalingMessageType.CALL);
    }

    public final String[][] getParticipants() {
        return this.mParticipants;
    }

    public final void setParticipants(String[][] participants) {
        this.mParticipants = participants;
    }

    /**
     * Row 0 is the local entry marked CALLING; each remote row carries that participant's own call
     * state name, in SparseArray key order. The first argument becomes the call id.
     */
    public void processMessage(String from, SparseArray<FuzeP2PManager.P2PParticipant> participants, String to) {
        // Local user
        String[][] items = new String[participants.size() + 1][2];
        items[0][0] = NGChatUtil.getNGUserEntityIdWithoutPrefix();
        items[0][1] = String.valueOf(CallState.CALLING);

        setFrom(items[0][0]);

        for (int i = 0; i < participants.size(); i++) {
            FuzeP2PManager.P2PParticipant participant = participants.get(participants.keyAt(i));
            items[i + 1][0] = NGChatUtil.extractUserKey(participant.getParticipantId());
            items[i + 1][1] = String.valueOf(participant.getCallState());
        }

        setParticipants(items);
        setTo(NGChatUtil.extractUserKey(to));
        setCallId(from);
    }
}
