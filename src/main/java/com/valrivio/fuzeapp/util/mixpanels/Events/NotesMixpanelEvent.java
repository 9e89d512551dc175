/*
 * Mutable holder for three strings: a meeting identifier, an action and a source.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class NotesMixpanelEvent {
    private String meetingId;
    private String source;
    private String action;

    /**
     * Arguments come as meetingId, action, source, so action precedes source here, unlike the
     * field order; a positional mix-up swaps the two silently.
     */
    public NotesMixpanelEvent(String meetingId, String action, String source) {
        this.meetingId = meetingId;
        this.source = source;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getSource() {
        return source;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
