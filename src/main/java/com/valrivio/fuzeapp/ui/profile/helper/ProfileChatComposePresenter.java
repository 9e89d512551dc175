/*
 * Drives a toolbar and a three-page view pager (chat, profile, compose) for one contact or group
 * conversation, reacting to toolbar clicks, pager callbacks and event-bus messages. Hosts push
 * state in through setters (accounts, phones, names, conversation), and refreshToolbar recomputes
 * button, title, subtitle and presence visibility from that state plus the current page. Fragment
 * setup and contact updates that arrive before the pager has created or loaded its fragments are
 * parked in pending fields and applied in onFragmentInstantiated or onFetchDataDone. Video calls
 * run through conversation creation, persistent-meeting creation, then a meeting join or call
 * notification, with a progress dialog shown during each asynchronous step. The constructor
 * registers on the bus, so destroy must be called to unregister.
 */
package com.valrivio.fuzeapp.ui.profile.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeConversationsManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.ConversationRemovedEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ConversationReadyEvent;
import com.valrivio.fuzeapp.data.bus.event.ConversationUpdatedEvent;
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.CallRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.EditMessageRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowGroupProfileEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowProfileFromChatRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.VideoCallRequestedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.active_meeting.ActiveMeetingFragment;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.profile.BaseProfileActivity;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the pager listener, the adapter listener and the chat data-fetch listener so that
 * page changes, fragment creation and chat loading all call back into this presenter.
 */
public final class ProfileChatComposePresenter implements FuzeViewPager.Listener,
        FuzeViewPagerAdapter.Listener, NGChatFragment.DataFetchListener {

    /**
     * Bundle key read by setupViewPager to pick the starting page; when absent the chat tab is
     * used.
     */
    public static final String ACTIVE_TAB = "active.tab";
    /**
     * Tab indices must match adapter positions: getChatFragment and getProfileFragment read
     * positions 0 and 1 directly, so these constants and those lookups have to stay aligned.
     */
    public static final int VIEWPAGER_TAB_CHAT = 0;
    public static final int VIEWPAGER_TAB_PROFILE = 1;
    public static final int VIEWPAGER_TAB_COMPOSE = 2;
    
    public interface Listener {
        void onPageSelected(int pos);
        void onBackPressed();
        boolean handleTitleTextPressed();
    }

    /**
     * Holds the arguments and listener for the chat fragment when setupViewPager runs before the
     * adapter has created it; consumed once in onFragmentInstantiated.
     */
    private static class PendingChatHolder {
        Bundle chatArguments;
        NGChatFragment.Listener chatListener;
    }

    /**
     * Holds the profile listener until the profile fragment is instantiated; consumed once in
     * onFragmentInstantiated.
     */
    private static class PendingProfileHolder {
        ProfileFragment.Listener profileListener;
    }

    /**
     * Contact waiting for the chat fragment to finish its data fetch; pushed and cleared in
     * onFetchDataDone.
     */
    private ProfileContact pendingChatContact;
    /**
     * Contact waiting for the profile fragment to exist; pushed and cleared in
     * onFragmentInstantiated.
     */
    private ProfileContact pendingProfileContact;
    private final Activity activity;
    private final ProfileToolbar toolbar;
    private final FuzeViewPager viewPager;
    /**
     * Null means no conversation yet; startVideoCall then creates one, and isGroupChat switches to
     * a different rule.
     */
    private FuzeConversation conversation;
    /**
     * The first entry is the one checked for a private number; setContactPhones can replace the
     * list with null, which most checks guard against.
     */
    private List<Phone> contactPhones = new ArrayList<>();
    private String displayName;
    private String originName;
    private String remoteOriginName;
    private ProgressDialog progressDialog;
    private String ngAccount;
    private String imAccount;
    /**
     * Set when a removed-event matches the current conversation and cleared on a matching
     * ready-event; it changes the group title and which participant list the subtitle counts.
     */
    private boolean groupProfile, selfRemoved = false;
    private final boolean suppressInvite;
    private PendingChatHolder pendingChatHolder;
    private PendingProfileHolder pendingProfileHolder;

    /**
     * Optional host callback; every use checks for null.
     */
    private Listener listener;

    /**
     * Only forwards the back press to the host; does nothing when no listener is set.
     */
    private void onBackButtonClicked(View view) {
        if (listener != null) {
            listener.onBackPressed();
        }
    }

    /**
     * Marks board mode first, then opens the profile page only when the toolbar is not showing an
     * emergency number; a group profile or an empty phone list skips the private-number test.
     * Example: a single contact whose first number is private gets only the board-mode flag. With
     * no conversation the keyboard is hidden and a group chat stops there without switching pages.
     */
    private void onTitleContainerClicked(View v) {
        forceOpenMainActivityInBoardMode();
        if (!toolbar.isEmergencyNumber() && !suppressInvite) {
            if (groupProfile || contactPhones.isEmpty() ||
                    !PhoneUtils.isPrivateNumber(contactPhones.get(0).getOriginal())) {
                if (conversation == null) {
                    UiUtil.hideInputMethod(v);
                    if (isGroupChat()) return;
                }
                showProfilePage();
            }
        }
    }

    /**
     * One listener shared by four toolbar controls, identified by reference; after any of them the
     * board-mode flag is set. The call button passes null so callContact falls back to
     * contactPhones.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == toolbar.getCallButton()) {
                callContact(null);
            }
            else if (v == toolbar.getVideoButton()) {
                startVideoCall();
            }
            else if (v == toolbar.getAddLayout()) {
                openManageContact(true);
            }
            else if (v == toolbar.getEditLayout()) {
                openManageContact(false);
            }
            forceOpenMainActivityInBoardMode();
        }
    };

    /**
     * Locks swiping so pages change only through code, reads the group flag from the launching
     * intent, binds toolbar listeners and joins the event bus.
     */
    public ProfileChatComposePresenter(Activity activity, ProfileToolbar toolbar, FuzeViewPager viewPager) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        viewPager.setSwipeLocked(true); // disable swipe
        viewPager.setListener(this);
        suppressInvite = false;
        // Defaults to false when the extra is missing; setGroupHeader can later set it to true.
        groupProfile = this.activity.getIntent().getBooleanExtra
                ("profile.conversation.group", false);
        bindToolbarListeners();
        // Bus events can arrive from this point on, before any setters have run; destroy must
        // unregister.
        BusProvider.getInstance().register(this);
    }

    /**
     * Uses two rules. With a conversation: group only when there is no IM account and the
     * conversation kind is a group kind. Without one: group only when there is no NG account, the
     * phone list is null or not exactly one long, and the group flag is set. Example: groupProfile
     * true, empty ngAccount, one phone gives false.
     */
    private boolean isGroupChat() {
        if (conversation != null) {

            return (TextUtils.isEmpty(imAccount) && conversation != null &&
                    conversation.getConversation() != null &&
                    NGChatUtil.isGroupConversation(conversation.getConversation().getKind()));
        }
        else {
            return (TextUtils.isEmpty(ngAccount) && (contactPhones == null || contactPhones.size() != 1) &&
                    groupProfile);
        }
    }

    /**
     * Tests the formatted form of the first number, while the title click and add-button rules
     * test its original form.
     */
    private boolean hasPrivateNumber() {
        return contactPhones != null && !contactPhones.isEmpty() &&
                PhoneUtils.isPrivateNumber(contactPhones.get(0).getPhoneNumberFormatted());
    }

    /**
     * True when there is no IM account, no conversation, and at least one callable number;
     * refreshToolbar then hides the subtitle.
     */
    private boolean isComposingNewContact() {
        return TextUtils.isEmpty(imAccount) && conversation == null && canCallNumbers();
    }

    /**
     * Reads the pager's current item, so the answer follows the page actually shown, not the last
     * page requested.
     */
    private boolean isProfilePageSelected() {
        int currentItem = viewPager.getCurrentItem();
        return (currentItem == VIEWPAGER_TAB_PROFILE);
    }

    /**
     * Re-enables scrolling in the chat list. For a group chat with a conversation, stores the
     * group title as displayName so refreshToolbar's title step reuses it instead of an older
     * name.
     */
    private void onChatPageSelected() {
        NGChatFragment chatFragment = getChatFragment();
        if (chatFragment != null) {
            chatFragment.setLinearLayoutManagerScrollable(true);
        }
        if(isGroupChat() && conversation != null){
            displayName = NGChatUtil.getGroupTitle(isSelfRemoved(), conversation);
            toolbar.getProfileAvatar().setVisibility(View.VISIBLE);
            toolbar.getTitle().setText(NGChatUtil.getGroupTitle(isSelfRemoved(), conversation));
            toolbar.getSubtitle().setVisibility(View.VISIBLE);
        }

        refreshToolbar();
    }

    /**
     * Clears buttons, presence and subtitle, sets a fixed group or user profile title and hides
     * the chevron. It does not call refreshToolbar.
     */
    private void onProfilePageSelected() {
        resetToolbarForProfile();
        if (isGroupChat()) {
            toolbar.getProfileAvatar().setVisibility(View.GONE);
            toolbar.getTitle().setText(activity.getResources().getString(R.string.lkid_group_profile));
        } else {
            toolbar.getTitle().setText(activity.getResources().getString(R.string.lkid_user_profile));
        }
        toolbar.getTitleChevron().setVisibility(View.GONE);
    }

    private void resetToolbarForProfile() {
        toolbar.hideToolbarButtons();
        toolbar.getPresenceView().setVisibility(View.GONE);
        toolbar.getSubtitle().setVisibility(View.GONE);
    }

    /**
     * Returns true at the first cached raw contact; a null contact or null raw-contact list gives
     * false.
     */
    private boolean hasCachedRawContact(ProfileContact profileContact) {
        if (profileContact != null && profileContact.getRawContacts() != null) {
            for (RawContact rawContact : profileContact.getRawContacts()) {
                boolean isCached = rawContact.isCached();
                if (isCached) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first raw contact whose origin name equals the literal, ignoring case;
     * null inputs give false. The local variable shadows the field, which stays unchanged.
     */
    private boolean hasFuzeRawContact(ProfileContact profileContact) {
        if (profileContact != null && profileContact.getRawContacts() != null) {
            for (RawContact rawContact : profileContact.getRawContacts()) {
                String originName = rawContact.getOriginName();
                if ("fuze".equalsIgnoreCase(originName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs at least one phone whose first entry is not private.
     */
    private boolean canCallNumbers() {
        return contactPhones != null && contactPhones.size() > 0 && !hasPrivateNumber();
    }

    /**
     * Adds the global call-feature switch on top of canCallNumbers.
     */
    private boolean isCallAvailable() {
        return CallUtil.isCallFeatureEnabled() && canCallNumbers();
    }

    /**
     * Called from the constructor and setGroupHeader; each call sets the same listeners again,
     * replacing the earlier ones. The visibility computed here uses whatever state exists at call
     * time; in the constructor contactPhones is still the empty list, so the call button starts
     * hidden until refreshToolbar runs.
     */
    private void bindToolbarListeners() {
        toolbar.getCallButton().setOnClickListener(clickListener);
        toolbar.getVideoButton().setOnClickListener(clickListener);
        toolbar.getBackButton().setOnClickListener(this::onBackButtonClicked);
        toolbar.getTitleContainer().setOnClickListener(this::onTitleContainerClicked);
        toolbar.getAddLayout().setOnClickListener(clickListener);
        toolbar.getEditLayout().setOnClickListener(clickListener);

        // initial setup

        UiUtil.setVisibility(shouldShowVideoButton(), toolbar.getVideoButton());
        UiUtil.setVisibility(isCallAvailable(), toolbar.getCallButton());
        UiUtil.setVisibility(shouldShowBackButton(), toolbar.getBackButton());
    }

    /**
     * Edit is shown only for a contact with a matching-origin raw contact while the profile page
     * is selected. Add is shown for a contact without one that has a cached raw contact whose
     * first number is neither private nor emergency. The active-call loop runs after
     * updateToolbarState, so it can override the edit visibility.
     */
    private void updateToolbarButtons(ProfileContact profileContact) {
        UiUtil.setVisibility(hasFuzeRawContact(profileContact) && isProfilePageSelected(),
                toolbar.getEditLayout());
        // The && order checks the phone list size before get(0), so a contact with no phones never
        // indexes an empty list.
        UiUtil.setVisibility(profileContact != null && !hasFuzeRawContact(profileContact) &&
                hasCachedRawContact(profileContact) && (profileContact.getPhones().size() > 0) &&
                !PhoneUtils.isPrivateNumber(profileContact.getPhones().get(0).getOriginal()) &&
                !CallUtil.isEmergencyNumber(profileContact.getPhones().get(0).getOriginal()),
                toolbar.getAddLayout());

        boolean profileTabSelected = viewPager != null
                && viewPager.getCurrentItem() == VIEWPAGER_TAB_PROFILE;

        updateToolbarState(profileTabSelected);
        // Hides edit when any active call's number belongs to this contact; the loop never turns
        // it back on.
        if (profileContact != null && SipFacade.hasAtLeastOneActiveCall()) {
            List<CallData> listCallData = SipFacade.getListOfActiveCallData();
            for (CallData callData : listCallData) {
                if (ProfileContactUtil.isNumberinProfileContact(callData.getNumber(), profileContact)) {
                    UiUtil.setVisibility(false, toolbar.getEditLayout());
                }
            }
        }
    }

    /**
     * Computes invite, profile and search toggles for the toolbar. The toolbar receives the
     * contact only when it is neither an app contact nor private-numbered.
     */
    private void updateToolbarState(boolean profileTabSelected) {
        ProfileContact profileContact = getProfileContact();
        if (profileContact != null) {
            boolean isFuzeContact = getProfileContact().isFuzeContact();
            boolean hasPrivateNumber = hasPrivateNumber();
            // True when the remote origin is one of the three listed names; the invite toggle
            // below uses its negation. Example: empty remote origin gives false, so invite shows
            // if the contact is not an app contact and has no private number.
            boolean showInvite = ((!TextUtils.isEmpty(getRemoteOriginName()) && (getRemoteOriginName().equals("google")
                    || getRemoteOriginName().equals("office365Contacts")
                    || getRemoteOriginName().equals("activeDirectory"))));
            if (!isFuzeContact && !hasPrivateNumber)  {
                toolbar.setProfileContact(getProfileContact());
            }
            toolbar.setShowInvite(!hasPrivateNumber && !isFuzeContact && !showInvite);
        }
        // The profile shortcut is hidden on the profile tab and for private numbers, even when no
        // contact is known.
        toolbar.setShowProfile(!hasPrivateNumber() && !profileTabSelected);
        // Search needs the account config flag, the chat capability, and a conversation with a
        // non-empty ID.
        toolbar.setShowSearchConversation(SettingManager.getInstance()
                .getCitadelAccountConfig().isChatSearchEnabled()
                && UserCapabilities.isChatFeatureEnabled()
                && conversation != null && !TextUtils.isEmpty(conversation.getId()));
        toolbar.setConversation(conversation);
    }

    /**
     * Must be called after the adapter is attached to the pager, since the adapter is used without
     * a null check. Fragments that exist are configured now; otherwise their listeners and
     * arguments wait in pending holders. Finally the saved tab is restored from the bundle.
     */
    public void setupViewPager(
            Bundle bundle,
            NGChatFragment.Listener chatListener,
            ProfileFragment.Listener profileListener) {
        FuzeViewPagerAdapter adapter = getViewPagerAdapter();
        // Without this the adapter never reports new fragments, and the pending holders would
        // never be applied.
        adapter.setListener(this);
        // fragment is already instantiated and loaded
        NGChatFragment chatFragment = getChatFragment();
        if (chatFragment != null) {
            configureChatFragment(chatFragment, bundle, chatListener);
        } else if (getViewPagerAdapter() != null) {
            pendingChatHolder = new PendingChatHolder();
            pendingChatHolder.chatArguments = bundle;
            pendingChatHolder.chatListener = chatListener;
        }
        ProfileFragment profileFragment = getProfileFragment();
        if (profileFragment != null) {
            configureProfileFragment(profileFragment, profileListener);
        } else {
            pendingProfileHolder = new PendingProfileHolder();
            pendingProfileHolder.profileListener = profileListener;
        }
        // A null bundle leaves the pager on its current page.
        if(bundle != null) {
            viewPager.setCurrentItem(bundle.getInt(ACTIVE_TAB, VIEWPAGER_TAB_CHAT));
        }
    }

    /**
     * Hooks the chat fragment's data-fetch callback to this presenter before passing the bundle,
     * so onFetchDataDone can flush pendingChatContact.
     */
    private void configureChatFragment(
            NGChatFragment chatFragment,
            Bundle bundle,
            NGChatFragment.Listener chatListener) {
        chatFragment.resetLayouts(200);
        chatFragment.setDataFetchListener(this);
        chatFragment.setListener(chatListener);
        // An added fragment gets the bundle through reloadData, since Android rejects setArguments
        // on a fragment whose state is already saved.
        if (chatFragment.isAdded()) {
            chatFragment.reloadData(bundle);
        } else {
            chatFragment.setArguments(bundle);
        }
    }

    /**
     * Gives the profile fragment its listener and the conversation held at this moment.
     */
    private void configureProfileFragment(
            ProfileFragment profileFragment,
            ProfileFragment.Listener profileListener) {
        profileFragment.setListener(profileListener);
        profileFragment.setConversation(conversation);
    }

    /**
     * Shows presence only with an NG account and off the profile tab. Guest contacts use guest
     * mode; others use IM mode with chat disabled when the contact is deactivated or, failing
     * that, the conversation reports chat disabled. Otherwise the presence view is hidden.
     */
    private void updatePresence() {
        if (!TextUtils.isEmpty(ngAccount) && viewPager.getCurrentItem() != VIEWPAGER_TAB_PROFILE) {
            Presence presence = NGPresenceCache.getInstance().getPresence(ngAccount);
            if (getProfileContact() != null && getProfileContact().isGuest()) {
                toolbar.setGuestMode(presence, getProfileContact());
            } else {
                boolean chatDisabled = false;
                if (getProfileContact() != null && getProfileContact().isDeactivated()) {
                    chatDisabled = true;
                } else if (conversation != null && conversation.isChatDisabled()) {
                    chatDisabled = true;
                }
                toolbar.setImMode(presence, originName, chatDisabled);
            }
        } else {
            toolbar.getPresenceView().setVisibility(View.GONE);
        }
    }

    /**
     * Requires no private number and either the group flag or an NG account.
     */
    public boolean isMeetingAvailableForThisContact() {
        return !hasPrivateNumber() && (groupProfile || !TextUtils.isEmpty(ngAccount));
    }

    /**
     * Needs meetings enabled globally or a persistent meeting already on the conversation, a
     * non-pure-guest user, and a contact that can hold a meeting.
     */
    public boolean shouldShowVideoButton() {
        return (MeetingUtils.isMeetingsEnabled() || (conversation != null && conversation.isPersistentMeetingCreated())) &&
                !UserCapabilities.isPureGuest() && isMeetingAvailableForThisContact();
    }

    /**
     * Hides the back button only in the landscape layout inside MainActivity on the chat page
     * (index 0).
     */
    public boolean shouldShowBackButton() {
        return !(UiUtil.shouldShowLandscapeLayout(activity.getApplicationContext()) && activity instanceof MainActivity && viewPager.getCurrentItem() == 0);
    }

    /**
     * The chat fragment receives the contact only once its data fetch is done, otherwise it waits
     * for onFetchDataDone; the profile fragment receives it now or on instantiation. Toolbar
     * buttons are then updated from the activity's contact, not the argument.
     */
    public void updateFragmentsWithProfileContact(ProfileContact profileContact) {
        NGChatFragment chatFragment = getChatFragment();
        if (chatFragment != null && chatFragment.isDataFetchedDone()) {
            pushContactToChatFragment(chatFragment, profileContact);
        } else {
            pendingChatContact = profileContact;
        }
        ProfileFragment profileFragment = getProfileFragment();
        if (profileFragment != null) {
            pushContactToProfileFragment(profileFragment, profileContact);
            pendingProfileContact = null;
        } else {
            pendingProfileContact = profileContact;
        }
        updateToolbarButtons(getProfileContact());
    }

    /**
     * Visible fragment and non-null contact: update in place. Hidden fragment: its arguments are
     * replaced by a create flag and the contact is not passed. Visible with a null contact:
     * nothing happens.
     */
    private void pushContactToChatFragment(NGChatFragment chatFragment, ProfileContact profileContact) {
        if (chatFragment.isVisible() && profileContact != null) {
            chatFragment.updateProfileContact(profileContact);
        } else if (!chatFragment.isVisible()) {
            Bundle args = new Bundle();
            args.putBoolean("profile.create", true);
            chatFragment.setArguments(args);
        }
    }

    /**
     * Expects a non-null contact, which is dereferenced first. Visible fragment: update; not
     * added: arguments replaced by a create flag; added but hidden: nothing happens.
     */
    private void pushContactToProfileFragment(ProfileFragment profileFragment, ProfileContact profileContact) {
        if (profileContact.getChats() != null) {
            TextUtils.isEmpty(profileContact.getChats().getChatAccountID());
        }
        if (profileFragment.isVisible()) {
            profileFragment.updateDataFragment(profileContact);
        } else if (!profileFragment.isAdded()) {
            Bundle args = new Bundle();
            args.putBoolean("profile.create", true);
            profileFragment.setArguments(args);
        }
    }

    /**
     * Uses the given contact's phones, or the stored phones when the contact is null; a given
     * contact bypasses the private-number check. One number dials directly, several open a picker,
     * zero does nothing. Example: null contact with two stored public numbers opens the picker
     * titled with displayName.
     */
    private void callContact(ProfileContact profileContact) {

        if ((profileContact != null || canCallNumbers())) {

            List<Phone> phones;

            if (profileContact != null) {
                phones = profileContact.getPhones();
            } else {
                phones = contactPhones;
            }

            if (phones.size() == 1) {
                CallUtil.call(phones.get(0).getOriginal(), "conversation");
            } else if (phones.size() > 1) {

                // First name entry's full name, falling back to displayName when there is no
                // contact or it has no names.
                String name = profileContact != null && !profileContact.getNames().isEmpty() ?
                        profileContact.getNames().get(0).getFullName() : displayName;
                String account = profileContact != null ? profileContact.getNGAccount()
                        : ngAccount;

                CallUtil.openPhoneDialogList(activity, name, phones, account, "conversation");
            }
        }
    }

    /**
     * Runs when the user confirms switching away from another active meeting.
     */
    private void startVideoCallFromSwitch(){
        ensureMeetingThenStart(true);
    }

    /**
     * Cancel handler for the switch dialog; does nothing, leaving the current meeting as is.
     */
    private static void onMeetingSwitchCancelled(){}

    /**
     * Requires a non-null conversation. With a persistent meeting already present it dismisses any
     * dialog left from conversation creation and begins the call. Otherwise it disables the video
     * button and shows progress while the meeting is created; success begins the call, failure
     * shows a toast and re-enables the button.
     */
    private void ensureMeetingThenStart(boolean startWithVideo){
        if(conversation.isPersistentMeetingCreated()){
            dismissProgressDialog();
            beginVideoCall(startWithVideo);
        }
        else {
            toolbar.getVideoButton().setEnabled(false);
            showProgressDialog();
            MeetingUtils.createPersistentMeeting(conversation, new MeetingUtils.PersistentMeetingCallback() {

                @Override
                public void onMeetingCreated() {
                    dismissProgressDialog();
                    beginVideoCall(startWithVideo);
                }

                @Override
                public void onMeetingCreationFailed() {
                    Toast.makeText(activity, R.string.create_meeting_failed, Toast.LENGTH_LONG).show();
                    dismissProgressDialog();
                    toolbar.getVideoButton().setEnabled(true);
                }
            });
        }
    }

    /**
     * Creates a conversation whose only participant is ngAccount, with the video button disabled
     * and progress shown until the callback.
     */
    public void createConversationAndInviteForVideo(boolean startWithVideo) {
        toolbar.getVideoButton().setEnabled(false);
        showProgressDialog();

        FuzeManager.getInstance().getFuzeConversationsManager().createConversation
                (Arrays.asList(ngAccount), null, new FuzeConversationsManager.ConversationCreationCallback() {
            @Override
            public void onCreationComplete(FuzeConversation conversation) {
                if (conversation != null) {
                    onConversationCreated(conversation);
                }
                // Tests the presenter's field, not the callback argument, so a conversation set
                // earlier still continues to the meeting step even when the callback delivers
                // null.
                if (ProfileChatComposePresenter.this.conversation == null) {
                    dismissProgressDialog();
                    toolbar.getVideoButton().setEnabled(true);
                    return;
                }
                ensureMeetingThenStart(startWithVideo);
            }

            @Override
            public void onCreationFailed() {
                dismissProgressDialog();
                Toast.makeText(activity, R.string.lkid_e_firebasegenericerror, Toast.LENGTH_LONG).show();
                toolbar.getVideoButton().setEnabled(true);
            }
        });
    }

    /**
     * Syncs the new conversation and gives it to the chat fragment before setConversation
     * refreshes the toolbar; the chat fragment must already exist here.
     */
    public void onConversationCreated(FuzeConversation conversation) {
        conversation.sync();
        getChatFragment().setMasterConversation(conversation);
        setConversation(conversation);
    }

    /**
     * Without a conversation, one is created first. When another meeting is active, meaning its ID
     * as a string differs from this conversation's meeting ID, the switch dialog asks first.
     * Example: active meeting ID 42 and conversation meeting ID "42" match, so no dialog.
     */
    private void startVideoCall() {
        if (conversation == null) {
            createConversationAndInviteForVideo(true);
        } else {
            if(MeetingUtils.isMeetingActive() &&
                    !TextUtils.equals(conversation.getMeetingId(), String.valueOf(MeetingUtils.getActiveMeeting().getId()))) {
                MeetingDialogs.showMeetingSwitchDialog(activity, conversation.getMeeting() != null
                        ? conversation.getMeeting().getTitle() : null, conversation.getMeetingId(), () ->{
                            startVideoCallFromSwitch();}, () -> {onMeetingSwitchCancelled();});

            }
            else {
                ensureMeetingThenStart(true);
            }
        }
    }

    /**
     * Re-enables the video button and starts the conversation's meeting with the "profile" source.
     */
    private void joinExistingMeeting(){
        toolbar.getVideoButton().setEnabled(true);
        String meetingId = conversation.getMeetingId();
        MeetingsController.startMeeting(activity, meetingId, "profile");
    }

    /**
     * Records this activity's class name on ActiveMeetingFragment. If the active meeting already
     * belongs to this conversation, the meetings screen is brought forward. Otherwise, when video
     * calls are enabled, either the confirmation flow chooses cancel, join or send, or the
     * notification is sent directly; when video calls are disabled the meeting is joined directly.
     */
    private void beginVideoCall(boolean startWithVideo){
        ActiveMeetingFragment.fromActivity = ProfileActivity.class.getSimpleName();
        Meeting activeMeeting = MeetingUtils.getActiveMeeting();

        if(activeMeeting != null &&
                TextUtils.equals(String.valueOf(activeMeeting.getId()), conversation.getMeetingId())){
            MeetingsActivity.bringMeetingsActivityToForeground(activity);
        } else {

            if (UserCapabilities.isVideoCallEnabled()) {

                if (startWithVideo && MeetingUtils.showVideoCallConfirmation(conversation)) {
                    // show confirmation dialog
                    MeetingUtils.sendVideoCall(activity, conversation, new MeetingUtils.VideoCallConfirmationCallback() {
                        @Override
                        public void cancel() {
                            // allow another video call
                            toolbar.getVideoButton().setEnabled(true);
                        }

                        @Override
                        public void sendDirectMeeting() {
                            // join existing meeting
                            joinExistingMeeting();
                        }

                        @Override
                        public void sendVideoCall() {
                            sendVideoCallNotification();
                        }
                    });
                } else {
                    sendVideoCallNotification();
                }
            }
            else {
                joinExistingMeeting();
            }
        }
    }


    /**
     * Keeps progress shown and the video button disabled until the callback; both outcomes restore
     * them, and failure also shows a short toast.
     */
    private void sendVideoCallNotification() {
        showProgressDialog();
        toolbar.getVideoButton().setEnabled(false);

        MeetingUtils.startVideoCallNotification(activity, conversation, new MeetingUtils.VideoCallNotificationCallback() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                toolbar.getVideoButton().setEnabled(true);
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                Toast.makeText(activity, R.string.fuzeloc_video_call_error_starting, Toast.LENGTH_SHORT)
                        .show();
                toolbar.getVideoButton().setEnabled(true);
            }
        });
    }

    /**
     * Switches pages without animation; a group chat asks the profile fragment for group details
     * before the toolbar is refreshed.
     */
    private void showProfilePage() {
        viewPager.setCurrentItem(VIEWPAGER_TAB_PROFILE, false);
        ProfileFragment profileFragment = getProfileFragment();
        if (profileFragment != null && isGroupChat()) {
            profileFragment.showGroupDetails();
        }
        refreshToolbar();
    }

    /**
     * Switches to chat without animation; only group chats get their subtitle recomputed here.
     */
    public void showChat() {
        viewPager.setCurrentItem(VIEWPAGER_TAB_CHAT, false);
        if (isGroupChat()) {
            updateGroupSubtitle();
        }

    }

    /**
     * On a matching ID, marks this user removed so the subtitle counts the participants list
     * instead of participant IDs.
     */
    @Subscribe
    public void conversationRemovedEvent(ConversationRemovedEvent conversationRemovedEvent) {
        if (conversation != null && conversationRemovedEvent.getId().equals(conversation.getId())) {
            selfRemoved = true;
            updateGroupSubtitle();
        }
    }
    /**
     * Flushes the waiting contact; if the chat fragment is missing, the contact stays pending.
     */
    @Override
    public void onFetchDataDone() {
        if (pendingChatContact != null) {
            NGChatFragment chatFragment = getChatFragment();
            if (chatFragment != null) {
                pushContactToChatFragment(chatFragment, pendingChatContact);
                pendingChatContact = null;
            }
        }
    }

    /**
     * At most one holder is applied per call, chat first. The pending contact is pushed after
     * configuration so the profile fragment already has its listener.
     */
    @Override
    public void onFragmentInstantiated(Fragment fragment) {
        if (pendingChatHolder != null && fragment instanceof NGChatFragment) {
            configureChatFragment((NGChatFragment)fragment,
                    pendingChatHolder.chatArguments, pendingChatHolder.chatListener);
            pendingChatHolder = null;
        } else if (pendingProfileHolder != null && fragment instanceof ProfileFragment) {
            configureProfileFragment((ProfileFragment)fragment, pendingProfileHolder.profileListener);
            pendingProfileHolder = null;
        }
        if (pendingProfileContact != null && fragment instanceof ProfileFragment) {
            pushContactToProfileFragment((ProfileFragment)fragment, pendingProfileContact);
            pendingProfileContact = null;
        }
    }

    /**
     * Chat runs its setup and then notifies the host; profile runs its setup and returns without
     * notifying; any other page (compose) only notifies the host.
     */
    @Override
    public void onFragmentShown(int page) {

        switch (page) {
            case VIEWPAGER_TAB_CHAT:
                onChatPageSelected();
                break;
            case VIEWPAGER_TAB_PROFILE:
                onProfilePageSelected();
                return;
        }

        if (listener != null) {
            listener.onPageSelected(page);
        }

    }

    /**
     * Central recompute of the toolbar from current state and page. Title and subtitle change only
     * with a display name and off the profile tab. Video and call buttons are hidden on the
     * profile tab, and call also for group chats. updateToolbarButtons runs updateToolbarState
     * again when a contact exists. Presence is shown only for non-group contacts with an NG
     * account.
     */
    public void refreshToolbar() {
        if (isComposingNewContact()) {
            toolbar.getSubtitle().setVisibility(View.GONE);
        }
        UiUtil.setVisibility(shouldShowBackButton(), toolbar.getBackButton());
        if (!TextUtils.isEmpty(displayName) && !isProfilePageSelected()) {
            setTitleText(displayName);

            if(isGroupChat()){
                updateGroupSubtitle();
            }
            else {
                toolbar.getProfileAvatar().setVisibility(View.GONE);
            }
        }

        boolean profileTabSelected = (viewPager.getCurrentItem() == VIEWPAGER_TAB_PROFILE);
        UiUtil.setVisibility(!profileTabSelected && shouldShowVideoButton(), toolbar.getVideoButton());
        boolean callAvailable = CallUtil.isCallFeatureEnabled() && canCallNumbers();
        UiUtil.setVisibility(!profileTabSelected && callAvailable && !isGroupChat(), toolbar.getCallButton());
        updateToolbarState(profileTabSelected);

        ProfileContact profileContact = getProfileContact();
        if(profileContact != null) {
            updateToolbarButtons(profileContact);
        }
        if(!isGroupChat() && !TextUtils.isEmpty(ngAccount)) {
            updatePresence();
        } else {
            toolbar.getPresenceView().setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a conversation. Title and group mode are set even for non-group chats;
     * the subtitle only for group chats. Examples: size 1 gives "1 member" in lower case; size 5
     * with one guest uses the one-guest string with "5"; size 5 with 3 guests uses the many-guests
     * string; no guests and size 4 uses the plain group string.
     */
    private void updateGroupSubtitle(){
        if (conversation == null){
            return;
        }

        toolbar.getTitle().setText(NGChatUtil.getGroupTitle(isSelfRemoved(), conversation));
        toolbar.setGroupMode(conversation.getId());
        if(isGroupChat()) {
            String subTitleText;
            int size = selfRemoved ? conversation.getParticipants().size() : conversation.getParticipantsIds().size();
            if(conversation.getGuestsCount() != 0 && !UserCapabilities.isPureGuest()) {
                int guests = conversation.getGuestsCount();
                if (size == 1) {
                    subTitleText = size + " " + activity.getString(R.string.lkid_member).toLowerCase();
                } else if (guests == 1) {
                    subTitleText = StringUtils.getFormattedStringApplayer(R.string.guest_group_chat_description_one_guest, String.valueOf(size));
                } else {
                    subTitleText = StringUtils.getFormattedStringApplayer(R.string.guest_group_chat_description_many_guests,
                            String.valueOf(size), String.valueOf(guests));
                }
            }else {
                if (size == 1) {
                    subTitleText = size + " " + activity.getString(R.string.lkid_member).toLowerCase();
                } else {
                    subTitleText = StringUtils.getFormattedStringApplayer(R.string.chat_group_subtitle, String.valueOf(size));
                }
            }
            toolbar.setUserStatus(subTitleText);
        }
    }

    /**
     * Reads the contact from a ProfileActivity host, or from MainActivity's profile-chat
     * container; any other host, or a missing contact, gives null.
     */
    private ProfileContact getProfileContact() {
        if (activity instanceof ProfileActivity && ((ProfileActivity) activity).getProfileContact() != null) {
            return ((ProfileActivity) activity).getProfileContact();
        } else if(activity instanceof MainActivity && ((MainActivity) activity).getProfileChatContainer() != null
                && ((MainActivity) activity).getProfileChatContainer().getProfileContact() != null){
            return ((MainActivity) activity).getProfileChatContainer().getProfileContact();
        }
        return null;
    }

    /**
     * Null until an adapter is attached to the pager.
     */
    private FuzeViewPagerAdapter getViewPagerAdapter() {
        return (FuzeViewPagerAdapter)viewPager.getAdapter();
    }

    /**
     * Casts whatever sits at position 0; the adapter must keep the chat fragment there.
     */
    public NGChatFragment getChatFragment() {
        return getViewPagerAdapter() != null ? (NGChatFragment)getViewPagerAdapter().getFragmentAt(0) : null;
    }

    /**
     * Casts whatever sits at position 1; the adapter must keep the profile fragment there.
     */
    public ProfileFragment getProfileFragment() {
        return getViewPagerAdapter() != null ? (ProfileFragment)getViewPagerAdapter().getFragmentAt(1) : null;
    }

    /**
     * Creates the dialog once and reuses it; showing only when hidden keeps repeated calls from
     * stacking.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, R.style.FuzeProgressDialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Gets the contact the same way as getProfileContact and returns silently when none is found.
     * The editable flag equals isAdding (add true, edit false), and the source is "conversation"
     * on the profile tab, "card" otherwise. The result returns to the activity under
     * ManageContactActivity.REQUEST_CODE.
     */
    private void openManageContact(boolean isAdding) {
        ProfileContact profileContact;

        if (activity instanceof ProfileActivity && ((ProfileActivity) activity).getProfileContact() != null) {
            profileContact = ((ProfileActivity) activity).getProfileContact();
        } else if (activity instanceof MainActivity
                && ((MainActivity) activity).getProfileChatContainer().getProfileContact() != null) {
            profileContact = ((MainActivity) activity).getProfileChatContainer().getProfileContact();
        } else return;

        Intent intent = new Intent(activity, ManageContactActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("ManageContactActivity.ProfileContact", profileContact);
        args.putBoolean("ManageContactActivity.IsEditableContact", isAdding);
        args.putString("ManageContactActivity.Source", isProfilePageSelected() ? "conversation" : "card");
        intent.putExtras(args);
        activity.startActivityForResult(intent, ManageContactActivity.REQUEST_CODE);
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Bus request from the chat to open the profile page.
     */
    @Subscribe
    public void onShowProfileFromChatRequestedEvent(ShowProfileFromChatRequestedEvent showProfileFromChatRequestedEvent) {
        showProfilePage();
    }

    /**
     * Calls the contact carried by the event, or the stored phones when it carries none.
     */
    @Subscribe
    public void onCallRequestedEvent(CallRequestedEvent callRequestedEvent) {
        callContact(callRequestedEvent.getProfileContact());
    }

    /**
     * Same path as the toolbar video button.
     */
    @Subscribe
    public void onVideoCallRequestedEvent(VideoCallRequestedEvent videoCallRequestedEvent) {
        startVideoCall();
    }

    /**
     * Sets the title from the event's name and shows the chevron.
     */
    @Subscribe
    public void onShowGroupProfileEvent(ShowGroupProfileEvent showGroupProfileEvent) {
        toolbar.getTitle().setText(showGroupProfileEvent.getName());
        toolbar.getTitleChevron().setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to setEditMode, which also updates the toolbar.
     */
    @Subscribe
    public void onEditMessageRequestedEvent(EditMessageRequestedEvent editMessageRequestedEvent) {

        setEditMode(editMessageRequestedEvent.isToEdit(), editMessageRequestedEvent.getMessage());
    }
    /**
     * Asks the presence cache to refresh the NG account's presence after a connectivity change.
     */
    @Subscribe
    public void onNetworkChangedEvent(NetworkChangeEvent networkChangeEvent) {
        NGPresenceCache.getInstance().updatePresence(ngAccount);
    }

    /**
     * Matches on the inner conversation's ID. The profile fragment receives the conversation; a
     * non-empty name becomes the display name and the toolbar is refreshed.
     */
    @Subscribe
    public void onConversationUpdatedEvent(ConversationUpdatedEvent conversationUpdatedEvent) {
        if (conversation != null && conversation.getConversation() != null
                && conversationUpdatedEvent.getId().equals(conversation.getConversation().getId())) {
            ProfileFragment profileFragment = getProfileFragment();
            if (profileFragment != null) {
                profileFragment.setConversation(conversation);
            }
            if (!TextUtils.isEmpty(conversation.getName())) {
                setDisplayName(conversation.getName());
                refreshToolbar();
            }
        }
    }

    @Subscribe
    public void onConversationReadyEvent(ConversationReadyEvent conversationReadyEvent) {

        // check that this conversation update is related to current opened conversation
        if (conversation != null && conversationReadyEvent.getConversation().getId().equals(conversation.getId())) {
            selfRemoved = false;
            updateGroupSubtitle();
        }

        // while no conversation is set, pass these events through to the chat tab
        if (conversation == null && getChatFragment() != null) {
            getChatFragment().onConversationReadyEvent(conversationReadyEvent);
        }
    }

    /**
     * A non-empty IM account makes isGroupChat false when a conversation is set and stops
     * isComposingNewContact. Setters do not refresh the UI; call refreshToolbar afterwards.
     */
    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    /**
     * Must be called when the host goes away, since the constructor registered this presenter on
     * the bus.
     */
    public void destroy() {
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Unlike the other setters, refreshes the toolbar immediately.
     */
    public void setConversation(FuzeConversation conversation) {
        this.conversation = conversation;
        refreshToolbar();
    }

    public FuzeConversation getConversation() {
        return conversation;
    }

    /**
     * Marks the group flag and rebinds listeners so initial visibility reflects it, then looks up
     * the conversation from the URI's value; the lookup may give null, in which case the subtitle
     * is left alone.
     */
    public void setGroupHeader(Uri imGroupAccount) {
        this.groupProfile = true;
        bindToolbarListeners();
        setConversation(FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(UriUtils.getUriValue(imGroupAccount)));
        if (conversation != null) {
            updateGroupSubtitle();
        }
    }

    /**
     * Stores the NG account; presence, meetings and conversation creation all read it.
     */
    public void setNgAccount(String ngAccount) {
        this.ngAccount = ngAccount;
    }

    public String getNgAccount() {
        return ngAccount;
    }

    /**
     * Replaces the list reference; the first entry drives the private-number checks.
     */
    public void setContactPhones(List<Phone> contactPhones) {
        this.contactPhones = contactPhones;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getOriginName() {
        return originName;
    }

    public void setRemoteOriginName(String originName) {
        this.remoteOriginName = originName;
    }

    public String getRemoteOriginName() {
        return this.remoteOriginName;
    }

    public boolean isSelfRemoved() {
        return selfRemoved;
    }

    /**
     * When the profile fragment holds a contact, restores its conversation straight into the
     * field, with no refresh, and shows the profile page, which refreshes the toolbar. Returns
     * whether that happened.
     */
    public boolean showOriginalProfileIfNeeded() {
        if (getProfileFragment() != null && getProfileFragment().getProfileContact() != null) {
            conversation = getProfileFragment().getConversation();
            showProfilePage();
            return true;
        }
        return false;
    }

    /**
     * Sets the text only when it differs. The chevron is shown for non-empty text but never hidden
     * here, and the container is always made visible.
     */
    public void setTitleText(String titleText) {

        if (!toolbar.getTitle().getText().equals(titleText)) {
            toolbar.getTitle().setText(titleText);
        }

        if (!TextUtils.isEmpty(toolbar.getTitle().getText())) {
            toolbar.getTitleChevron().setVisibility(View.VISIBLE);
        }

        toolbar.getTitleContainer().setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any earlier host listener; null turns host notifications off.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Only BaseProfileActivity hosts get the flag; other hosts are left unchanged.
     */
    public void forceOpenMainActivityInBoardMode() {
        if (activity instanceof BaseProfileActivity) {
            ((BaseProfileActivity) activity).mForceOpenMainActivityInMode = MainActivity.BoardMode.BOARD;
        }
    }

    /**
     * Acts only when the chat fragment is added. Entering edit mode hides toolbar buttons; leaving
     * it recomputes them through refreshToolbar.
     */
    public void setEditMode(boolean editMode, Message message) {
        NGChatFragment chatFragment = getChatFragment();
        if (chatFragment != null && chatFragment.isAdded()) {
            chatFragment.setEditMode(editMode, message);
            if (editMode) {
                toolbar.hideToolbarButtons();
            } else {
                refreshToolbar();
            }
        }
    }

}
