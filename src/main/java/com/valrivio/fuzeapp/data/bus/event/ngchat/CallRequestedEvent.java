/*
 * Carries the profile contact for which a call was requested. The contact is stored as passed in
 * and returned unchanged by the getter.
 */
package com.valrivio.fuzeapp.data.bus.event.ngchat;

import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public class CallRequestedEvent {

    private ProfileContact profileContact;

    public CallRequestedEvent(ProfileContact profileContact) {
        this.profileContact = profileContact;
    }

    public ProfileContact getProfileContact() {
        return profileContact;
    }
}
