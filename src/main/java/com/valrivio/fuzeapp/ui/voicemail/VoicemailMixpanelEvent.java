/*
 * A mutable pair of action and origin strings for a voicemail analytics event, set by the
 * constructor and read or replaced through getters and setters.
 */
package com.valrivio.fuzeapp.ui.voicemail;

public class VoicemailMixpanelEvent {

    private String action;
    private String origin;

    public VoicemailMixpanelEvent(String action, String origin) {
        this.action = action;
        this.origin = origin;
    }

    public String getAction() {
        return action;
    }

    public String getOrigin() {
        return origin;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
