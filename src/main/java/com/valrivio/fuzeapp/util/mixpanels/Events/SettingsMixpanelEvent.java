/*
 * Mutable holder for three strings, action, source and type, passed to the constructor in that
 * order and each replaceable through its own setter; values, including null, are stored unchanged.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class SettingsMixpanelEvent {
    private String action;
    private String source;
    private String type;

    public SettingsMixpanelEvent(String action, String source, String type) {
        this.action = action;
        this.source = source;
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }
}
