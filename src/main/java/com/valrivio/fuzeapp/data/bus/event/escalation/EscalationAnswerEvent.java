/*
 * Wraps an answer signaling message for posting on the bus. The getter returns the same reference
 * the constructor received, with no copy or check.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.signaling.AnswerMessage;

public class EscalationAnswerEvent {

    private AnswerMessage answerMessage;

    public EscalationAnswerEvent(AnswerMessage answerMessage){
        this.answerMessage = answerMessage;
    }

    public final AnswerMessage getAnswerMessage(){
        return this.answerMessage;
    }
}
