/*
 * Mutable holder for a search: type, a letter count, a filter and an action.
 */
package com.valrivio.fuzeapp.util.mixpanels.Events;

public class SearchMixpanelEvent {
    private String action;
    private String type;
    /**
     * Any int is accepted, including zero or negative counts.
     */
    private int letters;
    private String filter;

    /**
     * The parameter order is type, letters, filter, action, which differs from the field order
     * that starts with action; callers must follow this order.
     */
    public SearchMixpanelEvent(String type, int letters, String filter, String action) {
        this.type = type;
        this.letters = letters;
        this.filter = filter;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getFilter() {
        return filter;
    }

    public int getLetters() {
        return letters;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setLetters(int letters) {
        this.letters = letters;
    }

    public void setType(String type) {
        this.type = type;
    }


}
