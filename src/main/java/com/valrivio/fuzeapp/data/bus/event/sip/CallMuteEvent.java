/*
 * Carries the int id of the call being muted, set only in the constructor.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public class CallMuteEvent {

    private int callId;

    public CallMuteEvent(int callId){
        this.callId = callId;
    }

    public final int getCallId() {
        return callId;
    }
}
