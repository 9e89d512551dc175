package com.valrivio.fuzeapp.domain.type;

/**
 * Used to describe the status of XMPP connection
 */
public enum XmppStatusType {
    /**
     * CONFLICTED is separate from DISCONNECTED, so switches need a branch for each.
     */
    CONNECTED, AUTHORIZED, DISCONNECTED, CONFLICTED
}
