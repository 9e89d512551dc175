package com.valrivio.fuzeapp.communication.interfaces;

/**
 * How the call connections (VoIP, carrier) are started; one implementation for when incoming calls
 * arrive by push and one for when they don't.
 */
public interface ConnectionBehavior {

    /**
     * Starts the connections the settings and network allow.
     *
     * @return false when nothing could be tried (logged out or offline), true otherwise
     */
    boolean connect();
}
