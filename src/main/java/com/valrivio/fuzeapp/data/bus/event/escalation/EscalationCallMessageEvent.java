/*
 * Wraps a call signaling message for posting on the bus. The getter returns the same reference the
 * constructor received, unchanged.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;

public class EscalationCallMessageEvent {

    private CallMessage callMessage;

    public EscalationCallMessageEvent(CallMessage callMessage){
        this.callMessage = callMessage;
    }

    public final CallMessage getCallMessage(){
        return this.callMessage;
    }
}
