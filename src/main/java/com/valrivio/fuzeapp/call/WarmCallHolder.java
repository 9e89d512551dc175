package com.valrivio.fuzeapp.call;

import com.valrivio.fuzeapp.data.layer.voip.SipFacade;

/**
 * Process-wide holder of the two call ids in a warm transfer, where -1 means unset. start records
 * the origin call. The next callAdded, while an origin is set and no target exists yet, records
 * the target. finish clears both ids only when the given call still has active call data.
 */
public class WarmCallHolder {

    private static WarmCallHolder instance;
    private int toCallId = -1;
    private int fromCallId = -1;

    public static WarmCallHolder getInstance() {
        if (instance == null) {
            instance = new WarmCallHolder();
        }
        return instance;
    }

    public void callAdded(int CallId) {
        if (fromCallId != -1 && toCallId == -1) {
            toCallId = CallId;
        }
    }

    public void finish(int CallId) {
        if (SipFacade.getActiveCallData(CallId) != null) {
            toCallId = -1;
            fromCallId = -1;
        }
    }

    public int getFromCallId() {
        return fromCallId;
    }

    public int getToCallId() {
        return toCallId;
    }

    public boolean isCallPartOfWarmTranfer(int callId) {
        return isWarmCallOngoing() && (fromCallId == callId || toCallId == callId);
    }

    /**
     * Counts as ongoing only while a target is set and SipFacade still reports it as active,
     * whatever the origin's state.
     */
    public boolean isWarmCallOngoing() {
        if (toCallId == -1) {
            return false;
        }
        return SipFacade.getActiveCallData(toCallId) != null;
    }

    public void start(int callId) {
        fromCallId = callId;
    }
}
