/*
 * Builds the signaling message that accepts a call and lists every participant with a status, so
 * the far side sees the roster. The constructor fixes the type to ACCEPT_CALL, and processMessage
 * fills sender, recipient, call id and the participants table from the current participant set.
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import android.util.SparseArray;

import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.domain.model.escalation.CallState;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import com.google.gson.annotations.SerializedName;

public class AcceptCallMessage extends SignalingMessage {

    @SerializedName("participants")
    private String[][] mParticipants;

    public AcceptCallMessage() {
        setType(SignalingMessageType.ACCEPT_CALL);
    }

    public final String[][] getParticipants() {
        return this.mParticipants;
    }

    public final void setParticipants(String[][] participants) {
        this.mParticipants = participants;
    }

    /**
     * Rows follow the SparseArray's key order; row 0 is the local entry marked CALLING, and each
     * remote participant is marked ACTIVE whatever its own state, so two participants give a
     * three-by-two table. From reuses the row 0 id.
     */
    public void processMessage(String callId, SparseArray<FuzeP2PManager.P2PParticipant> participants, String to) {
        // Local user
        String[][] items = new String[participants.size() + 1][2];
        items[0][0] = NGChatUtil.getNGUserEntityIdWithoutPrefix();
        items[0][1] = String.valueOf(CallState.CALLING);

        setFrom(items[0][0]);

        for (int i = 0; i < participants.size(); i++) {
            FuzeP2PManager.P2PParticipant participant = participants.get(participants.keyAt(i));
            items[i + 1][0] = NGChatUtil.extractUserKey(participant.getParticipantId());
            items[i + 1][1] = String.valueOf(CallState.ACTIVE);
        }

        setParticipants(items);
        setTo(NGChatUtil.extractUserKey(to));
        setCallId(callId);
    }
}
