package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.call.connection.HangupCallEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallEvent;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ActivityDetectionEvent;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.location.FuzeActivityRecognizer;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;
import com.valrivio.fuzemeeting.applayer.model.Contact;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.squareup.otto.Subscribe;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This contains a fragment view which controls an active meeting
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements
        FuzeSurfaceView.Delegate, AudioJoinedDelegate, ContentFragment.Delegate,
        ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback, AudioOutputsViewModel.MediaSourceListener,
        ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback,
        AudioHandler.OnAudioFocusCallback {
    public Notifications notifications = null;
    @BindView(R.ViewIds.bottom_floating_button_layout)
    View mBottomFloatingButtonLayout;
    @BindView(R.ViewIds.active_meeting_meeting_menu_layout)
    LinearLayout mMeetingMenuLayout;
    @BindView(R.ViewIds.active_meeting_car_mode_layout)
    View mCarModeButton;

    @BindView(R.ViewIds.content_active_meeting)
    LinearLayout mContentActiveMeeting;
    @BindView(R.ViewIds.framelayout_gap)
    FrameLayout mFrameLayoutGap;
    @BindView(R.ViewIds.title_layout)
    RelativeLayout mTitleToolbarLayout;
    @BindView(R.ViewIds.full_screen_framelayout)
    FrameLayout mFullScreenFrameLayout;
    public Vector<Attendee> mAttendeeHandles;
    AudioOutputsViewModel audioOutputsViewModel;
    private boolean audioJoined;
    private boolean isJoinDeferred = false;
    private boolean pendingWithVideo;
    private FrameLayout contentContainer;
    private boolean inContentMode;
    private boolean showContentFlag;
    private String pendingDialInfo;
    private RelativeLayout chatContainer;
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();
    private boolean isActive2;
    private boolean pendingStartFlag;
    private boolean isAudioOnlyMode = false;
    private boolean contentSharing = false;
    private String meetingId2;
    private String instanceId;
    private IMeeting.JoinMode joinMode;
    private String entryPoint;
    private boolean carModeEnabled;
    private DexDualModeMeetingController dexDualModeController;
    private FuzeVideoSurfaceView videoSurfaceView;
    private Contact pendingContact;
    private boolean dexModePending;
    private CarModeFragment carModeFragment;
    private boolean isActive = true;
    private long lastUpdateTime = 0;
    private ArrayList<String> participantFirstNames;
    private boolean audioConnected;
    private boolean fromConversation = false;
    private ExternalCameraManager externalCameraManager;
    private boolean fullscreenVideo;
    private String launchAttemptToken;
    private String conversationEntityId;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private ActiveMeetingMenuFragment menuFragment;

    // Each sink forwards to a static dispatcher together with this fragment. The trailing Object
    // argument is not passed on.
    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long cookie, int type, long sequence, int eventCode, long payload, Object o) {
            ActiveMeetingFragment.dispatchScreenShareEvent(ActiveMeetingFragment.this, cookie, type, sequence, eventCode, payload);
        }
    };
    private EventSink videoEventSink = new EventSink() {
        @Override
        public void onEvent(long cookie, int type, long sequence, int eventCode, long payload, Object o) {
            ActiveMeetingFragment.dispatchVideoModalityEvent(ActiveMeetingFragment.this, cookie, type, sequence, eventCode, payload);
        }
    };
    private EventSink chatEventSink = new EventSink() {
        @Override
        public void onEvent(long cookie, int type, long sequence, int eventCode, long payload, Object o) {
            ActiveMeetingFragment.dispatchCallEvent(ActiveMeetingFragment.this, cookie, type, sequence, eventCode, payload);
        }
    };
    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long cookie, int type, long sequence, int eventCode, long payload, Object o) {
            ActiveMeetingFragment.dispatchNoteEvent(ActiveMeetingFragment.this, cookie, type, sequence, eventCode, payload);
        }
    };
    private EventSink alertsEventSink = new EventSink() {
        @Override
        public void onEvent(long cookie, int type, long sequence, int eventCode, long payload, Object o) {
            ActiveMeetingFragment.relayMeetingEvent(ActiveMeetingFragment.this, cookie, type, sequence, eventCode, payload);
        }
    };
    private FuzeScreenShareCapture screenShareCapture;
    private final Runnable delayedRunnable;


    // Converts the video overflow size to pixels: the size plus 117, scaled by screen density. For
    // example, an overflow size of 10 at density 2.0 gives (10 + 117) * 2 = 254 px. The modality
    // handle is released before the value is returned.
    private int getVideoOverflowPx() {
        VideoModality videoModality = meeting.getVideoModality();
        //noinspection ConstantConditions
        int overflowSize = videoModality.getOverflowSize();
        videoModality.release();
        return (int) ((overflowSize + 117) * FuzeSurfaceView.getDensity(getMainActivity()));
    }


    @Override
    public void onAddChatItem(ChatItem chatItem, boolean notRead) {

    }

    // Each attendee's tag holds the EventSink it was subscribed with, so it is unsubscribed and
    // the tag cleared before the handle is released. Afterwards the vector is empty.
    // mAttendeeHandles must be non-null here; initUi creates it.
    public void clearCurrentAttendees() {
        for (Attendee attendee : mAttendeeHandles) {
            final Object tag = attendee.getTag();
            if (tag != null) {
                attendee.unsubscribeForEvents((EventSink) tag);
                attendee.setTag(null);
            }
            attendee.release();
        }
        mAttendeeHandles.removeAllElements();
    }

    public interface Notifications {
        public void onActiveMeetingCreated(ActiveMeetingFragment meetingFragment);
    }

    // END ends the meeting. EXIT leaves it and returns to the main activity.
    public static enum FinishType {
        END,
        EXIT;
    }

    private void onHideControlsClicked(View v) {
        showAudioOutputDialog(false);
    }

    // IGNORE leaves the stored start-audio preference as it is. The preferences handle is still
    // fetched and released.
    private void applyStartAudioPref(StartAudioPref preference) {
        Preferences preferences = application.getPreferences_();
        switch (preference) {
            case ENABLE:
                preferences.setStartAudio(true);
                break;
            case DISABLE:
                preferences.setStartAudio(false);
                break;

            case IGNORE:
            default:
                break;
        }
        preferences.release();
    }

    private void refreshCarModeLayout() {
        setCarMode(isInCarMode());
    }

    private String getParticipantNamesText() {
        StringBuilder participantText = new StringBuilder("");

        // An empty list gives "".
        if (participantFirstNames.size() == 0) {
            return participantText.toString();
        }

        // A single name is returned whole, without being cut to its first word.
        if (participantFirstNames.size() == 1) {
            return participantFirstNames.get(0);
        }

        participantText.append(StringUtils.getFirstWord(participantFirstNames.get(0)));
        for (int i = 1; i < participantFirstNames.size(); i++) {
            participantText.append(", " + StringUtils.getFirstWord(participantFirstNames.get(i)));
        }
        // Only the last comma is replaced, so the final pair reads with the lkid_amp string. For
        // example, "Ann Lee", "Bo Chan", "Cy Diaz" gives "Ann, Bo, Cy", which becomes "Ann, Bo &
        // Cy" if lkid_amp is "&".
        int lastComma = participantText.lastIndexOf(",");
        participantText.replace(lastComma, lastComma + 1, " " + getString(R.string.lkid_amp));

        return participantText.toString();
    }

    private void onMenuBackClicked(View view) {
        toggleMic();
    }

    // The hold event is posted with false after the new source is applied, and only once a meeting
    // id is known.
    private void selectAudioSource(AudioOutputsViewModel.MediaSource mediaSource) {
        audioOutputsViewModel.enableBluetoothForInputIfAvailable();
        setAudioMediaSource(mediaSource);
        updateProximitySensor(mediaSource);
        if (meetingId2 != null) {
            BusProvider.getInstance().post(new HoldCallEvent(meetingId2, false));
        }
    }

    private void onSpeakerChanged(String speakerName) {
        if (carModeFragment != null && carModeFragment.isAdded()) {
            carModeFragment.updateSpeakingText(speakerName);
        }
        refreshActiveSpeaker();
    }

    // Returns silently unless both the meeting and the local attendee are valid.
    private void joinPendingMeeting() {
        if (!meeting.isValid()) {
            return;
        }
        if (!localAttendee.isValid()) {
            return;
        }
        if (meetingId2 != null) {
            BusProvider.getInstance().post(new HoldCallEvent(meetingId2, true));
        }
        final Preferences preferences = application.getPreferences_();
        boolean withVideo = preferences.getStartVideo();
        // Start-audio is cleared before joining, so this join does not start audio by itself. The
        // audio mode is then reported as NONE.
        preferences.setStartAudio(false);
        boolean muted = preferences.getStartAudioMuted();
        preferences.release();
        updateAudioButtonIcon();
        MeetingObject meetingObject = MeetingObject.build(meetingId2, instanceId, false, withVideo, muted, entryPoint);
        joinMeeting(meetingObject, joinMode, null, false, isInCarMode(), pendingContact);
        onMeetingAudioChanged(MeetingAudioMode.NONE, "");
    }

    // The device count is read first and the array and preferences are released before deciding.
    // The selector is shown for more than two devices, or for exactly two when an external camera
    // is attached; otherwise streaming is toggled.
    private void onSwitchCameraClicked(View view) {
        final Preferences preferences_ = application.getPreferences_();
        VideoDevice[] videoDevices = preferences_.getVideoDevices();
        int cameras = videoDevices.length;
        AppLayer.releaseArray(videoDevices);
        preferences_.release();

        if ((cameras == 2 && externalCameraManager.isAttached())
                || (cameras > 2)) {
            showCameraSelector(false);
        } else {
            toggleStreaming();
        }

    }

    enum StartAudioPref {ENABLE, DISABLE, IGNORE}

    private void updateOverlayLayout() {
        // A visible chat or content pane takes precedence over the orientation layout. In that
        // case the car mode button and meeting menu visibility are left untouched.
        if ((chatContainer.getVisibility() == View.VISIBLE) || (contentContainer.getVisibility() == View.VISIBLE)) {
            hidePortraitButtons();
            restoreMeetingView();
        } else {
            if (UiUtil.isInLandscape(getMainActivity())) {
                showTitleToolbar();
                applyLandscapeLayout();
                hidePortraitButtons();
                setMeetingMenuCompactWidth();
                showBottomPods();
            } else {
                hideToolbar();
                restoreMeetingView();
                showPortraitButtons();
                restoreMeetingMenuWidth();
                if (!isScreenSharingActive()) {
                    hideBottomPodsToggle();
                } else {
                    showBottomPods();
                }
            }
            // Meetings that started as screen sharing from a conversation hide car mode and the
            // meeting menu.
            mCarModeButton.setVisibility(fromConversation ? View.GONE : View.VISIBLE);
            mMeetingMenuLayout.setVisibility(fromConversation ? View.GONE : View.VISIBLE);
        }
    }

    private void updateShowChatMenu() {
        if (menuFragment != null) {
            menuFragment.setShowChat(isChatSendAvailable());
        }
    }

    private boolean hasPresenterRole() {
        if (!localAttendee.isValid()) {
            return false;
        }
        // Moderator, delegate and presenter roles all count as presenter.
        switch (localAttendee.getRole()) {
            case RoleModerator:
            case RoleDelegate:
            case RolePresenter:
                return true;
            default:
                return false;
        }
    }

    private void onShowMenuClicked(View view) {
        showMeetingMenu();
    }

    private void updateContentPadding(boolean titleBar) {
        // In portrait without a title bar, phones get 52dp bottom padding and tablets none.
        // Otherwise a 77dp right padding is used, or 0 while screen sharing. The one exception is
        // landscape with the gap frame GONE, which gets no padding.
        if (getMainActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !titleBar) {
            if (!UiUtil.isTablet(getMainActivity())) {
                mContentActiveMeeting.setPadding(0, 0, 0, (int) UiUtil.convertDpToPixel(52));
            } else {
                mContentActiveMeeting.setPadding(0, 0, 0, 0);
            }
        } else if (getMainActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || mFrameLayoutGap.getVisibility() != View.GONE) {
            mContentActiveMeeting.setPadding(0, 0, isScreenSharingActive() ? 0 : (int) UiUtil.convertDpToPixel(77), 0);
        } else {
            mContentActiveMeeting.setPadding(0, 0, 0, 0);
        }
    }


    private void updateMenuContentVisibility() {
        if (menuFragment != null) {
            menuFragment.setShowContent(isContentMakeActiveAvailable(), showContentFlag);
        }
    }


    private void leaveCarMode() {
        // Fragment removal and the inclusive pop of "car_mode_fragment" happen only when the back
        // stack has entries and a car mode fragment exists. The state reset below always runs.
        if ((getFragmentManager().getBackStackEntryCount() > 0) && (carModeFragment != null)) {
            getMainActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .r(carModeFragment)
                    .i();
            getFragmentManager().b1("car_mode_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        carModeFragment = null;
        mFullScreenFrameLayout.setVisibility(View.GONE);
        updateControlsEnabled(getView(), true);
        setCarMode(false);
        applyStartAudioPref(StartAudioPref.IGNORE);
    }

    private void onBottomSheetItemClicked(List<BottomSheetAdapterItem> items, boolean isDexMode, FuzeBottomSheetDialog parentDialog,
                                          BottomSheetAdapter.ItemHolder item, int position) {
        // Types 1 to 3 join VoIP audio first when the audio prompt applies, then route output.
        // Type 4 joins only when audio is connected. Unlisted types do nothing, but the popup is
        // still closed below.
        switch (items.get(position).getType()) {
            case 1:
                if (shouldShowAudioPrompt()) {
                    joinAudioVoip();
                }
                selectAudioSource(AudioOutputsViewModel.MediaSource.EARPIECE);
                break;
            case 2:
                if (shouldShowAudioPrompt()) {
                    joinAudioVoip();
                }
                selectAudioSource(AudioOutputsViewModel.MediaSource.SPEAKER);
                break;
            case 3:
                if (shouldShowAudioPrompt()) {
                    joinAudioVoip();
                }
                selectAudioSource(AudioOutputsViewModel.MediaSource.BLUETOOTH);
                break;
            case 4:
                if (audioConnected) {
                    joinPendingMeeting();
                }
                break;
            case 7:
                showCallMeDialog();
                break;
            case 8:
                showDialInPrompt();
                break;
        }

        // In DeX mode the options live in the controllers popup rather than the dialog.
        if (isDexMode) {
            dexDualModeController.hideControllersPopup();
        } else {
            parentDialog.dismiss();
        }
    }

    // Large screens keep their margins. Other screens get a -5 horizontal margin on the video
    // view.
    private void updateVideoMargins() {
        if (isLargeScreen()) {
            return;
        }

        setMargins(videoSurfaceView, -5, 0, -5, 0);
    }

    private void updateMenuFlag() {
        if (menuFragment != null) {
            menuFragment.setFlag(isHandRaised());
        }
    }

    @Override
    public void exitCarMode() {
        leaveCarMode();
    }

    @Override
    public void exitMeetingMenu() {
        hideMenuFragment();
    }

    public void finishAndStartMeeting(String tag, ActiveMeetingFragment.FinishType finishType) {
        // The hangup is posted before the meeting is ended or exited.
        if (tag != null) {
            BusProvider.getInstance().post(new HangupCallEvent(tag));
        }

        FuzeLogger.info("finishMeeting selected with type: " + finishType.name());
        // The end time is set before exit tracking. Only EXIT returns to the main activity. A null
        // or invalid meeting just leaves the fragment.
        if (meeting != null && meeting.isValid()) {
            meeting.setEndTime(new java.util.Date());
            trackMeetingExit();

            switch (finishType) {
                case END:
                    meeting.end(true);
                    break;
                case EXIT:
                    meeting.exit();
                    returnToMainActivity();
                    break;
            }
        } else {
            exitFragment();
        }
    }

    public MeetingsActivity getMainActivity() {
        return (MeetingsActivity) getFragmentActivity();
    }

    @Override
    public CarModeFragment.MicState getMicState() {
        if (meeting.isValid() && localAttendee.isValid()) {
            boolean connected = false;

            AudioModality audioModality = meeting.getAudioModality();
            connected = audioModality.getState() == IAudioModality.AudioStates.AudioStateConnected;
            audioModality.release();

            // A restricted audio state reports HANG_UP even when audio is connected. A muted local
            // attendee reports DISCONNECTED.
            if (isAudioRestricted()) {
                return CarModeFragment.MicState.HANG_UP;
            } else if (connected) {
                if (localAttendee.isMuted()) {
                    return CarModeFragment.MicState.DISCONNECTED;
                } else {
                    return CarModeFragment.MicState.CONNECTED;
                }
            } else {
                return CarModeFragment.MicState.HANG_UP;
            }
        } else {
            return CarModeFragment.MicState.HANG_UP;
        }
    }

    public void hidePortraitButtons() {
        if (mBottomFloatingButtonLayout.getVisibility() == View.VISIBLE) {
            mBottomFloatingButtonLayout.setVisibility(View.GONE);
        }
    }

    protected void initUi(View root) {
        initAudioOutputs();
        // Outside landscape, the content is placed below the title toolbar.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, mTitleToolbarLayout.getId());
            root.<RelativeLayout>findViewById(R.ViewIds.active_meeting_content).setLayoutParams(lp);
        }
        onPresenterOptionsChanged();
        // This replaces any existing vector without releasing its handles.
        mAttendeeHandles = new Vector<>();
    }

    public void inviteContacts(final ArrayList<InviteContact> contacts) {
        if ((meeting != null) && (this.meeting.isValid())) {

            // One invite request is sent per contact, and responses and failures are ignored. The
            // meeting id must parse as a long, or Long.parseLong throws NumberFormatException.
            for (InviteContact contact : contacts) {

                String invitationText = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_meeting_roster_invite_chat_msg,
                        contact.getName()) + " " + MeetingUtils.generateMeetingLink(meeting.getId());

                NetworkManager.getInstance().getMeetingsUCService().invite(Long.parseLong(meeting.getId()),
                        contact.getUserId(),
                        contact.getEmail(),
                        invitationText,
                        new Callback<MeetingsUCResponse>() {
                            @Override
                            public void onResponse(Call<MeetingsUCResponse> call, Response<MeetingsUCResponse> response) {
                            }

                            @Override
                            public void onFailure(Call<MeetingsUCResponse> call, Throwable t) {

                            }
                        });
            }

            // Track mixpanel invitation event for meetings
            MixPanelEventsHelper.trackInMeeting("inviteParticipant", null, null,
                    "direct", "email", meeting.getTenantKey(), null, null);
        }

        // Show popup
        showInviteSentAlert(contacts);
    }

    public boolean isBackStackEmpty() {
        return getFragmentManager().getBackStackEntryCount() == 0;
    }

    public boolean isInCarMode() {
        return carModeEnabled;
    }

    @Override
    public boolean isPresenter() {
        return hasPresenterRole();
    }

    public void joinMeeting(MeetingObject meeting, IMeeting.JoinMode joinMode, String pendingDialInfo, boolean startInContentMode,
                            boolean carMode, Contact contact) {
        // A screenshare started from chat never starts in content mode and always joins with
        // JoinModeUnknown, whatever mode was passed in.
        if (meeting.isScreenshareFromChat()) {
            fromConversation = true;
            pendingStartFlag = false;
        } else {
            fromConversation = false;
            pendingStartFlag = startInContentMode;
        }

        if (meeting.isScreenshareFromChat()) {
            joinMode = IMeeting.JoinMode.JoinModeUnknown;
        }

        meetingId2 = meeting.getMeetingId();
        instanceId = meeting.getInstanceId();
        this.joinMode = joinMode;
        entryPoint = meeting.getJoinedBy();
        carModeEnabled = carMode;
        launchAttemptToken = meeting.getLaunchAttemptToken();
        conversationEntityId = meeting.getUserId();
        isAudioOnlyMode = false;

        if (!carMode && meeting.getWithVideo()) {
            isAudioOnlyMode = true;
        }

        //If meeting is being launched but user is not signed in.
        if (AccountHelper.getInstance().isNotLoggedIn()) {
            joinMeetingInternal(meetingId2,
                    instanceId,
                    pendingStartFlag,
                    meeting.getStartAudioMuted(),
                    pendingDialInfo,
                    meeting.getWithVideo(),
                    joinMode,
                    contact);
            return;
        }

        IApplication.SignInStates signInStates = application.getSignInStates();
        IApplication.SignInTypes signInTypes = application.getSignInTypes();

        // Joins now when signed in, when meetings are disabled, or for anonymous join. Otherwise
        // the parameters are stored and onAppLayerStatus resumes the join on APP_LAYER_SIGNEDIN.
        // isActive2 holds the start-muted flag.
        if (signInStates == IApplication.SignInStates.SignedIn
                || !MeetingUtils.isMeetingsEnabled()
                || signInTypes == IApplication.SignInTypes.SignInTypeJoinMeetingAnonymously) {
            joinMeetingInternal(meetingId2,
                    instanceId,
                    pendingStartFlag,
                    meeting.getStartAudioMuted(),
                    pendingDialInfo,
                    meeting.getWithVideo(),
                    joinMode,
                    contact);
        } else {
            isActive2 = meeting.getStartAudioMuted();
            this.pendingDialInfo = pendingDialInfo;
            pendingWithVideo = meeting.getWithVideo();
            this.pendingContact = contact;
            isJoinDeferred = true;
            this.joinMode = joinMode;
        }
    }

    @Override
    public void onActionCapabilityChanged() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is told only if it was set before the activity was created.
        if (notifications != null) {
            notifications.onActiveMeetingCreated(this);
        }
    }

    @Subscribe
    public void onActivityDetectionEvent(ActivityDetectionEvent event) {
        // Car mode is switched on automatically at most once: audioJoined is set so later
        // detection events do nothing.
        if (FuzeActivityRecognizer.getInstance().isOnCar() && !audioJoined && !isInCarMode()) {
            setCarMode(true);
            audioJoined = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to both the screen-share capture and the DeX controller, whichever
        // request it belongs to.
        screenShareCapture.onActivityResult(requestCode, resultCode, data);
        dexDualModeController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddChatItems(ChatItem[] arrayOfChatItem) {
        onChatItemsReceived(arrayOfChatItem);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public final void onAppLayerStatus(AppLayerEvent event) {

        switch (event.getFuzeAppLayerAction()) {
            case APP_LAYER_SIGNEDIN:
                // The deferred join runs only while the fragment is still added. The flag is
                // cleared afterwards so it runs once. Other app layer actions are ignored.
                if (isJoinDeferred && this.isAdded()) {
                    joinMeetingInternal(meetingId2,
                            instanceId,
                            pendingStartFlag,
                            isActive2,
                            pendingDialInfo,
                            pendingWithVideo,
                            joinMode,
                            pendingContact);
                    isJoinDeferred = false;
                }
                break;
        }
    }

}
