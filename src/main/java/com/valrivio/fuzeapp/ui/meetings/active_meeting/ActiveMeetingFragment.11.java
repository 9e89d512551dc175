package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.InboxCountEvent;
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent;
import com.valrivio.fuzeapp.data.bus.event.applayer.NetworkReachabilityEvent;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.rooms.QuickRoomLauncherDialog;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingItem;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.g_2;

/**
 * Active meeting screen: joins audio/video, shows content/participants,
 * and controls meeting actions like mute, video, and screen share.
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate,
        AudioJoinedDelegate,
        ContentFragment.Delegate,
        ContentWebView.Delegate,
        ChatFragment.Delegate,
        IChatCallback,
        AudioOutputsViewModel.MediaSourceListener,
        ActiveMeetingMenuFragment.Callback,
        CarModeFragment.Callback,
        FuzeScreenShareCapture.FuzeScreenShareCaptureCallback,
        AudioHandler.OnAudioFocusCallback {

    private static final String TAG = ActiveMeetingFragment.class.getName();

    private boolean screenShareStoppedByUser;
    private boolean showContentFlag;
    private boolean isDoNotDisturbActive;
    private boolean bottomPodsCollapsed = true;
    private boolean allVideoEnabled;
    private boolean isActive;
    private boolean hadScreenShare;
    private boolean sharingFullScreen;

    private String meetingId;
    private String urlToOpenOnMeetingEnd;
    private String conversationEntityId;

    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();
    private final MeetingsManager meetingsManager;
    public Vector<Attendee> mAttendeeHandles;
    private ExternalCameraManager externalCameraManager;
    private ChatManager chatManager;
    private FuzeOrientationEventListener orientationListener;

    private boolean wasStreaming = false;

    private IMeeting.JoinMode joinMode;

    private final Runnable autoHideRunnable;
    private String chatAttendeeId = "";
    private String statusText = "";
    private boolean fromConversation = false;

    private MeetingRosterController rosterController;

    private boolean dexModePending;
    private RelativeLayout chatContainer;

    private DexDualModeMeetingController dexDualModeController;

    //--------------------------------------------------------------------------------------------- */
    // SCREEN SHARE
    //--------------------------------------------------------------------------------------------- */

    private FuzeScreenShareCapture screenShareCapture;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;

    private boolean screenShareActive;

    //--------------------------------------------------------------------------------------------- */
    // Live Data
    //--------------------------------------------------------------------------------------------- */

    AudioOutputsViewModel.MediaSource mediaSource;

    //--------------------------------------------------------------------------------------------- */
    // UI
    //--------------------------------------------------------------------------------------------- */

    @BindView(R.id.right_floating_button_layout) LinearLayout mRightFloatingButtonLayout;
    @BindView(R.id.bottom_floating_button_layout) View mBottomFloatingButtonLayout;
    @BindView(R.id.btn_video) FloatingActionButton mBtnVideo;
    @BindView(R.id.btn_video2) FloatingActionButton mBtnVideo2;
    @BindView(R.id.active_meeting_meeting_menu_layout) LinearLayout mMeetingMenuLayout;
    @BindView(R.id.screenshare_view) View mScreenShareView;
    @BindView(R.id.badge_circle) FuzeTextView mUnreadBadge;
    @BindView(R.id.image_show_hide_bottom_pods) ImageView mImageShowHideBottomPods;

    @Subscribe public void onInboxBadgeEvent(InboxCountEvent event) {
        // A count of zero or less hides the badge instead of showing "0".
        if (event.getTotalCount() > 0) {
            mUnreadBadge.setText(String.valueOf(event.getTotalCount()));
            mUnreadBadge.setVisibility(View.VISIBLE);
        } else {
            mUnreadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInvite() {
        closeMeetingMenu();
        showInviteSheet();
    }

    @Override
    public void onLaunchRoomClicked() {
        closeMeetingMenu();
        // meetingId must be a numeric string; Long.parseLong throws on null or other text.
        QuickRoomLauncherDialog.with(getMainActivity(), Long.parseLong(meetingId), () -> joinPendingMeeting())
                .setFromInMeeting(true)
                .show();
    }

    @OnClick(R.id.chat_legacy_notification) public void onLegacyChatNotificationClick() {
        // The attendee is selected before the chat opens, so the chat shows that attendee's
        // conversation.
        chatManager.onChatAttendeeSelected(chatAttendeeId);
        onChat();
    }

    @Override
    public void onLossAudio() {
    }

    @Override
    public void onLowerAllFlags() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            meeting.lowerAllFlags();
        }
        closeMeetingMenu();
    }

    @Override
    public void onMediaSourceChanged(AudioOutputsViewModel.MediaSource mediaSource) {
        updateProximitySensor(mediaSource);
        updateAudioButtons(mediaSource);
        this.mediaSource = mediaSource;
    }

    @Override
    public void onMeetingAudioChanged(final MeetingAudioMode audioMode, final String phoneNumber) {
        Preferences preferences = application.getPreferences_();
        boolean autoJoin = preferences.getStartAudio();
        boolean muteOnJoin = preferences.getStartAudioMuted();
        AudioModality audioModality = meeting.getAudioModality();
        // The phone number is stored before any branch runs, even when the audio mode does not use
        // it.
        preferences.setPhoneNumber(getPhoneNumber());
        if (audioMode == MeetingAudioMode.VOIP) {
            joinMode = IMeeting.JoinMode.JoinModeVoip;

            if (autoJoin) {
                // If the current call is not VoIP, it is left first and joinAudio is told to
                // restart. An existing VoIP call is kept.
                boolean restart = !audioModality.getIsVoipCall();
                if (restart) {
                    audioModality.leave();
                }

                joinAudio(restart);

                // Mute or unmute is applied after joining, so the stored start-muted preference
                // wins over the join default.
                if (muteOnJoin) {
                    localAttendee.mute();
                } else {
                    localAttendee.unmute();
                }
            } else {
                audioModality.leave();
            }
        } else if (audioMode == MeetingAudioMode.CALLME) {
            // A null or blank number makes CALLME a no-op, and joinMode keeps its previous value.
            if (phoneNumber != null && !"".equalsIgnoreCase(phoneNumber.trim())) {
                joinMode = IMeeting.JoinMode.JoinModeCallMe;
                leaveVoipCallAndReconnect(phoneNumber);
            }
        } else if (audioMode == MeetingAudioMode.DIALIN) {
            joinMode = IMeeting.JoinMode.JoinModeDialIn;
            // A running VoIP call is left before dialing in, so the two audio paths never run
            // together.
            if (audioModality.getIsVoipCall()) {
                audioModality.leave();
            }

            audioModality.joinByDialIn();
        } else if (audioMode == MeetingAudioMode.NONE) {
            audioModality.leave();
        }
        audioModality.release();
    }

    @Override
    public void onMeetingParticipants() {
        exitMeetingMenu();
        if (rosterController != null) {
            rosterController.show();
        }
    }

    @OnClick(R.id.burger_menu_button) public void onMenu() {
        mMeetingMenuLayout.setEnabled(false);
        showActiveMenu();
    }

    @Override
    public void onMuteAll() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            meeting.muteAllAttendees();
        }
        closeMeetingMenu();
    }

    @Subscribe public void onNetworkChangeEvent(NetworkChangeEvent event) {
        showMobileNetworkWarning();
    }

    @Subscribe public void onNetworkReachabilityChange(NetworkReachabilityEvent event) {
        // Bus events can arrive after the view is gone or the fragment is detached, and the
        // handler must not touch the UI then.
        if (getView() == null || isDetached() || !isAdded() || !meeting.isValid()) {
            return;
        }

        if (event.isAvailable()) {
            dismissLoadingFragment();
        } else {
            showLoadingMessage(getString(R.string.lkid_notification_alertidreconnectingtofuze));
            showMobileNetworkWarning();
        }
    }

    @Subscribe public void onNewMessage(ChatNewMessageEvent event) {
        updateChatBadge(event.getFuzeConversation());
    }

    @Override
    public void onNotes() {
        openPersistentNote();
        closeMeetingMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video streaming stops on pause only in the single-window case. In DeX, dual DeX and
        // split view it keeps running.
        if (meeting != null && meeting.isValid() && meeting.getVideoModality().getIsStreaming()) {
            if (FuzeManager.getInstance().getFuzeMeetingsManager() != null) {
                if (!DeXUtils.isDeXModeEnabled() && !DeXUtils.isDualDeXMode() &&
                        !UiUtil.isSplitView(getMainActivity())) {
                    FuzeManager.getInstance().getFuzeMeetingsManager().stopStreaming();
                }
            }
        }
        if (FlavorUtils.isRW()) {
            RealWearUtils.clearHelpCommands(getContext());
        }
        // dexDualModeController must already exist here; onPause dereferences it without a null
        // check.
        dexDualModeController.onPauseDeXDualMode();
    }

    @Override
    public void onRecord() {
        if (!meeting.isValid()) {
            return;
        }

        if (!meeting.getIsRecording()) {
            meeting.startRecording("");
        } else {
            meeting.stopRecording();
        }
        closeMeetingMenu();
    }

    @OnClick(R.id.recording_hint_title) public void onRecordTitleClick() {
        showStopRecordingSheet();
    }

    @Override
    public void onReportProblem() {
        openReportProblem();
        closeMeetingMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        FuzeLogger.info("Lifecycle onResume");
        // Streaming restarts on resume only when wasStreaming is set and the meeting is valid.
        if (meeting.isValid() && wasStreaming) {
            meeting.getVideoModality().startStreaming();
        }
        // serviceStarted comes first because it replaces meeting with the active one. The
        // reachability and roster steps below read that meeting.
        serviceStarted();
        boolean isNetworkAvailable = application.getNetworkReachability_() == IApplication.NetworkStatus.NetworkStatusAvailable;
        // A synthetic reachability event brings the reconnecting overlay in line with the current
        // network state, since changes during the pause may have been missed.
        onNetworkReachabilityChange(new NetworkReachabilityEvent(isNetworkAvailable));
        startAudioOutputs();
        prepareMeetingRoster();
        if (fromConversation) {
            updateChatBadge(FuzeManager.getInstance().getFuzeConversationsManager()
                    .getConversationByEntityId(conversationEntityId));
            mRightFloatingButtonLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            mRightFloatingButtonLayout.setGravity(Gravity.CENTER);
        }
        if (FlavorUtils.isRW()) {
            RealWearUtils.addHelpCommands(getActivity(), new String[]{
                    ResourceUtils.getString(R.string.fjoin_app_menutoggle_full_screen),
                    ResourceUtils.getString(R.string.lkid_exit_meeting)
            });
        }
    }

    @OnClick({R.id.screen_share_floating_chat_button, R.id.screen_share_floating_chat_badge })
    public void onSSFChatButtonClicked() {
        startActivity(IntentUtils.buildIntentContactChatView(-1L, "", null, conversationEntityId, null, false));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // chatContainer belongs to the view, so nothing is saved once the view is gone. The key
        // names must match whatever reads the restored bundle.
        if (getView() == null) {
            return;
        }
        savedInstanceState.putBoolean("rightPanelVisibleKey", chatContainer.getVisibility() == View.VISIBLE);
        savedInstanceState.putBoolean("carModeEnabled", isInCarMode());
        savedInstanceState.putString("meetingId", meetingId);
    }

    @Override
    public void onSceneMode() {
        showSceneModeSelector();
        closeMeetingMenu();
    }

    @Override
    public void onScreenShare() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            if (isScreenSharingActive()) {
                // Only this path marks the stop as user-initiated. onStopScreenShare stops the
                // share without setting the flag.
                screenShareStoppedByUser = true;
                stopScreenShare();
            }
            else {
                startScreenShare();
            }
        }
        closeMeetingMenu();
    }

    @Override
    public void onScreenShareCaptureDeclined() {
        FuzeLogger.debug("[ScreenShare] onScreenShareCaptureDeclined");
    }

    // Runs once the user has granted screen capture. The flag is set first so that
    // isScreenSharingActive() reports the share while the capturer and modality are still being
    // set up.
    @Override
    public void onScreenShareCaptureReady() {
        screenShareActive = true;

        surfaceTextureHelper = SurfaceTextureHelper.create(
                "FuzeSurfaceTextureHelper", g_2.b().getEglBaseContext());
        videoCapturer = screenShareCapture.createScreenCapturer();
        // In DeX the capturer gets the external screen context, so the external display is the one
        // captured.
        videoCapturer.initialize(surfaceTextureHelper, screenShareCapture.isDex()?
                DeXUtils.getExternalScreenContext() : getActivity().getApplicationContext(), new FuzeCaptureObserver());
        // Capture is requested at 1280x720 and 30 frames per second.
        videoCapturer.startCapture(1280, 720, 30);

        // Only the first monitor item is shared. With no monitor items, frames are captured but
        // sharing never starts and no sharer name is posted.
        if (meetingsManager.getActiveMeeting().getScreenSharingModality().getMonitorItems_count() > 0) {
            ScreenSharingItem screenSharingItem = meetingsManager.getActiveMeeting().getScreenSharingModality().getMonitorItems_getItemAtIndex(0);
            if (screenSharingItem != null) {
                meetingsManager.getActiveMeeting().getScreenSharingModality().startSharing(screenSharingItem);
                BusProvider.getInstance().post(new ScreenSharerNameChanged(localAttendee.getName()));
            }
        }
        if (mScreenShareView != null) {
            mScreenShareView.setVisibility(View.VISIBLE);
        }

        screenShareCapture.showNotification();

        setSharingMode(true);
        MixPanelEventsHelper.trackInMeeting("share", "screen", null,
                null,
                null, meeting.getTenantKey(), null, null);
    }

    @Override
    public void onStart() {
        FuzeLogger.info("Lifecycle onStart");
        super.onStart();

        if (externalCameraManager != null) {
            externalCameraManager.start();
        }
        // The screen is kept on for as long as the meeting is started. The external camera is
        // started here and stopped in onStop.
        getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        FuzeLogger.info("Lifecycle onStop");
        if (externalCameraManager != null) {
            externalCameraManager.stop();
        }
        super.onStop();
    }

    @Override
    public void onStopContent() {
        ContentModality contentModality = meeting.getContentModality();
        showContentFlag = false;
        // The content modality is released only when one was returned. showContentFlag is cleared
        // either way.
        if (contentModality != null) {
            contentModality.makeActive("-1");
            contentModality.release();
        }

        setSharingMode(false);
        closeMeetingMenu();

    }

    @Override
    public void onStopScreenShare() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            if (isScreenSharingActive()) {
                stopScreenShare();
            }
        }
        closeMeetingMenu();
    }

    @Override
    public void onSurfaceViewDoubleTap(SurfaceView surfaceView) {

    }

    @Override
    public void onSurfaceViewDoubleTap(ContentWebView contentWebView) {

    }

    @Override
    public void onSurfaceViewTap(SurfaceView surfaceView) {
        toggleBottomPods();
    }

    @Override
    public void onSurfaceViewTap(ContentWebView contentWebView) {
        toggleBottomPods();
    }

    @OnClick(R.id.title_text) public void onTitleClick() {
        if (!fromConversation) {
            showInviteSheet();
        }
    }

    @Override
    public void onToggleAllVideoClick() {
        if (!(meeting.isValid())) {
            return;
        }
        // The new all-video state comes from canToggleStreaming, and updateVideoState applies it.
        allVideoEnabled = canToggleStreaming();
        updateVideoState(allVideoEnabled, false);
        closeMeetingMenu();
    }

    @OnClick(R.id.image_show_hide_bottom_pods)
    @SuppressLint({ "SourceLockedOrientationActivity" })
    void onUpDownArrow() {
        // Without any share, the arrow toggles the toolbar and bottom pods. bottomPodsCollapsed
        // decides whether they are hidden or shown again.
        if (!isScreenSharingActive() && !isContentSharingActive()) {
            if (!bottomPodsCollapsed) {
                mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);
                hideToolbar();
                hideBottomPods();
                return;
            }
            mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);
        } else {
            // While sharing, the arrow toggles full screen instead of the pods.
            if (!sharingFullScreen) {
                sharingFullScreen = true;
                // In portrait, the activity is first turned to sensor landscape and then locked to
                // landscape after 3000 ms. The method returns early, so the layout is not updated
                // here, and dexModePending records that the switch is in progress.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dexModePending = true;
                    getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    ExecuteUtils.execInMainThread(() -> lockLandscapeOrientation(), 3000);
                    return;
                }
                updateVideoLayout(!isScreenSharingActive() && !isContentSharingActive(),
                        isScreenSharingActive(),
                        isContentSharingActive());
                mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);
                hideToolbar();
                hideBottomPods();
                return;
            } else {
                mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);
                // Leaving full screen restores the layout before the toolbar and pods are shown
                // again below.
                updateVideoLayout(true, isScreenSharingActive(), isContentSharingActive());
                sharingFullScreen = false;
            }
        }

        showToolbar();
        showBottomPods();
    }

    public void replaceAttendees(Attendee[] loadedAttendees) {
        clearCurrentAttendees();

        // The Vector copies the elements of the array-backed list, so later writes to
        // loadedAttendees do not reach mAttendeeHandles. A null array throws.
        List<Attendee> tempList = Arrays.asList(loadedAttendees);

        mAttendeeHandles = new Vector<>(tempList);

        refreshAttendeeTags();
    }

    protected void serviceStarted() {
        FuzeLogger.info("Lifecycle serviceStarted");
        this.meetingsManager.subscribeForEvents(attendeeEventSink);

        // The handle used for the validity check is released below; meeting holds the one from the
        // second getActiveMeeting call.
        AppLayerHandle activeMeeting = this.meetingsManager.getActiveMeeting();
        if (activeMeeting != null && activeMeeting.isValid()) {
            meeting = this.meetingsManager.getActiveMeeting();
            subscribeToMeetingEvents(true);
            activeMeeting.release();
        }

        refreshMeetingState();

        // The orientation listener is enabled before its current orientation is read and applied.
        orientationListener.enable();
        updateOrientation(orientationListener.getOrientation());

        urlToOpenOnMeetingEnd = application.getUrlToOpenOnMeetingEnd();

        // Native music is stopped and this fragment takes the audio focus callback each time the
        // service starts, including on every resume.
        AudioHandler.getInstance().stopNativeMusic();
        AudioHandler.getInstance().setAudioFocusCallback(this);
    }

    // l, t, r and b go through resolveMargin together with the parent's current margins. Nothing
    // changes unless the parent's params are margin params.
    public void setMargins (View v, int l, int t, int r, int b) {
        ViewGroup parent = (ViewGroup)v.getParent();
        if (parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            Resources resources = getResources();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)parent.getLayoutParams();
            // The parent gets new MATCH_PARENT params, so any other rules on its old params are
            // dropped.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.leftMargin = resolveMargin(l, layoutParams.leftMargin, resources);
            p.rightMargin = resolveMargin(r, layoutParams.rightMargin, resources);
            p.topMargin = resolveMargin(t, layoutParams.topMargin, resources);
            p.bottomMargin = resolveMargin(b, layoutParams.bottomMargin, resources);
            parent.setLayoutParams(p);
            parent.requestLayout();
        }
    }

    public void showDexMode() {
        dexDualModeController.onResumeDeXDualMode();
    }

    public void showPortraitButtons() {
        // The bottom buttons stay hidden while the roster is expanded.
        if (rosterController != null && rosterController.isExpanded()) {
            return;
        }
        if (mBottomFloatingButtonLayout.getVisibility() != View.VISIBLE) {
            mBottomFloatingButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    // The local share state and UI are reset first, then capture stops, and the meeting modality
    // is told last. The UI is therefore cleared even when there is no active meeting.
    @OnClick(R.id.screen_share_end_button) public void stopScreenShare() {
        screenShareActive = false;
        if (mScreenShareView != null) {
            mScreenShareView.setVisibility(View.GONE);
        }

        screenShareCapture.stopNotification();
        mBtnVideo.setEnabled(true);
        mBtnVideo2.setEnabled(true);
        setSharingMode(false);
        // stopCapture can be interrupted. The error is logged and teardown continues.
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
            }
        }
        catch (InterruptedException e) {
            FuzeLogger.error("Failed on mScreenShareCapturer.stopCapture " + e.getMessage());
        }

        // With no active meeting, the method returns before the modality is stopped and before the
        // sharer name is cleared.
        if (meetingsManager.getActiveMeeting() == null) {
            FuzeLogger.warning("Cannot stop [ScreenShare] mMeetingsManager.getActiveMeeting() is null");
            return;
        }

        ScreenSharingModality screenSharingModality = meetingsManager.getActiveMeeting().getScreenSharingModality();
        screenSharingModality.stopSharing();
        screenSharingModality.release();

        // An empty name tells subscribers that no one is sharing.
        BusProvider.getInstance().post(new ScreenSharerNameChanged(""));

        if (videoCapturer == null) {
            FuzeLogger.warning("Cannot stop [ScreenShare] mScreenShareCapturer is null");
        }
    }

    @Override
    public void toggleMicState(CarModeFragment.MicState micState) {
        switch (micState) {
            // HANG_UP in car mode means the user is not in audio, so the mic button rejoins over
            // VoIP instead of toggling mute.
            case HANG_UP:
                joinAudioVoip();
                break;
            default:
                toggleMic();
                break;
        }
    }

    public void toggleMute() {
        // Mute flips on the attendee's current state, so two quick calls cancel each other out.
        if (localAttendee.isMuted()) {
            localAttendee.unmute();
        } else {
            localAttendee.mute();
        }
    }

    //--------------------------------------------------------------------------------------------- */
    // Listener
    //--------------------------------------------------------------------------------------------- */

    private EventSink attendeeEventSink = new EventSink() {
        @Override
        public void onEvent(long fromId, int eventClass, long eventType, int objId, long objHandle, Object data) {
            dispatchContentEvent(ActiveMeetingFragment.this, fromId, eventClass, eventType, objId, objHandle);
        }
    };

    // Native audio events are forwarded to the fragment's audio relay.
    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long fromId, int eventClass, long eventType, int objId, long objHandle, Object data) {
            relayAudioEvent(ActiveMeetingFragment.this, fromId, eventClass, eventType, objId, objHandle);
        }
    };

}
