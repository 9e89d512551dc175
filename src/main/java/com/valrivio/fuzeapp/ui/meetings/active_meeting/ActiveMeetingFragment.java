package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.components.AlertsProcessor;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.widget.ColorCircleDrawable;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzemeeting.applayer.OrientationMonitor;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.Contact;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.MeetingContentItem;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.IMeeting;
import com.valrivio.fuzemeeting.media.VideoCaptureManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

/**
 * Screen for a meeting in progress. It takes native meeting events through the EventSink fields
 * below and acts as delegate or callback for content, chat, car mode, the meeting menu, screen
 * share, audio focus and audio output changes.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate, AudioJoinedDelegate,
                ContentFragment.Delegate, ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback,
        ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback,
        AudioOutputsViewModel.MediaSourceListener {
    // This is static, so every instance shares it and it outlives any one fragment.
    public static String fromActivity;
    public Notifications notifications = null;

    private boolean isJoinDeferred = false;
    public interface Notifications {
        void onActiveMeetingCreated(ActiveMeetingFragment activeMeetingFragment);
    }

    // IGNORE is applied before switching to call-me audio, as in onDialInputConfirmed.
    enum StartAudioPref {
        ENABLE,
        DISABLE,
        IGNORE
    }

    public enum FinishType {
        END,
        EXIT
    }

    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();

    // These start as empty objects rather than null. Code checks isValid() before reading them, as
    // updateMicButtons does.
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final MeetingContentItem contentItem = new MeetingContentItem();
    private final Application application = new Application();
    private boolean isAudioOnlyMode = false;
    private String statusText = "";
    private boolean carModeRequested = false;
    private boolean controlsVisible = true;
    private String recordingStatusText = "";
    private boolean meetingEnded = false;
    private boolean showBottomPods = true;
    private long lastTapTime = 0L;
    private boolean fromConversation = false;

    // Each sink passes the event to a static handler with this fragment as its first argument. The
    // payload argument is not passed on.
    private EventSink callEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchCallEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink audioRelaySink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.relayAudioEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchNoteEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink videoModalityEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchVideoModalityEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink meetingRelaySink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.relayMeetingEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchScreenShareEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchContentEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchMeetingEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink sessionEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchSessionEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchAudioEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };

    @BindView(R.id.active_meeting_fragment_container)
    FrameLayout mActiveMeetingFragmentContainer;

    private boolean isActive;
    @BindView(R.id.image_network_problem)
    ImageView mImageNetworkProblem;
    @BindView(R.id.active_meeting_layout)
    RelativeLayout mActiveMeetingFragmentLayout;
    @BindView(R.id.portrait_gap)
    View mPortraitGap;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleToolbarLayout;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.meeting_title)
    TextView mTextMeetingTitle;
    @BindView(R.id.backButton)
    ImageButton mBackButton;
    @BindView(R.id.btn_audio)
    FloatingActionButton mBtnAudio;
    @BindView(R.id.btn_exit)
    FloatingActionButton mBtnExit;
    @BindView(R.id.btn_mic)
    FloatingActionButton mBtnMic;
    @BindView(R.id.btn_video)
    FloatingActionButton mBtnVideo;
    @BindView(R.id.btn_audio2)
    FloatingActionButton mBtnAudio2;
    @BindView(R.id.btn_exit2)
    FloatingActionButton mBtnExit2;
    @BindView(R.id.btn_mic2)
    FloatingActionButton mBtnMic2;
    @BindView(R.id.btn_video2)
    FloatingActionButton mBtnVideo2;
    @BindView(R.id.image_show_hide_bottom_pods)
    ImageView mImageShowHideBottomPods;
    @BindView(R.id.recording_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.layout_audio)
    LinearLayout mLayoutAudio;
    @BindView(R.id.layout_mic)
    View mLayoutMic;
    @BindView(R.id.layout_vid)
    LinearLayout mLayoutVid;
    @BindView(R.id.layout_exit)
    LinearLayout mLayoutExit;
    @BindView(R.id.new_messages)
    View mNewLegacyMessagesView;
    @BindView(R.id.btn_ssfc_wrapper)
    View mChatSSFC;
    @BindView(R.id.btn_ssfc_wrapper2)
    View mChatSSFC2;
    @BindView(R.id.screenshare_view)
    View mScreenShareView;
    @BindView(R.id.active_meeting_car_mode_layout)
    View mCarModeButton;
    @BindView(R.id.active_meeting_meeting_menu_layout)
    LinearLayout mMeetingMenuLayout;

    @BindView(R.id.bottom_floating_button_layout)
    View mBottomFloatingButtonLayout;

    @BindView(R.id.badge_circle)
    FuzeTextView mUnreadBadge;
    @BindView(R.id.right_floating_button_layout)
    LinearLayout mRightFloatingButtonLayout;
    @BindView(R.id.flipper_layout)
    LinearLayout mFlipperLayout;
    @BindView(R.id.content_active_meeting)
    LinearLayout mContentActiveMeeting;
    @BindView(R.id.layout_landscape_recording)
    LinearLayout mLayoutLandscapeRecording;
    @BindView(R.id.framelayout_gap)
    FrameLayout mFrameLayoutGap;
    @BindView(R.id.ssfc_time)
    Chronometer duration;
    @BindView(R.id.ssfc_badge_circle2)
    FuzeTextView mChatSSFCBadge2;
    @BindView(R.id.ssfc_banner)
    View mSSFCBanner;
    @BindView(R.id.ssfc_badge_circle)
    FuzeTextView mChatSSFCBadge;
    @BindView(R.id.full_screen_framelayout)
    FrameLayout mFullScreenFrameLayout;

    public Vector<Attendee> mAttendeeHandles;

    private GestureDetector gestureDetector;
    private FuzeVideoSurfaceView videoSurfaceView;
    private RelativeLayout chatContainer;
    private FrameLayout contentContainer;
    private Unbinder unbinder;
    private final MeetingsManager meetingsManager;
    private MeetingRosterController rosterController;
    private ContentFragment contentFragment;
    private CarModeFragment carModeFragment;
    private ChatFragment chatFragment;
    private ActiveMeetingMenuFragment menuFragment;
    private boolean pendingStartFlag;
    private boolean pendingWithVideo;
    private String pendingDialInfo;
    // -5 marks "use the default value" in dpToPx
    private final int screenLayoutFlags = -5;

    private AlertsProcessor alertsProcessor;
    private ChatManager chatManager;
    private String meetingId;
    private FrameLayout unusedFrame;
    private boolean isTablet;
    private boolean isDexMode;
    private String joinCode;
    private IMeeting.JoinMode joinMode;
    private Contact contact;
    private FuzeSurfaceView surfaceView;
    private ContentWebView contentWebView;
    private NoteItem noteItem;
    private String noteText;
    private FuzeOrientationEventListener orientationListener;
    private long meetingStartTime;
    private FuzeTimerExecutor timerExecutor;
    private String meetingTitle;
    private LoadingMeetingFragment loadingFragment;
    private JoinEventSink joinEventSink;
    private boolean isChatVisible;
    AudioOutputsViewModel.MediaSource mediaSource;
    AudioOutputsViewModel audioOutputsViewModel;
    private boolean isRecording;
    private String activeSpeakerId;
    private ArrayList<String> pendingMessageIds;
    private boolean isContentShown;
    private boolean isScreenSharing;
    private boolean isVideoEnabled;
    private boolean isLandscape;
    private boolean isHost;
    private boolean isPaused;
    private boolean hasAudioFocus;
    private boolean isExiting;
    private FuzeScreenShareCapture screenShareCapture;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private ExternalCameraManager externalCameraManager;
    private DexDualModeMeetingController dexDualModeController;
    private String dexSessionId;
    private FuzeBottomSheetDialog bottomSheetDialog;
    private boolean videoPaused = false;
    private boolean audioJoinStarted = false;
    private final Runnable initControlsRunnable;

    // The meetings manager is read from the FuzeManager singleton during construction, so that
    // singleton must already be set up when this fragment is created. The runnable is kept in a
    // field so the same instance can be both posted and removed.
    public ActiveMeetingFragment() {
        initControlsRunnable = () -> initMeetingControls();
        meetingsManager = FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager();
    }

    // The transaction runs only when chatFragment is set and the manager's count check passes. The
    // reference is cleared, the container hidden and the controls re-enabled either way, so
    // calling this twice is harmless.
    private void removeChatFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.o0() > 0 && chatFragment != null) {
            fragmentManager.m().r(chatFragment).i();
            fragmentManager.b1("chat_fragment_backstack", 1);
        }
        chatFragment = null;
        chatContainer.setVisibility(View.GONE);
        updateControlsEnabled(getView(), true);
        updateOverlayLayout();
        // The roster is shown again only on phones in portrait. On tablets and in landscape it is
        // left as it is.
        if (rosterController != null && !UiUtil.isTablet(getActivity()) && !UiUtil.isInLandscape(getActivity()))
            rosterController.unhide();
    }
    // Called when the dial-out input dialog is confirmed.
    private void onDialInputConfirmed(MaterialDialog dialog, CharSequence input) {
        String dialInfo = input.toString();

        // An entry is rejected if PhoneUtils does not accept it as a number, or if it matches the
        // SIP account's display name under PhoneNumberUtils.compare. That comparison is loose, so
        // formatting differences such as spaces or dashes still count as a match.
        if ((PhoneUtils.isPhoneNumber(dialInfo) == false) ||
                PhoneNumberUtils.compare(SettingManager.getInstance().getSipAccountConfig().getDisplayName(), dialInfo)) {
            FuzeMaterialDialog
                    .with(getMainActivity())
                    .setTitle(R.string.kinvalidmobilenumber)
                    .setMessage(R.string.kinvalidmobilenumberentered)
                    .setOkText(R.string.kdismiss)
                    .show();
        } else {
            // The start-audio preference is set to IGNORE before the audio mode changes to CALLME
            // with the entered number.
            applyStartAudioPref(StartAudioPref.IGNORE);
            onMeetingAudioChanged(MeetingAudioMode.CALLME, dialInfo);
        }
    }
    private boolean dialInRequested;
    private void setDoNotDisturb(boolean enabled) {
        if (enabled) {
            if(isDoNotDisturbActive) {
                return;
            }
            FuzeManager.getInstance().getNGPresenceManager().setDoNotDisturbMode(true);
        } else {
            if(isDoNotDisturbActive) {
                return;
            }
            FuzeManager.getInstance().getNGPresenceManager().setDoNotDisturbMode(false);
        }
    }
    private boolean isDoNotDisturbActive;
    // Converts dp to whole pixels, rounded. For example, 16 dp at density 2.0 gives 32 px. If
    // pixel equals the -5 marker, orDefault is returned unchanged and is not converted.
    private int dpToPx(int pixel, int orDefault, Resources resources) {
        if (pixel == screenLayoutFlags) {
            return orDefault;
        }

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, resources.getDisplayMetrics()));
    }
    private void removeContentFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.o0() > 0 && contentFragment != null) {
            fragmentManager.m().r(contentFragment).i();
            fragmentManager.b1("content_fragment_backstack", 1);
        }
        contentFragment = null;
        contentContainer.setVisibility(View.GONE);
        updateControlsEnabled(getView(), true);
        updateOverlayLayout();
        // The roster is told to take the controls offset into account again now that content is
        // gone.
        if(rosterController != null) {
            rosterController.ignoreControlsOffset(false);
        }
    }
    // Item type 0 leaves the meeting (EXIT) and type 1 ends it (END). Any other type does nothing.
    // The dialog is dismissed in every case.
    private void onFinishItemSelected(List<BottomSheetAdapterItem> listableItems, FuzeBottomSheetDialog dialog, BottomSheetAdapter.ItemHolder viewHolder, int position) {
        switch (listableItems.get(position).getType()) {
            case 0:
                finishMeeting(FinishType.EXIT);
                break;
            case 1:
                finishMeeting(FinishType.END);
                break;
            default:
                //ignore
        }
        dialog.dismiss();
    }
    // Updates the capture orientation only when an external camera is selected. The built-in
    // camera path is not touched here.
    private void updateCaptureOrientation() {
        if (isExternalCameraSelected()) {
            int rotation = getMainActivity().getWindowManager().getDefaultDisplay().getRotation();
            // On a DeX screen the rotation is treated as 0 whatever the display reports.
            if (DeXUtils.isDexScreen(getMainActivity())) {
                rotation = 0;
            }
            // Maps Surface rotation constants to degrees, for example ROTATION_90 gives 90. An
            // unrecognised value stays at 0.
            int orientation = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = 0;
                    break;
                case Surface.ROTATION_90:
                    orientation = 90;
                    break;
                case Surface.ROTATION_180:
                    orientation = 180;
                    break;
                case Surface.ROTATION_270:
                    orientation = 270;
                    break;
                default:
                    break;

            }

            // The natural orientation is set before the display rotation is refreshed.
            VideoCaptureManager.setNaturalOrientation(orientation);
            OrientationMonitor.updateDisplayRotation(getMainActivity());
        }

    }
    // Refreshes both mic buttons from the local attendee's mute state. Nothing here changes unless
    // both the attendee and the meeting are valid. Only the car mode update below runs otherwise.
    private void updateMicButtons() {
        if (localAttendee.isValid() && meeting.isValid()) {
            boolean audioConnected = isAudioConnected();
            AudioModality audioModality = meeting.getAudioModality();
            // The join-availability check must be read before the modality is released. Do not use
            // audioModality after release().
            boolean canUpdate = isAudioJoinAvailable(audioModality);
            audioModality.release();

            if (audioConnected) {
                switch (localAttendee.getMuteState()) {
                    // A locked mute state greys out and disables both buttons, then returns early.
                    // That skips the visibility change, the canUpdate enabling and the car mode
                    // update below.
                    case MuteStateLocked:
                        mBtnMic.setImageResource(R.drawable.btn_mic_mutelock);
                        mBtnMic.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(getMainActivity(), R.color.grey7)));
                        mBtnMic.setEnabled(false);

                        mBtnMic2.setImageResource(R.drawable.btn_mic_mutelock);
                        mBtnMic2.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(getMainActivity(), R.color.grey7)));
                        mBtnMic2.setEnabled(false);
                        return;

                    case MuteStateUnlockedMuted:
                    case MuteStateUnlockedUnmuted:
                    case MuteStateMuted:
                    case MuteStateUnmuted:
                        boolean isMuted = localAttendee.isMuted();
                        // In car mode the first button is always drawn green with the mute icon,
                        // and the second gets a green circle background. The muted flag only
                        // reaches the meeting service call in this branch.
                        if (carModeRequested) {
                            this.mBtnMic.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(getMainActivity(), R.color.green)));
                            this.mBtnMic2.setBackground(new ColorCircleDrawable(ResourceUtils.getColor(getMainActivity(), R.color.green)));
                            mBtnMic.setImageResource(R.drawable.mic_on_no_background_white);
                            this.mBtnMic.setContentDescription("hf_no_number|hf_use_description|Mute");
                        } else {
                            // A selected button means unmuted.
                            mBtnMic.setSelected(!isMuted);
                            styleToggleButton(mBtnMic, mBtnMic.isSelected(), R.drawable.floating_button_mic_selector, R.drawable.floating_button_mic_on_selector);
                            mBtnMic2.setSelected(!isMuted);
                            styleToggleButton(mBtnMic2, mBtnMic2.isSelected(), R.drawable.floating_button_mic_selector, R.drawable.floating_button_mic_on_selector);

                            if (isMuted) {
                                this.mBtnMic2.setContentDescription("hf_no_number|hf_use_description|Unmute");
                            } else {
                                this.mBtnMic2.setContentDescription("hf_no_number|hf_use_description|Mute");
                            }
                        }
                        // The meeting service is told the mute state and whether audio is
                        // unrestricted on every unlocked state, whether or not car mode is on.
                        getMainActivity().updateMeetingService(isMuted, !isAudioRestricted());
                        break;
                }

                UiUtil.setVisibility(View.VISIBLE, mLayoutMic, mBtnMic2);
            } else {
                // Without connected audio, the mic controls are GONE when the meeting was opened
                // from a conversation. Otherwise they are INVISIBLE, which keeps their layout
                // space.
                UiUtil.setVisibility(fromConversation ? View.GONE : View.INVISIBLE, mLayoutMic, mBtnMic2);

                mBtnMic.setSelected(false);
                mBtnMic2.setSelected(false);
                updateAudioButtonIcon();
            }

            // Enabling follows audio join availability, not the mute state.
            mBtnMic.setEnabled(canUpdate);
            mBtnMic2.setEnabled(canUpdate);
        }

        // update the car mode screen mic button
        if (carModeFragment != null) {
            carModeFragment.updateMicState(carModeRequested);
        }
    }
}
