/*
 * Mutable holder for two strings, action and source, set through the constructor and changeable
 * later through setters; nothing here checks either value, so null passes through unchanged.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class ActionSourceMixpanelEvent {
    private String action;
    private String source;

    public ActionSourceMixpanelEvent(String action, String source) {
        this.action = action;
        this.source = source;
    }

    public String getAction() {
        return action;
    }

    public String getSource() {
        return source;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
