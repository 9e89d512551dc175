/*
 * Contact search for inviting guests; it shows external results only and reports a picked guest to
 * an InviteGuestFragmentInterface listener. A guest click goes straight to onGuestPicked. A
 * contact click goes through a GuestContactPickerUtilDialog, which reports back through
 * notifyGuestPicked. Entries of type email.unknown go to the dialog directly; all others go only
 * after ProfileContactUtil has resolved a profile contact.
 */
package com.valrivio.fuzeapp.ui.guest;

import com.valrivio.fuzeapp.ui.compose.AddMembersFragment;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.guest.models.GuestDetails;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.ProfileContactUtil;

public class SearchGuestsToInviteFragment
    extends AddMembersFragment
{
    /**
     * Set by newInstance. An instance made through the no-argument constructor takes its
     * listener from the host when a guest is picked.
     */
    private InviteGuestFragmentInterface guestListener;

    /**
     * Resolves the listener lazily, trying the parent fragment first and then the activity, and
     * caches whichever implements the interface. It stays null when neither does, and its callers
     * do not check for null.
     */
    private InviteGuestFragmentInterface getGuestListener()
    {
        if (guestListener == null)
        {
            if (getParentFragment() instanceof InviteGuestFragmentInterface)
            {
                guestListener = (InviteGuestFragmentInterface) getParentFragment();
            }
            else if (getActivity() instanceof InviteGuestFragmentInterface)
            {
                guestListener = (InviteGuestFragmentInterface) getActivity();
            }
        }
        return guestListener;
    }

    public SearchGuestsToInviteFragment()
    {
        // Set in the constructor so that both newInstance and system re-creation get external-only
        // results.
        setShouldShowExternalResultsOnly(true);
    }

    private void notifyGuestPicked(GuestDetails guest)
    {
        getGuestListener().onGuestPicked(guest);
    }

    private static void checkContact(GuestContactPickerUtilDialog contactPickerUtilDialog,
                                     ProfileContact profileContact)
    {
        // A null profile contact skips the dialog check, so no guest is reported for that click.
        if (profileContact != null)
        {
            contactPickerUtilDialog.check(profileContact);
        }
    }

    @Override
    protected void onGuestClick(GuestDetails guest)
    {
        getGuestListener().onGuestPicked(guest);
    }

    @Override
    public void onItemClick(ContactsItem item)
    {
        GuestContactPickerUtilDialog contactPickerUtilDialog =
            new GuestContactPickerUtilDialog(
                getActivity(),
                this::notifyGuestPicked);

        // Entries with this mime type go to the dialog as they are; every other entry is first
        // resolved to a ProfileContact.
        if ("email.unknown".equals(item.getMimeType()))
        {
            contactPickerUtilDialog.check(item);
        }
        else
        {
            // The long contact id is cast to int, which keeps only its low 32 bits.
            ProfileContactUtil.getProfileContact(
                mActivity,
                item,
                (int) item.getContactId(),
                profileContact -> checkContact(contactPickerUtilDialog, profileContact));
        }
    }

    public static SearchGuestsToInviteFragment newInstance(InviteGuestFragmentInterface listener)
    {
        SearchGuestsToInviteFragment fragment = new SearchGuestsToInviteFragment();
        // Set directly, so the lazy lookup is not needed. After re-creation through the
        // no-argument constructor the field is null again, and getGuestListener takes over.
        fragment.guestListener = listener;
        return fragment;
    }
}
