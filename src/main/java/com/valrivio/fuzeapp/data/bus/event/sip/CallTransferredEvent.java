package com.valrivio.fuzeapp.data.bus.event.sip;

/**
 * Posted once a call was transferred. Integer.MIN_VALUE stands for "no call" in either id, as
 * elsewhere in the call code; the numbers are those of the transferred party and the destination.
 */
public class CallTransferredEvent {

    private final int callIdTransferred;
    private final int callIdDestination;
    private final String phoneNumberTransferred;
    private final String phoneNumberDestination;

    public CallTransferredEvent(int callIdTransferred, int callIdDestination,
                                String phoneNumberTransferred, String phoneNumberDestination) {
        this.callIdTransferred = callIdTransferred;
        this.callIdDestination = callIdDestination;
        this.phoneNumberTransferred = phoneNumberTransferred;
        this.phoneNumberDestination = phoneNumberDestination;
    }

    public int getCallIdTransferred() {
        return callIdTransferred;
    }

    public int getCallIdDestination() {
        return callIdDestination;
    }

    public String getPhoneNumberTransferred() {
        return phoneNumberTransferred;
    }

    public String getPhoneNumberDestination() {
        return phoneNumberDestination;
    }
}
