/*
 * Mutable holder for three strings: action, source and duplicate, the last kept as a string rather
 * than a boolean.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class ContactMixpanelEvent {
    /**
     * The fields are package-private, so code in the same package can read or write them without
     * the accessors.
     */
    String action;
    String source;
    String duplicate;

    public ContactMixpanelEvent(String action, String source, String duplicate) {
        this.action = action;
        this.source = source;
        this.duplicate = duplicate;
    }

    public String getAction() {
        return action;
    }

    public String getDuplicate() {
        return duplicate;
    }

    public String getSource() {
        return source;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDuplicate(String duplicate) {
        this.duplicate = duplicate;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
