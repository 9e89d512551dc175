/*
 * Carries one ContactAction chosen at construction, telling subscribers which contact action to
 * perform.
 */
package com.valrivio.fuzeapp.data.bus.event;

public final class ContactActionEvent {

    private ContactAction contactAction;

    /**
     * There are two actions: calling the contact or viewing their profile.
     */
    public enum ContactAction {
        CALL_CONTACT,
        VIEW_PROFILE
    }

    public ContactActionEvent(ContactAction contactAction) {
        this.contactAction = contactAction;
    }

    public ContactAction getContactAction() {
        return contactAction;
    }
}
