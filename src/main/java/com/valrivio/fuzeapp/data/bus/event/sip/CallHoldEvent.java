/*
 * Carries the int id of the call being held, set only in the constructor.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public final class CallHoldEvent {
    private int callId;

    public CallHoldEvent(int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }
}
