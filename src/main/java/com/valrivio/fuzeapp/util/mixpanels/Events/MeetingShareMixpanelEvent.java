/*
 * Mutable holder for a single source string, set through the constructor and replaceable through
 * its setter.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class MeetingShareMixpanelEvent {
    private String source;

    public MeetingShareMixpanelEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
