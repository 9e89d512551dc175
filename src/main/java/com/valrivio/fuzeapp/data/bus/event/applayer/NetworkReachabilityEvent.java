/*
 * Carries a single availability flag. It is set only in the constructor and then read by
 * subscribers.
 */
package com.valrivio.fuzeapp.data.bus.event.applayer;

public class NetworkReachabilityEvent {

    private boolean available;

    public NetworkReachabilityEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
