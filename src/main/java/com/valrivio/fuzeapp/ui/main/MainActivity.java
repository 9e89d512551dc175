/*
 * Hosts the app's main screen: it picks one coordinator fragment from the account's capabilities,
 * runs the navigation drawer through a DrawerController, and sends launch intents, activity
 * results and bus events to them. onCreate binds the views, sets up the drawer, then reuses a
 * coordinator captured by onAttachFragment or creates a new one and adds or shows it. The launch
 * intent is then handled either as a content URI or through its extras, and onNewIntent does the
 * same for later intents. The activity registers with the bus in onCreate and unregisters in
 * onDestroy. Most handlers use the coordinatorFragment and drawerController fields without a null
 * check, so they rely on onCreate having finished.
 */
package com.valrivio.fuzeapp.ui.main;

import android.Manifest;
import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.authenticator.AppProtectionDelegate;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.EmergencyLocationTracker;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.bus.ConnectionStatusEvent;
import com.valrivio.fuzeapp.communication.presence.PresenceManager;
import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CitadelFetchedEvent;
import com.valrivio.fuzeapp.data.bus.event.DrawerOpenEvent;
import com.valrivio.fuzeapp.data.bus.event.ImageCroppedEvent;
import com.valrivio.fuzeapp.data.bus.event.PresenceStatusChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.UserInfoFetchedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowChatRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowProfileRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipAccountConnectedEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.network.NetworkConnectionStateListener;
import com.valrivio.fuzeapp.network.job.NetworkScheduledService;
import com.valrivio.fuzeapp.statusreporting.FireMessagesNotification;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.base.activities.PresenceAwareActivity;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.compose.AddMembersFragment;
import com.valrivio.fuzeapp.ui.guest.InviteGuestActivity;
import com.valrivio.fuzeapp.ui.inbox.InboxFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.MainCoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.MainCoordinatorWithVoiceFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.MeetingsOnlyCoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.RoomsCoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragment;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragmentWithBottomBar;
import com.valrivio.fuzeapp.ui.main.dialpad.DialpadFragment;
import com.valrivio.fuzeapp.ui.main.drawer.DrawerController;
import com.valrivio.fuzeapp.ui.main.drawer.DrawerSimpleCallback;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadFileController;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.ProfileToolbarInterface;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.profile.view.ProfileChatContainer;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity;
import com.valrivio.fuzeapp.ui.support.ReportProblemActivity;
import com.valrivio.fuzeapp.ui.support.SupportActivity;
import com.valrivio.fuzeapp.ui.whatsnew.WhatsNewFragment;
import com.valrivio.fuzeapp.ui.whatsnew.WhatsNewFragmentTablet;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ImagePickerHelper;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.google.android.material.navigation.NavigationView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity hosts a {@link CoordinatorFragment} chosen by the account's capabilities and the
 * navigation drawer. Children communicate with it through
 * {@link CoordinatorFragment.CoordinatorFragmentParent} and
 * {@link CoordinatorFragment.CoordinatorFragmentListener}.
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.GodClass", "AccessOfStaticMemberFromDerivedType", "PMD.ExcessivePublicCount"})
public final class MainActivity extends PresenceAwareActivity
        implements DrawerController.OnDrawerMenuItemClickListener, CoordinatorFragment.CoordinatorFragmentListener,
                   CoordinatorFragment.CoordinatorFragmentParent, ProfileToolbarInterface {
    // One shared logger instance; every message in this class is tagged "MainActivity".
    private static final LogUtils logger = LogUtils.getInstance();
    // Intent extra key read in handleIntentExtras; it selects the dialer board only when no dial
    // number was sent to a voice coordinator and the coordinator has a bottom bar.
    public static final String SHOW_DIALER = "com.valrivio.fuzeapp.ui.MainScreen.SHOW_DIALER";

    /**
     * Time interval betwen manual requests for Sync.
     */
    private static final long MANUAL_SYNC_TIME_INTERVAL_MILISEC = 5 * 60 * 1000;
    // These fields are filled by ButterKnife.bind in onCreate and stay null until then, so
    // setupDrawer and lockDrawer must run after binding.
    @BindView(R.id.main_drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.main_nav_view) NavigationView mNavView;
    @BindView(R.id.coordinator_container) FrameLayout mCoordinatorContainer;

    // Set either by onAttachFragment, when the fragment manager attaches a coordinator, or by
    // onCreate when none was attached; there is exactly one per activity instance.
    private CoordinatorFragment coordinatorFragment;
    // Created once in setupDrawer. onResume, onImageCropped and onSipAccountConnected use it
    // without a null check, unlike the other bus handlers.
    private DrawerController drawerController;
    // Starts at zero, so the first requestSyncIfDue on each new activity instance always counts as
    // due; it is updated only when a sync request is actually issued.
    private long lastManualSyncTime;

    // Sent as a Serializable extra under "force.open.main.activity.in.mode"; handleIntentExtras
    // acts on BOARD and SEARCH, while ORIGINAL falls through to the default case and changes
    // nothing.
    public enum BoardMode {
        BOARD,
        SEARCH,
        ORIGINAL
    }

    /**
     * Checks if there are any extras that where included in starting this activity.
     * First check if Meeting info needs to be started.
     */
    private void handleIntentExtras() {
        // The meeting is handled first and does not depend on the main board existing, unlike the
        // board-mode handling further down.
        if (getIntent().hasExtra("meetingObject")) {
            MeetingObject meetingObject = getIntent().getParcelableExtra("meetingObject");
            if (meetingObject != null) {
                Meeting activeMeeting = MeetingUtils.getActiveMeeting();

                // If another meeting is already active, prompt to leave it and join the new one
                if (activeMeeting != null && !TextUtils.equals(meetingObject.getMeetingId(), String.valueOf(activeMeeting.getId()))) {
                    // The IDs are compared as strings because the active meeting's ID is converted
                    // with String.valueOf. If the same meeting is already active, or none is, the
                    // else branch starts it directly; declining the dialog runs noOp and keeps the
                    // current meeting.
                    MeetingDialogs.showMeetingSwitchDialog(this, null, meetingObject.getMeetingId(),
                                                           () -> startMeeting(meetingObject),
                                                           MainActivity::noOp);
                } else {
                    MeetingsController.startMeeting(this, meetingObject);
                }
            }
        }

        // Dial number extra sent by the call screen; it is removed after this block, so handling
        // the same intent a second time does not fill the dialpad again.
        String numberToCall = getIntent().getStringExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER");
        // Only the voice coordinator has a dialpad. If a number is present but the coordinator is
        // another type, control falls to the SHOW_DIALER check instead.
        if (!TextUtils.isEmpty(numberToCall) && coordinatorFragment instanceof MainCoordinatorWithVoiceFragment) {
            // incoming extras for dialer number
            // A percent-encoded number is decoded, e.g. "%2B15551234567" becomes "+15551234567";
            // a plain "+" stays.
            numberToCall = Uri.decode(numberToCall);

            // show the number in dialpad
            ((MainCoordinatorWithVoiceFragment) coordinatorFragment).showNumberInDialpad(numberToCall);
        } else if (coordinatorFragment instanceof CoordinatorFragmentWithBottomBar) {
            // Defaults to false, so an intent without this extra leaves the current board
            // unchanged.
            if (getIntent().getBooleanExtra(SHOW_DIALER, false)) {
                ((CoordinatorFragmentWithBottomBar) coordinatorFragment).setBoard(BoardType.DIALER);
            }
        }
        // Removed whether or not the number was used.
        getIntent().removeExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER");

        // Board-mode handling needs a main board; without one the method stops here, after the
        // meeting and dialer parts have already run.
        if (getCoordinatorFragment() == null || getCoordinatorFragment().getMainBoard() == null) {
            return;
        }

        // Null when the extra is absent, as with bringToFrontIntent intents; the method then
        // returns.
        BoardMode requestedBoardMode = (BoardMode) getIntent().getSerializableExtra("force.open.main.activity.in.mode");
        if (requestedBoardMode == null) {
            return;
        }
        switch (requestedBoardMode) {
        case BOARD:
            getCoordinatorFragment().showBoardMode();
            break;
        case SEARCH:
            // SEARCH reads a display name and conversation ID from the intent and asks the main
            // coordinator to show message search filtered to that conversation.
            String displayName = getIntent().getStringExtra("chat.search.display.name");
            String conversaionId = getIntent().getStringExtra("chat.search.conversation.id");
            ((MainCoordinatorFragment) getCoordinatorFragment())
                    .showChatSearchMessagesWithInFilter(displayName, conversaionId);
            break;
        default:
            break;
        }
    }

    /**
     * Shows the chat described by the profile extras of the given intent.
     *
     * @param intent The Intent that the activity received.
     */
    private void showChatFromIntent(Intent intent) {
        // Builds the same event that bus posters send and routes it through showChat. Missing
        // string extras become null and the group flag defaults to false.
        showChat(new ShowChatRequestedEvent(-1L,
                                            intent.getStringExtra("profile.name"),
                                            intent.getStringExtra("profile.phoneNumber"),
                                            intent.getStringExtra("profile.XMPPIM"),
                                            intent.getStringExtra("profile.firebaseIM"),
                                            intent.getStringExtra("profile.conversation"),
                                            intent.getBooleanExtra("profile.conversation.group", false)));
    }

    // Confirm target of the meeting switch dialog; it starts the new meeting the same way the
    // direct path does.
    private void startMeeting(MeetingObject meetingObject) {
        MeetingsController.startMeeting(this, meetingObject);
    }

    // Dismiss callback for the meeting switch dialog, so declining does nothing.
    private static void noOp() {
    }

    // Called from onCreate's content-scheme branch; it only forwards to openContentIntent.
    private void handleContentIntent(final Intent intent) {
        openContentIntent(intent);
    }

    private void openInviteGuest() {
        startActivity(new Intent(this, InviteGuestActivity.class));
    }

    private void openReportProblem() {
        // NEW_TASK with CLEAR_TOP, plus a "redirect.meeting" extra set to false, for the report
        // screen.
        Intent i = new Intent(this, ReportProblemActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putBoolean("redirect.meeting", false);
        i.putExtras(b);
        startActivity(i);
    }

    private void openSettings() {
        // The navigation is tracked before the settings screen opens, with "settings" passed as
        // both the tracking name and the ORIGIN extra.
        MixPanelManager.getInstance().trackNavigation("settings");
        Intent intent = new Intent(this, DualPaneSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ORIGIN", "settings");
        startActivity(intent);
    }

    private void openSupport() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * Manual sync is requested if not synced in the last
     * {@link #MANUAL_SYNC_TIME_INTERVAL_MILISEC} milliseconds.
     *
     * Note that the app will sync only if it is not already syncing.
     */
    private void requestSyncIfDue() {
        // Worked example with a 300000 ms interval: when lastManualSyncTime is 0, the check always
        // passes. After a request at time T, the next one is allowed only after T + 300000 ms.
        // When there is no account, or a sync is already active, the timestamp stays the same, so
        // the next onResume tries again.
        if (System.currentTimeMillis() - this.lastManualSyncTime > MANUAL_SYNC_TIME_INTERVAL_MILISEC) {
            AccountHelper accountHelper = AccountHelper.getInstance();
            Account account = accountHelper.getAccount();
            if (account != null) {
                if (ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data")) {
                    logger.debug("MainActivity", "Ignoring manual sync request because a sync is already in progress.");
                } else {
                    SyncHelper.requestManualSync(account);
                    this.lastManualSyncTime = System.currentTimeMillis();
                }
            }
        }
    }

    // onCreate adds the coordinator fragment into this container under the tag "MainFragment".
    @Override
    public final int getCoordinatorContainerViewId() {
        return R.id.coordinator_container;
    }

    public CoordinatorFragment getCoordinatorFragment() {
        return coordinatorFragment;
    }

    /**
     * Retrieves the ProfileChatContainer of the {@link InboxFragment} shown as the first
     * board, if there is one.
     *
     * @return  a reference to an existing profile chat container, or null
     */
    public ProfileChatContainer getProfileChatContainer() {
        // Board position 0 is expected to hold the inbox; any other fragment, a missing board or a
        // missing coordinator gives null.
        Fragment fragment = null;
        if (coordinatorFragment != null && coordinatorFragment.getMainBoard() != null) {
            fragment = coordinatorFragment.getMainBoard().getFragmentAt(0);
        }
        if (fragment instanceof InboxFragment) {
            return ((InboxFragment) fragment).getProfileChatContainer();
        }
        return null;
    }

    // Toolbar of the inbox's profile chat container, or null whenever getProfileChatContainer
    // finds none.
    @Override
    public ProfileToolbar getToolbar() {
        ProfileChatContainer profileChatContainer = getProfileChatContainer();
        if (profileChatContainer != null) {
            return profileChatContainer.getToolbar();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Same lookup as getProfileChatContainer, but it also needs a non-empty board and skips
        // the meetings-only coordinator. It dereferences coordinatorFragment without a null check.
        final ProfileChatContainer profileChatContainer;
        if (coordinatorFragment.getMainBoard() != null
                && coordinatorFragment.getMainBoard().getCount() > 0
                && !(coordinatorFragment instanceof MeetingsOnlyCoordinatorFragment)) {
            Fragment fragment = coordinatorFragment.getMainBoard().getFragmentAt(0);
            if (fragment instanceof InboxFragment) {
                profileChatContainer = ((InboxFragment) fragment).getProfileChatContainer();
            } else {
                profileChatContainer = null;
            }
        } else {
            profileChatContainer = null;
        }

        // Cancelled or failed results are ignored entirely, including drawer image picker results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // These ones go down to the ProfileChatView, so it can deal accordingly.
            case ManageContactActivity.REQUEST_CODE:
            case AddMembersFragment.AddMembersActivity.REQUEST_CODE:
            case UploadFileController.ACTIVITY_SELECT_IMAGE:
            case UploadFileController.ACTIVITY_TAKE_IMAGE:
            case UploadFileController.ACTIVITY_SHARE_DOCUMENT: {
                // Without an inbox container, these results are dropped silently.
                if (profileChatContainer != null) {
                    profileChatContainer.onActivityResult(requestCode, resultCode, intent);
                }
                break;
            }

            case ManageContactActivity.DIALPAD_ADD_CONTACT: {
                // clear the current search results
                MainCoordinatorWithVoiceFragment mainCoordinatorFragment = (MainCoordinatorWithVoiceFragment) coordinatorFragment;
                if (mainCoordinatorFragment != null) {
                    DialpadFragment dialpadFragment = mainCoordinatorFragment.getDialpadFragment();
                    if (dialpadFragment != null) {

                        // get the search query
                        String query = dialpadFragment.getQueryString();

                        // show the number in dialpad
                        ((MainCoordinatorWithVoiceFragment) coordinatorFragment).showNumberInDialpad(query);
                    }
                }

                // The result intent is expected to be non-null here, since it is read without a
                // check.
                Bundle bundle = intent.getExtras();
                boolean isEditableContact = intent.getBooleanExtra("ManageContactActivity.IsEditableContact", false);
                // Only an editable contact opens a profile view, built from the returned Name's
                // full name and the returned number.
                if (isEditableContact) {
                    Name name = (Name) bundle.getSerializable("ManageContactActivity.Name");
                    String number = bundle.getString("ManageContactActivity.Number");
                    // trigger a view for the user to see that contact being edited
                    startActivity(IntentUtils.buildIntentContactProfileView(-1L,
                                                                            name.getFullName(),
                                                                            number,
                                                                            null,
                                                                            null,
                                                                            false));
                }
                break;
            }

            case ImagePickerHelper.ACTIVITY_SELECT_IMAGE:
            case ImagePickerHelper.ACTIVITY_TAKE_IMAGE:
            case ImagePickerHelper.ACTIVITY_CROP: {
                // Drawer image picking, capture and cropping results all go to the drawer
                // controller, which started those requests.
                drawerController.onActivityResult(requestCode, resultCode, intent);
                break;
            }

            default: {
                break;
            }
            }
        }
    }

    // When the activity is recreated, the fragment manager can reattach the saved coordinator
    // before onCreate checks the field. Capturing it here lets onCreate reuse it instead of adding
    // a second one. The later add also passes through here with the same instance.
    @Override
    public final void onAttachFragment(Fragment fragment) {
        if (fragment instanceof CoordinatorFragment) {
            coordinatorFragment = (CoordinatorFragment) fragment;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back handling goes in order: close an open drawer, let the coordinator consume it, close
        // an inbox profile page, and only then move the task to the back.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            if (!coordinatorFragment.handleBackPressed()) {
                if (!dismissInboxChatIfShown()) {
                    // moveTaskToBack keeps the activity alive instead of finishing it, so its
                    // state and bus registration remain.
                    moveTaskToBack(true);
                    // If on call or meeting, bring app to home
                    if (ActivityLifecycleMonitor.getInstance().isOnCallOrMeeting()) {
                        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
                    }
                }
            }
        }
    }

    @Override
    public final void onBoardShown(final BoardType boardType) {
        // New-message notifications are turned off only while the recent activity board is shown.
        // The drawer is unlocked again here, undoing lockDrawer from the message and search
        // fragments.
        setShowNewMessageNotification(boardType != BoardType.RECENT_ACTIVITY);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public final void onChangePresence(final Status newStatus) {
        // notify the fragment
        if (!(coordinatorFragment instanceof MainCoordinatorFragment)) {
            // Coordinators other than MainCoordinatorFragment are not told about presence changes.
            return;
        }
        ((MainCoordinatorFragment) coordinatorFragment).changePresenceStatus(newStatus);
    }

    /**
     * Refreshes the drawer header and multi-DID view once the citadel has been fetched.
     */
    @Subscribe
    public final void onCitadelFetched(final CitadelFetchedEvent event) {
        // The guard covers events that arrive when setupDrawer returned early without a drawer
        // layout.
        if (drawerController == null) {
            return;
        }
        drawerController.setupHeader();
        drawerController.setupMultiDIDView();
    }

    @Subscribe
    public void onConnectionStatusChanged(final ConnectionStatusEvent event) {
        if (drawerController != null) {
            drawerController.onConnectionStatusChanged(event);
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        // sets the content view
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would be null.
        setContentView(R.layout.main_activity);

        // inject
        ButterKnife.bind(this);

        // The drawer controller is created here, before bus registration and before onResume uses
        // it.
        setupDrawer();

        // attach the proper fragment depending on the client type
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Still null unless onAttachFragment captured a restored coordinator.
        if (coordinatorFragment == null) {
            // no coordinator fragment attached yet: create one for the account type
            logger.info("MainActivity", "mCoordinatorFragment is null, instantiate it manually here");
            // The checks run in order of precedence: a room account wins over call, call over
            // chat, and an account with none of these gets the meetings-only coordinator.
            if (UserCapabilities.isRoomAccount()) {
                coordinatorFragment = new RoomsCoordinatorFragment();
            } else if (UserCapabilities.isCallFeatureEnabled()) {
                coordinatorFragment = new MainCoordinatorWithVoiceFragment();
            } else if (UserCapabilities.isChatFeatureEnabled()) {
                coordinatorFragment = new MainCoordinatorFragment();
            } else {
                coordinatorFragment = new MeetingsOnlyCoordinatorFragment();
            }
        }

        final FragmentTransaction fragmentTransaction;
        // A newly created fragment is added under the tag "MainFragment"; a restored one is
        // already in the manager and is only shown.
        if (!coordinatorFragment.isAdded()) {
            logger.info("MainActivity", "mCoordinatorFragment is not added yet, adding it to FM here");
            fragmentTransaction = fragmentManager
                                          .beginTransaction()
                                          .add(getCoordinatorContainerViewId(), coordinatorFragment, "MainFragment");
        } else {
            logger.info("MainActivity", "mCoordinatorFragment is added, so we call to show it here");
            fragmentTransaction = fragmentManager.beginTransaction().show(coordinatorFragment);
        }

        fragmentTransaction.commit();


        final Intent intent = getIntent();
        if (intent != null) {
            if (ContentResolver.SCHEME_CONTENT.equals(getIntent().getScheme())) {
                ExecuteUtils.execInMainThread(() -> handleContentIntent(intent));

            } else {
                handleIntentExtras();
            }
        }

        // Registered only once views, the drawer and the coordinator exist; onDestroy unregisters.
        BusProvider.getInstance().register(this);
        requestPermissions();
        PresenceManager.getInstance(this).refreshPreference();
        NetworkScheduledService.schedule(this);
        AppProtectionDelegate.init(this);

        // The 911 dialog is shown only when the feature is enabled, its first-run flow is not
        // marked done, and the tracker still lacks its permissions.
        if (UserCapabilities.isEmergencyDialingDLREnabled() && !GlobalSettings.getInstance().is911FTUEDone()) {
            EmergencyLocationTracker emergencyLocationTracker = EmergencyLocationTracker.INSTANCE;
            if (!emergencyLocationTracker.hasPermissions()) {
                emergencyLocationTracker.display911Dialog(this);
            }
        }
    }

    private void requestPermissions() {
        // Collects the missing permissions so they can be requested in one call; an empty list
        // means no request is made.
        List<String> permissions = new ArrayList<>();
        // check also for READ_PHONE_STATE.
        if (!PermissionUtils.arePermissionsGranted(FuzeApplication.getContext(),
                                                   Manifest.permission.READ_PHONE_STATE,
                                                   Manifest.permission.CALL_PHONE) && !UserCapabilities.isPureGuest() && UserCapabilities.isCallFeatureEnabled()) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            permissions.add(Manifest.permission.CALL_PHONE);
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (UserCapabilities.isMeetingFeatureEnabled() && !PermissionUtils.arePermissionsGranted(
                FuzeApplication.getContext(),
                Manifest.permission.RECORD_AUDIO)) {
            // Avoids a duplicate entry when both the call and meeting features need microphone
            // access.
            if (!permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }

        if (!permissions.isEmpty()) {
            PermissionsManager permissionsManager = new PermissionsManager(this);
            permissionsManager.checkPermissions(permissions);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so the destroyed instance stops receiving bus
        // events.
        BusProvider.getInstance().unregister(this);
        MixPanelManager.getInstance().flush();
    }

    @Override
    public void onFragmentInstantiated(Fragment fragment) {
    }

    @Override
    public final void onHomeClicked() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Subscribe
    public final void onImageCropped(final ImageCroppedEvent event) {
        // Dereferences drawerController without the null guard the other header handlers use.
        drawerController.setupHeader();
    }

    @Override
    public void onInviteClick() {
        closeDrawer();
        // The 250 ms delay lets the drawer close before the invite screen opens.
        ExecuteUtils.exec(this::openInviteGuest, 250);
    }

    @Override
    public final void onMessageFragmentShown() {
        lockDrawer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent makes later getIntent calls, such as those in handleIntentExtras and
            // selectBoardFromIntent, see this intent rather than the first launch intent.
            setIntent(intent);
            if (ContentResolver.SCHEME_CONTENT.equals(intent.getScheme())) {
                openContentIntent(intent);
            } else {
                selectBoardFromIntent(intent);
            }
        }
    }

    @Subscribe
    public void onNewMessageReceived(ChatNewMessageEvent event) {
        // A foreground notification is shown only when all of these hold: the activity is visible;
        // the board is disabled or is not recent activity; the author is not an NG user entity;
        // and the message kind is in the foreground-notification set.
        if (isActivityVisible() && (!coordinatorFragment.getAppBarController().isBoardEnabled()
                || BoardType.RECENT_ACTIVITY != coordinatorFragment.getCurrentBoard())
                && (!NGChatUtil.isNGUserEntityId(event.getItem().getAuthor())
                        && NGChatItem.MESSAGE_KINDS_FOR_FOREGROUND_NOTIFICATIONS.contains(
                                event.getItem().getMessageKind()))) {
            FireMessagesNotification.showForeground(event.getFuzeConversation(), event.getItem().getMessage());
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // remember when the call logs were last synced
        SettingManager.getInstance().getGlobalSettings().setCallLogsTimestampLastSynced(System.currentTimeMillis());
    }

    @Subscribe
    public final void onPresenceStatusChangedEvent(final PresenceStatusChangedEvent event) {
        if (drawerController == null) {
            return;
        }
        // The drawer's message and status are updated first, then the main coordinator gets the
        // same status.
        drawerController.changeCustomMessageText(PresenceUtil.getPresenceMessage());
        drawerController.changePresenceStatus(PresenceUtil.getPresenceStatus());

        // notify the fragment
        if (coordinatorFragment instanceof MainCoordinatorFragment) {
            ((MainCoordinatorFragment) coordinatorFragment).changePresenceStatus(PresenceUtil.getPresenceStatus());
        }
    }

    @Override
    public void onReportClick() {
        closeDrawer();

        // open a new page after a short delay to let the drawer close
        new Handler().postDelayed(MainActivity.this::openReportProblem, 250);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The footer is rebuilt on every resume, before the network receiver is enabled and before
        // a sync is checked for.
        drawerController.setupFooter();
        // Enable network connection receiver
        NetworkConnectionStateListener.enableNetworkReceiver();
        requestSyncIfDue();
    }

    @Override
    public final void onSearchFragmentShown() {
        lockDrawer();
    }

    @Override
    public final void onSettingsClick() {
        closeDrawer();

        // open a new page after a short delay to let the drawer close
        new Handler().postDelayed(MainActivity.this::openSettings, 250);
    }

    @Subscribe
    public void onSipAccountConnected(SipAccountConnectedEvent event) {
        drawerController.setupHeader();
    }

    @Override
    public void onSupportClick() {
        closeDrawer();
        ExecuteUtils.exec(this::openSupport, 250);
    }

    @Subscribe
    public final void onUserInfoFetched(final UserInfoFetchedEvent event) {
        if (drawerController == null) {
            return;
        }
        drawerController.setupHeader();
    }

    @Override
    public void onWhatsNewClick() {
        closeDrawer();
        if (UiUtil.isTablet(this)) {
            WhatsNewFragmentTablet.Companion.open(this);
        } else {
            WhatsNewFragment.Companion.open(this);
        }
        // The what's-new state is refreshed after 1000 ms, once the screen has opened.
        ExecuteUtils.execInMainThread(drawerController::refreshWhatsNewState, 1000);
    }

    /**
     * Shows the first board and, after a short delay, the chat described by the intent.
     *
     * @param intent the intent to open the content
     */
    private void openContentIntent(final Intent intent) {
        // Selects board 0 and bottom bar position 0 so the inbox is current, then opens the chat
        // after INBOX_OPENING_TIMEOUT_MS, which is 100 ms.
        coordinatorFragment.getMainBoard().setCurrentItem(0);

        CoordinatorFragment coordFragment = this.coordinatorFragment;
        if (coordFragment instanceof CoordinatorFragmentWithBottomBar) {
            ((CoordinatorFragmentWithBottomBar) coordFragment).getBottomBar().setPosition(0);
        }

        ExecuteUtils.exec(() -> showChatFromIntent(intent), INBOX_OPENING_TIMEOUT_MS);
    }

    // Delay between selecting the inbox board and opening the requested chat.
    private static final int INBOX_OPENING_TIMEOUT_MS = 100;

    @Subscribe
    public void showChat(ShowChatRequestedEvent event) {
        // Acts only when board 0 is the inbox; the bottom bar cast then selects the recent
        // navigation item before the inbox handles the event.
        final Fragment fragment = coordinatorFragment.getMainBoard().getFragmentAt(0);
        if (fragment instanceof InboxFragment) {
            ((CoordinatorFragmentWithBottomBar)coordinatorFragment).getBottomBar().setCurrentId(R.id.navigation_recent);

            ((InboxFragment) fragment).onShowChatRequestedEvent(event);
        }
    }

    @Subscribe
    public void showProfile(ShowProfileRequestedEvent event) {
        // Same routing as showChat, but for a profile request.
        final Fragment fragment = coordinatorFragment.getMainBoard().getFragmentAt(0);
        if (fragment instanceof InboxFragment) {
            ((CoordinatorFragmentWithBottomBar)coordinatorFragment).getBottomBar().setCurrentId(R.id.navigation_recent);

            ((InboxFragment) fragment).onShowProfileRequestedEvent(event);
        }
    }

    /**
     * Selects the first board if the intent asks for conversations or calls, then handles the
     * remaining intent extras.
     *
     * @param intent the intent the activity received
     */
    private void selectBoardFromIntent(Intent intent) {
        // Board selection needs a main board. Example: conversations false and calls true makes
        // key "calls", so only that extra is removed; "request.code" is removed in every case.
        if (coordinatorFragment.getMainBoard() != null) {
            String key = "conversations";
            boolean shouldClearIntent = false;
            // Either the conversations flag or a request code of 8 selects board 0.
            if (intent.getBooleanExtra(key, false) || intent.getIntExtra("request.code", -1) == 8) {
                coordinatorFragment.getMainBoard().setCurrentItem(0);
                if (coordinatorFragment instanceof CoordinatorFragmentWithBottomBar) {
                    ((CoordinatorFragmentWithBottomBar) coordinatorFragment).getBottomBar().setPosition(0);
                }
                shouldClearIntent = true;
            } else {
                key = "calls";
                if (intent.getBooleanExtra(key, false)) {
                    coordinatorFragment.getMainBoard().setCurrentItem(0);
                    if (coordinatorFragment instanceof CoordinatorFragmentWithBottomBar) {
                        ((CoordinatorFragmentWithBottomBar) coordinatorFragment).getBottomBar().setPosition(0);
                    }
                    shouldClearIntent = true;
                }
            }
            if (shouldClearIntent) {
                getIntent().removeExtra(key);
            }
            getIntent().removeExtra("request.code");
        }

        // Runs whether or not a main board exists, so meeting and dialer extras are still handled.
        handleIntentExtras();
    }

    /**
     * Closes inbox chat view if it is shown.
     */
    private boolean dismissInboxChatIfShown() {
        // Acts only when the board is enabled and recent activity is shown. The cast assumes board
        // 0 is the inbox.
        if (coordinatorFragment.getAppBarController().isBoardEnabled()
                && BoardType.RECENT_ACTIVITY == coordinatorFragment.getCurrentBoard()) {
            InboxFragment inboxFragment = (InboxFragment) coordinatorFragment.getMainBoard().getFragmentAt(0);
            ProfileChatContainer profileChatContainer =
                    inboxFragment != null ? inboxFragment.getProfileChatContainer() : null;
            // When the container's pager is on item 1, it is switched to the chat fragment and the
            // back press is consumed.
            if (profileChatContainer != null && profileChatContainer.getViewPagerCurrentItem() == 1) {
                profileChatContainer.showChatFragment();
                return true;
            }
        }
        return false;
    }

    // Package-level static access to another instance's drawer controller.
    static DrawerController getDrawerController(MainActivity mainActivity) {
        return mainActivity.drawerController;
    }

    // Locks the drawer closed while a message or search fragment is shown; onBoardShown unlocks
    // it.
    private void lockDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void setupDrawer() {
        if (mDrawerLayout == null) {
            return;
        }

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // The keyboard is hidden both when the drawer opens and when it closes. Opening also
        // tracks "profile" and posts DrawerOpenEvent to the bus.
        mDrawerLayout.addDrawerListener(new DrawerSimpleCallback() {
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerController.hideDndTooltip();
                UiUtil.hideInputMethod(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // track that the user opened the drawer
                MixPanelManager.getInstance().trackNavigation("profile");
                BusProvider.getInstance().post(new DrawerOpenEvent());
                UiUtil.hideInputMethod(drawerView);
            }
        });

        // Created only once, even if setupDrawer runs again; the listener above is added on each
        // call.
        if (drawerController == null) {
            drawerController = new DrawerController(this, mNavView);
            drawerController.setOnDrawerMenuItemClickListener(this);
        }
    }

    public static void bringMainActivityToForeground(Context context) {
        // ORIGINAL mode makes handleIntentExtras skip any board-mode action.
        bringMainActivityToForeground(context, BoardMode.ORIGINAL);
    }

    public static void bringMainActivityToForeground(Context context, BoardMode boardMode) {
        context.startActivity(makeMainActivityIntent(context, boardMode));
    }

    // REORDER_TO_FRONT brings an existing instance forward, which delivers this intent to
    // onNewIntent. There, selectBoardFromIntent reads and removes "request.code".
    public static Intent bringToFrontIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("request.code", requestCode);
        return intent;
    }

    // A launcher-style intent that carries the BoardMode extra read by handleIntentExtras.
    public static Intent makeMainActivityIntent(Context context, BoardMode boardMode) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("force.open.main.activity.in.mode", boardMode);
        return intent;
    }
}
