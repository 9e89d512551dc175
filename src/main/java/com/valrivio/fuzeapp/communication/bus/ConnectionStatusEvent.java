package com.valrivio.fuzeapp.communication.bus;

import com.valrivio.fuzeapp.communication.CommunicationStatus;

/**
 * The event wrapper for the status of the connection to the communication service.
 */
public class ConnectionStatusEvent {
    private CommunicationStatus status;


    /**
     * The status is fixed at construction and has no setter, so every subscriber sees the same
     * value.
     */
    public ConnectionStatusEvent(CommunicationStatus status) {
        this.status = status;
    }


    public CommunicationStatus getStatus() {
        return status;
    }
}
