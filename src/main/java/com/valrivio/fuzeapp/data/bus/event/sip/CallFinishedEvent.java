/*
 * Carries a set of call track number strings. The set reference is kept as given, so later changes
 * made by the sender show through to subscribers.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

import java.util.Set;

public class CallFinishedEvent {

    private Set<String> callTrackNumber;

    public CallFinishedEvent(Set<String> callTrackNumber) {
        this.callTrackNumber = callTrackNumber;
    }

    public final Set<String> getCallTrackNumber() {
        return callTrackNumber;
    }
}
