/*
 * Declares one lookup that returns the ProfileContact bound to a given call id.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public interface ProfileContactProvider {
    ProfileContact getProfileContactByCallId(int callId);
}
