/*
 * Kinds of signaling message; each shown subclass constructor picks one through setType.
 */
package com.valrivio.fuzeapp.domain.model.escalation.signaling;

public enum SignalingMessageType {
    CALL,
    ACCEPT_CALL,
    DECLINE_CALL,
    HANGUP_CALL,
    END_CALL,
    OFFER,
    ANSWER,
    ICE_CANDIDATE,
    ERROR,
    KEEP_ALIVE
}
