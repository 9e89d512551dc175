package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeFloppyManager;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.domain.type.VideoQualityMode;
import com.valrivio.fuzeapp.statusreporting.DexDualModeNotification;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.Contact;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment
                                    implements FuzeSurfaceView.Delegate,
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
    public static String fromActivity = null;


    @BindView(R.id.btn_audio)
    FloatingActionButton mBtnAudio;
    @BindView(R.id.btn_video) FloatingActionButton mBtnVideo;
    @BindView(R.id.btn_audio2) FloatingActionButton mBtnAudio2;
    @BindView(R.id.btn_video2) FloatingActionButton mBtnVideo2;
    @BindView(R.id.btn_mic2) FloatingActionButton mBtnMic2;
    @BindView(R.id.btn_mic) FloatingActionButton mBtnMic;
    @BindView(R.id.image_show_hide_bottom_pods)
    ImageView mImageShowHideBottomPods;
    @BindView(R.id.view_top) View mViewTop;
    @BindView(R.id.layout_mic) View mLayoutMic;
    @BindView(R.id.framelayout_gap) FrameLayout mFrameLayoutGap;
    private MeetingRosterController rosterController;

    private FuzeVideoSurfaceView videoSurfaceView;
    private DexDualModeMeetingController dexDualModeController;

    // These start as empty model objects rather than null, so callers check isValid() instead of
    // null.
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();
    private boolean hadScreenShare;
    private boolean audioMuted;
    private boolean contentVisible;
    private String meetingKey = "";
    private ExternalCameraManager externalCameraManager;

    private LoadingMeetingFragment loadingFragment;
    private ActiveMeetingMenuFragment menuFragment;
    private CarModeFragment carModeFragment;
    private FuzeBottomSheetDialog bottomSheetDialog;

    private String entryPoint;
    private IMeeting.JoinMode joinMode;
    private boolean startWithVideo;

    AudioOutputsViewModel.MediaSource mediaSource;
    AudioOutputsViewModel audioOutputsViewModel;

    private final MeetingsManager meetingsManager;
    private FuzeScreenShareCapture screenShareCapture;

    private boolean dexModePending;
    private boolean audioConnected;
    private boolean fullscreenVideo;
    private boolean carModeRequested = false;
    private FuzeOrientationEventListener orientationListener;
    // Pods start collapsed, so the first toggle in landscape shows the gap.
    private boolean bottomPodsCollapsed = true;

    private boolean contentSharing =  false;
    private boolean rosterDisabled = false;
    private final Runnable delayedRunnable;

    // The native event is forwarded with this fragment. The data argument is not passed on.
    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long m1, int pid, long m2, int status, long m3, Object data) {
            dispatchScreenShareEvent(ActiveMeetingFragment.this, m1, pid, m2, status, m3);
        }
    };

    // The meeting event is forwarded with this fragment. The data argument is not passed on.
    private EventSink attendeeEventSink2 = new EventSink(){

        @Override
        public void onEvent(long m1, int i1, long m2, int i2, long m3, Object data) {
            dispatchMeetingEvent(ActiveMeetingFragment.this, m1, i1, m2, i2, m3);
        }
    };

    // Holds the most recent join sink from a passcode or link join. Each such join replaces it.
    private JoinEventSink attendeeEventSink3;

    // The audio event is relayed with this fragment. The data argument is not passed on.
    private EventSink audioEventSink = new EventSink(){

        @Override
        public void onEvent(long m1, int i1, long m2, int i2, long m3, Object data) {
            relayAudioEvent(ActiveMeetingFragment.this, m1, i1, m2, i2, m3);
        }
    };

    @SuppressWarnings("unused")
    private void onActionClicked(View v) {
        toggleMic();
    }


    private void exitFragment() {
         // This field is static, so clearing it affects every instance.
         fromActivity = null;

        // When the activity is gone or already finishing, only the loading dialog is closed.
        if (getMainActivity() == null || getMainActivity().isFinishing()) {
            dismissLoadingFragment();
        } else {
            // Room accounts bring the main activity forward before it is finished.
            if(UserCapabilities.isRoomAccount()) {
                MainActivity.bringMainActivityToForeground(getMainActivity());
            }
            getMainActivity().finish();
        }
        // The notification is cleared on both paths.
        DexDualModeNotification.clear();
    }


    @SuppressWarnings("unused")
    private void onVideoDeviceClicked(View v) {
        Preferences preferences = application.getPreferences_();
        VideoDevice[] inputDevices = preferences.getVideoDevices();
        int length = inputDevices.length;
        // The count is read before the array and preferences are released, so nothing touches the
        // devices after release.
        AppLayer.releaseArray(inputDevices);
        preferences.release();
        // && binds tighter than ||: the chooser opens for more than two devices, or for exactly
        // two when an external camera is attached. With two built-in cameras only, the button just
        // toggles streaming.
        if (length == 2 && externalCameraManager.isAttached() || length > 2) {
            showCameraSelector(false);
        } else {
            toggleStreaming();
        }
    }

    private void updateRosterAttendees(FragmentManager fm, List attendees) {
        if (fm != null) {
            // The controller gets its own copy of the list. The update is dropped when no fragment
            // manager was captured.
            rosterController.updateAttendees(new ArrayList<>(attendees));
        }
    }

    private void prepareMeetingRoster() {
        if (rosterDisabled) {
            return;
        }
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // The roster controller is created at most once and only while the fragment is added.
            // The initial attendees then arrive through the callback.
            if (rosterController == null && childFragmentManager != null && isAdded()) {
                if (meeting != null && meeting.isValid()) {
                    rosterController = new MeetingRosterController(getView(), childFragmentManager,
                            meeting.getTenantKey(), meeting.getMostRecentInstance());
                    FuzeFloppyManager.getInstance()
                            .getInitialAttendees(meeting.getTenantKey(), meeting.getMostRecentInstance(),
                            attendees -> updateRosterAttendees(childFragmentManager, attendees));
                }
            }
        } catch (IllegalStateException e) {
            // getChildFragmentManager throws IllegalStateException when the fragment is not
            // attached. The roster is simply not built then.
            FuzeLogger.info("can't do prepareMeetingRoster now as fragment is not ready");
        }
    }

    private void joinMeetingInternal(String meetingId, String meetingPasscode, boolean sync, boolean autoAccept, String meetingEntryPoint, boolean startWithVideo, IMeeting.JoinMode joinMode, Contact contact) {
        // A vanity name becomes a meeting link first, so the link branch below handles it.
        if(MeetingUtils.isVanityName(meetingId)) {
            meetingId = MeetingUtils.generateMeetingLink(meetingId);
        }
        if (!TextUtils.isEmpty(meetingPasscode)) {
            // The sink is subscribed before the join call so that the event the call triggers can
            // reach it. It replaces any earlier join sink held here.
            attendeeEventSink3 = new JoinEventSink( meetingId, sync, autoAccept, meetingEntryPoint, startWithVideo, joinMode, contact );
            application.subscribeForEvents( attendeeEventSink3 );
            application.internalJoinMeeting(meetingId, meetingPasscode);
        } else {
            // A meeting link is resolved first; the join happens once its event arrives.
            boolean isMeetingLink = MeetingUtils.isMeetingLink(meetingId);
            if (isMeetingLink) {
                JoinEventSink joinEventSink = new JoinEventSink(meetingId, sync, autoAccept, meetingEntryPoint, startWithVideo, joinMode, contact );
                attendeeEventSink3 = joinEventSink;
                application.subscribeForEvents(joinEventSink);
                application.processUrl(meetingId);
            } else {
                // A plain meeting id joins directly and registers no join sink.
                meetingsManager.joinMeeting(meetingId, sync, autoAccept, meetingEntryPoint, startWithVideo, joinMode, contact);
            }
        }
    }

    private void refreshAudioIndicator() {
        boolean isValid = localAttendee.isValid() && meeting.isValid();
        if (isValid) {
            AudioModality audioModality = meeting.getAudioModality();
            boolean isConnected = audioModality.getState() == IAudioModality.AudioStates.AudioStateConnected;
            // The connection state is read before release, so isConnected stays valid after the
            // modality is freed.
            audioModality.release();

            // Restricted audio shows its own icon in place of the output-source icons.
            if(isAudioRestricted()) {
                updateAudioButtonIcon();
            } else {
                updateAudioButtons(mediaSource);
            }

            if (isConnected) {
                audioConnected = true;
                hadScreenShare = true;


            } else {
                // Without connected audio the mic controls are hidden but keep their space.
                UiUtil.setVisibility(View.INVISIBLE, mLayoutMic, mBtnMic2);
                audioConnected = false;
            }
        }
    }

    private void dismissDialog() {
        // Only a showing dialog is dismissed, but the reference is cleared in every case.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
        bottomSheetDialog = null;
    }

    private void trackMeetingExit() {
        // Tracking is skipped when the activity is gone or finishing.
        if (getMainActivity() != null && !getMainActivity().isFinishing()) {
            // Duration is in whole seconds and truncates. For example, a start of 1,000 ms and an
            // end of 331,500 ms give 330.
            long duration = (meeting.getEndTime().getTime() - meeting.getStartTime().getTime()) / 1000L;
            // A null attendee array is tracked as zero attendees.
            int attendeesCount = meeting.getAttendees() != null ? meeting.getAttendees().length : 0;
            MixPanelEventsHelper.trackExitMeeting(meeting.getId(), meeting.getMostRecentInstance(),
                    this.joinMode, duration, meeting.getMode(), attendeesCount, entryPoint,
                    getMainActivity().getStartWithVideo(), audioOutputsViewModel.getMediaSource(), meeting.getTenantKey(),
                    meeting.getVideoModality().getMaxActiveRemoteVideoStreams());
        }
    }

    private void dismissLoadingFragment() {
        if (loadingFragment != null && loadingFragment.isAdded()) {
            // dismissAllowingStateLoss lets this run after the activity has saved its state. The
            // reference is kept while the dialog is not added.
            loadingFragment.dismissAllowingStateLoss();
            loadingFragment = null;
        }
    }

    // In landscape with shared content, each call shows or hides the gap below the video.
    private void toggleBottomPodsGap() {
        if (UiUtil.isInLandscape(getMainActivity()) && (contentVisible || isContentSharingActive())) {
            if (bottomPodsCollapsed) {
                mFrameLayoutGap.setVisibility(View.VISIBLE);
                bottomPodsCollapsed = false;
            } else {
                mFrameLayoutGap.setVisibility(View.GONE);
                bottomPodsCollapsed = true;
            }
        }
    }

    // Applies tint and icon together so the two always reflect the same state.
    private void setButtonState(ImageButton button, boolean active, int inactiveIconRes, int activeIconRes) {
        // Active buttons get a white tint and the active icon. Inactive buttons get grey7 and the
        // inactive icon.
        button.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(getMainActivity(),
                active ? R.color.white : R.color.grey7)));
        button.setImageResource(active ? activeIconRes : inactiveIconRes);
    }


    private void updateBottomPodsLayout(){

        // In landscape without sharing, the top view always fills the parent. With sharing, it is
        // hidden (height 0) while the pods are expanded and fills the parent while they are
        // collapsed.
        if(UiUtil.isInLandscape(getMainActivity())) {
            if (!isScreenSharingActive() && !isContentSharingActive()) {
                if (!bottomPodsCollapsed) {
                    mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);

                } else {
                    mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);

                }
                ViewGroup.LayoutParams params = mViewTop.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mViewTop.setLayoutParams(params);

            } else {
                if (!bottomPodsCollapsed) {
                    mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);

                    ViewGroup.LayoutParams params = mViewTop.getLayoutParams();
                    params.height = 0;
                    mViewTop.setLayoutParams(params);
                } else {
                    mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);

                    ViewGroup.LayoutParams params = mViewTop.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mViewTop.setLayoutParams(params);
                }
            }
        } else if(isScreenSharingActive() || isContentSharingActive()) {
            mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);

            ViewGroup.LayoutParams params = mViewTop.getLayoutParams();
            params.height = 0;
            mViewTop.setLayoutParams(params);
        }

    }

    private void updateControlsEnabled(View view, boolean b) {
        if (view == null) {
            return;
        }

        // Video stays disabled when the resolution is 0 or the audio-only mode, whatever b is.
        mBtnVideo.setEnabled(AppLayerUtils.getVideoResolution() != 0 &&
                AppLayerUtils.getVideoResolution() != VideoQualityMode.AUDIO.getValue() && b);
        mBtnVideo2.setEnabled(AppLayerUtils.getVideoResolution() != 0 &&
                AppLayerUtils.getVideoResolution() != VideoQualityMode.AUDIO.getValue() && b);
        mBtnMic.setEnabled(b);
        mBtnMic2.setEnabled(b);
        // This also overwrites the audio-connected flag.
        audioConnected = b;
    }

    @SuppressWarnings("unused")
    private void onCollapseClicked(View v) {
        showAudioOutputDialog(false);
    }

    @SuppressWarnings("unused")
    private void onLeaveClicked(View v) {
        showMeetingMenu();
    }

    private void finishMeeting(FinishType finishType) {
        // Finishing passes an empty meeting id to finishAndStartMeeting.
        finishAndStartMeeting("", finishType);
    }

    private void updateVideoLayout2() {
        boolean hasContent = false;
        if(meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            String contentId = contentModality.getActiveContentId();
            // The content id is copied out before release. Any id other than "-1" counts as active
            // content.
            contentModality.release();
            if (contentId.compareToIgnoreCase("-1") != 0) {
                hasContent = true;
            }
        }

        // With active content the video gets a fixed overflow height. Otherwise it fills its
        // parent.
        final int videoOverflowPx = hasContent ? getVideoOverflowPx() : RelativeLayout.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoSurfaceView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = videoOverflowPx;
        videoSurfaceView.setLayoutParams(layoutParams);
    }



    private void updateDisableAllVideo(boolean disableAllVideo) {
        if (menuFragment != null) {
            menuFragment.updateDisableAllVideo(disableAllVideo);
        }
    }


    private void syncAutoAcceptGuest() {
        if (menuFragment != null) {
            menuFragment.setAutoAcceptGuest(isAutoAccept());
        }
    }

    private void updateAudioButtons(AudioOutputsViewModel.MediaSource source) {
        // Call-me and dial-in take precedence over the output source, and they leave the car-mode
        // button untouched.
        if (joinMode == IMeeting.JoinMode.JoinModeCallMe) {
            mBtnAudio.setImageResource(R.drawable.call_me_no_padding);
            mBtnAudio2.setImageResource(R.drawable.call_me_no_padding);
            dexDualModeController.changeAudioButtonIcon(R.drawable.call_me_no_padding);
        } else if (joinMode == IMeeting.JoinMode.JoinModeDialIn) {
            mBtnAudio.setImageResource(R.drawable.dial_in_no_padding);
            mBtnAudio2.setImageResource(R.drawable.dial_in_no_padding);
            dexDualModeController.changeAudioButtonIcon(R.drawable.dial_in_no_padding);
        } else if (AudioOutputsViewModel.MediaSource.EARPIECE == source) {
            mBtnAudio.setImageResource(R.drawable.default_speaker_no_background);
            mBtnAudio2.setImageResource(R.drawable.default_speaker_no_background);
            dexDualModeController.changeAudioButtonIcon(R.drawable.default_speaker_no_background);
            if (carModeFragment != null) {
                carModeFragment.updateCarModeAudioButton(R.drawable.default_speaker_no_background, 0, R.string.lkid_audio);
            }
        } else if (AudioOutputsViewModel.MediaSource.SPEAKER == source) {
            mBtnAudio.setImageResource(R.drawable.loud_speaker_no_background);
            mBtnAudio2.setImageResource(R.drawable.loud_speaker_no_background);
            dexDualModeController.changeAudioButtonIcon(R.drawable.loud_speaker_no_background);
            if (carModeFragment != null) {
                carModeFragment.updateCarModeAudioButton(R.drawable.loud_speaker_no_background, 0, R.string.lkid_audio);
            }
            // Only the speaker branch sets a content description. Other sources keep whatever was
            // set before.
            mBtnAudio2.setContentDescription("hf_no_number|hf_use_description|Audio");
        } else if (AudioOutputsViewModel.MediaSource.BLUETOOTH == source) {
            mBtnAudio.setImageResource(R.drawable.bluetooth_no_background);
            mBtnAudio2.setImageResource(R.drawable.bluetooth_no_background);
            dexDualModeController.changeAudioButtonIcon(R.drawable.bluetooth_no_background);
            if (carModeFragment != null) {
                carModeFragment.updateCarModeAudioButton(R.drawable.bluetooth_no_background, 0, R.string.lkid_audio);
            }
        }
        // The proximity sensor is updated for every source, including the call-me and dial-in
        // cases.
        updateProximitySensor(source);
    }

    private void showMeetingMenu2() {

        // This dialog is a local that shadows the field, so dismissDialog() does not close it.
        final FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(getMainActivity());

        // item types: 0 = meeting id title, 1 = invite participants, 2 = copy meeting url
        final List<BottomSheetAdapterItem> items = new ArrayList<>();
        String formattedMeetingId = application.fetchFormattedMeeting(meeting.getId());
        items.add(new BottomSheetAdapterItem(0,
                getMainActivity().getString(R.string.lkid_meeting_id) + ": " + formattedMeetingId,
                R.color.grey2, 0, R.color.grey8, false));

        items.add(new BottomSheetAdapterItem(1,
                getMainActivity().getString(R.string.lkid_invite_participants),
                R.color.white, 0, R.color.grey8, false));

        items.add(new BottomSheetAdapterItem(2,
                getMainActivity().getString(R.string.lkid_copy_meeting_url),
                R.color.white, 0, R.color.grey8, false));



        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(getMainActivity(), items);
        bottomSheetAdapter.setOnItemClickListener(new BottomSheetAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BottomSheetAdapter.ItemHolder holder, int position) {
                // Type 0, the meeting id title, has no action, but tapping it still closes the
                // sheet.
                switch (items.get(position).getType()) {
                    case 1:
                        openInviteActivity(ActiveMeetingFragment.this);
                        break;
                    case 2:
                        MeetingUtils.copyMeetingUrl(getMainActivity(), getMeeting(ActiveMeetingFragment.this));
                        break;
                }

                bottomSheetDialog.dismiss();
            }
        });

        // Inflated without a parent, so root layout params are ignored until the dialog attaches
        // the view.
        @SuppressLint("InflateParams") final View bottomSheetView = getMainActivity().getLayoutInflater()
                .inflate(R.layout.bottom_sheet_round, null);
        RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        recyclerView.setAdapter(bottomSheetAdapter);

        bottomSheetDialog.setContentView(bottomSheetView);

        bottomSheetDialog.show();
    }

    // Camera chooser: 1 = back, 2 = front, 3 = external, 4 = turn video off.
    private void onSheetItemSelected(List<BottomSheetAdapterItem> items, boolean isMeetingView, FuzeBottomSheetDialog bottomSheetDialog, BottomSheetAdapter.ItemHolder holder, int position) {
        switch (items.get(position).getType()) {
            case 1:
                switchCamera(CameraType.BACK);
                break;
            case 2:
                switchCamera(CameraType.FRONT);
                break;
            case 3:
                switchCamera(CameraType.EXTERNAL);
                break;
            case 4:
                stopVideo();
                break;
        }
        // In meeting view the controller popup is hidden, and the passed dialog is not dismissed.
        if (isMeetingView) {
            dexDualModeController.hideControllersPopup();
        } else {
            bottomSheetDialog.dismiss();
        }
    }

    public enum FinishType {
        END, EXIT
    }

    private void startScreenShare() {
        // In dual DeX mode a device chooser is shown instead of starting capture directly.
        if (DeXUtils.isDualDeXMode()) {
            showDeviceChooser();
        } else {
            screenShareCapture.startScreenCapture();
        }
    }

    public enum CameraType{
        FRONT, BACK, EXTERNAL
    }

}
