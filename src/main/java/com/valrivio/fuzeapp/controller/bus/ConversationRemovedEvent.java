/*
 * Holds a single id, set in the constructor and replaceable later through setId.
 */
package com.valrivio.fuzeapp.controller.bus;

public class ConversationRemovedEvent {

    private String id;

    public ConversationRemovedEvent(String id) {

        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
