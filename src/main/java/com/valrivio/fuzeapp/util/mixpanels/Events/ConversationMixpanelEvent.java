/*
 * Mutable holder for a single string, quickAction, set at construction and replaceable through its
 * setter.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class ConversationMixpanelEvent {
    private String quickAction;

    public ConversationMixpanelEvent(String quickAction) {
        this.quickAction = quickAction;
    }

    public String getQuickAction() {
        return quickAction;
    }

    public void setQuickAction(String quickAction) {
        this.quickAction = quickAction;
    }
}
