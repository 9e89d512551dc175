/*
 * Describes one escalation signaling event by its event type, message type, participant id and SIP
 * id, all fixed in the constructor. The call message is the only part that can change, and it is
 * attached separately afterwards.
 */
package com.valrivio.fuzeapp.data.bus.event.escalation;

import com.valrivio.fuzeapp.domain.model.escalation.EventType;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.SignalingMessageType;

public class EscalationEvent {

    /**
     * The constructor does not set this field. It stays null until setCallMessage runs, so a
     * subscriber reading getCallMessage must handle null when the sender attached nothing.
     */
    private CallMessage callMessage;
    private final EventType event;
    private final SignalingMessageType messageType;
    private final String participantId;
    private final String sipId;

    public EscalationEvent(EventType event, SignalingMessageType messageType, String participantId, String sipId){
        this.event = event;
        this.messageType = messageType;
        this.participantId = participantId;
        this.sipId = sipId;
    }

    public final CallMessage getCallMessage(){
        return this.callMessage;
    }

    public final EventType getEvent() { return this.event; }

    public final SignalingMessageType getMessageType(){ return this.messageType; }

    public final String getParticipantId() { return this.participantId; }

    public final String getSipId() { return this.sipId;}

    /**
     * Can be called more than once; each call replaces the previously attached message.
     */
    public final void setCallMessage(CallMessage callMessage) {
        this.callMessage = callMessage;
    }
}
