/*
 * Wraps an accept-call signaling message so it can be posted on the bus. The reference is stored
 * as given, may be null, and has no setter.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.signaling.AcceptCallMessage;

public class EscalationAcceptCallEvent {

    private AcceptCallMessage acceptCallMessage;

    public EscalationAcceptCallEvent(AcceptCallMessage acceptCallMessage){
        this.acceptCallMessage = acceptCallMessage;
    }

    public final AcceptCallMessage getAcceptCallMessage(){ return this.acceptCallMessage; }
}
