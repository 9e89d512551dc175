/*
 * Carries the call data of an ended call. The reference is stored unchanged and exposed through
 * one getter.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

public final class CallEndedEvent {

    CallData sipCallData;

    public CallEndedEvent(CallData sipCallData) {
        this.sipCallData = sipCallData;
    }

    public CallData getSipCallData() {
        return sipCallData;
    }

}
