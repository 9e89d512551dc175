package com.valrivio.fuzeapp.ui.presence.bus;

/**
 * Event that is posted when DoNotDisturb status was changed
 */
public class DoNotDisturbChangedEvent {

    private boolean doNotDisturb;

    /**
     * The state is fixed when the event is created; the event carries no other data.
     */
    public DoNotDisturbChangedEvent(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public boolean isDoNotDisturb() {
        return doNotDisturb;
    }
}
