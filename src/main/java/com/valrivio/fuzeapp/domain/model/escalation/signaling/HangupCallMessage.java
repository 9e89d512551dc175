/*
 * Builds a HANGUP_CALL message carrying only addressing; processMessage stores its first argument
 * as the call id and the extracted key of to as the recipient.
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

public class HangupCallMessage extends SignalingMessage {

    public HangupCallMessage() {
        setType(SignalingMessageType.HANGUP_CALL);
    }

    public void processMessage(String from, String to) {
        setFrom(NGChatUtil.getNGUserEntityIdWithoutPrefix());
        setTo(NGChatUtil.extractUserKey(to));
        setCallId(from);
    }
}
