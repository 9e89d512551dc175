/*
 * Carries the call data of a call that was added. The reference is kept as passed in and exposed
 * through one getter.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

public final class CallAddedEvent {

    CallData sipCallData;

    public CallAddedEvent(CallData sipCallData) {
        this.sipCallData = sipCallData;
    }

    public CallData getSipCallData() {
        return sipCallData;
    }

}
