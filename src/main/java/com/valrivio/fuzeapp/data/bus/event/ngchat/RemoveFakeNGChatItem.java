package com.valrivio.fuzeapp.data.bus.event.ngchat;

/**
 * Triggered when a NGChatItem has changed to a different NGChatItem to remove the old one
 *
 */
public final class RemoveFakeNGChatItem {

    /**
     * Hash codes can collide, so this value may match several items.
     */
    private int ngChatItemHashcode;

    public RemoveFakeNGChatItem(int ngChatItemHashcode) {
        this.ngChatItemHashcode = ngChatItemHashcode;
    }

    public int getNGChatItemHashcode() {
        return ngChatItemHashcode;
    }

}
