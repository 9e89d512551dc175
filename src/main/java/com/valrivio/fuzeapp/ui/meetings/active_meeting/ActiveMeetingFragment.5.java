package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.FuzeFloppyManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.statusreporting.DexDualModeNotification;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.meetings.PresenterStatusEvent;
import com.valrivio.fuzeapp.ui.meetings.components.AlertsProcessor;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManagerEvent;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.alerts.IAlert;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingEvent;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingsManagerEvent;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IScreenSharingModality;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import java.util.ArrayList;
import java.util.List;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate, AudioJoinedDelegate, ContentFragment.Delegate,
        ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback, AudioOutputsViewModel.MediaSourceListener, ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback,
        FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback {

    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();

    private IMeeting.JoinMode joinMode;

    private ContentWebView contentWebView;

    private String meetingId;

    private FuzeTimerExecutor timerExecutor;

    private boolean isAudioJoined;

    private String meetingTitle;

    private String launchAttemptToken;

    private LoadingMeetingFragment loadingMeetingFragment;

    private MeetingsManagerEventSink meetingsManagerEventSink;

    @BindView(com.valrivio.fuzeapp.R.id.ssfc_time)
    Chronometer duration;
    @BindView(com.valrivio.fuzeapp.R.id.btn_mic)
    FloatingActionButton mBtnMic;
    @BindView(com.valrivio.fuzeapp.R.id.btn_mic2)
    FloatingActionButton mBtnMic2;
    @BindView(com.valrivio.fuzeapp.R.id.framelayout_gap)
    FrameLayout mFrameLayoutGap;

    private boolean dialInRequested;

    private AlertsProcessor alertsProcessor;

    private ChatManager chatManager;

    private boolean dexModePending;

    private String meetingId2;

    private boolean contentNeedsRefresh;

    private VideoCapturer videoCapturer;

    private SurfaceTextureHelper surfaceTextureHelper;

    // Starts as a Meeting object rather than null, so replaceMeeting can release it on the first
    // replacement without a null check.
    private Meeting meeting = new Meeting();

    private Attendee localAttendee = new Attendee();

    private String emptyText = "";

    private boolean bottomPodsCollapsed = true;

    // Zero lets the first mic toggle through the 500 ms guard.
    private long lastUpdateTime = 0L;

    private boolean fromConversation = false;

    // Each sink is kept in a field so the same instance can later be passed to
    // unsubscribeForEvents. The event's data argument is not forwarded.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType, long flags, int action, long actionValue,
                            Object data) {
            relayMeetingEvent(ActiveMeetingFragment.this, object, eventType, flags, action, actionValue);
        }
    };

    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType, long flags, int action, long actionValue,
                            Object data) {
            relayScreenShareEvent(ActiveMeetingFragment.this, object, eventType, flags, action, actionValue);
        }
    };

    // Listens to the local attendee and is detached in leaveMeeting2 only while that attendee is
    // still valid.
    private EventSink attendeeEventSink2 = new EventSink() {
        @Override
        public void onEvent(long object, int eventType, long flags, int action, long actionValue,
                            Object data) {
            relayLocalAttendeeEvent(ActiveMeetingFragment.this, object, eventType, flags, action, actionValue);
        }
    };

    private EventSink videoEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType, long flags, int action, long actionValue,
                            Object data) {
            relayVideoEvent(ActiveMeetingFragment.this, object, eventType, flags, action, actionValue);
        }
    };

    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType, long flags, int action, long actionValue,
                            Object data) {
            relayAudioEvent(ActiveMeetingFragment.this, object, eventType, flags, action, actionValue);
        }
    };

    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long object, int eventType, long flags, int action, long actionValue,
                            Object data) {
            relayContentEvent(ActiveMeetingFragment.this, object, eventType, flags, action, actionValue);
        }
    };

    private boolean resumed;

    private final Runnable delayedTask;

    private final MeetingsManager meetingsManager;

    public enum CameraType {
        FRONT,
        BACK,
        EXTERNAL
    }

    public enum FinishType {
        END,
        EXIT
    }

    private void handleAttendeeEvent(long object, int eventType, long flags, int action, long actionValue) {
        Utils.logEventMsg(LOG_TAG, "onAttendeeEvent", object, eventType, flags, action, actionValue);
        // Only property changes are handled; the flags decide which parts of the UI refresh. A
        // mute-state or muted change refreshes both the indicator and the mic buttons.
        if (CMeetingEvent.EventType.swigToEnum(eventType) == CMeetingEvent.EventType.PropertiesChanged) {
            if (AppLayer.isFlagSet(flags, IAttendee.Properties.MuteState.swigValue())
                    || AppLayer.isFlagSet(flags, IAttendee.Properties.Muted.swigValue())) {
                refreshAudioIndicator();
                updateMicControls();
            }
            if (AppLayer.isFlagSet(flags, IAttendee.Properties.FlagRaised.swigValue())) {
                updateFlagRaisedFlipper();
            }
            // A role change is announced on the bus and applied to both the controls and the
            // content view, so presenter mode stays consistent everywhere.
            if (AppLayer.isFlagSet(flags, IAttendee.Properties.Role.swigValue())) {
                BusProvider.getInstance().post(new PresenterStatusEvent(isPresenter()));
                updatePresenterControls();
                contentWebView.updatePresenterMode();
            }
        }
    }

    private void updateControls() {
        updateSceneLayout(false, true);
    }

    // Calls joinPendingMeeting on the given fragment.
    static void endMeetingUi(ActiveMeetingFragment fragment) {
        fragment.joinPendingMeeting();
    }

    private boolean canStartScreenShare() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        // The modality is released right after the query, because only the boolean is kept.
        ScreenSharingModality modality = meeting.getScreenSharingModality();

        boolean available = modality.isActionAvailable(IScreenSharingModality.Action.StartSharing, 0);
        modality.release();

        return available;
    }

    private void handleMeetingEvent(long object, final int eventType, long eventFlags, int action, long actionValue) {
        Utils.logEventMsg(LOG_TAG, "onMeetingEvent", object, eventType, eventFlags, action, actionValue);

        switch (CMeetingEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged: {
                // Event flags are a bitmask, so one event can carry several property changes. Each
                // is checked on its own rather than as alternatives.
                if (AppLayer.isFlagSet(eventFlags, IMeeting.Properties.State.swigValue())) {
                    onMeetingStateChanged(meeting);
                    if (meeting != null && meeting.isValid()
                            && meeting.getState() == IMeeting.MeetingStates.MeetingStateConnected) {
                        // dialInRequested makes the dial-in prompt appear at most once for this
                        // fragment, even if the meeting reports Connected again.
                        if (joinMode == IMeeting.JoinMode.JoinModeDialIn && !dialInRequested) {
                            showDialInPrompt();
                            dialInRequested = true;
                        }

                        if (fromConversation) {
                            duration.setVisibility(View.VISIBLE);
                            // The duration clock counts from the moment the Connected state
                            // arrives. Starting the timer is posted to the view's queue, so it
                            // runs after this event handler returns.
                            duration.setBase(SystemClock.elapsedRealtime());
                            duration.post(() -> startDurationTimer());
                        }

                        MixPanelManager.getInstance().trackMeetingJoined(meetingId2, launchAttemptToken);
                    }
                }

                if (AppLayer.isFlagSet(eventFlags, IMeeting.Properties.Subject.swigValue())) {
                    updateMeetingTitle();
                }

                if (AppLayer.isFlagSet(eventFlags, IMeeting.Properties.IsRecording.swigValue())) {
                    refreshRecordingState();
                }

                if (AppLayer.isFlagSet(eventFlags, IMeeting.Properties.AutoAccept.swigValue())) {
                    syncAutoAcceptGuest();
                }
                break;
            }

            case ActionCapabilityChanged: {
                // Recording state is refreshed when either the start or the stop action changes
                // availability.
                if (IMeeting.Action.swigToEnum(action) == IMeeting.Action.StartRecording || IMeeting.Action.swigToEnum(action) == IMeeting.Action.StopRecording) {
                    refreshRecordingState();
                }
                break;
            }

            default:
                break;
        }
    }

    private void showDexNotification() {
        if (DeXUtils.isDexScreen(getMainActivity())) {
            DexDualModeNotification.with(getMainActivity()).show();
        }
    }

    static boolean isCallReady(final ActiveMeetingFragment fragment) {
        return fragment.isExternalCameraSelected();
    }

    private boolean isScreenSharingActive() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }

        Meeting visibleMeeting = meetingsManager.getActiveMeeting();
        return visibleMeeting != null && visibleMeeting.getScreenSharingModality().isSharing();
    }

    // Teardown order: drop the guest token, track the exit, announce the meeting end, then detach
    // each sink from the active meeting's modalities. Each modality getter hands back an object
    // that is released once its sink is removed.
    private void leaveMeeting2() {
        if (MeetingUtils.isAnonymousGuestMode()) {
            AccountHelper.getInstance().forceClearToken();
        }

        trackMeetingExit();

        BusProvider.getInstance().post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.MEETING_END, meetingId2));

        Meeting currentMeeting = meetingsManager.getActiveMeeting();
        if (currentMeeting != null && currentMeeting.isValid()) {
            // Stop listening to attendee updates and unregister
            FuzeFloppyManager.getInstance().unsubscribeFromMeetingAttendeesEvents(currentMeeting.getTenantKey(), currentMeeting.getMostRecentInstance());

            VideoModality videoModality = currentMeeting.getVideoModality();
            videoModality.unsubscribeForEvents(videoEventSink);
            videoModality.release();

            AudioModality audioModality = currentMeeting.getAudioModality();
            audioModality.unsubscribeForEvents(audioEventSink);
            audioModality.release();

            ScreenSharingModality screenSharingModality = currentMeeting.getScreenSharingModality();
            screenSharingModality.unsubscribeForEvents(screenShareEventSink);
            screenSharingModality.release();

            if (localAttendee.isValid()) {
                localAttendee.unsubscribeForEvents(attendeeEventSink2);
                localAttendee.release();
            }

            if (currentMeeting.isValid()) {
                currentMeeting.unsubscribeForEvents(meetingEventSink);
                currentMeeting.release();
            }
        }

        if (chatManager != null) {
            chatManager.destroy();
        }

        // The fragment is kept open while a registration-required alert is on screen; any other
        // alert, or none, lets it exit.
        if (alertsProcessor.getCurrentNotification() == null
                || IAlert.AlertId.AlertIDRegistrationRequired != alertsProcessor.getCurrentNotification().getId()) {
            exitFragment();
        }

        // A non-empty meetingId is opened as a URI in whatever activity handles ACTION_VIEW. If no
        // such activity exists, the failure is only logged and the fragment still exits.
        if (meetingId.length() > 0) {
            try {
                Uri webpage = Uri.parse(meetingId);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                getMainActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                FuzeLogger.error(ex.toString());
            }

            exitFragment();
        }
    }

    private void showDialInPrompt() {
        // Without CALL_PHONE permission it is requested first. The dial-in dialog appears only if
        // the permission is then granted; a denial shows nothing.
        if (!PermissionUtils.isPermissionGranted(FuzeApplication.getContext(), android.Manifest.permission.CALL_PHONE)) {
            PermissionsManager permissionsManager = new PermissionsManager();

            permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
                @Override
                public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> response) {
                    //Multiple permission requests are not yet handled
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                }

                @Override
                public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                    MeetingDialogs.showDialInDialog(getMainActivity(), meetingIdOf(ActiveMeetingFragment.this));
                }
            });

            permissionsManager.checkPermission(android.Manifest.permission.CALL_PHONE);
        } else {
            MeetingDialogs.showDialInDialog(getMainActivity(), meetingId2);
        }
    }

    static void relayMeetingsManagerEvent(final ActiveMeetingFragment fragment,
                                          final long object,
                                          final int eventType,
                                          final long flags,
                                          final int action,
                                          final long actionValue) {
        fragment.onMeetingsManagerEventReceived(object, eventType, flags, action, actionValue);
    }

    // Streaming counts as toggleable when either starting or stopping is available. The modality
    // is released before returning.
    private boolean canToggleStreaming() {
        VideoModality videoModality = meeting.getVideoModality();
        boolean canStart = videoModality.isActionAvailable(IVideoModality.Action.StartStreaming, 0);
        boolean canStop = videoModality.isActionAvailable(IVideoModality.Action.StopStreaming, 0);
        videoModality.release();
        return canStart || canStop;
    }

    // The previous meeting is released before the field is overwritten, because nothing else holds
    // it afterwards. The state handler then runs for the new meeting before its events are
    // subscribed.
    private void replaceMeeting(Meeting meeting) {
        this.meeting.release();
        this.meeting = meeting;
        onMeetingStateChanged(meeting);
        subscribeToMeetingEvents(false);
    }

    private void showMeetingMenu() {
        final FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getMainActivity(),
                com.valrivio.fuzeapp.R.style.FuzeBottomSheetDialog);
        final List<BottomSheetAdapterItem> items = new ArrayList<>();
        boolean hasExit = meeting.isActionAvailable(IMeeting.Action.Exit, 0);
        boolean hasEnd = meeting.isActionAvailable(IMeeting.Action.End, 0);

        if (hasExit) {
            items.add(new BottomSheetAdapterItem(0,
                    getActivity().getString(com.valrivio.fuzeapp.R.string.lkid_exit_meeting), com.valrivio.fuzeapp.R.color.white, 0,
                    com.valrivio.fuzeapp.R.color.grey8, false));
        }
        if (hasEnd) {
            items.add(new BottomSheetAdapterItem(1,
                    getActivity().getString(com.valrivio.fuzeapp.R.string.lkid_end_meeting_for_all), com.valrivio.fuzeapp.R.color.white, 0,
                    com.valrivio.fuzeapp.R.color.grey8, false));
        }

        // Type ids 0 and 1 are the ones assigned to the exit and end items above; the switch
        // depends on that pairing. When exactly one action is available it runs at once without
        // showing the sheet. Otherwise the sheet lists whatever items were added.
        if (items.size() == 1) {
            switch (items.get(0).getType()) {
                case 1:
                    finishMeeting(FinishType.END);
                    break;
                case 0:
                    finishMeeting(FinishType.EXIT);
                    break;
            }

        } else {
            BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), items);
            adapter.setOnItemClickListener((holder, position) ->
                    onBottomSheetItemClicked(items, dialog, holder, position));

            final View sheetView = getActivity().getLayoutInflater().inflate(com.valrivio.fuzeapp.R.layout.bottom_sheet_round, null);
            final RecyclerView bottomSheetRecyclerView = sheetView.findViewById(com.valrivio.fuzeapp.R.id.recyclerView);
            bottomSheetRecyclerView.setHasFixedSize(true);
            bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            bottomSheetRecyclerView.setAdapter(adapter);
            dialog.setContentView(sheetView);
            dialog.show();
        }
    }

    static void relayAttendeeEvent(final ActiveMeetingFragment fragment,
                                   final Attendee attendee,
                                   final long object,
                                   final int eventType,
                                   final long flags,
                                   final int action,
                                   final long actionValue,
                                   final Object data) {
        fragment.onAttendeeEvent(attendee, object, eventType, flags, action, actionValue, data);
    }

    private boolean isVideoStreaming() {
        // A null meeting or a null video modality reads as not streaming.
        if (meeting == null || meeting.getVideoModality() == null) {
            return false;
        }
        VideoModality videoModality = meeting.getVideoModality();
        boolean isStreaming = videoModality.getIsStreaming();
        videoModality.release();
        return isStreaming;
    }

    // Only the first added meeting replaces the current one. An event that adds no meetings leaves
    // the current meeting untouched.
    private void handleActiveMeetingsChanged(MeetingsManagerEvent event) {
        Meeting[] meetings = event.getAddedMeetings();
        if (meetings.length == 0) {
            return;
        }

        replaceMeeting(meetings[0]);
    }

    // Builds the name list for the alert. One contact gives "A". Two give "A" + amp + "B". Three
    // or more give "A, B" + amp + "C": the names are comma-joined, then the last comma is replaced
    // by a space and the lkid_amp string. The list must hold at least one contact, since the first
    // element is always read.
    private void showInviteSentAlert(ArrayList<InviteContact> contacts) {
        StringBuilder builder = new StringBuilder("");
        String text;

        if (contacts.size() == 1) {
            text = contacts.get(0).getName();
            builder.append(text);
        } else if (contacts.size() == 2) {
            text = contacts.get(0).getName() + " " + getString(com.valrivio.fuzeapp.R.string.lkid_amp) + " " + contacts.get(1).getName();
            builder.append(text);
        } else {
            builder.append(contacts.get(0).getName());
            for (int i = 1; i < contacts.size(); i++) {
                builder.append(", ");
                builder.append(contacts.get(i).getName());
            }

            // The last comma found here is the separator written just before the final name,
            // because each later name is appended after a ", ".
            int index = builder.lastIndexOf(",");
            text = builder.replace(index, index + 1, " " + getString(com.valrivio.fuzeapp.R.string.lkid_amp)).toString();
        }

        alertsProcessor.showCustomAlert(getString(com.valrivio.fuzeapp.R.string.lkid_meeting_invite_sent), text, com.valrivio.fuzeapp.R.drawable.onboarding_illustration_final);
    }

    static void relayAudioEvent(final ActiveMeetingFragment fragment,
                                final long object,
                                final int eventType,
                                final long flags,
                                final int action,
                                final long actionValue) {
        fragment.onAudioModalityEvent(object, eventType, flags, action, actionValue);
    }

    private void joinAudio(boolean delayed) {
        // In the immediate path the modality is joined and released straight away, so it is not
        // used after this call.
        AudioModality audioModality = meeting.getAudioModality();
        if (!delayed) {
            audioModality.join();
            audioModality.release();
        } else {
            // Join on the main thread after a 2 second delay
            ExecuteUtils.execInMainThread(() -> joinAndRelease(audioModality), 2000);
        }
    }

    private void handleMeetingsManagerEvent(long object, int eventType, long flags, int action, long actionValue) {
        Utils.logEventMsg(LOG_TAG, "onMeetingsManagerEvent", object, eventType, flags, action, actionValue);

        switch (CMeetingsManagerEvent.EventType.swigToEnum(eventType)) {
            case ActionCompletion: {
                if (IMeetingsManager.Action.swigToEnum(action) == IMeetingsManager.Action.JoinMeeting) {
                    onJoinResult(actionValue);
                }
                break;
            }

            case ActiveMeetingsCollectionChanged: {
                handleActiveMeetingsChanged(new MeetingsManagerEvent(object));
                break;
            }

            default:
                break;
        }
    }

    // Only in landscape: the gap is shown and the bottom pods are expanded before the layout and
    // padding are recomputed.
    private void applyLandscapeLayout() {
        if (UiUtil.isInLandscape(getMainActivity())) {
            mFrameLayoutGap.setVisibility(View.VISIBLE);
            bottomPodsCollapsed = false;
            updateBottomPodsLayout();
            updateContentPadding(isInCarMode());
        }
    }

    static void relaySwitchCamera(ActiveMeetingFragment fragment, CameraType cameraType) {
        fragment.switchCamera(cameraType);
    }

    // The audio object is released right after dialing, so callers must not use it again.
    private static void joinAudioByPhone(AudioModality audio, String phoneNumber) {
        audio.joinByPhone(phoneNumber);
        audio.release();
    }

    // Toggles arriving within 500 ms of the last accepted one are dropped, measured on the
    // boot-relative elapsedRealtime clock. For example, with a last toggle at 10,000 ms, a tap at
    // 10,300 ms is ignored and a tap at 10,500 ms is accepted. Nothing changes unless both the
    // meeting and the local attendee are valid.
    private void toggleMic() {
        // Ignore toggles that come within 500 ms of the previous one
        if (meeting.isValid() && localAttendee.isValid() && SystemClock.elapsedRealtime() - lastUpdateTime >= 500L) {
            lastUpdateTime = SystemClock.elapsedRealtime();
            AudioModality audioModality = meeting.getAudioModality();
            IAudioModality.AudioStates state = audioModality.getState();
            audioModality.release();
            // With no audio connected there is nothing to mute, so the green room is shown instead
            // and neither button changes.
            if (state == IAudioModality.AudioStates.AudioStateDisconnected) {
                getMainActivity().showGreenRoom(0);
            } else {
                // The two mic buttons are read together and then both flipped, so they stay in
                // step. If neither is selected the attendee is unmuted; if either is selected, the
                // attendee is muted.
                if (!mBtnMic.isSelected() && !mBtnMic2.isSelected()) {
                    localAttendee.unmute();
                } else {
                    localAttendee.mute();
                }
                mBtnMic.setSelected(!mBtnMic.isSelected());
                styleToggleButton(mBtnMic, mBtnMic.isSelected(), com.valrivio.fuzeapp.R.drawable.floating_button_mic_selector,
                        com.valrivio.fuzeapp.R.drawable.floating_button_mic_on_selector);
                mBtnMic2.setSelected(!mBtnMic2.isSelected());
                styleToggleButton(mBtnMic2, mBtnMic2.isSelected(), com.valrivio.fuzeapp.R.drawable.floating_button_mic_selector,
                        com.valrivio.fuzeapp.R.drawable.floating_button_mic_on_selector);
            }
        }
    }
}
