package com.valrivio.fuzeapp.domain.type;

/**
 * Used to report the status of SIP account
 */
public enum SipAccountStatusType {
    /**
     * Switches over this type must handle all three states, including REGISTERING.
     */
    REGISTERED, REGISTERING, UNREGISTERED
}
