/*
 * Wraps an ICE candidate signaling message for posting on the bus. The reference is kept exactly
 * as passed in and returned unchanged by its getter.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.signaling.IceCandidateMessage;

public class EscalationIceCandidateEvent {

    private IceCandidateMessage iceCandidateMessage;

    public EscalationIceCandidateEvent(IceCandidateMessage iceCandidateMessage){
        this.iceCandidateMessage = iceCandidateMessage;
    }

    public final IceCandidateMessage getIceCandidateMessage() { return this.iceCandidateMessage; }
}
