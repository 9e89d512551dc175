/*
 * Static helpers that derive display text and allowed actions from a ProfileContact and the active
 * call's data. They build the title for a call by id, load a contact's profile asynchronously from
 * a ContactsItem, map a contact Uri to a ProfileContactType, and decide whether call, meeting or
 * call-dialog actions apply. Call lookups go through SipFacade and ProfileContactsByCallsHolder,
 * both keyed by the same call id.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.BaseSipCallData;
import com.valrivio.fuzeapp.data.model.ProfileContactType;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderDelegate;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderListener;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;

public class ProfileContactUtil {

    /**
     * Only static methods exist, so the class is never instantiated.
     */
    private ProfileContactUtil() {
    }

    /**
     * Only the first phone is checked, and a contact with no phones counts as not private; for
     * example, a private first number followed by a public second one gives false.
     */
    private static boolean isNotPrivateContact(final ProfileContact profileContact) {
        return profileContact.getPhones() == null || profileContact.getPhones().isEmpty()
                || !PhoneUtils.isPrivateNumber(profileContact.getPhones().get(0).getPhoneNumberFormatted());
    }

    /**
     * We return the first available element on this order:
     * - Private number
     * - Name
     * - Company
     * - Caller name or number
     */
    public static String getContactTitle(Context context, int activeCallId) {
        // A negative id means there is no active call, so an empty title is returned without any
        // lookup.
        if (activeCallId < 0) {
            return "";
        }

        String contactTitle = "";
        ProfileContact profileContact = ProfileContactsByCallsHolder.getInstance().getProfileContactByCallId(activeCallId);
        CallData callData = SipFacade.getActiveCallData(activeCallId);

        // The private-number check on the call comes first, so a private caller shows the private
        // text even when the profile contact has a name.
        if (callData != null && PhoneUtils.isPrivateNumber(callData.getNumber())) {
            contactTitle = PhoneUtils.getPrivateNumberText(callData.getNumber());
        } else if (profileContact != null && profileContact.doesNameExist()) {
            String prefix = "";
            // Only SIP call data carries a prefix; other CallData kinds get an empty one.
            if (callData instanceof BaseSipCallData) {
                prefix = ((BaseSipCallData) callData).getPrefix();
            }
            contactTitle = prefix + profileContact.getNames().get(0).getFullName();
        } else if (profileContact != null && profileContact.doesCompanyExist()) {
            contactTitle = profileContact.getWorks().get(0).getCompany();
        } else if (callData != null && callData.getCName() != null &&
                !TextUtils.isEmpty(callData.getCName()) && !callData.getCName().equalsIgnoreCase("unavailable")) {
            contactTitle = callData.getCName();
        } else if (callData != null) {
            // When there is no call data and no usable profile field, the title stays the empty
            // string.
            contactTitle = callData.getNumber();
        }

        return contactTitle;
    }

    /**
     * Loads asynchronously through the Activity's LoaderManager. The callback fires only on the
     * first load completion, never on refresh or error. A loader left under the same loaderId is
     * restarted with this contact's Uri, so an earlier item's contact is never delivered.
     */
    public static void getProfileContact(Activity activity, ContactsItem contactsItem, final int loaderId,
                                         final ProfileContactResultCallback callback) {
        // The intent is never started; it is built only to obtain the contact Uri that the loader
        // reads.
        Intent profileIntent = IntentUtils.buildIntentContactProfileView(contactsItem.getContactId(), contactsItem.getDisplayName(),
                contactsItem.getPhoneNumber(), contactsItem.getNGAccount(), contactsItem.getConversationId(), false);
        final Uri contactUri = profileIntent.getData();
        final ProfileContactLoaderDelegate mProfileContactLoaderDelegate = new ProfileContactLoaderDelegate(activity, contactUri, null, new ProfileContactLoaderListener() {
            @Override
            public void onShowProgress(int visibility) {

            }

            @Override
            public void onContactLoadComplete(Pair<Uri, ProfileContact> data) {
                callback.onResult(data.second);
            }

            @Override
            public void onRefreshedComplete(Pair<Uri, ProfileContact> data) {

            }

            @Override
            public void onErrorLoading(Pair<Uri, ProfileContact> data) {

            }
        });
        // restartLoader discards any loader already under loaderId, so only this contact's load
        // can reach the callback.
        activity.getLoaderManager().restartLoader(loaderId, null, mProfileContactLoaderDelegate);
    }

    /**
     * A null Uri maps to profile, and sip-scheme Uris are decided before the matcher, so they
     * never reach it.
     */
    public static ProfileContactType getType(Uri contactUri) {
        if (contactUri == null) {
            return ProfileContactType.profile;
        } else if ("sip".equals(contactUri.getScheme())) {
            return ProfileContactType.sip;
        } else {
            // Each match code maps to one type, and a Uri that no pattern matches falls through to
            // the profile default.
            switch (UriUtils.URI_MATCHER.match(contactUri)) {
                case 101:
                    return ProfileContactType.phone;

                case 102:
                    return ProfileContactType.im;

                case 103:
                    return ProfileContactType.company;

                case 104:
                    return ProfileContactType.conversation;

                case 105:
                    return ProfileContactType.compose_message;

                default:
                    return ProfileContactType.profile;
            }
        }
    }

    public static boolean isCallAvailableForThisContact(ProfileContact profileContact) {
        // Needs at least one phone, and the first phone must not be private.
        return (profileContact.getPhones() != null && !profileContact.getPhones().isEmpty() && isNotPrivateContact(profileContact));
    }

    public static boolean isMeetingAvailableForThisContact(ProfileContact profileContact) {
        // Phones are not needed here, because isNotPrivateContact is true when there are none; a
        // non-empty chat account id is what decides.
        return isNotPrivateContact(profileContact) &&
                ((profileContact.getChats() != null) && !TextUtils.isEmpty(profileContact.getChats().getChatAccountID()));
    }

    public static boolean isNumberinProfileContact(String number, ProfileContact profileContact) {
        // getPhones() is iterated directly, so it must be non-null; each entry's original value is
        // compared by exact equals, so the same number written in another format does not match.
        for (Phone phone : profileContact.getPhones()) {
            if (phone.getOriginal().equals(number)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProfileValidForCallDialog(ProfileContact profileContact) {
        // The contact must be non-null and have at least one address, name or opportunity; phones
        // are not considered.
        return profileContact != null &&
                (!ListUtils.isEmptyOrNull(profileContact.getAddresses()) ||
                        !ListUtils.isEmptyOrNull(profileContact.getNames()) ||
                        !ListUtils.isEmptyOrNull(profileContact.getOpportunities()));
    }

    /**
     * Called once with the loaded contact, from the first load completion only.
     */
    public interface ProfileContactResultCallback {
        void onResult(ProfileContact profileContact);
    }
}
