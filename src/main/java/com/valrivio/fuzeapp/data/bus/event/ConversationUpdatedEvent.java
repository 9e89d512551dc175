/*
 * Carries the id of an updated conversation, fixed at construction.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class ConversationUpdatedEvent {

    private String id;

    public ConversationUpdatedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
