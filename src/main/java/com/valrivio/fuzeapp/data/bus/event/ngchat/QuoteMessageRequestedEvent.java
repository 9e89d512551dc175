package com.valrivio.fuzeapp.data.bus.event.ngchat;

import com.valrivio.fuzeapp.domain.model.chat.message.Message;

/**
 * Triggered when a quote message is tapped in the context menu
 *
 */
public final class QuoteMessageRequestedEvent {
    /**
     * Holds the tapped Message by reference, so subscribers see its current state.
     */
    private Message message;

    public QuoteMessageRequestedEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

}
