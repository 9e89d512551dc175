package com.valrivio.fuzeapp.call;

/**
 * Carries the id of the call to transfer to, set only in the constructor.
 */
public final class TransferCallToActiveCallEvent {
    private int callId;

    public TransferCallToActiveCallEvent(int callId) {
        this.callId = callId;
    }

    public int getCallIdToTransferTo() {
        return this.callId;
    }
}
