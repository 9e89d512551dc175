package com.valrivio.fuzeapp.data.bus.event.ngchat;

/**
 * Triggered when a resend message is tapped in the context menu
 *
 */
public final class ResendMessageRequestedEvent {
    private String message;
    private String xmppId;

    /**
     * Both arguments are strings, so pass the message text first and xmppId second.
     */
    public ResendMessageRequestedEvent(String message, String xmppId) {
        this.message = message;
        this.xmppId = xmppId;
    }

    public String getMessage() {
        return message;
    }

    public String getXmppId() {
        return xmppId;
    }

}
