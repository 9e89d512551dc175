/*
 * Links two int call ids: a conference call and the single call it is becoming. Both are final and
 * set once.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public final class ConferenceCallBecomingSingleEvent {

    private final int singleCallId;
    private final int conferenceCallId;

    /**
     * The constructor takes the conference id first and the single id second, the reverse of the
     * field declarations. Callers must keep this order.
     */
    public ConferenceCallBecomingSingleEvent(int conferenceCallId, int singleCallId) {
        this.singleCallId = singleCallId;
        this.conferenceCallId = conferenceCallId;
    }

    public int getConferenceCallId() {
        return conferenceCallId;
    }

    public int getSingleCallId() {
        return singleCallId;
    }
}
