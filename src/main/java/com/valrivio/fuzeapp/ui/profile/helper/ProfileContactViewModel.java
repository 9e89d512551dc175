package com.valrivio.fuzeapp.ui.profile.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.ContactFetcherHelper;
import com.valrivio.fuzeapp.data.model.ProfileContactType;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderDelegate;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactLoaderListener;
import com.valrivio.fuzeapp.util.ProfileContactUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles profile contact info
 *
 */
public final class ProfileContactViewModel {

    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ProfileContactViewModel.class);
    /**
     * Keys shared by intent extras and the saved-state bundle. safeStateToBundle does not write
     * PROFILE_USER_FIREBASE_ID, so ngAccount is null after a restore from it.
     */
    public static final String PROFILE_URI = "profile.uri";
    public static final String PROFILE_USER_NAME = "profile.name";
    public static final String PROFILE_USER_XMPP_IM = "profile.XMPPIM";
    public static final String PROFILE_USER_FIREBASE_ID = "profile.firebaseIM";
    public static final String PROFILE_PHONE_NUMBER = "profile.phoneNumber";
    public static final String PROFILE_SELECTED_CALL = "profile.selected.call";
    public static final String PROFILE_REMOTE_ORIGIN = "profile.origin";
    public static final String PROFILE_IS_GROUP = "profile.conversation.group";
    public static final String PROFILE_CONVERSATION = "profile.conversation";
    private Activity activity;
    private Uri lookupUri;
    private String displayName;
    private String originName;
    private String remoteOriginName;
    private String imAccount;
    private String ngAccount;
    private String phoneNumber;
    private Listener listener;
    /**
     * Starts empty, grows through addPhone and is replaced wholesale by a loaded contact's phone
     * list.
     */
    private List<Phone> contactPhones = new ArrayList<>();
    /**
     * Next loader id. Each fetch takes a new id because initLoader reuses an existing loader with
     * the same id instead of starting a new load.
     */
    private int loaderCount = 0;
    private ProfileCallViewModel callViewModel;

    public ProfileContactViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Check if phone uri is private number
     *
     * @param phoneUri the phone uri to check
     * @return true if the uri holds a private number
     */
    public static boolean isPrivateNumber(Uri phoneUri) {
        // A null uri is never treated as private.
        if (phoneUri != null) {
            String value = UriUtils.getUriValue(phoneUri);
            return PhoneUtils.isPrivateNumber(value);
        }
        return false;
    }

    /**
     * Add new phone to list
     */
    private void addPhone(String phoneUri) {
        Phone phone = new Phone();
        phone.setOriginal(phoneUri);
        phone.setPhoneNumberFormatted(PhoneUtils.formatPhoneNumber(phone.getOriginal()));
        contactPhones.add(phone);
    }

    /**
     * Request the contact info
     *
     * @param phoneUri The phone uri
     */
    private void fetchContactData(Uri phoneUri) {
        log.debug(logTag, "Profile - FetchContactData called");

        ProfileContactType type = ProfileContactUtil.getType(phoneUri);

        // Conversation and compose message types are not looked up; 'phone' and 'im' types
        // apply their values before the lookup.
        switch (type) {
            case conversation:
            case compose_message:
                return;
            default:
                // For other types the stored phoneNumber is applied only when it is non-empty and
                // the uri value is not a private number.
                if (ProfileContactType.phone == type) {
                    applyPhoneUri(phoneUri);
                } else if (ProfileContactType.im == type) {
                    applyImUri(phoneUri);
                } else if (!TextUtils.isEmpty(phoneNumber) && !PhoneUtils.isPrivateNumber(UriUtils.getUriValue(phoneUri))) {
                    applyPhoneNumber(phoneNumber);
                }

                log.debug(logTag, "Profile - LookupUri: " + phoneUri);
                // Post-increment, so the first loader gets id 0, the second id 1.
                int loaderId = loaderCount++;
                ProfileContactLoaderDelegate loader = new ProfileContactLoaderDelegate(activity,
                        phoneUri,
                        "Recent_Calls",
                        new ContactLoadCallback(loaderId));

                // The callback destroys this loader by its id once the load completes with a
                // contact or fails.
                activity.getLoaderManager().initLoader(loaderId, null, loader);
                break;
        }
    }

    private void refreshContact(String imAccount) {
        ContactFetcherHelper.INSTANCE.refreshContact(imAccount);
    }

    /**
     * Deal with the URI for IM type
     */
    private void applyImUri(Uri phoneUri) {
        // The IM uri value serves as both the display name and the IM account.
        displayName = imAccount = UriUtils.getUriValue(phoneUri);
    }

    /**
     * Deal with the URI for Phone/TEL type.
     */
    private void applyPhoneUri(Uri phoneUri) {
        // A phone uri clears any IM account left from earlier parameters.
        imAccount = null;
        applyPhoneNumber(UriUtils.getUriValue(phoneUri));
    }

    /**
     * Apply the phone number, first discerning whether to use a PrivateNumberText
     */
    private void applyPhoneNumber(String phoneNumber) {
        // Private numbers get placeholder text and are never added to the phone list.
        if (PhoneUtils.isPrivateNumber(phoneNumber)) {
            displayName = PhoneUtils.getPrivateNumberText(phoneNumber);
        } else {
            displayName = phoneNumber;
            addPhone(phoneNumber);
        }
    }

    /**
     * Removes the current parameters and fetch again.
     *
     * @param phoneUri The phone uri used to fetch new data
     */
    public void deleteParams(Uri phoneUri) {
        // Cleared to empty strings, so getDisplayName returns the unknown text until a value is
        // applied. phoneNumber and the phone list are left as they are.
        ngAccount = "";
        imAccount = "";
        displayName = "";

        fetchContactData(phoneUri);
    }

    /**
     * Loader destroyer.
     */
    public void destroy() {
        // Loaders that already completed or failed were destroyed by their own callbacks.
        int i = loaderCount - 1;
        while (i >= 0) {
            activity.getLoaderManager().destroyLoader(i);
            i--;
        }
    }

    /**
     * Return call model
     *
     * @return ProfileCallViewModel
     */
    public ProfileCallViewModel getCallViewModel() {
        return callViewModel;
    }

    /**
     * Get the contact's phone list
     *
     * @return list of Phones
     */
    public List<Phone> getContactPhones() {
        return contactPhones;
    }

    /**
     * Get the contact's name
     *
     * @return string
     */
    public String getDisplayName() {
        // Null or empty falls back to the localized unknown text. getDisplayNameOnly returns the
        // raw value.
        if ((TextUtils.isEmpty(displayName))) {
            return FuzeApplication.getContext().getString(R.string.kunknown);
        }
        return displayName;
    }

    public String getDisplayNameOnly() {
        return displayName;
    }

    /**
     * Get the IM account of the contact
     *
     * @return String
     */
    public String getIMAccount() {
        return imAccount;
    }

    public Uri getLookupUri() {
        return lookupUri;
    }

    public String getNgAccount() {
        return ngAccount;
    }

    /**
     * Get the Origin name of the contact
     *
     * @return String
     */
    public String getOriginName() {
        return originName;
    }

    /**
     * Get the phoneNumber
     *
     * @return phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Get the remote origin for the contact.
     *
     * @return String
     */
    public String getRemoteOriginName() {
        return remoteOriginName;
    }

    /**
     * Save current data to bundle
     *
     * @param bundle bundle to write to
     */
    public void safeStateToBundle(Bundle bundle) {
        // The uri is skipped when null. updateParams(Bundle) then parses an empty string instead.
        if (lookupUri != null) {
            bundle.putString(PROFILE_URI, lookupUri.toString());
        }
        bundle.putString(PROFILE_USER_NAME, displayName);
        bundle.putString(PROFILE_REMOTE_ORIGIN, remoteOriginName);
        bundle.putString(PROFILE_USER_XMPP_IM, imAccount);
        bundle.putString(PROFILE_PHONE_NUMBER, phoneNumber);
        bundle.putParcelable(PROFILE_SELECTED_CALL, callViewModel);
    }

    /**
     * Set listener
     *
     * @param listener callback to listen to
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fetch again the contact data.
     */
    public void update() {
        // Does nothing until updateParams(Intent) or updateParams(Bundle) has set a lookup uri.
        if (lookupUri != null) {
            fetchContactData(lookupUri);
        }
    }

    /**
     * Updated the parameters and refresh contact data
     *
     * @param intent intent holding the profile extras
     */
    public void updateParams(Intent intent) {

        // An intent without data leaves every field unchanged and starts no fetch.
        if (intent == null || intent.getData() == null) {
            return;
        }

        lookupUri = intent.getData();
        displayName = intent.getStringExtra(PROFILE_USER_NAME);
        remoteOriginName = intent.getStringExtra(PROFILE_REMOTE_ORIGIN);
        imAccount = intent.getStringExtra(PROFILE_USER_XMPP_IM);
        ngAccount = intent.getStringExtra(PROFILE_USER_FIREBASE_ID);
        phoneNumber = intent.getStringExtra(PROFILE_PHONE_NUMBER);
        callViewModel = (ProfileCallViewModel) intent.getParcelableExtra(PROFILE_SELECTED_CALL);
        fetchContactData(lookupUri);
    }

    /**
     * Update parameters and refresh contact
     *
     * @param lookUpUri   uri to look up
     * @param name        display name
     * @param imAccount   IM account
     * @param subscriberId NG account
     * @param phoneNumber phone number
     */
    public void updateParams(Uri lookUpUri,
                             String name,
                             String imAccount,
                             String subscriberId,
                             String phoneNumber) {
        // This overload does not store lookUpUri, so update() keeps using the previous uri.
        // remoteOriginName and callViewModel are untouched.
        this.displayName = name;
        this.imAccount = imAccount;
        this.phoneNumber = phoneNumber;
        this.ngAccount = subscriberId;
        fetchContactData(lookUpUri);
    }

    /**
     * Set up the parameters of contact view model
     *
     * @param bundle Bundle containing information such as contact information.
     */
    public void updateParams(Bundle bundle) {

        // A missing key gives an empty Uri, not null, and that uri is still fetched.
        lookupUri = Uri.parse(bundle.getString(PROFILE_URI, ""));
        displayName = bundle.getString(PROFILE_USER_NAME);
        imAccount = bundle.getString(PROFILE_USER_XMPP_IM);
        ngAccount = bundle.getString(PROFILE_USER_FIREBASE_ID);
        phoneNumber = bundle.getString(PROFILE_PHONE_NUMBER);
        remoteOriginName = bundle.getString(PROFILE_REMOTE_ORIGIN);
        callViewModel = bundle.getParcelable(PROFILE_SELECTED_CALL);
        fetchContactData(lookupUri);
    }

    /**
     * Callback for loader
     */
    private class ContactLoadCallback implements ProfileContactLoaderListener {

        private int loaderId;

        ContactLoadCallback(int loaderId) {
            this.loaderId = loaderId;
        }

        @Override
        public void onContactLoadComplete(Pair<Uri, ProfileContact> contactItem) {
            log.debug(logTag, "Profile - Contact data loaded");

            // Check if contact complies
            if (contactItem.second != null) {

                // Set only by a name, chat or phone list. The origin name alone does not count as
                // a change.
                boolean hasInfoChanged = false;
                // Apply name
                if (!contactItem.second.getNames().isEmpty()) {
                    hasInfoChanged = true;
                    // Only the first name entry is used.
                    displayName = contactItem.second.getNames().get(0).getFullName();
                }

                // Apply IM
                if (contactItem.second.getChats() != null) {
                    hasInfoChanged = true;
                    imAccount = contactItem.second.getChats().getChatAccountID();
                }

                // Apply phones
                if (!contactItem.second.getPhones().isEmpty()) {
                    hasInfoChanged = true;
                    // The list is replaced, not merged. Lists handed out earlier by
                    // getContactPhones keep the old entries.
                    contactPhones = contactItem.second.getPhones();
                }

                // Apply origin
                if (contactItem.second.getChats() != null) {
                    originName = contactItem.second.getChats().getOriginName();
                }

                // Notify listener of basic information change
                if (hasInfoChanged && listener != null) {
                    listener.onBasicInfoUpdated();
                }

                // The refresh runs only with this capability and uses the first raw contact's chat
                // id.
                if (UserCapabilities.isRolodexTweakEnabled()) {
                    if (!contactItem.second.getRawContacts().isEmpty()) {
                        String imAddress = contactItem.second.getRawContacts().get(0).getNGChatId();
                        if (!TextUtils.isEmpty(imAddress)) {
                            refreshContact(imAddress);
                        }
                    }
                }

                // The loader is destroyed after onBasicInfoUpdated and before
                // onProfileContactLoaded.
                activity.getLoaderManager().destroyLoader(loaderId);

                //Request whoever subscribed profile contact, to update views
                if (listener != null) {
                    listener.onProfileContactLoaded(contactItem);
                }

            }
        }

        @Override
        public void onShowProgress(int progress) {

        }

        @Override
        public void onErrorLoading(Pair<Uri, ProfileContact> error) {
            // On error the loader is destroyed and the listener is not told. The current state is
            // kept.
            activity.getLoaderManager().destroyLoader(loaderId);
        }

        @Override
        public void onRefreshedComplete(Pair<Uri, ProfileContact> refreshedItem) {

        }
    }

    /**
     * onBasicInfoUpdated fires only when the name, IM or phones came back. onProfileContactLoaded
     * fires for every load with a non-null contact.
     */
    public interface Listener {
        void onProfileContactLoaded(Pair<Uri, ProfileContact> contactItem);

        void onBasicInfoUpdated();
    }
}
