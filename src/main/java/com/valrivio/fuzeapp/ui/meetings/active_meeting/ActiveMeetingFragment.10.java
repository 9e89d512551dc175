package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.call.connection.HangupCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallCommandEvent;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.EndAllMeetingsAndCallsRequested;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.statusreporting.DexDualModeNotification;
import com.valrivio.fuzeapp.statusreporting.FireCallMeetingInterruptedNotification;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingRatingDialogActivity;
import com.valrivio.fuzeapp.ui.meetings.bus.ChatAttendeeSelectedEvent;
import com.valrivio.fuzeapp.ui.meetings.components.AlertsProcessor;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingContentItem;
import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import org.webrtc.VideoCapturer;

/**
 * Lint checks are suppressed for the whole class, which covers the raw touch listener set on the
 * root view in onCreateView.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})

public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate, AudioJoinedDelegate, ContentFragment.Delegate, ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback, AudioOutputsViewModel.MediaSourceListener, ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback {
    private Unbinder unbinder;

    @BindView(R.id.backButton)
    ImageButton mBackButton;
    @BindView(R.id.bottom_floating_button_layout)
    View mBottomFloatingButtonLayout;

    @BindView(R.id.btn_video)
    FloatingActionButton mBtnVideo;
    @BindView(R.id.btn_video2)
    FloatingActionButton mBtnVideo2;

    @BindView(R.id.image_show_hide_bottom_pods)
    ImageView mImageShowHideBottomPods;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.badge_circle)
    FuzeTextView mUnreadBadge;
    private FuzeVideoSurfaceView videoSurfaceView;
    private FuzeSurfaceView contentSurfaceView;
    private String chatAttendeeId = "";
    private RelativeLayout chatContainer;
    private FrameLayout contentContainer;
    private boolean contentNeedsRefresh;
    private AlertsProcessor alertsProcessor;
    private ActiveMeetingMenuFragment menuFragment;
    private String meetingId;
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private ContentWebView contentWebView;
    private final MeetingContentItem contentItem = new MeetingContentItem();
    private boolean isAudioOnlyMode = false;
    private boolean isActive = true;
    private GestureDetector gestureDetector;
    private boolean audioMuted;
    private ArrayList<String> participantFirstNames;
    private NoteItem noteItem;
    private ContentFragment contentFragment;
    private ChatFragment chatFragment;
    private boolean hadScreenShare;
    private ChatManager chatManager;
    private ExternalCameraManager externalCameraManager;
    AudioOutputsViewModel audioOutputsViewModel;
    private VideoCapturer videoCapturer;
    private JoinEventSink joinEventSink;
    private boolean audioJoined;
    private boolean meetingJoined;

    // EXTERNAL is selected automatically when an external camera attaches while the call is ready.
    public enum CameraType {
        FRONT,
        BACK,
        EXTERNAL
    }

    @Override
    public void onAttendeesCollectionChanged(Attendee[] oldAttendees, Attendee[] newAttendees) {
        // The callback's arrays are ignored; the attendee list is always re-read from the meeting.
        replaceAttendees(meeting.getAttendees());
    }

    @Override
    public void onAutoAcceptGuest() {
        // Guest acceptance changes only on a valid meeting, but the menu is hidden in every case.
        if (MeetingUtils.isMeetingValid(meeting)) {
            // If auto-accept is already on, this press locks the meeting where allowed; otherwise
            // it turns auto-accept on.
            if (isAutoAccept()) {
                lockMeetingIfAllowed();
            } else {
                autoAcceptAttendees();
            }
        }
        hideMenuFragment();
    }

    @OnClick(R.id.backButton)
    public void onBackPressed() {
        // An open DeX controller dialog takes precedence over everything else on back.
        if (dexDualModeController.isShowingDialog()) {
            dexDualModeController.hideControllersPopup();
            return;
        }
        // Let an open child fragment handle back first.
        if (!isBackStackEmpty() && menuFragment != null) {
            menuFragment.onBackPressed();
            return;
        } else if (!isBackStackEmpty() && carModeFragment != null) {
            carModeFragment.onBackPressed();
            return;
        } else if (!isBackStackEmpty() && contentFragment != null) {
            contentFragment.onBackPressed();
            return;
        } else if (!isBackStackEmpty() && chatFragment != null) {
            chatFragment.onBackPressed();
            return;
        } else if (rosterController != null && rosterController.isExpanded()) {
            // If the roster is showing, hide it first.
            rosterController.onBackPressed();
            return;
        }

        // Guests and room accounts have no back button. They must confirm before leaving, and are
        // never sent to another activity.
        if (MeetingUtils.isAnonymousGuestMode() || UserCapabilities.isRoomAccount()) {
            FuzeMaterialDialog guestDialog = FuzeMaterialDialog.with(getMainActivity());
            guestDialog.setMessage(getString(R.string.guest_meeting_exit_confirmation))
                    .setCancelText(getString(R.string.lkid_cancel))
                    .setOnOkListener(() -> onExitConfirmed(guestDialog))
                    .show();
            return;
        }

        // Otherwise go back to the activity the meeting was opened from.
        if (ProfileActivity.class.getSimpleName().equals(fromActivity)) {
            FuzeLogger.info("fromActivity is: " + fromActivity + "calling ProfileActivity.bringToForeground");
            ProfileActivity.bringToForeground(getMainActivity());
        } else {
            FuzeLogger.info("fromActivity is: " + fromActivity + "calling MainActivity.bringMainActivityToForeground");
            MainActivity.bringMainActivityToForeground(getMainActivity());
        }

        MixPanelEventsHelper.trackInMeeting("backToList", null, null, null, null, meeting.getTenantKey(), null, null);
    }

    @OnClick(R.id.image_car_menu)
    public void onCarMenuButton() {
        setCarMode(true);
    }

    @Override
    public void onCarModeAudio() {
        showAudioOutputDialog(false);
    }

    @Override
    public void onCarModeHangup() {
        showMeetingMenu();
    }

    @Override
    public void onChat() {
        // Chat toggles only on a valid meeting. An open chat panel is closed; otherwise chat is
        // opened.
        if (!meeting.isValid()) {
            return;
        }

        final String chatId = "";
        hideMenuFragment();
        if (chatFragment != null) {
            hideChatPanel();
        } else {
            chatManager.onChatAttendeeSelected(chatId);
            showChatPanel();
        }
    }

    @Subscribe
    public void onChatAttendeeSelected(final ChatAttendeeSelectedEvent event) {
        // Closing the roster is posted to the view queue so it runs after this event handler
        // returns.
        mViewTop.post(() -> closeRoster());
        chatManager.onChatAttendeeSelected(event.getAttendeeName());
        showChatPanel();
    }

    @Override
    public void onCloseChatFragmentButtonClick() {
        hideChatPanel();
    }

    @Override
    public void onCloseContentFragmentButtonClick() {
        // contentContainer belongs to the view. After the view is gone this click is ignored.
        if (getView() == null) {
            return;
        }

        if (contentContainer.getVisibility() == View.VISIBLE) {
            hideContentPanel();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshMeetingState();

        updateOrientation(orientationListener.getOrientation());

        if (rosterController != null) {
            rosterController.onConfigurationChanged();
        }

        // A pending DeX switch is applied only once a landscape configuration arrives. Until then
        // the flag stays set.
        if (dexModePending && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //reset the video layout
            updateVideoLayout(false, true, false);
            mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);
            hideToolbar();
            hidePortraitButtons();
            setMeetingMenuCompactWidth();
            restoreMeetingView();
            showBottomPods();
            dexModePending = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Any portrait configuration resets the muted flag, whether or not DeX was pending.
            audioMuted = false;
        }
    }

    @Override
    public void onContentStateChanged(boolean contentVisible) {
        showContentFlag = contentVisible;
        updateContentSharing(contentVisible);
    }

    @Override
    public void onContents() {
        // INVISIBLE is treated like VISIBLE here, so only GONE opens the panel.
        if (contentContainer.getVisibility() == View.GONE) {
            showContentPanel();
        } else {
            hideContentPanel();
        }
        hideMenuFragment();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The meeting id survives recreation through the saved state and overrides any id set
        // before.
        if (savedInstanceState != null) {
            meetingId = savedInstanceState.getString("meetingId");
        }
        FuzeLogger.info("Lifecycle onCreateView");

        // Without a meeting id there is no view. isActive is false so onDestroy skips all cleanup,
        // and onDestroyView skips the work that needs the bound views.
        if (meetingId == null) {
            isActive = false;
            return null;
        }

        isDoNotDisturbActive = PresenceUtil.isDoNotDisturbModeActive();

        orientationListener = new FuzeOrientationEventListener(getMainActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                applyOrientationChange(ActiveMeetingFragment.this, orientation);
            }
        };

        dexDualModeController = new DexDualModeMeetingController(getMainActivity());

        alertsProcessor = new AlertsProcessor(getMainActivity());

        timerExecutor = new FuzeTimerExecutor(timerTickRunnable, 1000L);

        contentNeedsRefresh = true;

        screenShareCapture = FuzeScreenShareCapture.with(this, this);

        // Only CALL_STATE_OFFHOOK is handled: a phone call going off-hook ends the meeting UI.
        // Screen share is stopped first while local audio is enabled. Other states are ignored.
        PhoneStateListener phoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String number) {
                super.onCallStateChanged(state, number);
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (isLocalAudioEnabledOf(ActiveMeetingFragment.this)) {
                            stopScreenShare();
                        }
                        ActiveMeetingFragment.endMeetingUi(ActiveMeetingFragment.this);
                        break;
                }
            }
        };
        startPhoneStateListening(phoneListener);

        // The meeting service is started before the layout is inflated, so it runs even while the
        // UI is still setting up.
        getMainActivity().startMeetingService(meetingId);

        View rootView = inflater.inflate(R.layout.active_meeting, container, false);
        // The binding is released in onDestroyView only when meetingId is non-null, which matches
        // the early return above.
        unbinder = ButterKnife.bind(this, rootView);

        participantFirstNames = new ArrayList<>();
        UiUtil.setStatusBarColor(getMainActivity(), ResourceUtils.getColor(getMainActivity(), R.color.meeting_background));
        contentContainer = rootView.findViewById(R.id.content_locker_layout);

        chatContainer = rootView.findViewById(R.id.chat_note_panel);

        rootView.setOnTouchListener(this::onContentTouch);
        // Both a touch down and a single tap run the refresh action, but only while no menu
        // fragment is shown. Returning false leaves the events unconsumed.
        gestureDetector = new GestureDetector(getMainActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (getMenuFragment(ActiveMeetingFragment.this) == null) {
                    runRefreshAction(ActiveMeetingFragment.this);
                }
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                if (getMenuFragment(ActiveMeetingFragment.this) == null) {
                    runRefreshAction(ActiveMeetingFragment.this);
                }
                return false;
            }
        });

        videoSurfaceView = rootView.findViewById(R.id.surfaceview_scene_manager);
        videoSurfaceView.setDebugName("SceneMgr");
        videoSurfaceView.setDelegate(this);

        contentSurfaceView = rootView.findViewById(R.id.surfaceview_screen_viewer);
        contentSurfaceView.setDebugName("ScreenVr");
        contentSurfaceView.setDelegate(this);

        contentWebView = rootView.findViewById(R.id.webview_content);
        contentWebView.setDelegate(this);

        initUi(rootView);

        if (UiUtil.isTablet(getMainActivity())) {
            // Negative side margins let the video surface overhang the left and right edges on
            // tablets.
            setMargins(videoSurfaceView, -5, 0, -5, 0);
        }

        // Enable inspection on webview content for debugging.
        int appFlags = getMainActivity().getApplicationInfo().flags;
        // This is a process-wide WebView setting. It is turned on for debuggable builds or the lab
        // flag and is never turned off here.
        if (LabFlags.getInstance().isWebviewDebugEnabled() || (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (savedInstanceState != null) {
            // The saved chat panel visibility defaults to hidden and car mode defaults to off.
            final boolean restoreChat = savedInstanceState.getBoolean("rightPanelVisibleKey", false);
            chatContainer.setVisibility(restoreChat ? View.VISIBLE : View.GONE);
            carModeEnabled = savedInstanceState.getBoolean("carModeEnabled", false);
        }

        // Registered here but unregistered only in onDestroy, so @Subscribe handlers can run
        // between onDestroyView and onDestroy.
        BusProvider.getInstance().register(this);

        alertsProcessor.setAlertView(rootView);

        int chatUnread = FuzeManager.getInstance().getFuzeConversationsManager().getCurrentInboxUnreadCount();
        // The badge shows only a positive unread count; zero hides it.
        if (chatUnread > 0) {
            mUnreadBadge.setText(String.valueOf(chatUnread));
        } else {
            mUnreadBadge.setVisibility(View.GONE);
        }
        showLoadingMessage(getString(R.string.lkid_setting_up));

        if (MeetingUtils.isAnonymousGuestMode() || UserCapabilities.isRoomAccount()) {
            mBackButton.setVisibility(View.GONE);
        }

        setupButtonListeners();
        externalCameraManager = new ExternalCameraManager(getMainActivity(), new ExternalCameraManager.ConnectListener() {
            private void selectVideoButtons() {
                if (mBtnVideo != null && mBtnVideo2 != null) {
                    mBtnVideo.setSelected(true);
                    mBtnVideo2.setSelected(true);
                }
            }

            @Override
            public void cameraAttached() {
                // External cameras are switched to only when the call is ready. Button selection
                // is posted to the view, and selectVideoButtons tolerates views that are already
                // unbound.
                if (isCallReady(ActiveMeetingFragment.this)) {
                    if (getView() != null) {
                        getView().post(() -> selectVideoButtons());
                    }
                    selectCamera(ActiveMeetingFragment.this, CameraType.EXTERNAL);
                }
            }

            @Override
            public void cameraDetatched() {

            }

            @Override
            public void cameraConnected() {

            }

            @Override
            public void onExternalCameraFrame(ByteBuffer frameBuffer) {
                // Frames arriving before video capture starts are dropped.
                if (!VideoCaptureManager.isStarted()) {
                    return;
                }
                ((Buffer) frameBuffer).clear();
                byte[] buffer = new byte[frameBuffer.remaining()];
                frameBuffer.get(buffer);
                // The frame is pushed as NV21 at 640x480. At that size NV21 takes 460800 bytes:
                // 307200 luma and 153600 interleaved chroma.
                VideoCaptureManager.INSTANCE.pushFrame(buffer, ImageFormat.NV21, 640, 480);
            }
        });
        mBottomFloatingButtonLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fuze_grey_100));
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (isActive) {
            // The rating dialog opens only when the activity is finishing, the meeting is valid,
            // someone had video or a screen share happened, the user is logged in, and no meeting
            // switch is pending.
            if (getMainActivity().isFinishing()) {
                if (meeting != null && meeting.isValid()
                        && (meeting.getVideoModality().atLeastOneAttendeeHadVideo() || hadScreenShare)
                        && !AccountHelper.getInstance().isNotLoggedIn()
                        && getMainActivity().getSwitchMeetingId() == null) {
                    MeetingRatingDialogActivity.open(getMainActivity(), meeting.getId(), meeting.getMostRecentInstance(),
                            dialInRequested, meeting.getVideoModality().atLeastOneAttendeeHadVideo(), hadScreenShare);
                }
            }
            getMainActivity().clearSwitchMeetingSetters();
            FuzeLogger.info("Lifecycle onDestory");
            BusProvider.getInstance().unregister(this);
            // Native handles are released only while the app layer is initialized, and each only
            // if it is valid.
            if (AppLayer.getInstance().isInitialized()) {
                if (contentItem.isValid()) {
                    contentItem.release();
                }
                if (localAttendee.isValid()) {
                    localAttendee.release();
                }
            }
            if (contentWebView != null) {
                ((ViewGroup) contentWebView.getParent()).removeView(contentWebView);
                contentWebView.destroy();
            }
            if (ChatManager.getInstance() != null) {
                ChatManager.getInstance().destroy();
            }
            alertsProcessor.stop();
            timerExecutor.stop();
            unregister();
            contentNeedsRefresh = true;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The orientation listener is disabled even when there is no meeting id.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (meetingId != null) {
            // Screen share and content sharing are stopped before super.onDestroyView and before
            // unbinding, while the views are still attached.
            if (screenShareActive) {
                stopScreenShare();
            }
            if (showContentFlag) {
                updateContentSharing(false);
            }
            dexDualModeController.onPauseDeXDualMode();
            stopPhoneStateListening();
        }
        super.onDestroyView();
        if (meetingId != null) {
            unbinder.unbind();
            if (audioOutputsViewModel != null) {
                audioOutputsViewModel.removeMediaSourceListener(this);
                audioOutputsViewModel.stop();
            }
            DexDualModeNotification.clear();
        }
        if (rosterController != null) {
            rosterController.onDestroy();
        }
        // Native music playback resumes and the audio focus callback is cleared every time the
        // view is destroyed.
        AudioHandler.getInstance().resumeNativeMusic();
        AudioHandler.getInstance().setAudioFocusCallback(null);
    }

    @Override
    public void onDexController() {
        hideMenuFragment();
        showDexMode();
    }

    @Subscribe
    public final void onEndAllMeetingsAndCallsRequested(EndAllMeetingsAndCallsRequested requested) {
        FuzeLogger.info("exit because of EndAllMeetingsAndCallsRequested");
        // The meeting exit and end event happen only for a valid meeting. exitFragment runs either
        // way.
        if (meeting != null && meeting.isValid()) {
            meeting.exit();
            FireCallMeetingInterruptedNotification.with(getMainActivity()).show();
            BusProvider.getInstance()
                    .post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.MEETING_END, Integer.MIN_VALUE, ""));
        }
        exitFragment();
    }

    @Override
    public void onFlag() {
        // With an invalid local attendee nothing changes and the menu stays open.
        if (!localAttendee.isValid()) {
            return;
        }
        if (!localAttendee.isFlagRaised()) {
            localAttendee.raiseFlag();
        } else {
            localAttendee.lowerFlag();
        }
        hideMenuFragment();
    }

    @Override
    public void onGainAudio() {
        initAudioOutputs();
    }

    @Subscribe
    public void onHangupCallCommandEvent(HangupCallCommandEvent event) {
        // A null meetingId never matches, so the command is ignored.
        if (event.getCallId().equals(meetingId)) {
            finishMeeting(FinishType.EXIT);
        }
    }

    @Override
    public void onHelpClicked() {
        IntentUtils.openUrlOnBrowser(getActivity(), "https://help.meetings.example/");
    }

    @Subscribe
    public void onHoldCallCommandEvent(HoldCallCommandEvent event) {
        if (event.getCallId().equals(meetingId)) {
            if (event.getHold()) {
                holdMeeting();
            } else {
                resumeMeeting();
            }
        }
    }

    public enum FinishType {
        END,
        EXIT
    }

    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long expanded, int objectId, long clazz, int event, long param1, Object param) {
            // The trailing Object parameter is not forwarded.
            dispatchMeetingEvent(ActiveMeetingFragment.this, expanded, objectId, clazz, event, param1);
        }
    };
    private FuzeTimerExecutor timerExecutor;

    private boolean dexModePending;
    private final Runnable timerTickRunnable;
    private boolean screenShareActive;
    private boolean dialInRequested;
    private String pendingAttendeeName = "";
    private FuzeScreenShareCapture screenShareCapture;
    private CarModeFragment carModeFragment;
    private boolean carModeEnabled;
    private long lastUpdateTime = 0L;
    private DexDualModeMeetingController dexDualModeController;
    private boolean bottomPodsCollapsed = true;
    // Static, so the value is shared by every instance of this fragment.
    public static String fromActivity;
    private boolean showContentFlag;
    private MeetingRosterController rosterController;
    private boolean isDoNotDisturbActive;
    private FuzeOrientationEventListener orientationListener;


}
