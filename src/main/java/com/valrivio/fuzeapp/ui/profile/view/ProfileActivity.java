/*
 * Hosts a contact's profile and chat pages in a view pager and passes lifecycle, result and back
 * events to the chat and profile fragments held by the profile/chat presenter. A
 * `KeyboardHeightProvider` is created in `onCreate` and started once the root container has been
 * laid out. It reports to this activity only between `onResume` and `onPause`, and is closed in
 * `onDestroy`. Results from the manage-contact screen update or delete this profile's parameters,
 * while all other results go to the fragments. Bus subscriptions show foreground notifications for
 * new messages and handle call transfers and presence changes.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.statusreporting.FireMessagesNotification;
import com.valrivio.fuzeapp.ui.ngchat.KeyboardHeightObserver;
import com.valrivio.fuzeapp.ui.ngchat.KeyboardHeightProvider;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.WalkieTalkieView;
import com.valrivio.fuzeapp.ui.profile.BaseProfileActivity;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileChatPagerAdapter;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.squareup.otto.Subscribe;

public class ProfileActivity extends BaseProfileActivity implements NGChatFragment.Listener,
        KeyboardHeightObserver {

    /**
     * When this extra is true, back always finishes the activity, whatever the chat fragment does.
     */
    public static final String EXTRA_FINISH_ON_BACK = "finishOnBackPressed";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String LOG_TAG = LogUtils.makeLogTag(ProfileActivity.class);

    /**
     * Read once from the launching intent in `onCreate`. It stays false when the extra is absent.
     */
    private boolean finishOnBackPressed = false;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * `REORDER_TO_FRONT` brings an existing instance forward, which delivers the intent to
     * `onNewIntent` instead of creating a second instance.
     */
    public static void bringToForeground(Context context) {
        final Intent intent = new Intent(context, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * A static accessor that the Runnable posted in `initKeyboardHeightProvider` uses to reach the
     * provider.
     */
    static KeyboardHeightProvider getKeyboardHeightProvider(ProfileActivity profileActivity) {
        return profileActivity.keyboardHeightProvider;
    }

    /**
     * The provider is created right away, but start is deferred through a post on the root
     * container. Start therefore runs only after the pending layout pass.
     */
    private void initKeyboardHeightProvider() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);

        // start the keyboard height provider once the root container has been laid out
        mRootContainer.post(new Runnable() {
            @Override
            public void run() {
                getKeyboardHeightProvider(ProfileActivity.this).start();
            }
        });
    }

    /**
     * Scans every active call and posts a `SINGLE_CALL_SWITCH` for each call whose id equals the
     * banner's chosen call id and whose number equals `number`. For example, if the chosen call is
     * 7 with number "100", only a call with id 7 and number "100" posts an event.
     */
    private void postActiveCallSwitch(final String name, final String number) {
        if (SipFacade.hasAtLeastOneActiveCall()) {
            for (CallData callData : SipFacade.getListOfActiveCallData()) {
                if (mBanner.getChosenCallId() == callData.getId()
                        && callData.getNumber().equals(number)) {
                    BusProvider.getInstance().post(new UpdateActiveItemEvent(
                            UpdateActiveItemEvent.Type.SINGLE_CALL_SWITCH
                            , callData.getId()
                            , callData.getMonitoringCallId()));
                }
            }
        }
    }

    public static void showChat(Context context, ProfileContact profileContact) {
        // `imAccountId` becomes empty when the contact has no chats. The first phone is cast to
        // `Phone`, so the contact must have at least one phone entry.
        final String imAccountId = (profileContact.getChats() == null) ? "" : profileContact.getChats().getChatAccountID();

        context.startActivity(
                IntentUtils.buildIntentContactChatView(
                        profileContact.getContactId(),
                        null,
                        ((Phone) profileContact.getPhones().get(0)).getPhoneNumberFormatted(),
                        imAccountId,
                        "",
                        false
                )
        );
    }

    /**
     * Builds the same arguments as `showChat`, but uses the profile-view intent builder and passes
     * true as the final flag.
     */
    public static void showProfile(Context context, ProfileContact profileContact) {
        final String imAccountId = (profileContact.getChats() == null) ? "" : profileContact.getChats().getChatAccountID();

        context.startActivity(
                IntentUtils.buildIntentContactProfileView(
                        profileContact.getContactId(),
                        null,
                        ((Phone) profileContact.getPhones().get(0)).getPhoneNumberFormatted(),
                        imAccountId,
                        "",
                        true
                )
        );
    }

    @Override
    protected FuzeViewPagerAdapter createFuzeViewPagerAdapter() {
        return new ProfileChatPagerAdapter(getSupportFragmentManager());
    }

    @Override public FrameLayout getContainerFor(WalkieTalkieView walkieTalkieView) {
        // The view is added only while the container is empty, so repeated calls return the same
        // container without adding more children.
        if (mWalkieTalkieLayoutContainer.getChildCount() == 0) {
            mWalkieTalkieLayoutContainer.addView(walkieTalkieView);
        }

        return mWalkieTalkieLayoutContainer;
    }

    /**
     * This screen always reports that the chat does not need audio.
     */
    @Override public boolean isAudioNeeded() {
        return false;
    }

    /**
     * There are three outcomes. If `finishOnBackPressed` is set, the activity finishes. Otherwise
     * a true argument runs the default back handling. A false argument does nothing.
     */
    public void navigateBack(boolean chatHandledBack) {
        if (finishOnBackPressed) {
            finish();
        } else if (chatHandledBack) {
            super.onBackPressed();
        }
    }

    @Override protected void onActivityResult(
            int requestCode,
            int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ManageContactActivity.REQUEST_CODE:
                // Only `RESULT_OK` is acted on. Any other result for this request code is dropped.
                if (resultCode == RESULT_OK) {
                    final Bundle extras = data.getExtras();
                    // A deleted contact removes the parameters matched by a select URI built from
                    // the returned number, with -1 as the id.
                    if (data.getBooleanExtra("ManageContactActivity.IsDeleted", false)) {
                        deleteParams(UriUtils.buildSelectUri(
                                -1L, null, null, extras.getString("ManageContactActivity.Number")));
                        getProfileChatComposePresenter().refreshToolbar();
                    } else {
                        String number;
                        Name name;
                        name = (Name)extras.getSerializable("ManageContactActivity.Name");
                        number = extras.getString("ManageContactActivity.Number");

                        // The lookup URI and the current IM and NG accounts are kept. Only the
                        // name and number come from the result. The toolbar is refreshed before
                        // any matching active call is switched.
                        updateParams(mLookupUri,
                                name.getFullName(),
                                getIMAccount(),
                                getNgAccount(),
                                number);
                        getProfileChatComposePresenter().refreshToolbar();

                        postActiveCallSwitch(name.getFullName(), number);
                    }
                }
                break;
            default:
                // Every other request code is offered to both the chat fragment and the profile
                // fragment when each exists, so both may see the same result.
                if (getProfileChatComposePresenter().getChatFragment() != null) {
                    getProfileChatComposePresenter().getChatFragment().onActivityResult(
                            requestCode, resultCode, data);
                }

                if (getProfileChatComposePresenter().getProfileFragment() != null) {
                    getProfileChatComposePresenter().getProfileFragment().onActivityResult(
                            requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override public void onBackPressed() {
        final NGChatFragment chatFragment = getProfileChatComposePresenter().getChatFragment();
        // With no chat fragment, back counts as handled, which calls `navigateBack(true)`.
        navigateBack(chatFragment == null || chatFragment.onBackPressed());
    }

    @Override
    @Subscribe public final void onCallTransferredEvent (final CallTransferredEvent callTransferredEvent) {
        super.onCallTransferredEvent(callTransferredEvent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init the keyboard height provider
        initKeyboardHeightProvider();

        // New-message notifications from the base class are switched off here. Foreground
        // notifications are decided in `onNewMessageReceived`.
        setShowNewMessageNotification(false);

        final Intent intent = getIntent();
        finishOnBackPressed = intent.getBooleanExtra(EXTRA_FINISH_ON_BACK, false);
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Safe to call without a null check, because the provider is always created in `onCreate`.
        keyboardHeightProvider.close();

        // The chat fragment's `onDestroy` is invoked directly when the fragment exists.
        if (getProfileChatComposePresenter().getChatFragment() != null) {
            getProfileChatComposePresenter().getChatFragment().onDestroy();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final boolean reorderedToFront = (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
        final boolean doesntHaveOreo = !SdkUtils.hasOreo();
        // This flag is true when the activity is not the root of its task.
        final boolean isTaskRoot = !isTaskRoot();

        logger.info(LOG_TAG, "onNewIntent reorderedToFront: " + reorderedToFront + " doesntHaveOreo: "  + doesntHaveOreo + " isTaskRoot: " + isTaskRoot);

        // Before Oreo, move the task to the front manually when the activity was reordered to front
        if (reorderedToFront && doesntHaveOreo && isTaskRoot) {
            // Runs only when all three flags are true, for example when the reorder flag is set,
            // the API level is below Oreo, and the activity is not the task root. The null check
            // skips the move if the service is unavailable.
            final ActivityManager activityManager = (ActivityManager) getSystemService(
                    ACTIVITY_SERVICE);
            if (activityManager != null) {
                logger.info(LOG_TAG, "move this activity manually to front");
                activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
            }
        }
    }

    @Override
    public void onFuzeConversationCreated(String fcid) {
        // Not used.
    }

    @Override public void onKeyboardHeightChanged(int keyboardHeight, int orientation) {
        if (getProfileChatComposePresenter().getChatFragment() != null) {
            // The height is forwarded with -1 as the third argument. It is ignored while there is
            // no chat fragment.
            getProfileChatComposePresenter().getChatFragment().onKeyboardHeightChanged(keyboardHeight, orientation, -1);
        }
    }

    @Subscribe public void onNewMessageReceived(ChatNewMessageEvent event) {
        // A notification needs all of these: the activity is visible, a chat fragment exists, and
        // the author is not an NG user entity. In addition, either the profile page is showing or
        // the chat's master conversation differs from the event's conversation.
        if (isActivityVisible() && getProfileChatComposePresenter().getChatFragment() != null && (isProfileVisible() ||
                (getProfileChatComposePresenter().getChatFragment().getMasterConversation() != null && !TextUtils.equals(getProfileChatComposePresenter().getChatFragment().getMasterConversation().getId(), event.getFuzeConversation().getId()))) && !NGChatUtil.isNGUserEntityId(event.getItem().getAuthor())) {
            // Even then, only message kinds in the foreground set produce a notification.
            if (NGChatItem.MESSAGE_KINDS_FOR_FOREGROUND_NOTIFICATIONS.contains(event.getItem().getMessageKind())) {
                FireMessagesNotification.showForeground(event.getFuzeConversation(), event.getItem().getMessage());
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();

        // Clearing the observer stops height callbacks while paused. `onResume` attaches it again.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    protected final void onPostBasicInfoUpdated() {
        getProfileChatComposePresenter().refreshToolbar();
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Only a recreated activity needs this, because a restored chat fragment has no listener
        // until it is set again here.
        if (savedInstanceState != null) {
            final NGChatFragment chatFragment = getProfileChatComposePresenter().getChatFragment();

            // The chat fragment may not exist.
            if (chatFragment != null) {
                chatFragment.setListener(this);
            }
        }
    }

    @Override
    @Subscribe public final void onPresenceChangedEvent(PresenceChangedEvent event) {
        // Like the call-transfer handler, this is declared here only so Otto registers the base
        // class handling.
        super.onPresenceChangedEvent(event);
    }

    @Override protected void onResume() {
        super.onResume();

        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override protected final void setupViewPager(Bundle savedInstanceState) {
        // A limit of 1 keeps one page on each side of the current page alive.
        getViewPager().setOffscreenPageLimit(1);
        getProfileChatComposePresenter().setupViewPager(savedInstanceState, this, this);
    }
}
