/*
 * Wraps a hang-up signaling message for posting on the bus. The reference is stored as given and
 * returned by the only getter.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.signaling.HangupCallMessage;

public class EscalationHangUpEvent {

    private HangupCallMessage hangupMessage;

    public EscalationHangUpEvent(HangupCallMessage hangupMessage){
        this.hangupMessage = hangupMessage;
    }

    public final HangupCallMessage getHangupMessage(){
        return this.hangupMessage;
    }
}
