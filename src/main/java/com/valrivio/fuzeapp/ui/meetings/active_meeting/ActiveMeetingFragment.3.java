package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.call.connection.ConnectedCallEvent;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.meetings.MeetingBusEvent;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingAttendeeDialogFragment;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Alert;
import com.valrivio.fuzemeeting.applayer.model.AlertsManagerEvent;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.ChatModality;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.alerts.CAlertsManagerEvent;
import com.valrivio.fuzemeeting.jni.alerts.IAlert;
import com.valrivio.fuzemeeting.jni.meetings.CAudioModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingEvent;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IChatModality;
import com.valrivio.fuzemeeting.jni.meetings.IContentModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;
import com.valrivio.fuzemeeting.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.Date;

/**
 * Active meeting screen that receives native meeting events through the EventSink fields below.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate, AudioJoinedDelegate, ContentFragment.Delegate, ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback, AudioOutputsViewModel.MediaSourceListener, ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback {
    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();
    private String meetingId;
    private String meetingId2;
    private NoteItem noteItem;

    // AppHandles
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();
    private ActiveMeetingMenuFragment menuFragment;
    private ExternalCameraManager externalCameraManager;
    private boolean isAudioOnlyMode = false;
    private MeetingRosterController rosterController;

    private FuzeTimerExecutor timerExecutor;

    AudioOutputsViewModel audioOutputsViewModel;
    AudioOutputsViewModel.MediaSource mediaSource;


    private boolean fromConversation = false;
    private boolean screenShareActive;
    private boolean hadScreenShare;
    private boolean contentVisible;
    private boolean isActive2;
    private String sharerName = "";
    private long lastUpdateTime = 0;
    // Start of the connected period in epoch milliseconds, or 0 when none has been recorded.
    private long lastEventTime;
    private boolean recordingActive;

    public enum CameraType {
        FRONT,
        BACK,
        EXTERNAL
    }

    @BindView(R.id.image_network_problem)
    ImageView mImageNetworkProblem;
    @BindView(R.id.btn_ssfc_wrapper2)
    View mChatSSFC2;
    @BindView(R.id.btn_ssfc_wrapper)
    View mChatSSFC;
    @BindView(R.id.active_meeting_meeting_menu_layout)
    LinearLayout mMeetingMenuLayout;
    @BindView(R.id.btn_audio2)
    FloatingActionButton mBtnAudio2;
    @BindView(R.id.btn_video2)
    FloatingActionButton mBtnVideo2;
    @BindView(R.id.layout_audio)
    LinearLayout mLayoutAudio;
    @BindView(R.id.btn_mic2)
    FloatingActionButton mBtnMic2;
    @BindView(R.id.btn_mic)
    FloatingActionButton mBtnMic;
    @BindView(R.id.layout_vid)
    LinearLayout mLayoutVid;
    @BindView(R.id.btn_exit2)
    FloatingActionButton mBtnExit2;
    @BindView(R.id.layout_exit)
    LinearLayout mLayoutExit;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleToolbarLayout;
    @BindView(R.id.portrait_gap)
    View mPortraitGap;
    @BindView(R.id.btn_video)
    FloatingActionButton mBtnVideo;
    @BindView(R.id.layout_mic)
    View mLayoutMic;
    @BindView(R.id.ssfc_banner)
    View mSSFCBanner;

    private boolean isAudioJoined;

    // Each sink forwards the handle fields with this fragment as the target and drops the
    // attachment.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            dispatchAudioEvent(ActiveMeetingFragment.this, eventHandle, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    private EventSink attendeeEventSink = new EventSink() {
        @Override
        public void onEvent(long eventHandleOfOwner, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            dispatchContentEvent(ActiveMeetingFragment.this, eventHandleOfOwner, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long eventHandleOfOwner, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            dispatchScreenShareEvent(ActiveMeetingFragment.this, eventHandleOfOwner, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    private EventSink attendeeEventSink2 = new EventSink() {
        @Override
        public void onEvent(long eventHandleOfOwner, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            dispatchMeetingEvent(ActiveMeetingFragment.this, eventHandleOfOwner, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    private EventSink videoEventSink = new EventSink() {
        @Override
        public void onEvent(long eventHandleOfOwner, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            dispatchVideoModalityEvent(ActiveMeetingFragment.this, eventHandleOfOwner, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    private EventSink chatEventSink = new EventSink() {
        @Override
        public void onEvent(long eventHandleOfOwner, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            dispatchCallEvent(ActiveMeetingFragment.this, eventHandleOfOwner, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long eventHandleOfOwner, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
            relayAudioEvent(ActiveMeetingFragment.this, eventHandleOfOwner, eventSubhandle, targetHandle, subTarget, value);
        }
    };

    // Only ever shows the icon. An empty array, or one without a bad-network alert, changes
    // nothing.
    private void showBadNetworkAlerts(Alert[] addedAlerts) {
        for (Alert alert : addedAlerts) {
            if (alert.getId() == IAlert.AlertId.AlertIDBadNetworkConditions) {
                mImageNetworkProblem.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateScreenSharer() {
        setScreenSharer(meeting.getScreenSharingModality().getSharer());
    }

    private void onMeetingStateChanged(Meeting meeting) {
        final IMeeting.MeetingStates meetingState = meeting.getState();
        FuzeLogger.debug("MeetingStates = " + meetingState.toString());
        switch (meetingState) {
            case MeetingStateJoining:
                showLoadingMessage(getString(R.string.lkid_setting_up));
                break;
            case MeetingStateWaitingApproval:
                showLoadingMessage(getString(R.string.lkid_waiting_to_be_accepted));
                break;
            case MeetingStateConnected:

                // ConnectedCallEvent is posted only when meetingId2 is set.
                if (meetingId2 != null) {
                    BusProvider.getInstance().post(new ConnectedCallEvent(meetingId2));
                }

                initAudioOutputs();

                if (fromConversation) {
                    UiUtil.setVisibility(View.VISIBLE, mChatSSFC, mChatSSFC2, mLayoutExit, mBtnExit2);
                    UiUtil.setVisibility(View.GONE, mLayoutAudio, mBtnAudio2, mBtnMic, mBtnMic2, mLayoutMic);
                    // The banner shows only in portrait and is hidden again after 5,000 ms.
                    if (!UiUtil.isInLandscape(requireContext())) {
                        if (mSSFCBanner != null) {
                            mSSFCBanner.setVisibility(View.VISIBLE);
                            ExecuteUtils.execInMainThread(this::hideSsfcBanner, 5_000);
                        }
                    } else {
                        if (mSSFCBanner != null) {
                            mSSFCBanner.setVisibility(View.GONE);
                        }
                    }
                } else {
                    UiUtil.setVisibility(View.VISIBLE, mLayoutAudio, mBtnAudio2, mBtnMic2, mLayoutMic, mLayoutExit, mBtnExit2);
                    UiUtil.setVisibility(View.GONE, mChatSSFC, mChatSSFC2);
                }

                if (fromConversation) {
                    UiUtil.setVisibility(View.GONE, mLayoutVid, mBtnVideo2);
                } else if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    UiUtil.setVisibility(View.VISIBLE, mLayoutVid, mBtnVideo2);
                } else {
                    // INVISIBLE rather than GONE keeps the video button's space when camera
                    // permission is missing.
                    UiUtil.setVisibility(View.INVISIBLE, mLayoutVid, mBtnVideo2);
                }


                // A nonzero time is kept, so a repeated Connected event does not restart the
                // meeting clock. Disconnected resets it to 0, so the next connection takes a fresh
                // timestamp.
                if (lastEventTime == 0) {
                    lastEventTime = System.currentTimeMillis();
                }
                this.meeting.setStartTime(new Date(lastEventTime));
                timerExecutor.start();

                dismissLoadingFragment();
                refreshRecordingState();
                MeetingBusEvent meetingBusEvent = new MeetingBusEvent(MeetingBusEvent.MeetingEventType.STARTED);
                // Presence is updated before STARTED is posted. STARTED carries no meeting id,
                // unlike the ENDED event below.
                FuzeManager.getInstance().getNGPresenceManager().setMeeting(meeting.getId(), fromConversation);
                BusProvider.getInstance().post(meetingBusEvent);

                BusProvider.getInstance().post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.MEETING, meetingId2));
                if (DeXUtils.isDualDeXMode()) {
                    showDexNotification();
                }
                // Passes the mute state and whether audio is usable. Audio counts as unusable
                // whenever isAudioRestricted is true.
                getMainActivity().updateMeetingService(localAttendee.isMuted(), !isAudioRestricted());
                break;
            case MeetingStateDisconnected:
                MeetingBusEvent meetingBusEvent2 = new MeetingBusEvent(MeetingBusEvent.MeetingEventType.ENDED);
                meetingBusEvent2.setMeetingId(meetingId2);
                BusProvider.getInstance().post(meetingBusEvent2);

                lastEventTime = 0;
                timerExecutor.stop();
                dismissLoadingFragment();
                leaveMeeting2();
                FuzeManager.getInstance().getNGPresenceManager().setPresence(Status.AVAILABLE, null);
                break;
        }
    }

    // True when any one condition holds, so a meeting opened from a conversation is always audio
    // restricted.
    private boolean isAudioRestricted() {
        return isStartAudioDisabled() || !isAudioConnected() || fromConversation;
    }

    private void onAlertsManagerEvent(long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value) {
        Utils.logEventMsg(LOG_TAG, "onAlertsManagerEvent", eventHandle, eventSubhandle, targetHandle, subTarget, value);
        // The subhandle selects the event type; only collection changes are handled.
        CAlertsManagerEvent.EventType state = CAlertsManagerEvent.EventType.swigToEnum(eventSubhandle);
        if (state == CAlertsManagerEvent.EventType.AlertsCollectionChanged) {
            AlertsManagerEvent alertsManagerEvent = new AlertsManagerEvent(eventHandle);
            // Added alerts are applied before removed ones, so an alert that appears in both lists
            // leaves the icon hidden.
            Alert[] addedAlerts = alertsManagerEvent.getAddedAlerts();
            showBadNetworkAlerts(addedAlerts);
            Alert[] removedAlerts = alertsManagerEvent.getRemovedAlerts();
            hideBadNetworkAlerts(removedAlerts);
        }
    }

    private void setScreenSharer(String name) {
        sharerName = name;
        updateMeetingTitle();
        // recordingActive acts as a latch here. contentVisible is forced on only for the first
        // sharer seen while sharing, and later name changes during the same share leave it alone.
        if (meeting.getScreenSharingModality().isSharing() && !recordingActive) {
            contentVisible = true;
            recordingActive = true;
        }
        BusProvider.getInstance().post(new ScreenSharerNameChanged(sharerName));
    }

    private void updateVideoButtons() {
        // Nothing changes while the meeting handle is invalid.
        if (meeting.isValid()) {
            boolean videoStatus = this.isVideoStreaming();
            boolean videoEnable = this.canToggleStreaming();
            this.mBtnVideo.setSelected(videoStatus);
            // Selection is set first because the style reads isSelected.
            styleToggleButton(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector, R.drawable.floating_button_video_on_selector);
            this.mBtnVideo2.setSelected(videoStatus);
            styleToggleButton(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector, R.drawable.floating_button_video_on_selector);
            this.mBtnVideo.setEnabled(videoEnable);
            this.mBtnVideo2.setEnabled(videoEnable);
            // The description names the action the next tap performs, so it reads Camera Off while
            // streaming.
            mBtnVideo2.setContentDescription(videoStatus ? "hf_no_number|hf_use_description|Camera Off" : "hf_no_number|hf_use_description|Camera On");
        }
    }

    private boolean isAutoAccept() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        return meeting.getAutoAccept();
    }

    private void hideBadNetworkAlerts(Alert[] removedAlerts) {
        for (Alert alert : removedAlerts) {
            if (alert.getId() == IAlert.AlertId.AlertIDBadNetworkConditions) {
                mImageNetworkProblem.setVisibility(View.GONE);
            }
        }
    }

    private void onScreenSharingStopped() {
        sharerName = "";
        updateMeetingTitle();
        // Clears the latch set in setScreenSharer only when sharing has really ended, so the next
        // share can force content visible again.
        if (!meeting.getScreenSharingModality().isSharing() && recordingActive) {
            recordingActive = false;
        }
        BusProvider.getInstance().post(new ScreenSharerNameChanged(sharerName));
        // The flag is cleared before startScreenShare, so this pending request runs only once.
        if (isAudioJoined) {
            isAudioJoined = false;
            startScreenShare();
        }
    }

    private void setAudioMediaSource(AudioOutputsViewModel.MediaSource mediaSource) {
        this.audioOutputsViewModel.setMediaSource(mediaSource);
        this.mediaSource = mediaSource;
        updateAudioButtons(mediaSource);
    }

    static ActiveMeetingMenuFragment getMenuFragment(ActiveMeetingFragment obj) {
        return obj.menuFragment;
    }

    private boolean isChatSendAvailable() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        ChatModality chatModality = meeting.getChatModality();
        boolean sendMsgAvailable = chatModality.isActionAvailable(IChatModality.Action.Send, 0);
        // The modality handle is released right after the query. An invalid meeting reports false
        // without fetching one.
        chatModality.release();
        return sendMsgAvailable;
    }


    private void onAttendeeEvent(Attendee attendee, long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
        Utils.logEventMsg(LOG_TAG, "onAttendeeEvent", eventHandle, eventSubhandle, targetHandle, subTarget, value);
        // Events for an invalid attendee are dropped before the event type is read.
        if (!attendee.isValid()) {
            FuzeLogger.debug("Ignore last attendeeHandle event since the attendeeHandle is invalid.");
            return;
        }

        CMeetingEvent.EventType state = CMeetingEvent.EventType.swigToEnum(eventSubhandle);
        switch (state) {
            case PropertiesChanged:
                // targetHandle is a bitmask of changed properties, so several of the branches
                // below can run for one event.
                if (AppLayer.isFlagSet(targetHandle, IAttendee.Properties.FlagRaised.swigValue())) {
                    updateMenuFlag();
                    this.updateFlagRaisedFlipper();
                }
                if (AppLayer.isFlagSet(targetHandle, IAttendee.Properties.AudioStatus.swigValue()) || AppLayer.isFlagSet(targetHandle, IAttendee.Properties.Muted.swigValue())) {
                    // The local attendee is matched by display name, and only its audio or mute
                    // changes update the meeting service.
                    if (localAttendee != null && localAttendee.isValid() && TextUtils.equals(localAttendee.getName(), attendee.getName())) {
                        getMainActivity().updateMeetingService(localAttendee.isMuted(), !isAudioRestricted());
                    }
                }
                if (AppLayer.isFlagSet(targetHandle, IAttendee.Properties.Speaking.swigValue())) {
                    updateSpeakingAttendee(attendee);
                    updateMeetingTitle();
                }
                break;
            case ActionCompletion:
                if (subTarget == IAttendee.Action.Click.swigValue()) {
                    if ((localAttendee != null && localAttendee.isValid())) {
                        // A click on the local attendee's own entry opens nothing.
                        if (!attendee.getName().equals(localAttendee.getName())) {
                            showAttendeeDetails(attendee);
                        }
                    }
                }
                break;
        }
    }

    private void setMeetingMenuCompactWidth() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMeetingMenuLayout.getLayoutParams();
        // 70 dp is converted to pixels for the current density. restoreMeetingMenuWidth sets it
        // back to WRAP_CONTENT.
        layoutParams.width = (int) UiUtil.convertDpToPixel(70);
        mMeetingMenuLayout.setLayoutParams(layoutParams);
    }

    static Application getApplicationModel(ActiveMeetingFragment obj) {
        return obj.application;
    }

    private boolean isContentMakeActiveAvailable() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        ContentModality contentModality = meeting.getContentModality();
        boolean makeActiveAvailable = contentModality.isActionAvailable(IContentModality.Action.MakeActive, 0);
        // Released after the query, as in isChatSendAvailable.
        contentModality.release();
        return makeActiveAvailable;
    }

    private void onAudioModalityEvent(long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value) {
        Utils.logEventMsg(LOG_TAG, "onAudioModalityEvent", eventHandle, eventSubhandle, targetHandle, subTarget, value);
        CAudioModalityEvent.EventType state = CAudioModalityEvent.EventType.swigToEnum(eventSubhandle);
        switch (state) {
            case PropertiesChanged:
                // targetHandle holds a bitmask of changed properties. Only a State change goes on
                // to the refresh below; other property changes stop here.
                if (!AppLayer.isFlagSet(targetHandle, IAudioModality.Properties.State.swigValue())) {
                    break;
                }
                // falls through when the audio state changed
            case ActionCapabilityChanged:
                refreshAudioControls();
                refreshAudioIndicator();
                break;
        }
    }

    private void restoreMeetingMenuWidth() {
        // Also makes the toolbar and portrait gap visible; this method never hides them.
        mTitleToolbarLayout.setVisibility(View.VISIBLE);
        mPortraitGap.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMeetingMenuLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mMeetingMenuLayout.setLayoutParams(layoutParams);
    }

    static boolean isLocalAudioEnabledOf(ActiveMeetingFragment obj) {
        return obj.screenShareActive;
    }


    private boolean isContentSharingActive() {
        if (MeetingUtils.isMeetingValid(meeting) && meeting.getContentModality() != null) {
            String id = meeting.getContentModality().getActiveContentId();
            // The ids "-1" and "-2" and an empty id all count as no active content. Car mode
            // reports false whatever the id is.
            return !isInCarMode() && !id.equalsIgnoreCase("-2") && !id.equalsIgnoreCase("-1") && id.length() != 0;
        }
        return false;
    }

    private void switchCamera(CameraType camera) {
        Preferences preferences = application.getPreferences_();

        VideoDevice[] videoDevices = preferences.getVideoDevices();
        VideoDevice front = null;
        VideoDevice back = null;
        VideoDevice external = null;
        for (VideoDevice device : videoDevices) {
            // Devices are matched by guid: "1" is taken as front, "0" as back and the external
            // index as external. Other guids are ignored.
            if ("1".equals(device.getGuid())) {
                front = device;
            } else if ("0".equals(device.getGuid())) {
                back = device;
            } else if (String.valueOf(VideoCaptureManager.EXTERNAL_CAMERA_INDEX).equals(device.getGuid())) {
                external = device;
            }
        }

        // If the requested camera is not present, the preference stays unchanged, but streaming is
        // still restarted below.
        if (camera == CameraType.FRONT && front != null) {
            preferences.setVideoDevice(front);
            externalCameraManager.stopCamera();
        } else if (camera == CameraType.BACK && back != null) {
            preferences.setVideoDevice(back);
            externalCameraManager.stopCamera();
        } else if (camera == CameraType.EXTERNAL && external != null) {
            preferences.setVideoDevice(external);
            externalCameraManager.connect();
        }

        // Every matched device handle and the preferences handle are released, whichever camera
        // was chosen.
        if (front != null) {
            front.release();
        }
        if (back != null) {
            back.release();
        }
        if (external != null) {
            external.release();
        }
        preferences.release();
        // Called after the preference update, whether or not a device was changed.
        this.startStreamingVideo();
    }

    private void showAttendeeDetails(Attendee selectedAttendee) {
        if (this.rosterController == null) return;
        MeetingAttendee selectedMeetingAttendee = this.rosterController.getAttendeeFromName(selectedAttendee.getName());
        MeetingAttendee selfAttendee = this.rosterController.getSelfAttendee();
        // No dialog opens if either attendee is missing from the roster. A null roster controller
        // also returns early.
        if (selectedMeetingAttendee == null || selfAttendee == null) {
            return;
        }
        // The boolean is true when the local user is presenter or host.
        MeetingAttendeeDialogFragment.show(
                selectedMeetingAttendee,
                selfAttendee.isPresenter() || selfAttendee.isHost(),
                this.getChildFragmentManager(),
                this.meeting.getVideoModality(),
                "pod");
    }

}
