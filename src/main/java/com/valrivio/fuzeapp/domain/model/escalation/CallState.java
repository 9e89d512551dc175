/*
 * Call states whose names fill the participant status entries of signaling messages.
 */
package com.valrivio.fuzeapp.domain.model.escalation;

public enum CallState {
    INIT,
    CALLING,
    RINGING,
    ACTIVE,
    HELD,
    DECLINED,
    HANGUP,
    ENDED
}
