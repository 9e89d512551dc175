/*
 * Carries a call id as a String, unlike the int ids used by the hold and mute events.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public final class CallAudioMediaReadyEvent {
    private String callId;

    public CallAudioMediaReadyEvent(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }
}
