/*
 * Carries the presence user string given at construction, read through a final getter.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class PresenceChangedEvent {

    private String presenceUser;

    public PresenceChangedEvent(String presenceUser) {
        this.presenceUser = presenceUser;
    }

    public final String getPresenceUser() {
        return presenceUser;
    }
}
