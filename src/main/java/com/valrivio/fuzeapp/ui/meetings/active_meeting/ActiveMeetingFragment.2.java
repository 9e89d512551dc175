package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.OrientationMonitor;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate,
        AudioJoinedDelegate, ContentFragment.Delegate, ContentWebView.Delegate, ChatFragment.Delegate,
        IChatCallback, AudioOutputsViewModel.MediaSourceListener, ActiveMeetingMenuFragment.Callback,
        CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback {

    @BindView(R.id.portrait_gap)
    View mPortraitGap;

    @BindView(R.id.title_layout)
    RelativeLayout mTitleToolbarLayout;

    @BindView(R.id.btn_exit)
    FloatingActionButton mBtnExit;
    @BindView(R.id.btn_audio)
    FloatingActionButton mBtnAudio;
    @BindView(R.id.btn_video)
    FloatingActionButton mBtnVideo;
    @BindView(R.id.btn_mic)
    FloatingActionButton mBtnMic;

    @BindView(R.id.btn_exit2)
    FloatingActionButton mBtnExit2;
    @BindView(R.id.btn_audio2)
    FloatingActionButton mBtnAudio2;
    @BindView(R.id.btn_video2)
    FloatingActionButton mBtnVideo2;
    @BindView(R.id.btn_mic2)
    FloatingActionButton mBtnMic2;

    @BindView(R.id.ssfc_badge_circle)
    FuzeTextView mChatSSFCBadge;
    @BindView(R.id.ssfc_badge_circle2)
    FuzeTextView mChatSSFCBadge2;

    @BindView(R.id.layout_vid)
    LinearLayout mLayoutVid;

    @BindView(R.id.meeting_title)
    TextView mTextMeetingTitle;

    @BindView(R.id.image_show_hide_bottom_pods)
    ImageView mImageShowHideBottomPods;

    @BindView(R.id.ssfc_banner)
    View mSSFCBanner;

    @BindView(R.id.full_screen_framelayout)
    FrameLayout mFullScreenFrameLayout;
    @BindView(R.id.framelayout_gap)
    FrameLayout mFrameLayoutGap;

    @BindView(R.id.active_meeting_meeting_menu_layout)
    LinearLayout mMeetingMenuLayout;

    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();
    private FuzeBottomSheetDialog bottomSheetDialog;
    private ActiveMeetingMenuFragment menuFragment;
    private CarModeFragment carModeFragment;
    AudioOutputsViewModel.MediaSource mediaSource;
    AudioOutputsViewModel audioOutputsViewModel;

    private ArrayList<String> participantFirstNames;
    private String presenterName = "";
    private boolean carModeRequested = false;
    // Starts collapsed, matching the state restoreMeetingView returns to.
    private boolean bottomPodsCollapsed = true;
    private boolean audioMuted;

    private FuzeVideoSurfaceView videoSurfaceView;
    private FuzeSurfaceView contentSurfaceView;
    private ContentWebView contentWebView;

    private boolean fullscreenVideo;
    /**
     * NG Chat Support.
     */
    private String conversationEntityId;
    private boolean showContentFlag;
    private boolean isActive = true;

    private long lastUpdateTime = 0L;
    private boolean dexModePending;

    private boolean fromConversation = false;

    private boolean isDoNotDisturbActive;

    private boolean screenShareActive;
    private IMeeting.JoinMode joinMode;
    private FuzeScreenShareCapture screenShareCapture;

    // Every event from this sink goes to dispatchAudioEvent with this fragment as the target. The
    // trailing Object argument is dropped. The other three sinks below follow the same pattern
    // with their own dispatch method.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchAudioEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };
    private EventSink attendeeEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchContentEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };
    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchScreenShareEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };
    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long l, int i, long l1, int i1, long l2, Object o) {
            ActiveMeetingFragment.dispatchSessionEvent(ActiveMeetingFragment.this, l, i, l1, i1, l2);
        }
    };
    private boolean recordingActive;
    private DexDualModeMeetingController dexDualModeController;

    public enum FinishType {
        END, EXIT
    }

    /**
     * Restores the default UI state for the meeting screen.
     * Sets the gap to GONE and lays out the bottom pods again.
     */
    private void restoreMeetingView() {
        // This is skipped while the activity is missing or finishing, to avoid touching views of a
        // screen that is going away.
        if (getMainActivity() != null && !getMainActivity().isFinishing()) {
            mFrameLayoutGap.setVisibility(View.GONE);

            // Resetting to collapsed before the layout pass makes the pods always redraw in their
            // default state.
            bottomPodsCollapsed = true;
            updateBottomPodsLayout();

            updateContentPadding(isInCarMode());
        }
    }

    private static void noOp() {}

    private void setupButtonListeners() {
        mBtnAudio.setOnClickListener(this::onCollapseClicked);
        mBtnMic.setOnClickListener(this::onActionClicked);
        mBtnVideo.setOnClickListener(this::onVideoDeviceClicked);
        mBtnExit.setOnClickListener(this::onLeaveClicked);

        mBtnAudio2.setOnClickListener(this::onHideControlsClicked);
        mBtnMic2.setOnClickListener(this::onMenuBackClicked);
        mBtnVideo2.setOnClickListener(this::onSwitchCameraClicked);
        mBtnExit2.setOnClickListener(this::onShowMenuClicked);

        mBtnExit2.setContentDescription("hf_no_number|hf_use_description|Exit Meeting");
    }

    /**
     * Update the current orientation
     */
    private void updateOrientation(int deviceOrientation) {
        // On a DeX screen with the built-in camera, rotation comes from the device orientation.
        // With an external camera on DeX, only the camera rotation is updated. Off DeX, the
        // activity's display rotation is used.
        if (DeXUtils.isDexScreen(getActivity()) && !isExternalCameraSelected()) {
            OrientationMonitor.updateDisplayRotation(DeXUtils.calculateAngle(deviceOrientation));
        } else if (DeXUtils.isDexScreen(getActivity()) && isExternalCameraSelected()){
            updateDexCameraRotation();
        } else {
            OrientationMonitor.updateDisplayRotation(getActivity());
        }
    }

    private void hideMenuFragment() {
        // The fragment is removed only when there is a back stack entry and a menu fragment. The
        // state reset below always runs, so the overlay is hidden and the menu layout re-enabled
        // even if no menu was shown.
        if (getFragmentManager().o0() > 0) {
            if (menuFragment != null) {
                getFragmentManager().m()
                        .r(menuFragment)
                        .i();
                getFragmentManager().b1("chat_fragment_backstack", 1);
            }
        }
        menuFragment = null;
        mFullScreenFrameLayout.setVisibility(View.GONE);
        mMeetingMenuLayout.setEnabled(true);
    }

    private void exitMeeting() {
        finishMeeting(FinishType.EXIT);
    }

    private void joinAudioVoip() {
        applyStartAudioPref(StartAudioPref.ENABLE);
        getMainActivity().closeGreenRoom(MeetingAudioMode.VOIP, "");
    }

    private void refreshPresenterOptions() {
        boolean isPresenter = hasPresenterRole();
        if (menuFragment != null) {
            menuFragment.updatePresenterOptions(isPresenter);
        }
    }

    private void hideBottomPodsToggle() {
        mImageShowHideBottomPods.setVisibility(View.GONE);
    }

    private void leaveMeeting() {
        finishMeeting(FinishType.EXIT);
    }

    private void updateAudioButtonIcon() {
        int drawableRes;
        // Call-me and dial-in each get their own icon. Any other join mode, including null, shows
        // the no-audio icon. The same icon goes to both buttons and to the DeX controller.
        if (joinMode == IMeeting.JoinMode.JoinModeCallMe) {
            drawableRes = R.drawable.call_me_no_padding;
            mBtnAudio.setImageResource(drawableRes);
            mBtnAudio2.setImageResource(drawableRes);
            dexDualModeController.changeAudioButtonIcon(drawableRes);
        } else if (joinMode == IMeeting.JoinMode.JoinModeDialIn) {
            drawableRes = R.drawable.dial_in_no_padding;
            mBtnAudio.setImageResource(drawableRes);
            mBtnAudio2.setImageResource(drawableRes);
            dexDualModeController.changeAudioButtonIcon(drawableRes);
        } else {
            mBtnAudio.setImageResource(R.drawable.no_audio_no_background);
            mBtnAudio2.setImageResource(R.drawable.no_audio_no_background);
            dexDualModeController.changeAudioButtonIcon(R.drawable.no_audio_no_background);
        }

        // Update car mode fragment if present
        if (carModeFragment != null) {
            // The car mode button is always reset to the no-audio state, whatever the join mode.
            carModeFragment.updateCarModeAudioButton(R.drawable.no_audio_no_background, View.GONE, R.string.lkid_audio_off);
        }
        // The proximity sensor is always turned off here.
        setProximitySensorEnable(false);
        getMainActivity().updateMeetingService(localAttendee.isMuted(), false);
    }

    private void refreshRecordingState() {
        if (menuFragment != null) {
            menuFragment.setRecord(canToggleRecording(), isRecording());
        }
        updateRecordingFlipper();
    }

    private void hideToolbar() {
        UiUtil.setVisibility(View.GONE, mTitleToolbarLayout, mPortraitGap);
    }

    private void onScreenShareItemClick(List<BottomSheetAdapterItem> items, FuzeBottomSheetDialog bottomSheetDialog, BottomSheetAdapter.ItemHolder holder, int position) {
        // Type 0 and type 1 start capture through different overloads. Any other type just closes
        // the sheet.
        int type = items.get(position).getType();
        switch (type){
            case 0:
                screenShareCapture.startScreenCapture();
                break;
            case 1:
                screenShareCapture.startScreenCapture(true);
                break;
            default:
                break;
        }
        bottomSheetDialog.dismiss();
    }

    private void updateProximitySensor(AudioOutputsViewModel.MediaSource audioSource) {
        // The proximity sensor is used only for earpiece output with no wired headset plugged in.
        boolean useEarpiece = audioSource == AudioOutputsViewModel.MediaSource.EARPIECE &&
                !audioOutputsViewModel.isWiredHeadsetOn();
        setProximitySensorEnable(useEarpiece);
    }

    private void refreshMeetingUi() {
        updateRecordingFlipper();
        updateMenuFlag();
        refreshPresenterOptions();
        refreshCarModeLayout();
    }

    private void initAudioOutputs() {
        AudioOutputsViewModel.MediaSource audioSource = mediaSource;
        // Audio source precedence is Bluetooth, then wired headset (routed as EARPIECE), then the
        // stored mediaSource. The SPEAKER fallback applies only when the view model is created
        // here for the first time.
        if (BluetoothHandler.getInstance(getMainActivity()).isBTconnected()) {
            audioSource = AudioOutputsViewModel.MediaSource.BLUETOOTH;
        } else if (AudioHandler.getInstance().isWiredHeadsetConnected()){
            audioSource = AudioOutputsViewModel.MediaSource.EARPIECE;
        }

        // The view model is created and started once. Later calls only reselect the source, so the
        // listener is never registered twice.
        if (audioOutputsViewModel == null) {
            if (audioSource == null) {
                audioSource = AudioOutputsViewModel.MediaSource.SPEAKER;
            }
            audioOutputsViewModel = new AudioOutputsViewModel(getMainActivity(), audioSource);
            audioOutputsViewModel.addMediaSourceListener(this);
            audioOutputsViewModel.start();
        }

        selectAudioSource(audioSource);
    }

    private void hideSsfcBanner() {
        // The banner may not be bound. INVISIBLE is used so it keeps its space in the layout.
        if (mSSFCBanner != null) {
            mSSFCBanner.setVisibility(View.INVISIBLE);
        }
    }

    private void updateChatBadge(FuzeConversation conversation) {
        int visibility;
        // The badge counts only a one-to-one conversation with the participant in
        // conversationEntityId that has unread messages. Group chats and other people's chats hide
        // it.
        if (conversation != null && !conversation.isGroup() &&
                TextUtils.equals(conversation.getOneToOneParticipant(), conversationEntityId) &&
                conversation.getUnreadCount() > 0) {
            // Show badge count
            this.mChatSSFCBadge.setText(String.valueOf(conversation.getUnreadCount()));
            this.mChatSSFCBadge2.setText(String.valueOf(conversation.getUnreadCount()));
            visibility = View.VISIBLE;
        } else {
            // Hide badge
            visibility = View.GONE;
        }

        // Both badge copies always share one visibility, so the two control sets never disagree.
        this.mChatSSFCBadge.setVisibility(visibility);
        this.mChatSSFCBadge2.setVisibility(visibility);
    }

    private void refreshMeetingState() {
        // Each modality is read and released before its value is used, so no native handle
        // outlives this block.
        if (meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            String activeContentId = contentModality.getActiveContentId();
            contentModality.release();

            VideoModality videoModality = meeting.getVideoModality();
            boolean carModeFlag = videoModality.getIsInCarMode();
            videoModality.release();

            updateContentPadding(carModeFlag);

            if (!carModeFlag) {
                // activeContentId "-2" disables video. "-1" or an empty id enables it. Any other
                // id keeps the current video state and only refreshes the controls.
                boolean noContent = activeContentId.equalsIgnoreCase("-2");
                if (noContent) {
                    disableVideo();
                } else {
                    if (activeContentId.equalsIgnoreCase("-1") ||
                            activeContentId.length() == 0) {
                        enableVideo();
                    } else {
                        updateControls();
                    }
                }
                refreshContentLayout();
                updateVideoButtons();

                // Opened from a conversation, the video controls stay hidden whatever the meeting
                // state. Otherwise they change only once the meeting is connected.
                if (fromConversation) {
                    UiUtil.setVisibility(View.GONE, mLayoutVid, mBtnVideo2);
                } else if (meeting.getState() == IMeeting.MeetingStates.MeetingStateConnected) {

                    // The video controls are visible only with camera permission. Without it, or
                    // with no context, they become INVISIBLE so the layout keeps their space.
                    if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        UiUtil.setVisibility(View.VISIBLE, mLayoutVid, mBtnVideo2);
                    } else {
                        UiUtil.setVisibility(View.INVISIBLE, mLayoutVid, mBtnVideo2);
                    }
                }
            } else {
                enableVideo();
            }
        } else {
            enableVideo();
        }

        updateOverlayLayout();
    }

    private void onPresenterOptionsChanged() {
        refreshPresenterOptions();
    }

    private void lockMeetingIfAllowed() {
        // Locking is attempted only when the meeting reports the action as available.
        if (meeting.isActionAvailable(IMeeting.Action.LockMeeting, 0L)) {
            meeting.lockMeeting();
        }
    }

    private void switchToSpeakerLayout() {
        videoSurfaceView.setSceneVideoLayoutMode(IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeSpeakerBased);
        MixPanelEventsHelper.trackInMeeting(null, null, null, null, null, meeting.getTenantKey(), null,
                "promoteSpeaker");
    }

    private void updateSpeakingAttendee(Attendee attendee) {
        // Names are added only while the attendee is speaking and removed only when they stop, so
        // each name appears at most once. Two attendees with the same name share one entry.
        if (attendee.getIsSpeaking() && !participantFirstNames.contains(attendee.getName())) {
            participantFirstNames.add(attendee.getName());
        } else if (!attendee.getIsSpeaking() && participantFirstNames.contains(attendee.getName())) {
            participantFirstNames.remove(attendee.getName());
        }
    }

    private boolean isAudioJoinAvailable(AudioModality audioModality) {
        // Audio counts as available if any one of join, dial-in join, phone join or leave is
        // offered.
        boolean canJoinAudio = audioModality.isActionAvailable(IAudioModality.Action.Join, 0L);
        boolean canJoinAudioByDialIn = audioModality.isActionAvailable(IAudioModality.Action.JoinByDialIn, 0L);
        boolean canJoinByPhone = audioModality.isActionAvailable(IAudioModality.Action.JoinByPhone, 0L);
        boolean canLeave = audioModality.isActionAvailable(IAudioModality.Action.Leave, 0L);
        return canJoinAudio || canJoinAudioByDialIn || canJoinByPhone || canLeave;

    }

    private boolean shouldShowAudioPrompt() {
        // The prompt is shown when the local attendee is disconnected, when audio is not a VoIP
        // call, or when audio is restricted. Any one of these is enough.
        return localAttendee.getAudioStatus() == IAttendee.AttendeeAudioStatus.AudioStatusDisconnected
                || !meeting.getAudioModality().getIsVoipCall() || isAudioRestricted();
    }

    private void switchToTileLayout() {
        videoSurfaceView.setSceneVideoLayoutMode(IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeAuto);
        MixPanelEventsHelper.trackInMeeting(null, null, null, null, null, meeting.getTenantKey(), null, "tile");
    }

    private void updateMeetingTitle() {
        if (meeting.isValid()) {
            String subject = meeting.getSubject();
            String meetingId = meeting.getId();
            // carModeRequested is set from speaking plus the selected mic before the branches run.
            // Only the subject branch resets it to false.
            carModeRequested = localAttendee.getIsSpeaking() && mBtnMic.isSelected();
            // A presenter name takes priority over the speaker list, which takes priority over the
            // subject.
            if (!TextUtils.isEmpty(presenterName)) {
                mTextMeetingTitle.setText(StringUtils.getFormattedStringApplayer(R.string.lkid_x_is_presenting, presenterName));
                mTextMeetingTitle.setTextColor(ResourceUtils.getColor(getMainActivity(), R.color.blue3));
            } else if (participantFirstNames.size() > 0) {
                String speakerNames = getParticipantNamesText();
                // One speaker selects the singular string and two or more select the plural. For
                // example, a list of size 1 gives lkid_meeting_speaking.
                String speakingStringBase = StringUtils.getFormattedStringApplayer(participantFirstNames.size() == 1 ? R.string.lkid_meeting_speaking : R.string.lkid_meeting_speaking_plural, speakerNames);
                mTextMeetingTitle.setText(speakingStringBase);
                mTextMeetingTitle.setTextColor(ResourceUtils.getColor(getMainActivity(), R.color.green));
                // DeX dual mode
                dexDualModeController.setSpeaking(speakingStringBase);
            } else {
                mTextMeetingTitle.setText(subject);
                mTextMeetingTitle.setTextColor(ResourceUtils.getColor(getMainActivity(), R.color.white));
                carModeRequested = false;
                // DeX dual mode
                dexDualModeController.setSpeaking(null);
            }
            // The listener gets whatever text the title ended up with, including the subject.
            onSpeakerChanged(mTextMeetingTitle.getText().toString());
        }
    }

    private boolean isAudioConnected() {
        // An invalid meeting returns false without fetching a modality, so there is nothing to
        // release.
        if (!meeting.isValid()) {
            return false;
        }

        boolean returnValue = false;
        AudioModality audioModality = meeting.getAudioModality();
        if (audioModality.getState() == IAudioModality.AudioStates.AudioStateConnected) {
            returnValue = true;
        }

        // The modality is released before returning whatever the state check found.
        audioModality.release();
        return returnValue;
    }

    private void returnToMainActivity() {
        // Anonymous guests and a finishing activity skip all navigation and go straight to
        // exitFragment.
        if (!MeetingUtils.isAnonymousGuestMode() && getMainActivity() != null && !getMainActivity().isFinishing()) {
            // A pending switch meeting id hands off to that meeting and returns early, so
            // exitFragment is not called on that path.
            if (!TextUtils.isEmpty(getMainActivity().getSwitchMeetingId())) {
                getMainActivity().switchToMeeting(getMainActivity().getSwitchMeetingId(), getMainActivity().getSwitchInstanceId(), getMainActivity().getSwitchJoinedBy());
                return;
            }
            MainActivity.bringMainActivityToForeground(getMainActivity());
        }
        exitFragment();
    }

    private void updateVideoLayout(boolean showVideo, boolean showContent, boolean SSFC) {
        // While a screen share is running, no layout params are touched, so the layout stays as it
        // was until the share ends.
        if (screenShareActive){
            return;
        }

        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoSurfaceView.getLayoutParams();
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentSurfaceView.getLayoutParams();
        RelativeLayout.LayoutParams ssfcLayoutParams = (RelativeLayout.LayoutParams) contentWebView.getLayoutParams();

        // Video and content together: video is capped at the overflow height and content is pinned
        // above the scene manager view. ABOVE and BELOW are swapped rather than both kept, because
        // RelativeLayout cannot honour both at once. When opened from a conversation, video is
        // hidden outright.
        if (showVideo && showContent) {
            videoLayoutParams.height = getVideoOverflowPx();
            contentLayoutParams.addRule(RelativeLayout.ABOVE, R.id.surfaceview_scene_manager);
            contentLayoutParams.removeRule(RelativeLayout.BELOW);
            if (fromConversation) {
                videoSurfaceView.setVisibility(View.GONE);
            }
        } else if (!showVideo && (showContent || SSFC)) {
            videoLayoutParams.height = 0;
        } else if (SSFC) {
            videoLayoutParams.height = getVideoOverflowPx();
            ssfcLayoutParams.addRule(RelativeLayout.ABOVE, R.id.surfaceview_scene_manager);
        } else {
            // Plain video fills the parent, and content and the web view are moved back below it.
            // This undoes the rules set by the other branches.
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentLayoutParams.removeRule(RelativeLayout.ABOVE);
            contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.surfaceview_scene_manager);
            ssfcLayoutParams.removeRule(RelativeLayout.ABOVE);
        }

        // The web view is shown exactly when SSFC is requested, whichever branch ran.
        UiUtil.setVisibility(SSFC, contentWebView);

        // The params are assigned again so the changed heights and rules take effect.
        videoSurfaceView.setLayoutParams(videoLayoutParams);
        contentSurfaceView.setLayoutParams(contentLayoutParams);
        contentWebView.setLayoutParams(ssfcLayoutParams);
    }

    private void refreshAllViews() {
        // With no view, before creation or after destruction, the bound views cannot be updated,
        // so nothing runs.
        if (getView() == null) {
            return;
        }
        updateMeetingTitle();
        updateVideoButtons();
        refreshAudioIndicator();
        refreshContentLayout();
        updateMenuContentVisibility();
        updateShowChatMenu();
    }

    private boolean isStartAudioDisabled() {
        // The preferences object is released before returning. The result is true when start-audio
        // is turned off.
        Preferences preferences = application.getPreferences_();
        boolean isDisabled = !preferences.getStartAudio();
        preferences.release();
        return isDisabled;
    }

    // IGNORE is a third value besides ENABLE and DISABLE.
    enum StartAudioPref {ENABLE, DISABLE, IGNORE}

}
