/*
 * Wraps an offer signaling message for posting on the bus. The getter returns the same reference
 * the constructor received, without copying.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.signaling.OfferMessage;

public class EscalationOfferEvent {

    private OfferMessage offerMessage;

    public EscalationOfferEvent(OfferMessage offerMessage){
        this.offerMessage = offerMessage;
    }

    public final OfferMessage getOfferMessage(){
        return this.offerMessage;
    }
}
