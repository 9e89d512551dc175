/*
 * Carries the id of a deactivated conversation, fixed at construction.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class ConversationDeactivatedEvent {

    private String id;

    public ConversationDeactivatedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
