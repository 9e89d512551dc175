/*
 * Holds a call id, written through setCallId.
 */
package com.valrivio.fuzeapp.domain.model.escalation;

public class EscalationCall {

    private String mCallId;

    public final void setCallId(String callId) {
        this.mCallId = callId;
    }
}
