package com.valrivio.fuzeapp.data.bus.event.ngchat;

/**
 * Triggered when a mark as unread message is tapped in the context menu
 *
 */
public final class MarkAsUnreadMessageRequestedEvent {
    /**
     * Hash codes can collide, so this value may match several messages.
     */
    private int messageHashcode;

    public MarkAsUnreadMessageRequestedEvent(int messageHashcode) {
        this.messageHashcode = messageHashcode;
    }

    public int getMessageHashcode() {
        return messageHashcode;
    }

}
