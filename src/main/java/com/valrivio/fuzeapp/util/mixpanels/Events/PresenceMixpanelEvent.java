/*
 * Mutable holder for four strings describing a state change: stateFrom, stateTo, dnd and
 * customMessage.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class PresenceMixpanelEvent {
    private String stateFrom;
    private String stateTo;
    private String dnd;
    private String customMessage;

    /**
     * The no-argument constructor leaves all four fields null, so callers filling it through
     * setters must set each field they need.
     */
    public PresenceMixpanelEvent(){}

    /**
     * Stores the four values as passed; no check ties stateFrom to stateTo, so equal values are
     * kept.
     */
    public PresenceMixpanelEvent(String stateFrom, String stateTo, String dnd, String customMessage) {
        this.stateFrom = stateFrom;
        this.stateTo = stateTo;
        this.dnd = dnd;
        this.customMessage = customMessage;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getDnd() {
        return dnd;
    }

    public String getStateFrom() {
        return stateFrom;
    }

    public String getStateTo() {
        return stateTo;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public void setDnd(String dnd) {
        this.dnd = dnd;
    }

    public void setStateFrom(String stateFrom) {
        this.stateFrom = stateFrom;
    }

    public void setStateTo(String stateTo) {
        this.stateTo = stateTo;
    }
}
