/*
 * Carries the call data of a connected call. The reference is stored as given and returned by its
 * getter.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;

public class CallConnectedEvent {
    CallData sipCallData;

    public CallConnectedEvent(CallData sipCallData) {
        this.sipCallData = sipCallData;
    }

    public final CallData getSipCallData() {
        return sipCallData;
    }
}
