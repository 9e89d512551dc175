package com.valrivio.fuzeapp.data.bus.event.ngchat;

/**
 * This event gets triggered from HomeActivity UI.
 * The ShowGroupProfileEvent is posted to the EventBus
 */
public class ShowGroupProfileEvent {

    /**
     * Carries the group name, stored exactly as passed in.
     */
    private String name;

    public ShowGroupProfileEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
