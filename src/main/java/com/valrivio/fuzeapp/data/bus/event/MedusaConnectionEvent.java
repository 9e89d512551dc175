package com.valrivio.fuzeapp.data.bus.event;

/**
 * Send on medusa connection status update
 */
public class MedusaConnectionEvent {

    /**
     * True when the connection is up, false when it is down.
     */
    private boolean connected;

    public MedusaConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
