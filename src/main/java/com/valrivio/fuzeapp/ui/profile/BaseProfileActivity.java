/*
 * Hosts a profile screen built on a view pager and routes back navigation between its pages,
 * active calls and the main screen. onCreate binds the views, creates the
 * ProfileChatComposePresenter and pushes contact data into it. It then reads the lookup Uri from
 * saved state, or else from the launching intent, and by the Uri's type attaches a conversation, a
 * group header or a placeholder contact. Only after that does it initialise the pager through the
 * subclass hooks. Almost every method reads the presenter, which must exist before
 * updateProfileData runs and is destroyed in onDestroy. Bus registration happens last in onCreate
 * and is undone in onDestroy.
 */
package com.valrivio.fuzeapp.ui.profile;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.ui.base.activities.ProfileAwareActivity;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileChatComposePresenter;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileContactViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;

/**
 * Base class for profile activity. It is responsible for common functionality
 * of showing profile details and chat screens.
 */
public abstract class BaseProfileActivity extends ProfileAwareActivity
        implements ProfileChatComposePresenter.Listener, ProfileFragment.Listener, ProfileToolbarInterface{

    /**
     * Constants
     */
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(BaseProfileActivity.class);

    // This is the caller action that comes from the intent
    public static final String CALLER_ACTION = "caller.action";
    // This is the key for the force open main activity in mode
    public static final String FORCE_OPEN_MAIN_ACTIVITY_IN_MODE = "force.open.main.activity.in.mode";

    /**
     * View bundle
     */
    @BindView (R.id.profile_chat_container)
    public RelativeLayout mRootContainer;

    @BindView(R.id.profile_toolbar)
    ProfileToolbar mToolbar;

    /**
     * Page indices are fixed by position: 1 is treated as the profile page (isProfileVisible) and
     * 2 as the chat page (onPageSelected).
     */
    @BindView(R.id.profile_viewpager)
    FuzeViewPager mViewPager;

    @BindView (R.id.notice_banner_layout)
    public RichActiveBanner mBanner;

    @BindView (R.id.walkie_talkie_layout_container)
    protected FrameLayout mWalkieTalkieLayoutContainer;

    /**
     * State
     */
    protected Uri mLookupUri;
    /**
     * Comes from "active.tab" in saved state or the intent, defaults to 0, and is written back in
     * onSaveInstanceState so it survives recreation.
     */
    private int activeTab = 0;
    /**
     * Passed to MainActivity.bringMainActivityToForeground each time this screen hands control
     * back to the main activity; it is public, so other code can change it from ORIGINAL.
     */
    public MainActivity.BoardMode mForceOpenMainActivityInMode = MainActivity.BoardMode.ORIGINAL;
    /**
     * Set only from the intent, when its "ManageContactActivity.Source" extra equals "inCall"; the
     * saved-state path does not set it.
     */
    public boolean isProfileFromCall = false;

    /**
     * Back on page 0 or 2, or with a nonzero "active.tab" extra, either leaves chat edit mode or
     * exits the screen. Otherwise the presenter is asked to restore the original profile and
     * switches to chat when that returns false. For example, page 1 opened with tab 0 takes that
     * last branch.
     */
    private void handleBackPress() {
        if (mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 2 || getIntent().getIntExtra("active.tab", 0) != 0) {

            // Check edit mode
            if ((presenter.getChatFragment() != null) && (presenter.getChatFragment().isEditModeEnabled())) {
                // Turn off edit mode (same as the done button was pressed)
                presenter.setEditMode(false, null);

            } else {
                // Check if there are any active calls and we navigated into profile from call
                if (SipFacade.hasAtLeastOneActiveCall() && isProfileFromCall) {
                    // An active call and we entered this profile from a call, go back to the call
                    CallActivity.bringCallActivityToForeground(BaseProfileActivity.this);
                }
                // Check if we are intentionally opening the profile from a call (eg roommode click-call),
                // where there is as well a supported active call
                else if (SipFacade.hasAtLeastOneActiveCall() && UserCapabilities.isRoomAccount() && UserCapabilities.isCallFeatureEnabled()) {
                    // in this case bring call activity to foreground and return
                    CallActivity.bringCallActivityToForeground(BaseProfileActivity.this);
                    // Returning here skips finish(), so for a room account this profile stays
                    // behind the call screen.
                    return;
                }
                // Check if we need to return to the call
                else if (isProfileVisible() && SipFacade.hasAtLeastOneActiveCall()) {
                    // We started this profile activity intentionally from the call, just return to the call
                    super.onBackPressed();
                    // The inherited back handling is used instead, and the return skips both the
                    // main-activity hand-off and finish() below.
                    return;
                } else if (!getIntent().hasExtra(CALLER_ACTION) ||
                           !Intent.ACTION_SEND.equals(getIntent().getStringExtra(CALLER_ACTION))) {
                    // The main activity comes forward unless the caller action extra is
                    // ACTION_SEND; in that case the screen only finishes.
                    MainActivity.bringMainActivityToForeground(this, mForceOpenMainActivityInMode);
                }

                // Reached from the first call branch as well, so there the call screen comes
                // forward and this profile also closes.
                finish();
            }
        }
        else if (!presenter.showOriginalProfileIfNeeded()) {
            // showChat runs only when showOriginalProfileIfNeeded reports false.
            presenter.showChat();
        }
    }

    /**
     * View model
     */

    private ProfileChatComposePresenter presenter;
    /**
     * Last contact delivered to onProfileContactLoaded; it is null after setGroupHeader reports a
     * loading group.
     */
    private ProfileContact profileContact;

    /**
     * Abstract methods
     */

    protected abstract FuzeViewPagerAdapter createFuzeViewPagerAdapter();
    /**
     * Receives the intent extras on a fresh start and null after recreation, so subclasses see
     * launch arguments only once.
     */
    protected abstract void setupViewPager(Bundle savedInstanceState);

    /**
     * Activity life cycle
     */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_activity);
        UiUtil.setStatusBarColor(this, ResourceUtils.getColor(this, R.color.statusbar_bg));

        // Binding must come first, because the presenter is handed mToolbar and mViewPager.
        ButterKnife.bind(this);

        // Note: presenter must be created before updateProfileData() is called
        this.presenter = new ProfileChatComposePresenter(this, mToolbar, this.mViewPager);
        updateProfileData();

        // Cleared first so the Uri stays null when neither saved state nor intent data supplies
        // one.
        mLookupUri = null;

        if (savedInstanceState != null) {
            // On recreation, saved state takes priority and the intent is not read again.
            activeTab = savedInstanceState.getInt("active.tab", 0);
            // restoring the contact uri from the bundle, either person or group
            String savedUri = savedInstanceState.getString("profile.uri");
            mLookupUri = savedUri != null ? Uri.parse(savedUri) : null;
            String title = savedInstanceState.getString("profile.toolbar.title");
            if ( !TextUtils.isEmpty(title) ) {
                presenter.setTitleText(title);
            }

            // On the restore path, the existing profile fragment is pointed back at this activity
            // instance as its listener.
            ProfileFragment profileFragment = presenter.getProfileFragment();
            if (profileFragment != null) {
                profileFragment.setListener(this);
            }
        }
        else if (getIntent() != null) {
            Intent callingIntent = getIntent();
            // The intent's data Uri names the subject of the profile and drives the type switch
            // below.
            mLookupUri = callingIntent.getData();
            activeTab = callingIntent.getIntExtra("active.tab", 0);

            // check if the caller is from call windows
            isProfileFromCall = "inCall".equals(callingIntent.getStringExtra("ManageContactActivity.Source"));
        }

        if ( mLookupUri != null ) {
            // The type is derived from the Uri. Conversation, profile, im and phone are handled;
            // any other type leaves the presenter without a conversation.
            switch ( ProfileContactUtil.getType(mLookupUri) ) {
                case conversation:
                    String conversationId = UriUtils.getUriValue(mLookupUri);
                    if ( !TextUtils.isEmpty(conversationId) ) {
                        FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);
                        // A conversation that is missing or not a group is treated as one-to-one,
                        // so setConversation may receive null; group conversations get a header
                        // instead.
                        if (fuzeConversation == null || !NGChatUtil.isGroupConversation(fuzeConversation.getConversation().getKind())) {
                            onBasicInfoUpdated();
                            presenter.setConversation(fuzeConversation);
                        }
                        else {
                            // Passing true makes setGroupHeader first report a null contact before
                            // setting the header.
                            setGroupHeader(mLookupUri, true);
                        }
                    }
                    break;

                case profile:
                    // Here the conversation is found by the NG account from the profile data, not
                    // by the Uri value.
                    FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationByEntityId(getNgAccount());
                    if ( fuzeConversation != null ) {
                        presenter.setConversation(fuzeConversation);
                    }
                    break;

                case im:
                    String imAddress = UriUtils.getUriValue(mLookupUri);
                    // For im Uris, the Uri value itself is used as the conversation's entity id.
                    FuzeConversation fuzeConversationByParticipant = FuzeManager.getInstance().getFuzeConversationsManager().getConversationByEntityId(imAddress);
                    if ( fuzeConversationByParticipant != null ) {
                        presenter.setConversation(fuzeConversationByParticipant);
                    }
                    break;

                case phone:
                    // Private numbers get no placeholder contact, but basic info is still
                    // refreshed.
                    if ( !ProfileContactViewModel.isPrivateNumber(mLookupUri) ) {
                        // In case of a phone number we quickly add a placeholder contact for it
                        ProfileContact contact = new ProfileContact();
                        contact.addAnEmptyContact(UriUtils.getUriValue(mLookupUri));
                        // The placeholder goes through the same path as a real contact load, so
                        // fragments and toolbar update at once.
                        onProfileContactLoaded(new Pair<>(mLookupUri, contact));
                    }
                    onBasicInfoUpdated();
                    break;

                default:
                    break;
            }
        }

        // The pager is set up only after the conversation and contact are attached to the
        // presenter.
        mViewPager.init(createFuzeViewPagerAdapter());
        setupViewPager(savedInstanceState == null ? getIntent().getExtras() : null);
        presenter.setListener(this);

        // Registration comes last, so bus events arrive only once the presenter and pager are
        // ready.
        BusProvider.getInstance().register(this);
    }

    public final boolean isComposeAdded() {
        // True when the presenter's profile fragment exists and is attached to this activity.
        return presenter.getProfileFragment() != null && presenter.getProfileFragment().isAdded();
    }

    public boolean isProfileVisible() {
        return 1 == mViewPager.getCurrentItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter teardown runs after the superclass, then analytics queued by MixPanelManager
        // are flushed.
        presenter.destroy();
        BusProvider.getInstance().unregister(this);
        MixPanelManager.getInstance().flush();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returns true without inflating a menu, so no option items are added.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The home button finishes directly and bypasses the back logic in handleBackPress.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        // if the device is switched to landscape mode and it is tablet device
        // then switch to main activity
        if (UiUtil.isTabletAndInLandscape(this)) {
            // On a tablet in landscape, non-room accounts always hand over to the main activity;
            // room accounts do so only when SdkUtils.hasMarshmallow() is true.
            if (!UserCapabilities.isRoomAccount() || SdkUtils.hasMarshmallow()) {
                MainActivity.bringMainActivityToForeground(this, mForceOpenMainActivityInMode);
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent updates only the tab and basic info; mLookupUri and the conversation are
        // not resolved again.
        activeTab = intent.getIntExtra("active.tab", 0);
        onBasicInfoUpdated();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if ( mLookupUri != null ) {
            outState.putString("profile.uri", mLookupUri.toString());
        }
        // The title text is saved so onCreate can restore it via setTitleText; an empty title is
        // skipped on restore.
        outState.putString("profile.toolbar.title", mToolbar.getTitle().getText().toString());
        outState.putInt("active.tab", activeTab);

        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().saveState();
        }
    }

    @Override
    public final boolean handleTitleTextPressed() {
        onBackPressed();
        return true;
    }

    /**
     * Default hook: when a chat fragment exists, it refreshes the chat list and then the toolbar.
     * Overrides need to call super to keep this.
     */
    protected void onPostProfileContactLoaded(Pair<Uri, ProfileContact> data) {
        if (getProfileChatComposePresenter() != null
                && getProfileChatComposePresenter().getChatFragment() != null) {
            getProfileChatComposePresenter().getChatFragment().notifyAdapter();

            // Refresh contact in toolbar
            getProfileChatComposePresenter().refreshToolbar();
        }
    }

    /**
     * Empty hook for subclasses; runs right after updateProfileData in onBasicInfoUpdated.
     */
    protected void onPostBasicInfoUpdated() {
    }

    public final void onEditMessageDone() {
        presenter.setEditMode(false, null);
    }

    /**
     * Copies names, accounts and phones from the profile-aware base class and its view model into
     * the presenter; presenter must already be non-null.
     */
    protected final void updateProfileData() {
        presenter.setDisplayName(getDisplayName());
        presenter.setImAccount(getIMAccount());
        presenter.setNgAccount(getNgAccount());
        presenter.setOriginName(mProfileContactViewModel.getOriginName());
        presenter.setContactPhones(getContactPhones());
        presenter.setRemoteOriginName(mProfileContactViewModel.getRemoteOriginName());
    }

    @Override
    public final void onProfileContactLoaded(Pair<Uri, ProfileContact> data) {
        log.debug(logTag, "Profile - Contact data loaded");

        // data.second may be null when a loading group header is shown.
        this.profileContact = data.second;

        // Order: fragments get the contact first, then the subclass hook, then the conversations
        // manager refreshes its data.
        presenter.updateFragmentsWithProfileContact(profileContact);
        onPostProfileContactLoaded(data);
        FuzeManager.getInstance().getFuzeConversationsManager().refreshData();
    }

    @Override
    public final void onBasicInfoUpdated() {
        updateProfileData();
        onPostBasicInfoUpdated();
    }

    protected void setGroupHeader(Uri lookupUri,boolean isLoading) {
        if (isLoading) {
            // With isLoading true, a null contact is reported first, clearing profileContact
            // before the header is set.
            onProfileContactLoaded(new Pair<>(lookupUri,null));
        }
        presenter.setGroupHeader(lookupUri);
    }

    /**
     * @return Conversation for the active chat in this profile activity, may be null
     */
    @Override
    public final FuzeConversation getConversationForThisProfile() {
        return presenter.getConversation();
    }

    @Override
    public final ProfileContact getProfileContact() {
        return profileContact;
    }

    public final ProfileChatComposePresenter getProfileChatComposePresenter () {
        return presenter;
    }

    public void onCallTransferredEvent(final CallTransferredEvent callTransferredEvent) {
        // The snackbar is shown only while the activity is not finishing and its root container is
        // bound.
        if (!isFinishing() && mRootContainer != null) {
            CallUtil.showCallTransferredSnackbar(callTransferredEvent.getPhoneNumberTransferred(), callTransferredEvent.getPhoneNumberDestination());
        }
    }

    protected final FuzeViewPager getViewPager() {
        return mViewPager;
    }

    public Uri getLookupUri() {
        return mLookupUri;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // With no chat fragment, keys follow default dispatch.
        if (presenter.getChatFragment() == null) {
            return super.dispatchKeyEvent(event);
        }

        if (presenter.getChatFragment().isMessageEditTextFocused()) {
            // Consuming DPAD_LEFT at the start or DPAD_RIGHT at the end of the message box keeps
            // d-pad focus from moving out of the box.
            if (presenter.getChatFragment().isMessageEditTextPostionAtStart() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true;
            }

            if (presenter.getChatFragment().isMessageEditTextPostionAtEnd() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Refreshes the toolbar when the presence of this profile's NG account changes.
     */
    public void onPresenceChangedEvent(PresenceChangedEvent presenceChangedEvent)
    {
        // Names are compared ignoring case; with an empty NG account, every presence event is
        // ignored.
        if (!TextUtils.isEmpty(getNgAccount()) && getNgAccount().equalsIgnoreCase(presenceChangedEvent.getPresenceUser()))
        {
            presenter.refreshToolbar();
        }
    }

    public final void onInputLayoutTouched() {
        // Stops the pager from taking touch gestures while the user works in the input area.
        mViewPager.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onPageSelected(int position) {
        // Only the chat page, index 2, makes the chat list scrollable and refreshes the toolbar,
        // and only if the chat fragment exists.
        if (2 == position) {
            if (presenter.getChatFragment() != null) {
                presenter.getChatFragment().setLinearLayoutManagerScrollable(true);
                presenter.refreshToolbar();
            }
        }
    }

    @Override
    public ProfileToolbar getToolbar() {
        return mToolbar;
    }
}
