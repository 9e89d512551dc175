package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.schedule.MeetingInviteActivity;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.AlertsManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.ChatModality;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.NoteModality;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.RenderSource;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CVideoModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;
import com.valrivio.fuzemeeting.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements
        FuzeSurfaceView.Delegate, AudioJoinedDelegate, ContentFragment.Delegate, ActiveMeetingMenuFragment.Callback,
        ContentWebView.Delegate, ChatFragment.Delegate, CarModeFragment.Callback, IChatCallback,
        FuzeScreenShareCapture.FuzeScreenShareCaptureCallback,
        AudioOutputsViewModel.MediaSourceListener, AudioHandler.OnAudioFocusCallback {
    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();

    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private String launchAttemptToken;
    private final Application application = new Application();
    private boolean carModeEnabled;
    private boolean isAudioOnlyMode = false;
    private boolean allVideoEnabled;
    private boolean isPaused;
    private boolean isFirstLaunch = true;
    private boolean contentSharing = false;
    private String pendingText = "";

    @BindView(R.id.btn_video) FloatingActionButton mBtnVideo;
    @BindView(R.id.btn_video2) FloatingActionButton mBtnVideo2;
    @BindView(R.id.title_layout) RelativeLayout mTitleToolbarLayout;
    @BindView(R.id.portrait_gap) View mPortraitGap;

    private FuzeVideoSurfaceView videoSurfaceView;
    public Vector<Attendee> mAttendeeHandles;
    private FuzeSurfaceView contentSurfaceView;
    private ContentWebView contentWebView;
    private boolean contentNeedsRefresh;

    private ExternalCameraManager externalCameraManager;
    private DexDualModeMeetingController dexDualModeController;
    private FuzeOrientationEventListener orientationListener;
    private boolean carModeRequested = false;
    private ChatManager chatManager;

    // Starts streaming only if it is not already on. The buttons flip and all-video is re-enabled
    // only when a start was issued. The handle is released on both branches.
    private void startStreamingVideo() {
        if (!meeting.isValid()) {
            return;
        }
        VideoModality videoModality = meeting.getVideoModality();
        if (!videoModality.getIsStreaming()) {
            FuzeLogger.error("Is NOT Selected START STREAM");
            videoModality.startStreaming();
            videoModality.release();
            mBtnVideo.setSelected(!mBtnVideo.isSelected());
            styleToggleButton(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);

            mBtnVideo2.setSelected(!mBtnVideo2.isSelected());
            styleToggleButton(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);

            updateDisableAllVideo(false);
        } else {
            videoModality.release();
        }
    }

    private void disableVideo() {
        updateSceneLayout(true, false);
    }

    private void enableVideo() {
        updateSceneLayout(false, false);
    }

    // Each sink forwards to a static relay with this fragment, so every event source has a
    // separate entry point that all land on this instance.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayMeetingEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayScreenShareEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink localAttendeeEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayLocalAttendeeEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink videoEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayVideoEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink chatEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayChatEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayAudioEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayContentEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayNoteEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    private EventSink alertsEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
            relayAlertsEvent(ActiveMeetingFragment.this, timestamp, eventType, subEventType, m2, m3);
        }
    };

    static void relayVideoEvent(ActiveMeetingFragment fragment, long timestamp, int eventType, long subEventType,
                                int m2, long m3) {
        fragment.onVideoModalityEvent(timestamp, eventType, subEventType, m2, m3);
    }

    static void launchInviteScreen(ActiveMeetingFragment fragment) {
        fragment.openInviteScreen();
    }

    static void requestMeetingUiRefresh(ActiveMeetingFragment fragment) {
        fragment.refreshMeetingUi();
    }

    static void applyOrientation(ActiveMeetingFragment fragment, int orientation) {
        fragment.updateOrientation(orientation);
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    // Binds every meeting event source to this fragment and pushes the current state into the
    // views. It does nothing once the activity is finishing. When deferScreenShareRender is true,
    // the screen-share render source is not attached here and startScreenShareRendering() runs
    // instead.
    private void setupMeetingSubscriptions(boolean deferScreenShareRender) {
        if (getMainActivity().isFinishing()) {
            return;
        }
        meeting.subscribeForEvents(meetingEventSink);
        // Release the previous local attendee handle before replacing it; the field starts as an
        // empty Attendee, so the first call releases that one.
        localAttendee.release();
        localAttendee = meeting.getLocalAttendee();
        localAttendee.subscribeForEvents(localAttendeeEventSink, null);
        AudioModality audioModality = meeting.getAudioModality();
        audioModality.subscribeForEvents(audioEventSink);
        audioModality.release();
        // This handle stays open because videoSurfaceView keeps it below; only the short-lived
        // modality handles are released in this method.
        VideoModality videoModality = meeting.getVideoModality();
        videoModality.subscribeForEvents(videoEventSink);
        // Resume streaming when video is already connected and isAudioOnlyMode is set.
        if (videoModality.getState() == IVideoModality.VideoStates.VideoStateConnected && isAudioOnlyMode) {
            videoModality.startStreaming();
        }
        ContentModality contentModality = meeting.getContentModality();
        contentModality.subscribeForEvents(contentEventSink);
        // contentNeedsRefresh is read here and cleared at the end, so a requested refresh applies
        // to one subscription pass only.
        contentWebView.setContentModality(contentModality, contentNeedsRefresh);
        contentWebView.clearCache(true);
        ChatModality chatModality = meeting.getChatModality();
        chatModality.subscribeForEvents(chatEventSink);
        chatModality.release();
        NoteModality noteModality = meeting.getNoteModality();
        noteModality.subscribeForEvents(noteEventSink);
        noteModality.release();
        refreshMeetingState();
        refreshAttendeeList();
        refreshAudioState();
        RenderSource renderSource = videoModality.getRenderSource();
        videoSurfaceView.setVideoModality(videoModality);
        videoSurfaceView.setRenderSource(renderSource);
        switchToSpeakerLayout();
        AlertsManager alertsManager = application.getAlertsManager_();
        alertsManager.subscribeForEvents(alertsEventSink);
        handleAlerts(alertsManager.getAlerts());
        alertsManager.release();
        ScreenSharingModality screenSharingModality = meeting.getScreenSharingModality();
        screenSharingModality.subscribeForEvents(screenShareEventSink);
        RenderSource screenShareRenderSource = screenSharingModality.getRenderSource();
        if (!deferScreenShareRender) {
            contentSurfaceView.setRenderSource(screenShareRenderSource);
        }
        // The render source was taken before this release, so the content surface keeps its
        // source.
        screenSharingModality.release();
        if (deferScreenShareRender) {
            startScreenShareRendering();
        }
        updateMeetingDetails(meeting);
        updateRecordingFlipper();
        updateFlagRaisedFlipper();
        contentNeedsRefresh = false;
        // init() must run before getInstance() so the callback registers on a ready manager.
        ChatManager.init();
        chatManager = ChatManager.getInstance();
        chatManager.registerCallback(this);
    }

    // subEventType is a bit set of changed properties, so one event can hit several of the
    // independent checks below.
    private void onVideoModalityEvent(long timestamp, int eventType, long subEventType, int m2, long m3) {
        Utils.logEventMsg(LOG_TAG, "onVideoModalityEvent", timestamp, eventType, subEventType, m2, m3);
        switch (CVideoModalityEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged: {
                VideoModality videoModality;
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.State.swigValue()) ||
                        AppLayer.isFlagSet(subEventType, IVideoModality.Properties.IsStreaming.swigValue())) {
                    updateVideoButtons();
                    // Second half of the deferred disable started in updateVideoState: after
                    // stopStreaming() is confirmed, video is disabled, and screen share too when
                    // car mode is on.
                    if (contentSharing) {
                        // Streaming stopped on request; now the video can be disabled
                        contentSharing = false;
                        videoModality = meeting.getVideoModality();
                        if (carModeEnabled) {
                            videoModality.disableVideoAndSS();
                        } else {
                            videoModality.disableVideo();
                        }
                        videoModality.release();
                    } else if (mBtnVideo.isSelected() || mBtnVideo2.isSelected()) {
                        videoModality = meeting.getVideoModality();
                        if (videoModality.getState() == IVideoModality.VideoStates.VideoStateConnected &&
                                this.isAudioOnlyMode) {
                            videoModality.startStreaming();
                        }
                        videoModality.release();
                        updateOrientation(orientationListener.getOrientation());
                        refreshStreamingState();
                    }
                }
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.OverflowSize.swigValue())) {
                    updateVideoLayout2();
                }
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.SceneMode.swigValue())) {
                    refreshCarModeLayout();
                }
                // When slots become available while the modality is in car mode, it leaves.
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.SlotsAvailable.swigValue())) {
                    videoModality = meeting.getVideoModality();
                    if (videoModality.getIsInCarMode()) {
                        videoModality.leave();
                    }
                    videoModality.release();
                }
                break;
            }
            case ActionCapabilityChanged:
                updateVideoButtons();
                break;
        }
    }

    private boolean dialInRequested;

    private ArrayList<String> participantFirstNames;

    private String chatAttendeeId = "";


    private void onToolbarButtonClick(View view) {
        toggleMic();
    }

    private void showTitleToolbar() {
        UiUtil.setVisibility(View.VISIBLE, mTitleToolbarLayout, mPortraitGap);
    }

    private void onPauseDexClick(View view) {
        dexDualModeController.onPauseDeXDualMode();
        showDexNotification();
    }

    // The device count is read before the array is released. With more than one camera a selector
    // opens; with one or none, the tap just toggles streaming.
    private void onSwitchCameraClick(View view) {
        Preferences prefs =  application.getPreferences_();
        VideoDevice[] videoDevices = prefs.getVideoDevices();
        int length = videoDevices.length;
        AppLayer.releaseArray(videoDevices);
        prefs.release();
        if (length > 1)
            showCameraSelector(true);
        else
            toggleStreaming();
    }

    private void onShowControllersClick(View view) {
        showAudioOutputDialog(true);
    }

    private void onStopScreenShareClick(View view) {
        stopScreenShare();
    }

    // Each attendee's tag keeps its own event sink, so the sink lives as long as the tag.
    private void subscribeToAttendees() {
        for (Attendee attendee : mAttendeeHandles) {
            attendee.getSmallPhoto();
            attendee.setTag(createAttendeeEventSink(attendee, 0L, null));
        }
    }

    private EventSink createAttendeeEventSink(Attendee attendee, long reserved, Object context) {
        EventSink sink = new EventSink() {
            @Override
            public void onEvent(long timestamp, int eventType, long subEventType, int m2, long m3, Object object) {
                relayAttendeeEvent(ActiveMeetingFragment.this, attendee, timestamp, eventType, subEventType, m2,
                        m3, object);
            }
        };
        attendee.subscribeForEvents(sink, context);
        return sink;
    }

    // Starts streaming when neither video button is selected and stops it otherwise. Each button
    // is styled from its state before the flip, then its selection is inverted.
    private void toggleStreaming() {
        if (!meeting.isValid()) {
            return;
        }

        VideoModality videoModality = meeting.getVideoModality();
        if (!mBtnVideo.isSelected() && !mBtnVideo2.isSelected()) {
            FuzeLogger.error("Is NOT Selected START STREAM");
            videoModality.startStreaming();
        } else {
            FuzeLogger.error("Is Selected STOP STREAM");
            videoModality.stopStreaming();
        }
        videoModality.release();
        styleToggleButton(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector,
                R.drawable.floating_button_video_on_selector);
        mBtnVideo.setSelected(!mBtnVideo.isSelected());

        styleToggleButton(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector,
                R.drawable.floating_button_video_on_selector);
        mBtnVideo2.setSelected(!mBtnVideo2.isSelected());
    }

    // Always clears isAudioOnlyMode and stops the external camera, even when nothing was
    // streaming. The buttons flip only if a stream was actually stopped.
    private void stopStreamingVideo() {
        if (!meeting.isValid()) {
            return;
        }

        isAudioOnlyMode = false;
        VideoModality videoModality = meeting.getVideoModality();

        if (videoModality.getIsStreaming()) {
            FuzeLogger.error("Is Selected STOP STREAM");
            videoModality.stopStreaming();
            styleToggleButton(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);
            mBtnVideo.setSelected(!mBtnVideo.isSelected());
            styleToggleButton(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);
            mBtnVideo2.setSelected(!mBtnVideo2.isSelected());
        }
        videoModality.release();

        externalCameraManager.stopCamera();
    }

    // Auto layout mode maps to the speaker layout; any other mode maps to tiles.
    private void updateVideoLayout() {
        if (videoSurfaceView.getSceneVideoLayoutMode()
                == IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeAuto) {
            switchToSpeakerLayout();
        } else {
            switchToTileLayout();
        }
    }

    // Items use fixed ids: 0 is the grey header, 1 back, 2 front, 3 external, 4 stop. With
    // isDexLayout the adapter goes into the DeX controllers popup, and the bottom sheet built
    // above is never shown.
    private void showCameraSelector(boolean isDexLayout) {
        FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(getMainActivity(),
                R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();

        // Close any open DeX popup first, so a new one replaces it.
        if (dexDualModeController.isShowingDialog()) {
            dexDualModeController.hideControllersPopup();
        }

        Preferences prefs = application.getPreferences_();
        prefs.getVideoDevices();
        VideoModality videoModality = meeting.getVideoModality();
        items.add(new BottomSheetAdapterItem(0,
                getActivity().getString(R.string.lkid_camera), R.color.grey2, 0,
                R.color.grey8, false)
        );
        // While streaming, the back camera entry is left out when the active device guid is "0".
        if (!videoModality.getIsStreaming() ||
                !prefs.getVideoDevice().getGuid().equals("0"))
            items.add(new BottomSheetAdapterItem(1,
                    getActivity().getString(R.string.lkid_back_camera), R.color.white, 0,
                    R.color.grey8, false));

        // While streaming, the front camera entry is left out when the active device guid is "1".
        if (!videoModality.getIsStreaming() ||
                !prefs.getVideoDevice().getGuid().equals("1"))
            items.add(new BottomSheetAdapterItem(2,
                    getActivity().getString(R.string.lkid_front_camera), R.color.white, 0,
                    R.color.grey8, false));

        // Offered only while an external camera is attached, and left out while it is the device
        // streaming.
        if (externalCameraManager.isAttached() &&
                (!videoModality.getIsStreaming() || !prefs.getVideoDevice().getGuid().equals(String.valueOf(VideoCaptureManager.EXTERNAL_CAMERA_INDEX))))
            items.add(new BottomSheetAdapterItem(3,
                    externalCameraManager.getCameraName(), R.color.white, 0,
                    R.color.grey8, false));

        // "Stop camera" is offered only while streaming.
        if (videoModality.getIsStreaming()) {
            items.add(new BottomSheetAdapterItem(4,
                    getActivity().getString(R.string.lkid_stop_camera), R.color.white, 0,
                    R.color.grey8, false));
        }
        videoModality.release();

        BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), items);
        adapter.setOnItemClickListener((holder, position) -> onSheetItemSelected(items, isDexLayout,
                bottomSheetDialog, holder, position));
        if (isDexLayout) {
            dexDualModeController.showControllersPopup(adapter);
        } else {
            View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        }
    }

    private void autoAcceptAttendees() {
        // Auto-accept runs only when the meeting reports the action as available.
        if (meeting.isActionAvailable(IMeeting.Action.AutoAcceptEveryone, 0L)) {
            meeting.autoAcceptEveryone();
        }
    }

    private void openInviteScreen() {
        if (meeting != null && meeting.isValid()) {
            MeetingInviteActivity.openActivity(getMainActivity(), 100);
        }
    }

    private void lockLandscapeOrientation() {
        getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    // locallyMuted=false simply enables video. When muting with stopScreenShare while still
    // streaming, only stopStreaming() runs here. contentSharing marks that onVideoModalityEvent
    // must finish the disable once the streaming change arrives, and updateDisableAllVideo is not
    // called on this path.
    private void updateVideoState(boolean locallyMuted, boolean stopScreenShare) {
        if (!meeting.isValid()) {
            return;
        }

        VideoModality videoModality = meeting.getVideoModality();
        if (locallyMuted) {
            if (stopScreenShare && videoModality.getIsStreaming()) {
                // The video gets disabled once the streaming state change arrives
                contentSharing = true;
                videoModality.stopStreaming();
                return;
            }
            if (stopScreenShare) {
                videoModality.disableVideoAndSS();
            } else {
                videoModality.disableVideo();
            }
            // A direct disable cancels any pending deferred one.
            contentSharing = false;
        } else {
            videoModality.enableVideo();
        }
        updateDisableAllVideo(locallyMuted);
        videoModality.release();
    }


    // Leaves the VoIP leg if there is one, then joins by phone 2000 ms later on the main thread.
    // The lambda keeps audiomod, so the handle must stay usable until then. The phone join runs
    // even when the call was not VoIP.
    private void leaveVoipCallAndReconnect(String phoneNumber) {
        AudioModality audiomod = meeting.getAudioModality();
        if (audiomod.getIsVoipCall()) {
            audiomod.leave();
        }
        ExecuteUtils.execInMainThread(() -> joinAudioByPhone(audiomod, phoneNumber), 2000);
    }

}
