/*
 * Callbacks the guest-invite fragments use to report each step to their host and to read the
 * stored guest. InviteGuestInitialInfoFragment branches on whether getGuestDetails returns null.
 */
package com.valrivio.fuzeapp.ui.guest;

import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;

import java.util.List;

public interface InviteGuestFragmentInterface
{
    void onInitialFragmentDone();

    void onInviteExistentContact();

    void onWelcomeMessageDone(String message);

    void onDetailsDone(GuestDetails guestDetails);

    void onSendInvite(List<String> participants);

    void onGuestPicked(GuestDetails guest);

    void onAddNewContact();

    GuestDetails getGuestDetails();
}
