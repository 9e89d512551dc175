/*
 * Carries the call data of a conference call that ended. The reference passed in is stored and
 * returned unchanged.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

public final class ConferenceCallEndedEvent {

    private CallData conferenceSipCallData;

    public ConferenceCallEndedEvent(CallData sipCallData) {
        this.conferenceSipCallData = sipCallData;
    }

    public CallData getConferenceSipCallData() {
        return conferenceSipCallData;
    }

}
