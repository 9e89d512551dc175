/*
 * Runs the in-meeting screen hosted by a MeetingsActivity. It joins a meeting through
 * MeetingsManager or, for links and passcodes, through Application and a JoinEventSink. It then
 * subscribes EventSink fields to the meeting, its local attendee, each attendee, the audio, video,
 * content, chat, note and screen-sharing modalities and the alerts manager. Native events reach
 * the anonymous sinks, pass through static relay and dispatch helpers, and end in private handlers
 * that read fresh modality handles, release them, and update the buttons, title, flippers and
 * video layout. Clicks, child fragments, bottom sheets and bus events call the same helpers,
 * sharing fields such as meeting, localAttendee, joinMode and mediaSource.
 * setupMeetingSubscriptions must run on a valid meeting before the handlers do useful work;
 * unregister and tearDownMeeting undo the subscriptions.
 */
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
import android.widget.Toast;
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
import com.valrivio.fuzeapp.util.DateStringsUtil;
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
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.squareup.otto.Subscribe;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.connection.ConnectedCallEvent;
import com.valrivio.fuzeapp.call.connection.HangupCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.HangupCallEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallEvent;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeFloppyManager;
import com.valrivio.fuzeapp.controller.bus.ChatNewMessageEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ActivityDetectionEvent;
import com.valrivio.fuzeapp.data.bus.event.EndAllMeetingsAndCallsRequested;
import com.valrivio.fuzeapp.data.bus.event.InboxCountEvent;
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.applayer.AppLayerEvent;
import com.valrivio.fuzeapp.data.bus.event.applayer.NetworkReachabilityEvent;
import com.valrivio.fuzeapp.data.bus.event.meetings.MeetingBusEvent;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.AppLayerUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendee;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;
import com.valrivio.fuzeapp.domain.type.VideoQualityMode;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.statusreporting.DexDualModeNotification;
import com.valrivio.fuzeapp.statusreporting.FireCallMeetingInterruptedNotification;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.meetings.GuestMeetingActivity;
import com.valrivio.fuzeapp.ui.meetings.InviteContact;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingRatingDialogActivity;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.PersistentNoteActivity;
import com.valrivio.fuzeapp.ui.meetings.PresenterStatusEvent;
import com.valrivio.fuzeapp.ui.meetings.bus.ChatAttendeeSelectedEvent;
import com.valrivio.fuzeapp.ui.meetings.bus.ScreenSharerNameChanged;
import com.valrivio.fuzeapp.ui.meetings.location.FuzeActivityRecognizer;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingAttendeeDialogFragment;
import com.valrivio.fuzeapp.ui.meetings.schedule.MeetingInviteActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.rooms.QuickRoomLauncherDialog;
import com.valrivio.fuzeapp.ui.support.ReportProblemActivity;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.FragmentUtil;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.AppLayerHandle;
import com.valrivio.fuzemeeting.applayer.model.Alert;
import com.valrivio.fuzemeeting.applayer.model.AlertsManager;
import com.valrivio.fuzemeeting.applayer.model.AlertsManagerEvent;
import com.valrivio.fuzemeeting.applayer.model.ChatItem;
import com.valrivio.fuzemeeting.applayer.model.ChatModality;
import com.valrivio.fuzemeeting.applayer.model.ContentModality;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManagerEvent;
import com.valrivio.fuzemeeting.applayer.model.NoteModality;
import com.valrivio.fuzemeeting.applayer.model.Preferences;
import com.valrivio.fuzemeeting.applayer.model.RenderSource;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingItem;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.applayer.model.VideoDevice;
import com.valrivio.fuzemeeting.applayer.model.VideoModality;
import com.valrivio.fuzemeeting.jni.alerts.CAlertsManagerEvent;
import com.valrivio.fuzemeeting.jni.alerts.IAlert;
import com.valrivio.fuzemeeting.jni.application.CApplicationEvent;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.jni.meetings.CAudioModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CChatModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CContentModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingEvent;
import com.valrivio.fuzemeeting.jni.meetings.CMeetingsManagerEvent;
import com.valrivio.fuzemeeting.jni.meetings.CNoteModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CScreenSharingModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CVideoModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.IAttendee;
import com.valrivio.fuzemeeting.jni.meetings.IAudioModality;
import com.valrivio.fuzemeeting.jni.meetings.IChatModality;
import com.valrivio.fuzemeeting.jni.meetings.IContentModality;
import com.valrivio.fuzemeeting.jni.meetings.IMeetingsManager;
import com.valrivio.fuzemeeting.jni.meetings.IScreenSharingModality;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.media.ScreenSharingCaptureManager;
import com.valrivio.fuzemeeting.util.Utils;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;
import org.webrtc.EglBase;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import com.google.common.primitives.Bytes;

/**
 * The fragment implements the delegate and callback interfaces of its surfaces, web view, content,
 * chat, menu and car-mode fragments, the screen-share capture, audio focus and audio outputs, so
 * all of them call back into this one object. The suppressions cover the bottom-sheet layouts
 * inflated with a null root and the raw touch listener set on the root view.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class ActiveMeetingFragment extends PhoneStateAwareFragment implements FuzeSurfaceView.Delegate, AudioJoinedDelegate,
                ContentFragment.Delegate, ContentWebView.Delegate, ChatFragment.Delegate, IChatCallback,
        ActiveMeetingMenuFragment.Callback, CarModeFragment.Callback, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, AudioHandler.OnAudioFocusCallback,
        AudioOutputsViewModel.MediaSourceListener {
    // Simple class name of the activity the meeting was opened from; onBackPressed compares it
    // with ProfileActivity to choose where to return, and exitFragment sets it back to null. Being
    // static, one value is shared by every instance.
    public static String fromActivity;
    // Optional listener told in onActivityCreated that this fragment exists; while null nobody is
    // told.
    public Notifications notifications = null;

    // Set by joinMeeting when the user is logged in but the app layer is not yet signed in;
    // onAppLayerStatus then runs the stored join on APP_LAYER_SIGNEDIN and clears it, so the join
    // happens once.
    private boolean isJoinDeferred = false;
    public interface Notifications {
        void onActiveMeetingCreated(ActiveMeetingFragment activeMeetingFragment);
    }

    // How applyStartAudioPref treats the stored start-audio preference: ENABLE writes true,
    // DISABLE writes false, IGNORE leaves it unchanged.
    enum StartAudioPref {
        ENABLE,
        DISABLE,
        IGNORE
    }

    // END calls meeting.end(true) and leaves the screen open until the disconnect event tears it
    // down; EXIT calls meeting.exit() and returns to the main activity at once.
    public enum FinishType {
        END,
        EXIT
    }

    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();

    // Starts as a fresh Meeting object rather than null, so the many isValid() checks can run
    // before a joined meeting is assigned by replaceMeeting or serviceStarted.
    private Meeting meeting = new Meeting();
    // Replaced in setupMeetingSubscriptions by meeting.getLocalAttendee() after the previous
    // handle is released. Handlers compare attendee names with this one to tell the local user
    // apart.
    private Attendee localAttendee = new Attendee();
    private final MeetingContentItem contentItem = new MeetingContentItem();
    private final Application application = new Application();
    // Set true by joinMeeting when the meeting is joined with video outside car mode; while true,
    // setupMeetingSubscriptions and onVideoModalityEvent start streaming once the video modality
    // reports VideoStateConnected. stopStreamingVideo clears it and unregister sets it to whether
    // video was streaming.
    private boolean isAudioOnlyMode = false;
    private String statusText = "";
    // Recomputed by updateMeetingTitle as "local attendee speaking with the mic button selected".
    // While true, updateMicButtons paints the mic green with a mute description; showCarMode and
    // the car-mode mic update also receive it.
    private boolean carModeRequested = false;
    private boolean controlsVisible = true;
    private String recordingStatusText = "";
    private boolean meetingEnded = false;
    private boolean showBottomPods = true;
    private long lastTapTime = 0L;
    // True when the meeting was opened as a screen share from a chat conversation; it hides the
    // audio, mic and video pods, the car-mode and menu buttons, and shows the chat buttons and the
    // duration chronometer instead.
    private boolean fromConversation = false;

    // Subscribed to the chat modality in setupMeetingSubscriptions and removed in unregister; its
    // events end in onChatModalityEvent. In every sink here the third event argument is read as a
    // property bitmask (AppLayer.isFlagSet) and the fourth as an action value.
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
    // Subscribed to the note modality; its events reach onNoteModalityEvent, which refreshes
    // noteItem when the note collection changes.
    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchNoteEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the video modality in setupMeetingSubscriptions and removed in unregister and
    // tearDownMeeting; events reach onVideoModalityEvent.
    private EventSink videoModalityEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.relayVideoEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the meetings manager in serviceStarted; its events reach
    // handleMeetingsManagerEvent, which handles join completion and changes of the active meeting
    // collection.
    private EventSink meetingRelaySink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.relayMeetingsManagerEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the screen-sharing modality; events reach onScreenSharingEvent, which
    // reconciles the local capture with who is sharing.
    private EventSink screenShareEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchScreenSharingEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the content modality; unlike the other sinks it calls its handler directly
    // instead of through a static dispatch helper.
    private EventSink contentEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            onContentModalityEvent(handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the meeting itself; events reach handleMeetingEvent, which drives state
    // changes, title, recording and auto-accept updates.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchMeetingEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the local attendee only; its events reach handleAttendeeEvent. Other attendees
    // get their own sinks from createAttendeeEventSink.
    private EventSink sessionEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchAttendeeEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };
    // Subscribed to the audio modality; events reach onAudioModalityEvent, which refreshes the mic
    // buttons and audio indicator.
    private EventSink audioEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int eventType, long objectId, int status, long value, Object payload) {
            ActiveMeetingFragment.dispatchAudioEvent(ActiveMeetingFragment.this, handle, eventType, objectId, status, value);
        }
    };

    // The @BindView fields are filled by ButterKnife.bind in onCreateView and released by
    // unbinder.unbind in onDestroyView, so they can only be used between those two calls.
    @BindView(R.id.active_meeting_fragment_container)
    FrameLayout mActiveMeetingFragmentContainer;

    // Cleared when onCreateView finds no meeting id and returns no view; onDestroy then skips all
    // of its cleanup.
    private boolean isActive = true;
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
    // Two sets of the same four controls exist, mBtnX and mBtnX2. The code keeps their selected
    // state in step, and toggleMic and toggleStreaming read both, so a press on either set has the
    // same effect.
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
    @BindView(R.id.text_audio2)
    FuzeTextView mTextAudio2;
    @BindView(R.id.text_mic2)
    FuzeTextView mTextMic2;
    @BindView(R.id.text_video2)
    FuzeTextView mTextVideo2;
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
    // Shown by onChatItemsReceived when messages from others arrive while the chat panel is
    // closed; hidden again by showChatPanel.
    @BindView(R.id.new_messages)
    View mNewLegacyMessagesView;
    // Chat buttons shown instead of the audio and mic pods when the meeting came from a
    // conversation.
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
    // Shown and started when a from-conversation meeting connects; timerTickRunnable also writes
    // the formatted time since connection into it once a second.
    @BindView(R.id.ssfc_time)
    Chronometer duration;
    @BindView(R.id.ssfc_badge_circle2)
    FuzeTextView mChatSSFCBadge2;
    // Banner shown for five seconds after a from-conversation meeting connects in portrait, hidden
    // by hideSsfcBanner.
    @BindView(R.id.ssfc_banner)
    View mSSFCBanner;
    @BindView(R.id.ssfc_badge_circle)
    FuzeTextView mChatSSFCBadge;
    // Host of the menu and car-mode fragments; made visible when either is shown and hidden when
    // it is removed.
    @BindView(R.id.full_screen_framelayout)
    FrameLayout mFullScreenFrameLayout;

    // Handles of all attendees, each with its own EventSink stored as its tag so
    // clearCurrentAttendees can unsubscribe it. initUi creates the empty vector; replaceAttendees
    // replaces it.
    public Vector<Attendee> mAttendeeHandles;

    // Fed every touch of the root view by onVideoTouch; a down or a single tap with no menu
    // showing refreshes recording, flag, presenter and car-mode state.
    private GestureDetector gestureDetector;
    private FuzeVideoSurfaceView videoSurfaceView;
    private RelativeLayout chatContainer;
    private FrameLayout contentContainer;
    private Unbinder unbinder;
    // Taken from FuzeManager in the constructor and kept for the fragment's life; the join, the
    // active meeting and the meetings-manager sink all go through it.
    private final MeetingsManager meetingsManager;
    private MeetingRosterController rosterController;
    private ContentFragment contentFragment;
    private CarModeFragment carModeFragment;
    private ChatFragment chatFragment;
    private ActiveMeetingMenuFragment menuFragment;
    // joinMeeting stores startInContentMode here (false for a chat screen share) and passes it as
    // the third argument of joinMeetingInternal, both at once and when a deferred join resumes.
    private boolean pendingStartFlag;
    private boolean pendingWithVideo;
    private String pendingDialInfo;
    // -5 marks "use the default value" in dpToPx
    private final int screenLayoutFlags = -5;

    // Shows custom and native alerts on the root view; created in onCreateView, given the view,
    // and stopped in onDestroy.
    private AlertsProcessor alertsProcessor;
    private ChatManager chatManager;
    // Id used for bus events, the loading title and the saved state. onCreateView returns no view
    // when it is null, and JoinEventSink overwrites it with the id resolved from a link.
    private String meetingId;
    private FrameLayout unusedFrame;
    private boolean isTablet;
    private boolean isDexMode;
    private String joinCode;
    // How the local audio was joined. Set by joinMeeting and onMeetingAudioChanged; call-me and
    // dial-in show their own audio icons and stop the device rows of the audio sheet from being
    // checked.
    private IMeeting.JoinMode joinMode;
    private Contact contact;
    private FuzeSurfaceView surfaceView;
    private ContentWebView contentWebView;
    private NoteItem noteItem;
    private String noteText;
    private FuzeOrientationEventListener orientationListener;
    // Clock of the meeting screen: created in onCreateView with timerTickRunnable at 1000 ms,
    // started when the meeting connects and stopped on disconnect and in onDestroy.
    private long meetingStartTime;
    private FuzeTimerExecutor timerExecutor;
    private String meetingTitle;
    // Loading overlay shown while joining, waiting for approval or reconnecting.
    // showLoadingMessage reuses it by changing the message; dismissLoadingFragment removes it and
    // clears the field so the next call adds a new one.
    private LoadingMeetingFragment loadingFragment;
    private boolean isChatVisible;
    // Last chosen audio output; initAudioOutputs starts from it but prefers Bluetooth when
    // connected, then the earpiece when a wired headset is plugged in.
    AudioOutputsViewModel.MediaSource mediaSource;
    // Created once, in the first initAudioOutputs call, with this fragment as its media-source
    // listener; stopped and detached in onDestroyView.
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
    // Created in onCreateView; its results reach onScreenShareCaptureReady or
    // onScreenShareCaptureDeclined, and onActivityResult forwards the capture permission result to
    // it.
    private FuzeScreenShareCapture screenShareCapture;
    // The capturer, texture helper and EGL context below exist only while a local screen share
    // runs: onScreenShareCaptureReady creates them and releaseScreenCapture disposes them in
    // reverse order.
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private EglBase screenShareEglBase;
    // Created in onCreateView, started in onStart and stopped in onStop; switchCamera connects or
    // stops its camera as the chosen device changes.
    private ExternalCameraManager externalCameraManager;
    // Created in onCreateView; many methods call it without a null check, so they need
    // onCreateView to have returned a view first.
    private DexDualModeMeetingController dexDualModeController;
    private String dexSessionId;
    // The stop-recording sheet; dismissDialog closes it whenever the recording flipper starts or
    // stops.
    private FuzeBottomSheetDialog bottomSheetDialog;
    private boolean videoPaused = false;
    private boolean audioJoinStarted = false;
    // Posted to the view after onActivityResult and showDexMode so bindControlButtons runs on a
    // later turn of the main thread's message queue.
    private final Runnable initControlsRunnable;

    // Builds the runnable and fetches the meetings manager at construction time, so FuzeManager
    // must be reachable when the fragment is instantiated.
    public ActiveMeetingFragment() {
        initControlsRunnable = () -> initMeetingControls();
        meetingsManager = FuzeManager.getInstance().getFuzeMeetingsManager().getMeetingsManager();
    }

    // Undoes showChatPanel: the named chat entry is popped with flag 1 (POP_BACK_STACK_INCLUSIVE),
    // the panel hidden, controls re-enabled and the overlay recomputed. The roster that
    // showChatPanel hid is shown again only on a phone in portrait.
    private void removeChatFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0 && chatFragment != null) {
            fragmentManager.beginTransaction().remove(chatFragment).commit();
            fragmentManager.popBackStackImmediate("chat_fragment_backstack", 1);
        }
        chatFragment = null;
        chatContainer.setVisibility(View.GONE);
        updateControlsEnabled(getView(), true);
        updateOverlayLayout();
        if (rosterController != null && !UiUtil.isTablet(getActivity()) && !UiUtil.isInLandscape(getActivity()))
            rosterController.unhide();
    }
    // Handles the call-me dialog input. A number PhoneUtils rejects, or one
    // PhoneNumberUtils.compare matches with the SIP account's display name, brings up an
    // invalid-number dialog; otherwise the start-audio preference is left as is and the audio
    // switches to call-me on that number.
    private void onDialInputConfirmed(MaterialDialog dialog, CharSequence input) {
        String dialInfo = input.toString();

        if ((PhoneUtils.isPhoneNumber(dialInfo) == false) ||
                PhoneNumberUtils.compare(SettingManager.getInstance().getSipAccountConfig().getDisplayName(), dialInfo)) {
            FuzeMaterialDialog
                    .with(getMainActivity())
                    .setTitle(R.string.kinvalidmobilenumber)
                    .setMessage(R.string.kinvalidmobilenumberentered)
                    .setOkText(R.string.kdismiss)
                    .show();
        } else {
            applyStartAudioPref(StartAudioPref.IGNORE);
            onMeetingAudioChanged(MeetingAudioMode.CALLME, dialInfo);
        }
    }
    // Set once the dial-in prompt has been shown, so later connected-state events do not show it
    // again; onDestroy also hands it to the rating dialog.
    private boolean dialInRequested;
    // Both branches return early when do-not-disturb was active at onCreateView, so the presence
    // manager is only changed when it was off at that time. Screen-share start turns it on; share
    // stop and content stop turn it off.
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
    // Read from PresenceUtil in onCreateView and not updated afterwards.
    private boolean isDoNotDisturbActive;
    // Rounds TypedValue.applyDimension in dp, except that the marker value returns the caller's
    // fallback unchanged. Example: 8 dp at density 2.0 gives 16 px, while -5 returns orDefault,
    // the parent's current margin.
    private int dpToPx(int pixel, int orDefault, Resources resources) {
        if (pixel == screenLayoutFlags) {
            return orDefault;
        }

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, resources.getDisplayMetrics()));
    }
    // Undoes showContentPanel the same way removeChatFragment undoes the chat panel, then lets the
    // roster use the controls offset again.
    private void removeContentFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0 && contentFragment != null) {
            fragmentManager.beginTransaction().remove(contentFragment).commit();
            fragmentManager.popBackStackImmediate("content_fragment_backstack", 1);
        }
        contentFragment = null;
        contentContainer.setVisibility(View.GONE);
        updateControlsEnabled(getView(), true);
        updateOverlayLayout();
        if(rosterController != null) {
            rosterController.ignoreControlsOffset(false);
        }
    }
    // Item types come from showMeetingMenu: 0 leaves the meeting, 1 ends it for everyone; other
    // types only close the sheet.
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
    // Only acts when an external camera is the streaming device. The display rotation constant
    // becomes degrees (ROTATION_270 gives 270), forced to 0 on a dex screen, and is handed to
    // VideoCaptureManager as the natural orientation before OrientationMonitor reads the display
    // again.
    private void updateCaptureOrientation() {
        if (isExternalCameraSelected()) {
            int rotation = getMainActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (DeXUtils.isDexScreen(getMainActivity())) {
                rotation = 0;
            }
            // Stays 0 for any rotation value outside the four constants.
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

            VideoCaptureManager.setNaturalOrientation(orientation);
            OrientationMonitor.updateDisplayRotation(getMainActivity());
        }

    }
    // Runs its main part only when both the local attendee and the meeting are valid. With audio
    // connected, a locked mute state greys and disables both mic buttons and returns, skipping the
    // enable step and the car-mode update; other states set the buttons from isMuted, where
    // selected means unmuted, and tell the meeting service. With audio disconnected the mic pods
    // hide and the no-audio icon is shown. The final enable state comes from isAudioJoinAvailable.
    private void updateMicButtons() {
        if (localAttendee.isValid() && meeting.isValid()) {
            boolean audioConnected = isAudioConnected();
            AudioModality audioModality = meeting.getAudioModality();
            boolean canUpdate = isAudioJoinAvailable(audioModality);
            audioModality.release();

            if (audioConnected) {
                switch (localAttendee.getMuteState()) {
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
                        // While carModeRequested, mBtnMic is painted green with the mute
                        // description and its selected state is left as it was.
                        if (carModeRequested) {
                            this.mBtnMic.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(getMainActivity(), R.color.green)));
                            this.mBtnMic2.setBackground(new ColorCircleDrawable(ResourceUtils.getColor(getMainActivity(), R.color.green)));
                            mBtnMic.setImageResource(R.drawable.mic_on_no_background_white);
                            this.mBtnMic.setContentDescription("hf_no_number|hf_use_description|Mute");
                        } else {
                            // Selected means unmuted; toggleMic relies on this to decide between
                            // mute and unmute.
                            mBtnMic.setSelected(!isMuted);
                            setButtonState(mBtnMic, mBtnMic.isSelected(), R.drawable.floating_button_mic_selector, R.drawable.floating_button_mic_on_selector);
                            mBtnMic2.setSelected(!isMuted);
                            setButtonState(mBtnMic2, mBtnMic2.isSelected(), R.drawable.floating_button_mic_selector, R.drawable.floating_button_mic_on_selector);

                            if (isMuted) {
                                this.mBtnMic2.setContentDescription("hf_no_number|hf_use_description|Unmute");
                            } else {
                                this.mBtnMic2.setContentDescription("hf_no_number|hf_use_description|Mute");
                            }
                        }
                        getMainActivity().updateMeetingService(isMuted, !isAudioRestricted());
                        break;
                }

                UiUtil.setVisibility(View.VISIBLE, mLayoutMic, mBtnMic2, mTextMic2);
            } else {
                // GONE in chat screen-share mode so the pods free their space, INVISIBLE otherwise
                // so the layout keeps it.
                UiUtil.setVisibility(fromConversation ? View.GONE : View.INVISIBLE, mLayoutMic, mBtnMic2, mTextMic2);

                mBtnMic.setSelected(false);
                mBtnMic2.setSelected(false);
                updateAudioButtonIcon();
            }

            // Enabled when any of join, dial-in join, phone join or leave is available on the
            // audio modality.
            mBtnMic.setEnabled(canUpdate);
            mBtnMic2.setEnabled(canUpdate);
        }

        // update the car mode screen mic button
        if (carModeFragment != null) {
            // Runs even when the meeting or attendee is invalid, so the car-mode screen follows
            // carModeRequested.
            carModeFragment.updateMicState(carModeRequested);
        }
    }

    // Names of attendees who are speaking, kept without duplicates by updateSpeakingAttendee;
    // updateMeetingTitle shows them in place of the subject. Created in onCreateView.
    private ArrayList<String> participantFirstNames;
    // True while the gap below the video is hidden; toggleBottomPodsGap flips it, and
    // updateBottomPodsLayout picks the arrow icon and the top view's height from it.
    private boolean bottomPodsCollapsed = true;
    private boolean audioMuted;
    // Surface that renders the screen-sharing modality; its render source is set in
    // setupMeetingSubscriptions, possibly deferred, and it is destroyed in unregister.
    private FuzeSurfaceView contentSurfaceView;

    private boolean fullscreenVideo;
    /**
     * NG Chat Support.
     */
    private String conversationEntityId;
    // Content state last reported by ContentFragment; passed to the menu's content entry and reset
    // by onStopContent.
    private boolean showContentFlag;

    // Time of the last accepted mic toggle, used by toggleMic to drop presses closer than 500 ms.
    private long lastUpdateTime = 0L;
    // Set by onUpDownArrow when it asks for landscape from portrait; onConfigurationChanged
    // applies the full-screen layout on the next landscape configuration and clears it.
    private boolean dexModePending;

    // True while the local screen capture runs, from onScreenShareCaptureReady to stopScreenShare.
    // While true, the three-argument updateVideoLayout changes nothing.
    private boolean screenShareActive;
    // Set by setScreenSharer when the screen-sharing modality is sharing and cleared by
    // onScreenSharingStopped when it is not; while set, setScreenSharer does not set
    // contentVisible again.
    private boolean recordingActive;

    /**
     * Restores the default UI state for the meeting screen.
     * Sets the gap to GONE and lays out the bottom pods again.
     */
    private void restoreMeetingView() {
        // Skipped when the activity is gone or finishing, since updateContentPadding reads the
        // activity's resources.
        if (getMainActivity() != null && !getMainActivity().isFinishing()) {
            mFrameLayoutGap.setVisibility(View.GONE);

            bottomPodsCollapsed = true;
            updateBottomPodsLayout();

            updateContentPadding(isInCarMode());
        }
    }

    // Used as the stay action of the mobile-network warning, so choosing it does nothing here.
    private static void noOp() {}

    // Both button sets lead to the same actions through different handler names: audio buttons
    // open the output sheet, mic buttons toggle the mic, video buttons open the camera chooser or
    // toggle streaming, exit buttons open the finish menu.
    private void setupButtonListeners() {
        mBtnAudio.setOnClickListener(this::onCollapseClicked);
        mBtnMic.setOnClickListener(this::onActionClicked);
        mBtnVideo.setOnClickListener(this::onVideoDeviceClicked);
        mBtnExit.setOnClickListener(this::onLeaveClicked);

        mBtnAudio2.setOnClickListener(this::onHideControlsClicked);
        mBtnMic2.setOnClickListener(this::onMenuBackClicked);
        mBtnVideo2.setOnClickListener(this::onSwitchCameraClicked);
        mBtnExit2.setOnClickListener(this::onShowMenuClicked);

        // Only this button gets a fixed description here; the other second-set buttons get theirs
        // as their state changes.
        mBtnExit2.setContentDescription("hf_no_number|hf_use_description|Exit Meeting");
    }

    /**
     * Update the current orientation
     */
    private void updateOrientation(int deviceOrientation) {
        // Three cases: a dex screen with a built-in camera takes the angle DeXUtils computes from
        // the sensor reading, a dex screen with an external camera goes through
        // updateCaptureOrientation, and any other display lets the monitor read the activity's
        // rotation.
        if (DeXUtils.isDexScreen(getActivity()) && !isExternalCameraSelected()) {
            OrientationMonitor.updateDisplayRotation(DeXUtils.calculateAngle(deviceOrientation));
        } else if (DeXUtils.isDexScreen(getActivity()) && isExternalCameraSelected()){
            updateCaptureOrientation();
        } else {
            OrientationMonitor.updateDisplayRotation(getActivity());
        }
    }

    // Can be called with no menu showing: it then only clears the field, hides the full-screen
    // host and re-enables the menu button that onMenu disabled. Most menu callbacks end with it.
    private void hideMenuFragment() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            if (menuFragment != null) {
                getFragmentManager().beginTransaction()
                        .remove(menuFragment)
                        .commit();
                getFragmentManager().popBackStackImmediate("meeting_menu_backstack", 1);
            }
        }
        menuFragment = null;
        mFullScreenFrameLayout.setVisibility(View.GONE);
        mMeetingMenuLayout.setEnabled(true);
    }

    // Leave action of the mobile-network warning.
    private void exitMeeting() {
        finishMeeting(FinishType.EXIT);
    }

    // Stores start-audio as on, then calls the activity's closeGreenRoom with VoIP mode and an
    // empty number.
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

    // Listener of the loading overlay, so leaving it leaves the meeting.
    private void leaveMeeting() {
        finishMeeting(FinishType.EXIT);
    }

    // Shows the phone join mode (call-me or dial-in) or the no-audio icon on both audio buttons
    // and the dex controller. Whatever the mode, the car-mode audio button gets the no-audio icon
    // with its extra view gone, the proximity sensor is turned off and the meeting service is told
    // audio is not active.
    private void updateAudioButtonIcon() {
        int drawableRes;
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
            carModeFragment.updateCarModeAudioButton(R.drawable.no_audio_no_background, View.GONE, R.string.lkid_audio_off);
        }
        setProximitySensorEnable(false);
        getMainActivity().updateMeetingService(localAttendee.isMuted(), false);
    }

    // Updates the menu's record entry, when a menu exists, and the recording flipper from the
    // meeting's current recording state.
    private void refreshRecordingState() {
        if (menuFragment != null) {
            menuFragment.setRecord(canToggleRecording(), isRecording());
        }
        updateRecordingFlipper();
    }

    private void hideToolbar() {
        UiUtil.setVisibility(View.GONE, mTitleToolbarLayout, mPortraitGap);
    }

    // Item types come from showScreenShareOptions: 0 captures this device's screen, 1 passes true
    // to capture for the dex display; the sheet closes either way.
    private void onScreenShareItemClick(List<BottomSheetAdapterItem> items, FuzeBottomSheetDialog bottomSheetDialog, BottomSheetAdapter.ItemHolder holder, int position) {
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

    // The proximity sensor is wanted only when audio plays through the earpiece with no wired
    // headset; speaker, Bluetooth and a wired headset turn it off.
    private void updateProximitySensor(AudioOutputsViewModel.MediaSource audioSource) {
        boolean useEarpiece = audioSource == AudioOutputsViewModel.MediaSource.EARPIECE &&
                !audioOutputsViewModel.isWiredHeadsetOn();
        setProximitySensorEnable(useEarpiece);
    }

    // Run on a tap or touch of the video when no menu is showing.
    private void refreshMeetingUi() {
        updateRecordingFlipper();
        updateMenuFlag();
        refreshPresenterOptions();
        refreshCarModeLayout();
    }

    // Chooses the output: Bluetooth when connected, else the earpiece when a wired headset is
    // plugged in, else the last mediaSource. The view model is built only on the first call,
    // defaulting to the speaker when nothing was chosen. Example: first call with no headset and
    // mediaSource null selects the speaker. Called from initUi, on connection and when audio focus
    // returns.
    private void initAudioOutputs() {
        AudioOutputsViewModel.MediaSource audioSource = mediaSource;
        if (BluetoothHandler.getInstance(getMainActivity()).isBTconnected()) {
            audioSource = AudioOutputsViewModel.MediaSource.BLUETOOTH;
        } else if (AudioHandler.getInstance().isWiredHeadsetConnected()){
            audioSource = AudioOutputsViewModel.MediaSource.EARPIECE;
        }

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
        if (mSSFCBanner != null) {
            mSSFCBanner.setVisibility(View.INVISIBLE);
        }
    }

    // Shows the unread count on both chat badges only for a one-to-one conversation whose
    // participant is conversationEntityId and that has unread messages; a null conversation, a
    // group or any other conversation hides both badges.
    private void updateChatBadge(FuzeConversation conversation) {
        int visibility;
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

        this.mChatSSFCBadge.setVisibility(visibility);
        this.mChatSSFCBadge2.setVisibility(visibility);
    }

    // Chooses the video layout from the active content id. Outside car mode: "-2" calls
    // disableVideo (content layout), "-1" or empty calls enableVideo (video only), any other id
    // calls updateControls. Car mode or an invalid meeting always gets enableVideo. Example: id
    // "17" outside car mode shows the content layout, resizes the video and updates the video
    // buttons.
    private void refreshMeetingState() {
        if (meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            String activeContentId = contentModality.getActiveContentId();
            contentModality.release();

            VideoModality videoModality = meeting.getVideoModality();
            boolean carModeFlag = videoModality.getIsInCarMode();
            videoModality.release();

            updateContentPadding(carModeFlag);

            if (!carModeFlag) {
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
                updateVideoSurfaceHeight();
                updateVideoButtons();

                // Video pods stay hidden in chat screen-share mode; otherwise, once connected,
                // they show only with camera permission and are INVISIBLE without it. Before
                // connection their visibility is left as it is.
                if (fromConversation) {
                    UiUtil.setVisibility(View.GONE, mLayoutVid, mBtnVideo2, mTextVideo2);
                } else if (meeting.getState() == IMeeting.MeetingStates.MeetingStateConnected) {

                    if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        UiUtil.setVisibility(View.VISIBLE, mLayoutVid, mBtnVideo2, mTextVideo2);
                    } else {
                        UiUtil.setVisibility(View.INVISIBLE, mLayoutVid, mBtnVideo2, mTextVideo2);
                    }
                }
            } else {
                enableVideo();
            }
        } else {
            enableVideo();
        }

        // Run in every case so the overlay follows the chosen layout.
        updateOverlayLayout();
    }

    // Called from initUi to set the menu's presenter options at start.
    private void onPresenterOptionsChanged() {
        refreshPresenterOptions();
    }

    // Locks only when the meeting offers the LockMeeting action; otherwise nothing happens.
    private void lockMeetingIfAllowed() {
        if (meeting.isActionAvailable(IMeeting.Action.LockMeeting, 0L)) {
            meeting.lockMeeting();
        }
    }

    // Besides switching the scene to speaker-based layout, passes the tenant key and the
    // "promoteSpeaker" label to MixPanelEventsHelper.trackInMeeting. setupMeetingSubscriptions and
    // the scene-mode toggle call it.
    private void switchToSpeakerLayout() {
        videoSurfaceView.setSceneVideoLayoutMode(IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeSpeakerBased);
        MixPanelEventsHelper.trackInMeeting(null, null, null, null, null, meeting.getTenantKey(), null,
                "promoteSpeaker");
    }

    // Speakers are keyed by name: two attendees with the same name share one entry, and the entry
    // goes when either stops speaking.
    private void updateSpeakingAttendee(Attendee attendee) {
        if (attendee.getIsSpeaking() && !participantFirstNames.contains(attendee.getName())) {
            participantFirstNames.add(attendee.getName());
        } else if (!attendee.getIsSpeaking() && participantFirstNames.contains(attendee.getName())) {
            participantFirstNames.remove(attendee.getName());
        }
    }

    // Each action is asked with argument 0; any one of them available enables the mic buttons.
    private boolean isAudioJoinAvailable(AudioModality audioModality) {
        boolean canJoinAudio = audioModality.isActionAvailable(IAudioModality.Action.Join, 0L);
        boolean canJoinAudioByDialIn = audioModality.isActionAvailable(IAudioModality.Action.JoinByDialIn, 0L);
        boolean canJoinByPhone = audioModality.isActionAvailable(IAudioModality.Action.JoinByPhone, 0L);
        boolean canLeave = audioModality.isActionAvailable(IAudioModality.Action.Leave, 0L);
        return canJoinAudio || canJoinAudioByDialIn || canJoinByPhone || canLeave;

    }

    // True when local audio is disconnected, the call is not VoIP, or audio is restricted; the
    // audio sheet then joins VoIP before selecting the chosen device.
    private boolean shouldShowAudioPrompt() {
        return localAttendee.getAudioStatus() == IAttendee.AttendeeAudioStatus.AudioStatusDisconnected
                || !meeting.getAudioModality().getIsVoipCall() || isAudioRestricted();
    }

    // The Auto scene mode is reported to the tracker under the "tile" label.
    private void switchToTileLayout() {
        videoSurfaceView.setSceneVideoLayoutMode(IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeAuto);
        MixPanelEventsHelper.trackInMeeting(null, null, null, null, null, meeting.getTenantKey(), null, "tile");
    }

    // Picks the title by priority: a screen sharer's name in blue, then the names of speakers in
    // green with the singular or plural string, then the subject in white. carModeRequested is
    // recomputed each call and cleared when nobody speaks. Every path ends in onSpeakerChanged,
    // which also refreshes the mic buttons.
    private void updateMeetingTitle() {
        if (meeting.isValid()) {
            String subject = meeting.getSubject();
            String meetingId = meeting.getId();
            carModeRequested = localAttendee.getIsSpeaking() && mBtnMic.isSelected();
            if (!TextUtils.isEmpty(sharerName)) {
                mTextMeetingTitle.setText(StringUtils.getFormattedStringApplayer(R.string.lkid_x_is_presenting, sharerName));
                mTextMeetingTitle.setTextColor(ResourceUtils.getColor(getMainActivity(), R.color.blue3));
            } else if (participantFirstNames.size() > 0) {
                String speakerNames = getParticipantNamesText();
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
            onSpeakerChanged(mTextMeetingTitle.getText().toString());
        }
    }

    // False for an invalid meeting; otherwise true only in AudioStateConnected.
    private boolean isAudioConnected() {
        if (!meeting.isValid()) {
            return false;
        }

        boolean returnValue = false;
        AudioModality audioModality = meeting.getAudioModality();
        if (audioModality.getState() == IAudioModality.AudioStates.AudioStateConnected) {
            returnValue = true;
        }

        audioModality.release();
        return returnValue;
    }

    // A pending switch to another meeting wins: the activity switches and this method returns
    // without exiting the fragment. Otherwise the main activity is brought forward, except for
    // anonymous guests, and the fragment exits.
    private void returnToMainActivity() {
        if (!MeetingUtils.isAnonymousGuestMode() && getMainActivity() != null && !getMainActivity().isFinishing()) {
            if (!TextUtils.isEmpty(getMainActivity().getSwitchMeetingId())) {
                getMainActivity().switchToMeeting(getMainActivity().getSwitchMeetingId(), getMainActivity().getSwitchInstanceId(), getMainActivity().getSwitchJoinedBy());
                return;
            }
            MainActivity.bringMainActivityToForeground(getMainActivity());
        }
        exitFragment();
    }

    // Places the video, content surface and web view. Video with content: video gets
    // getVideoOverflowPx height and content sits above it. No video but content or SSFC: video
    // height 0. SSFC alone: overflow height with the web view above the video. Neither: video
    // fills and content and web view return below. Rules added in the other branches stay until
    // the last branch removes them. Example: (false, true, false) from onConfigurationChanged
    // gives video height 0.
    private void updateVideoLayout(boolean showVideo, boolean showContent, boolean SSFC) {
        if (screenShareActive){
            return;
        }

        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoSurfaceView.getLayoutParams();
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentSurfaceView.getLayoutParams();
        RelativeLayout.LayoutParams ssfcLayoutParams = (RelativeLayout.LayoutParams) contentWebView.getLayoutParams();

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
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentLayoutParams.removeRule(RelativeLayout.ABOVE);
            contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.surfaceview_scene_manager);
            ssfcLayoutParams.removeRule(RelativeLayout.ABOVE);
        }

        // The web view is shown only for the SSFC case and hidden in the others.
        UiUtil.setVisibility(SSFC, contentWebView);

        videoSurfaceView.setLayoutParams(videoLayoutParams);
        contentSurfaceView.setLayoutParams(contentLayoutParams);
        contentWebView.setLayoutParams(ssfcLayoutParams);
    }

    // Does nothing once the view is destroyed, since the helpers write to bound views.
    private void refreshAllViews() {
        if (getView() == null) {
            return;
        }
        updateMeetingTitle();
        updateVideoButtons();
        refreshAudioIndicator();
        updateVideoSurfaceHeight();
        updateMenuContentVisibility();
        updateShowChatMenu();
    }

    // Reads the stored start-audio preference; true means audio should not start.
    private boolean isStartAudioDisabled() {
        Preferences preferences = application.getPreferences_();
        boolean isDisabled = !preferences.getStartAudio();
        preferences.release();
        return isDisabled;
    }
    // Set true whenever refreshAudioIndicator finds audio connected; onDestroy uses it to decide
    // on and fill the rating dialog.
    private boolean hadScreenShare;
    // Set by showContentPanel and setScreenSharer; toggleBottomPodsGap treats it as content being
    // on screen.
    private boolean contentVisible;
    // joinMeeting keeps the start-audio-muted flag here for a deferred join; onAppLayerStatus
    // passes it as the fourth joinMeetingInternal argument.
    private boolean pendingStartAudioMuted;
    // Name of whoever shares; empty means nobody, and updateMeetingTitle then shows speakers or
    // the subject.
    private String sharerName = "";
    // Time of the first Connected event, so repeated Connected events keep the same start time;
    // Disconnected sets it back to 0.
    private long connectedSinceMillis;

    public enum CameraType {
        FRONT,
        BACK,
        EXTERNAL
    }

    // When set, onScreenSharingStopped clears it and starts a local screen share.
    private boolean isAudioJoined;

    // Only the bad-network alert shows the network-problem image; any other added alert is
    // ignored.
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

    // Joining and waiting for approval update the loading message. Connected sets up audio
    // outputs, pods, clock, presence and bus events and dismisses the loader. Disconnected posts
    // the end event, resets the clock and tears the meeting down. Other states are ignored.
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

                // ConnectedCallEvent is posted only when meetingId is set.
                if (meetingId != null) {
                    BusProvider.getInstance().post(new ConnectedCallEvent(meetingId));
                }

                initAudioOutputs();

                // Chat screen-share layout: chat and exit buttons show and the audio and mic pods
                // hide; the banner shows for five seconds in portrait and stays hidden in
                // landscape.
                if (fromConversation) {
                    UiUtil.setVisibility(View.VISIBLE, mChatSSFC, mChatSSFC2, mLayoutExit, mBtnExit2);
                    UiUtil.setVisibility(View.GONE, mLayoutAudio, mBtnAudio2, mTextAudio2, mBtnMic, mBtnMic2, mTextMic2, mLayoutMic);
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
                    UiUtil.setVisibility(View.VISIBLE, mLayoutAudio, mBtnAudio2, mTextAudio2, mBtnMic2, mTextMic2, mLayoutMic, mLayoutExit, mBtnExit2);
                    UiUtil.setVisibility(View.GONE, mChatSSFC, mChatSSFC2);
                }

                if (fromConversation) {
                    UiUtil.setVisibility(View.GONE, mLayoutVid, mBtnVideo2, mTextVideo2);
                } else if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    UiUtil.setVisibility(View.VISIBLE, mLayoutVid, mBtnVideo2, mTextVideo2);
                } else {
                    UiUtil.setVisibility(View.INVISIBLE, mLayoutVid, mBtnVideo2, mTextVideo2);
                }


                // Kept from the first connection so the displayed duration does not restart on a
                // repeated Connected event.
                if (connectedSinceMillis == 0) {
                    connectedSinceMillis = System.currentTimeMillis();
                }
                this.meeting.setStartTime(new Date(connectedSinceMillis));
                // Starts the one-second tick that writes the time since connection into the
                // duration view.
                timerExecutor.start();

                dismissLoadingFragment();
                refreshRecordingState();
                MeetingBusEvent meetingBusEvent = new MeetingBusEvent(MeetingBusEvent.MeetingEventType.STARTED);
                // Marks the user as in this meeting for presence, also telling whether it came
                // from a conversation.
                FuzeManager.getInstance().getNGPresenceManager().setMeeting(meeting.getId(), fromConversation);
                BusProvider.getInstance().post(meetingBusEvent);

                BusProvider.getInstance().post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.MEETING, meetingId));
                if (DeXUtils.isDualDeXMode()) {
                    showDexNotification();
                }
                // Audio counts as active for the meeting service only when not restricted.
                getMainActivity().updateMeetingService(localAttendee.isMuted(), !isAudioRestricted());
                break;
            case MeetingStateDisconnected:
                MeetingBusEvent meetingEndedEvent = new MeetingBusEvent(MeetingBusEvent.MeetingEventType.ENDED);
                meetingEndedEvent.setMeetingId(meetingId);
                BusProvider.getInstance().post(meetingEndedEvent);

                connectedSinceMillis = 0;
                timerExecutor.stop();
                dismissLoadingFragment();
                tearDownMeeting();
                FuzeManager.getInstance().getNGPresenceManager().setPresence(Status.AVAILABLE, null);
                break;
        }
    }

    // Audio is restricted when start-audio is off, audio is not connected, or the meeting came
    // from a conversation; any one of these shows the no-audio icon and checks the turn-off row.
    private boolean isAudioRestricted() {
        return isStartAudioDisabled() || !isAudioConnected() || fromConversation;
    }

    // Only collection changes matter: added bad-network alerts show the problem image and removed
    // ones hide it.
    private void onAlertsManagerEvent(long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value) {
        Utils.logEventMsg(LOG_TAG, "onAlertsManagerEvent", eventHandle, eventSubhandle, targetHandle, subTarget, value);
        CAlertsManagerEvent.EventType state = CAlertsManagerEvent.EventType.swigToEnum(eventSubhandle);
        if (state == CAlertsManagerEvent.EventType.AlertsCollectionChanged) {
            AlertsManagerEvent alertsManagerEvent = new AlertsManagerEvent(eventHandle);
            Alert[] addedAlerts = alertsManagerEvent.getAddedAlerts();
            showBadNetworkAlerts(addedAlerts);
            Alert[] removedAlerts = alertsManagerEvent.getRemovedAlerts();
            hideBadNetworkAlerts(removedAlerts);
        }
    }

    // The title is refreshed with the new sharer. While the modality is sharing and
    // recordingActive is not yet set, both contentVisible and recordingActive are set; subscribers
    // then get the new name.
    private void setScreenSharer(String name) {
        sharerName = name;
        updateMeetingTitle();
        if (meeting.getScreenSharingModality().isSharing() && !recordingActive) {
            contentVisible = true;
            recordingActive = true;
        }
        BusProvider.getInstance().post(new ScreenSharerNameChanged(sharerName));
    }

    // Selected follows whether video is streaming and enabled follows whether start or stop
    // streaming is available; the second video button's description says Camera Off while
    // streaming.
    private void updateVideoButtons() {
        if (meeting.isValid()) {
            boolean videoStatus = this.isVideoStreaming();
            boolean videoEnable = this.canToggleStreaming();
            this.mBtnVideo.setSelected(videoStatus);
            setButtonState(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector, R.drawable.floating_button_video_on_selector);
            this.mBtnVideo2.setSelected(videoStatus);
            setButtonState(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector, R.drawable.floating_button_video_on_selector);
            this.mBtnVideo.setEnabled(videoEnable);
            this.mBtnVideo2.setEnabled(videoEnable);
            mBtnVideo2.setContentDescription(videoStatus ? "hf_no_number|hf_use_description|Camera Off" : "hf_no_number|hf_use_description|Camera On");
        }
    }

    // False for an invalid meeting, otherwise the meeting's auto-accept setting.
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

    // Clears the sharer and, once the modality no longer shares, recordingActive. If isAudioJoined
    // was set, a local screen share starts again.
    private void onScreenSharingStopped() {
        sharerName = "";
        updateMeetingTitle();
        if (!meeting.getScreenSharingModality().isSharing() && recordingActive) {
            recordingActive = false;
        }
        BusProvider.getInstance().post(new ScreenSharerNameChanged(sharerName));
        if (isAudioJoined) {
            isAudioJoined = false;
            startScreenShare();
        }
    }

    // The view model is changed first, then the field and the button icons follow.
    private void setAudioMediaSource(AudioOutputsViewModel.MediaSource mediaSource) {
        this.audioOutputsViewModel.setMediaSource(mediaSource);
        this.mediaSource = mediaSource;
        updateAudioButtons(mediaSource);
    }

    // The static accessors and relays below let anonymous classes and listeners reach private
    // members through ActiveMeetingFragment.this.
    static ActiveMeetingMenuFragment getMenuFragment(ActiveMeetingFragment fragment) {
        return fragment.menuFragment;
    }

    // False for an invalid meeting; otherwise whether the chat modality offers Send.
    private boolean isChatSendAvailable() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        ChatModality chatModality = meeting.getChatModality();
        boolean sendMsgAvailable = chatModality.isActionAvailable(IChatModality.Action.Send, 0);
        chatModality.release();
        return sendMsgAvailable;
    }


    // Handles events from the per-attendee sinks. A property change may carry several flags: a
    // raised flag updates the menu and flipper, an audio or mute change of the attendee whose name
    // equals the local one updates the meeting service, and a speaking change updates the speaker
    // list and title. A click completion on someone other than the local user opens their details.
    // Events for an invalid handle are ignored.
    private void onAttendeeEvent(Attendee attendee, long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value, Object attachment) {
        Utils.logEventMsg(LOG_TAG, "onAttendeeEvent", eventHandle, eventSubhandle, targetHandle, subTarget, value);
        if (!attendee.isValid()) {
            FuzeLogger.debug("Ignore last attendeeHandle event since the attendeeHandle is invalid.");
            return;
        }

        CMeetingEvent.EventType state = CMeetingEvent.EventType.swigToEnum(eventSubhandle);
        switch (state) {
            case PropertiesChanged:
                if (AppLayer.isFlagSet(targetHandle, IAttendee.Properties.FlagRaised.swigValue())) {
                    updateMenuFlag();
                    this.updateFlagRaisedFlipper();
                }
                if (AppLayer.isFlagSet(targetHandle, IAttendee.Properties.AudioStatus.swigValue()) || AppLayer.isFlagSet(targetHandle, IAttendee.Properties.Muted.swigValue())) {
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
                        if (!attendee.getName().equals(localAttendee.getName())) {
                            showAttendeeDetails(attendee);
                        }
                    }
                }
                break;
        }
    }

    // 70 dp menu column used in landscape and full-screen content.
    private void setMeetingMenuCompactWidth() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMeetingMenuLayout.getLayoutParams();
        layoutParams.width = (int) UiUtil.convertDpToPixel(70);
        mMeetingMenuLayout.setLayoutParams(layoutParams);
    }

    static Application getApplicationModel(ActiveMeetingFragment fragment) {
        return fragment.application;
    }

    // False for an invalid meeting; otherwise whether content can be made active, which controls
    // the menu's content entry.
    private boolean isContentMakeActiveAvailable() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        ContentModality contentModality = meeting.getContentModality();
        boolean makeActiveAvailable = contentModality.isActionAvailable(IContentModality.Action.MakeActive, 0);
        contentModality.release();
        return makeActiveAvailable;
    }

    // A property change only counts when the audio State flag is set; other property changes stop
    // at the break. Capability changes always refresh the mic buttons and the audio indicator.
    private void onAudioModalityEvent(long eventHandle, int eventSubhandle, long targetHandle, int subTarget, long value) {
        Utils.logEventMsg(LOG_TAG, "onAudioModalityEvent", eventHandle, eventSubhandle, targetHandle, subTarget, value);
        CAudioModalityEvent.EventType state = CAudioModalityEvent.EventType.swigToEnum(eventSubhandle);
        switch (state) {
            case PropertiesChanged:
                if (!AppLayer.isFlagSet(targetHandle, IAudioModality.Properties.State.swigValue())) {
                    break;
                }
                // falls through when the audio state changed
            case ActionCapabilityChanged:
                updateMicButtons();
                refreshAudioIndicator();
                break;
        }
    }

    // Restores the toolbar, the portrait gap and the menu's wrap-content width.
    private void restoreMeetingMenuWidth() {
        mTitleToolbarLayout.setVisibility(View.VISIBLE);
        mPortraitGap.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMeetingMenuLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mMeetingMenuLayout.setLayoutParams(layoutParams);
    }

    // Used by the phone-state listener to stop a local share before an outgoing or answered call.
    static boolean isScreenShareActiveOf(ActiveMeetingFragment fragment) {
        return fragment.screenShareActive;
    }


    // True outside car mode when the active content id is not "-2", "-1" or empty. Example: id
    // "42" gives true, "-1" gives false.
    private boolean isContentSharingActive() {
        if (MeetingUtils.isMeetingValid(meeting) && meeting.getContentModality() != null) {
            String id = meeting.getContentModality().getActiveContentId();
            return !isInCarMode() && !id.equalsIgnoreCase("-2") && !id.equalsIgnoreCase("-1") && id.length() != 0;
        }
        return false;
    }

    // Matches devices by guid: "1" is front, "0" back, and the external index as text is external.
    // The preference changes only when the requested device exists; external connects the manager
    // and the others stop it. The found devices and preferences are released, then streaming
    // starts if it was off. Example: BACK with no guid "0" leaves the device as it was.
    private void switchCamera(CameraType camera) {
        Preferences preferences = application.getPreferences_();

        VideoDevice[] videoDevices = preferences.getVideoDevices();
        VideoDevice front = null;
        VideoDevice back = null;
        VideoDevice external = null;
        for (VideoDevice device : videoDevices) {
            if ("1".equals(device.getGuid())) {
                front = device;
            } else if ("0".equals(device.getGuid())) {
                back = device;
            } else if (String.valueOf(VideoCaptureManager.EXTERNAL_CAMERA_INDEX).equals(device.getGuid())) {
                external = device;
            }
        }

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
        this.startStreamingVideo();
    }

    // Needs the roster: the tapped attendee is looked up by name and the local one as self, and
    // nothing opens when either is missing. Presenters and hosts get the elevated dialog.
    private void showAttendeeDetails(Attendee selectedAttendee) {
        if (this.rosterController == null) return;
        MeetingAttendee selectedMeetingAttendee = this.rosterController.getAttendeeFromName(selectedAttendee.getName());
        MeetingAttendee selfAttendee = this.rosterController.getSelfAttendee();
        if (selectedMeetingAttendee == null || selfAttendee == null) {
            return;
        }
        MeetingAttendeeDialogFragment.show(
                selectedMeetingAttendee,
                selfAttendee.isPresenter() || selfAttendee.isHost(),
                this.getChildFragmentManager(),
                this.meeting.getVideoModality(),
                "pod");
    }

    private FuzeBottomSheetDialog activeBottomSheetDialog;

    // When set, onJoinResult switches to the front camera after a successful join.
    private boolean chatVisible;
    private boolean selectFrontCameraOnJoin = false;
    // Set by onToggleAllVideoClick to whether streaming can be toggled; setCarMode re-applies the
    // video state when it is false.
    private boolean allVideoEnabled;

    // Backing field of isInCarMode; written by joinMeeting, setCarMode and restored state, and
    // saved in onSaveInstanceState.
    private boolean carModeEnabled;

    // Sink waiting for a link or passcode join to resolve; it unsubscribes itself on success and
    // unregister removes it.
    private JoinEventSink currentJoinEventSink;

    // Sender of the last direct message to the local attendee, remembered until the chat panel
    // opens; the legacy chat notification opens a chat with it.
    private String chatAttendeeId = "";
    // Set by updateVideoState when streaming must stop before video can be disabled;
    // onVideoModalityEvent finishes the disable when the streaming change arrives.
    private boolean videoDisablePending = false;

    static Meeting accessMeeting(ActiveMeetingFragment fragment) {
        return fragment.meeting;
    }

    // Only meaningful while streaming: compares the chosen device's guid with the device at
    // EXTERNAL_CAMERA_INDEX in the device list. Without a valid meeting or streaming it returns
    // false.
    private boolean isExternalCameraSelected() {
        if (meeting != null && meeting.isValid() && isVideoStreaming()) {
            Preferences preferences = application.getPreferences_();
            VideoDevice videoDevice = preferences.getVideoDevice();
            VideoDevice[] videoDevices = preferences.getVideoDevices();
            final boolean result = TextUtils.equals(videoDevice.getGuid(), videoDevices[VideoCaptureManager.EXTERNAL_CAMERA_INDEX].getGuid());
            videoDevice.release();
            AppLayer.releaseArray(videoDevices);
            preferences.release();
            return result;
        }
        return false;
    }

    // Does nothing when the value is unchanged. Otherwise the layout is refreshed, which shows or
    // removes the car-mode fragment, then video is disabled with screen share on entering car
    // mode, or enabled on leaving it when allVideoEnabled is false.
    private void setCarMode(boolean on) {
        if (carModeEnabled == on) {
            return;
        }

        carModeEnabled = on;
        refreshMeetingState();

        if (isInCarMode() || !allVideoEnabled) {
            updateVideoState(isInCarMode(), true);
        }
    }

    // Builds the audio sheet with typed rows: 0 heading, 1 built-in device, 2 speaker, 3
    // Bluetooth, 4 turn off audio, 5 carrier heading, 7 dial-in, 8 call-me. From Marshmallow the
    // device row needs an earpiece or USB headset and the speaker row a speaker; earlier versions
    // always list both. The sheet is a dex popup when isOverlay, otherwise a bottom sheet.
    private void showAudioOutputDialog(boolean isOverlay) {
        MeetingsActivity context = getMainActivity();
        FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(context, R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> itemList = new ArrayList<>();
        if (dexDualModeController.isShowingDialog()) {
            dexDualModeController.hideControllersPopup();
        }

        // Checked after the activity was already read above, so it only guards the rows built
        // below.
        if (getMainActivity() == null) {
            return;
        }

        String audioSelectText = getMainActivity().getString(R.string.audio_output);
        itemList.add(new BottomSheetAdapterItem(0, audioSelectText, R.color.grey2, 0, R.color.grey8, false));

        if (SdkUtils.hasMarshmallow()) {
            AudioHandler audioHandler = AudioHandler.getInstance();
            if (audioHandler.hasEarpiece() || audioHandler.hasUsbHeadset(getContext())) {
                String titleBuiltInDevice;
                // A USB headset gives the row its own name; otherwise it reads phone or tablet.
                if (audioHandler.hasUsbHeadset(getContext())) {
                    titleBuiltInDevice = audioHandler.getUsbHeadsetName(getContext());
                } else {
                    titleBuiltInDevice = UiUtil.isPhone() ? getMainActivity().getString(R.string.lkid_phone) : getMainActivity().getString(R.string.lkid_tablet);
                }
                // A device row is checked only when audio is not restricted, it is the current
                // source, and the join is not by phone.
                boolean checkActiveEarpiece = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
                itemList.add(new BottomSheetAdapterItem(1, titleBuiltInDevice, R.color.white, R.drawable.mobile, R.color.grey8, checkActiveEarpiece));
            }

            if (audioHandler.hasSpeaker()) {
                audioSelectText = getMainActivity().getString(R.string.lkid_listen_on_speaker);
                boolean checkActiveSpeaker = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.SPEAKER && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
                itemList.add(new BottomSheetAdapterItem(2, audioSelectText, R.color.white, R.drawable.white_speaker, R.color.grey8, checkActiveSpeaker));
            }
        } else {
            String titleBuiltInDevice = UiUtil.isPhone() ? getMainActivity().getString(R.string.lkid_phone) : getMainActivity().getString(R.string.lkid_tablet);
            boolean checkActiveEarpiece = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
            itemList.add(new BottomSheetAdapterItem(1, titleBuiltInDevice, R.color.white, R.drawable.mobile, R.color.grey8, checkActiveEarpiece));

            titleBuiltInDevice = getMainActivity().getString(R.string.lkid_listen_on_speaker);
            boolean checkActiveSpeaker = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.SPEAKER && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
            itemList.add(new BottomSheetAdapterItem(2, titleBuiltInDevice, R.color.white, R.drawable.white_speaker, R.color.grey8, checkActiveSpeaker));
        }

        BluetoothHandler bluetoothHandler = BluetoothHandler.getInstance(getMainActivity());
        if (bluetoothHandler.isBTconnected()) {
            // determine bluetooth device
            String btDeviceTitle;

            btDeviceTitle = TextUtils.isEmpty(audioOutputsViewModel.getBluetoothHeadsetName()) ?
                    getMainActivity().getString(R.string.lkid_right_menu_bluetooth) : audioOutputsViewModel.getBluetoothHeadsetName();

            // The Bluetooth row has no join-mode condition, unlike the earpiece and speaker rows.
            boolean checkActiveBt = !isAudioRestricted() && mediaSource == AudioOutputsViewModel.MediaSource.BLUETOOTH;

            BottomSheetAdapterItem bottomItem = new BottomSheetAdapterItem(3, btDeviceTitle, R.color.white, R.drawable.bluetooth_audio, R.color.grey8, checkActiveBt);
            itemList.add(bottomItem);
        }

        audioSelectText = getMainActivity().getString(R.string.lkid_turn_off_audio);
        // Turn-off is checked when audio is restricted and the join is not by phone.
        boolean checkTurnOff = isAudioRestricted() && joinMode != IMeeting.JoinMode.JoinModeCallMe && joinMode != IMeeting.JoinMode.JoinModeDialIn;
        itemList.add(new BottomSheetAdapterItem(4, audioSelectText, R.color.red, R.drawable.no_audio, R.color.grey8, checkTurnOff));

        audioSelectText = getMainActivity().getString(R.string.lkid_carrier_call_audio);
        itemList.add(new BottomSheetAdapterItem(5, audioSelectText, R.color.grey2, 0, R.color.grey8, false));

        audioSelectText = getMainActivity().getString(R.string.lkid_dial_in);
        boolean checkDialIn = joinMode == IMeeting.JoinMode.JoinModeDialIn;
        itemList.add(new BottomSheetAdapterItem(7, audioSelectText, R.color.white, R.drawable.dial_in, R.color.grey8, checkDialIn));

        audioSelectText = getMainActivity().getString(R.string.lkid_cta_call_me);
        boolean checkCallMe = joinMode == IMeeting.JoinMode.JoinModeCallMe;
        itemList.add(new BottomSheetAdapterItem(8, audioSelectText, R.color.white, R.drawable.call_me, R.color.grey8, checkCallMe));

        MeetingsActivity activity = getMainActivity();
        BottomSheetAdapter bottomAdapter = new BottomSheetAdapter(activity, itemList);
        bottomAdapter.setOnItemClickListener((holder, position) -> onBottomSheetItemClicked(itemList, isOverlay, bottomSheetDialog, holder, position));
        if (isOverlay) {
            dexDualModeController.showControllersPopup(bottomAdapter);
        } else {
            View dialogLayout = getMainActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
            RecyclerView recyclerView = dialogLayout.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(bottomAdapter);
            bottomSheetDialog.setContentView(dialogLayout);
            bottomSheetDialog.show();
        }
    }

    static String accessMeetingId(ActiveMeetingFragment fragment) {
        return fragment.meetingId;
    }

    // True only with a valid meeting and a raised flag on the local attendee.
    private boolean isHandRaised() {
        return MeetingUtils.isMeetingValid(meeting) && localAttendee != null && localAttendee.isFlagRaised();
    }

    // Batches made only of the local user's messages are ignored. Otherwise the chat entry is
    // refreshed, the new-messages marker shows when the panel is closed, and, when none is
    // remembered, the sender of a message addressed to the local attendee is kept; with several
    // such messages the last one wins.
    private void onChatItemsReceived(ChatItem[] chatItems) {
        if (chatItems.length > 0 && !allItemsFromSelf(chatItems)) {
            updateShowChatMenu();

            if (chatFragment == null) {
                mNewLegacyMessagesView.setVisibility(View.VISIBLE);
            }
            // remember the sender of a direct message
            if (TextUtils.isEmpty(chatAttendeeId)) {
                for (ChatItem item : chatItems) {
                    if (!TextUtils.isEmpty(item.getFrom()) && !TextUtils.isEmpty(item.getTo()) && localAttendee.getName().equals(item.getTo())) {
                        chatAttendeeId = item.getFrom();
                    }
                }
            }
        }
    }

    // The phone field starts with getPhoneNumber, which is empty when no number can be offered.
    private void showCallMeDialog() {
        new MaterialDialog.Builder(getMainActivity())
                .title(R.string.lkid_call_me)
                .content(R.string.lkid_switch_back_to_fuze_app)
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input("", getPhoneNumber(), (dialog, input) -> onDialInputConfirmed(dialog, input))
                .positiveText(R.string.lkid_call).show();
    }

    static MeetingsManager accessMeetingsManager(ActiveMeetingFragment fragment) {
        return fragment.meetingsManager;
    }

    // True for extra-large screens; updateVideoMargins leaves those margins alone.
    private boolean isLargeScreen() {
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    // Only capability changes matter: they update the menu's chat entry.
    private void onChatModalityEvent(long eventSource, int eventType, long eventId, int event, long eventFlags) {
        Utils.logEventMsg(LOG_TAG, "onChatModalityEvent", eventSource, eventType, eventId, event, eventFlags);
        switch (CChatModalityEvent.EventType.swigToEnum(eventType)) {
            case ActionCapabilityChanged:
                updateShowChatMenu();
                break;
            default:
                break;
        }
    }

    // Opens car mode full screen with the current title and speaking state under the
    // "car_mode_fragment" back-stack name, and disables the floating controls until leaveCarMode.
    private void showCarMode() {
        carModeFragment = CarModeFragment.newInstance(mTextMeetingTitle.getText().toString(), carModeRequested);
        carModeFragment.setCallback(this);

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.full_screen_framelayout, carModeFragment)
                .addToBackStack("car_mode_fragment")
                .commit();

        mFullScreenFrameLayout.setVisibility(View.VISIBLE);
        updateControlsEnabled(getView(), false);
    }

    static JoinEventSink accessJoinEventSink(ActiveMeetingFragment fragment) {
        return fragment.currentJoinEventSink;
    }

    // Null senders count as the local user and names compare without case. Example: an empty array
    // gives true, so onChatItemsReceived also ignores it.
    private boolean allItemsFromSelf(ChatItem[] chatItems) {
        boolean allFromSelf = true;
        for (ChatItem item : chatItems) {
            final String from = item.getFrom();
            if (from != null && !localAttendee.getName().equalsIgnoreCase(from)) {
                allFromSelf = false;
            }
        }

        return allFromSelf;
    }

    // An active-content change sets the sharer: "-1" clears it, any other id takes the content
    // owner. The video layout is then recomputed and subscribers are told the name. Capability
    // changes only update the menu's content entry.
    private void onContentModalityEvent(long eventSource, int eventType, long eventId, int event, long eventFlags) {
        Utils.logEventMsg(LOG_TAG, "onContentModalityEvent", eventSource, eventType, eventId, event, eventFlags);
        switch (CContentModalityEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged:
                if (AppLayer.isFlagSet(eventId, IContentModality.Properties.ActiveContentId.swigValue())) {
                    ContentModality contentModality = meeting.getContentModality();
                    String activeContentId = contentModality.getActiveContentId();

                    if (TextUtils.equals(activeContentId, "-1")) {
                        sharerName = "";
                    } else {
                        sharerName = contentModality.getActiveContentOwner();
                    }
                    contentModality.release();

                    FuzeLogger.error("activeContentId = " + activeContentId);

                    refreshMeetingState();

                    // notify subscribers that the sharer has changed
                    BusProvider.getInstance().post(new ScreenSharerNameChanged(sharerName));
                }
                break;
            case ActionCapabilityChanged:
                updateMenuContentVisibility();
                break;
            default:
                break;
        }
    }

    // Opens the chat fragment in the side panel under a named back-stack entry, disables the
    // floating controls, hides the new-messages marker and the roster, and forgets the remembered
    // direct-message sender.
    private void showChatPanel() {
        chatFragment = ChatFragment.newInstance();
        chatFragment.delegate = this;

        chatContainer.setVisibility(View.VISIBLE);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.chat_note_panel, chatFragment)
                .addToBackStack("chat_fragment_backstack")
                .commit();

        updateControlsEnabled(getView(), false);
        updateOverlayLayout();

        mNewLegacyMessagesView.setVisibility(View.GONE);

        // reset the remembered direct message sender
        chatAttendeeId = "";

        if(rosterController != null) {
            rosterController.hide();
        }
    }

    static void accessSetMeetingId(ActiveMeetingFragment fragment, String meetingId) {
        fragment.meetingId = meetingId;
    }

    // Needs a logged-in user and either recording action available.
    private boolean canToggleRecording() {
        return !AccountHelper.getInstance().isNotLoggedIn() && (meeting.isActionAvailable(IMeeting.Action.StartRecording, 0L) || meeting.isActionAvailable(IMeeting.Action.StopRecording, 0L));
    }

    // Failure: a guest who is not logged in goes to GuestMeetingActivity with the error and the
    // fragment exits; a signed-in user gets the error dialog and the screen stays. Success with a
    // valid meeting optionally selects the front camera, builds the roster and subscribes to
    // attendee updates for the current instance.
    private void onJoinResult(long result) {
        if (AppLayer.isFailure(result)) {
            String errorMessage = AppLayer.getInstance().getStringForError(getMainActivity(), result);
            if (AccountHelper.getInstance().isNotLoggedIn()) {
                String displayName = application.getDisplayName();
                GuestMeetingActivity.open(getMainActivity(), displayName, meetingId, errorMessage);
                exitFragment();
            } else {
                Intent intent = new Intent(getMainActivity(), JoinMeetingErrorDialogActivity.class);
                intent.putExtra("message_intent", errorMessage);
                startActivity(intent);
            }
        } else if (meeting != null && meeting.isValid()) {
            if (selectFrontCameraOnJoin) {
                switchCamera(CameraType.FRONT);
            }

            prepareMeetingRoster();

            // subscribe for the attendee list
            FuzeFloppyManager.getInstance().subscribeToMeetingAttendeesEvents(meeting.getTenantKey(), meeting.getMostRecentInstance());
        }
    }

    // Opens the content fragment in its panel, marks content as visible, disables the floating
    // controls and lets the roster ignore the controls offset.
    private void showContentPanel() {
        contentFragment = ContentFragment.newInstance();
        contentFragment.delegate = this;

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_locker_layout, contentFragment)
                .addToBackStack("content_fragment_backstack")
                .commit();

        contentContainer.setVisibility(View.VISIBLE);
        contentVisible = true;
        updateControlsEnabled(getView(), false);
        updateOverlayLayout();

        if(rosterController != null) {
            rosterController.ignoreControlsOffset(true);
        }
    }

    static void accessRefreshViews(ActiveMeetingFragment fragment) {
        fragment.refreshAllViews();
    }

    // False for an invalid meeting; otherwise the meeting's recording flag.
    private boolean isRecording() {
        return MeetingUtils.isMeetingValid(meeting) && meeting.getIsRecording();
    }

    // Taken from the MeetingObject and passed to the join tracking when the meeting connects.
    private String launchAttemptToken;

    private LoadingMeetingFragment loadingMeetingFragment;

    private EventSink meetingsManagerEventSink;

    // True from onCreateView until setupMeetingSubscriptions hands the content modality to the web
    // view, which is then asked to refresh; onDestroy sets it again.
    private boolean contentNeedsRefresh;

    private String emptyText = "";

    private boolean resumed;

    private Runnable delayedTask;

    // Handles events of the local attendee only. Mute changes refresh the audio indicator and mic
    // buttons; a raised flag updates the flipper; a role change posts the presenter status,
    // refreshes presenter options and switches the web view's presenter mode.
    private void handleAttendeeEvent(long object, int eventType, long flags, int action, long actionValue) {
        Utils.logEventMsg(LOG_TAG, "onAttendeeEvent", object, eventType, flags, action, actionValue);
        if (CMeetingEvent.EventType.swigToEnum(eventType) == CMeetingEvent.EventType.PropertiesChanged) {
            if (AppLayer.isFlagSet(flags, IAttendee.Properties.MuteState.swigValue())
                    || AppLayer.isFlagSet(flags, IAttendee.Properties.Muted.swigValue())) {
                refreshAudioIndicator();
                updateMicButtons();
            }
            if (AppLayer.isFlagSet(flags, IAttendee.Properties.FlagRaised.swigValue())) {
                updateFlagRaisedFlipper();
            }
            if (AppLayer.isFlagSet(flags, IAttendee.Properties.Role.swigValue())) {
                BusProvider.getInstance().post(new PresenterStatusEvent(isPresenter()));
                refreshPresenterOptions();
                contentWebView.updatePresenterMode();
            }
        }
    }

    // The two-argument updateVideoLayout with content shown.
    private void updateControls() {
        updateVideoLayout(false, true);
    }

    // Called when the phone goes off-hook; it runs joinPendingMeeting, which rejoins with
    // start-audio off and leaves the meeting's audio.
    static void endMeetingUi(ActiveMeetingFragment fragment) {
        fragment.joinPendingMeeting();
    }

    // False for an invalid meeting; otherwise whether StartSharing is offered.
    private boolean canStartScreenShare() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }
        ScreenSharingModality modality = meeting.getScreenSharingModality();

        boolean available = modality.isActionAvailable(IScreenSharingModality.Action.StartSharing, 0);
        modality.release();

        return available;
    }

    // A State change runs onMeetingStateChanged and, once connected, shows the dial-in prompt
    // once, starts the chat-mode chronometer and records the join. Subject, recording and
    // auto-accept changes refresh their own parts. A capability change of either recording action
    // refreshes the recording state.
    private void handleMeetingEvent(long object, final int eventType, long eventFlags, int action, long actionValue) {
        Utils.logEventMsg(LOG_TAG, "onMeetingEvent", object, eventType, eventFlags, action, actionValue);

        switch (CMeetingEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged: {
                if (AppLayer.isFlagSet(eventFlags, IMeeting.Properties.State.swigValue())) {
                    onMeetingStateChanged(meeting);
                    if (meeting != null && meeting.isValid()
                            && meeting.getState() == IMeeting.MeetingStates.MeetingStateConnected) {
                        if (joinMode == IMeeting.JoinMode.JoinModeDialIn && !dialInRequested) {
                            showDialInPrompt();
                            dialInRequested = true;
                        }

                        if (fromConversation) {
                            duration.setVisibility(View.VISIBLE);
                            // The chronometer counts from this connection; starting it is posted
                            // so it runs after the visibility change.
                            duration.setBase(SystemClock.elapsedRealtime());
                            duration.post(() -> startDuration());
                        }

                        MixPanelManager.getInstance().trackMeetingJoined(meetingId, launchAttemptToken);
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
                if (IMeeting.Action.swigToEnum(action) == IMeeting.Action.StartRecording || IMeeting.Action.swigToEnum(action) == IMeeting.Action.StopRecording) {
                    refreshRecordingState();
                }
                break;
            }

            default:
                break;
        }
    }

    // Shown only when the activity is on a dex screen.
    private void showDexNotification() {
        if (DeXUtils.isDexScreen(getMainActivity())) {
            DexDualModeNotification.with(getMainActivity()).show();
        }
    }

    // Used by the external camera listener: the new camera is taken over only while an external
    // camera is already the streaming device.
    static boolean isCallReady(final ActiveMeetingFragment fragment) {
        return fragment.isExternalCameraSelected();
    }

    // Asks the manager's active meeting, not this.meeting, whether anyone is sharing.
    private boolean isScreenSharingActive() {
        if (!MeetingUtils.isMeetingValid(meeting)) {
            return false;
        }

        Meeting visibleMeeting = meetingsManager.getActiveMeeting();
        return visibleMeeting != null && visibleMeeting.getScreenSharingModality().isSharing();
    }

    // Run on Disconnected. Anonymous guests lose their token, the exit is tracked, the end is
    // posted, and every sink on the current meeting, its modalities and the local attendee is
    // removed. The fragment then exits unless a registration-required alert is current; a
    // configured end URL is opened and exits it in any case.
    private void tearDownMeeting() {
        if (MeetingUtils.isAnonymousGuestMode()) {
            AccountHelper.getInstance().forceClearToken();
        }

        trackMeetingExit();

        BusProvider.getInstance().post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.MEETING_END, meetingId));

        Meeting currentMeeting = meetingsManager.getActiveMeeting();
        if (currentMeeting != null && currentMeeting.isValid()) {
            // Stop listening to attendee updates and unregister
            FuzeFloppyManager.getInstance().unsubscribeFromMeetingAttendeesEvents(currentMeeting.getTenantKey(), currentMeeting.getMostRecentInstance());

            VideoModality videoModality = currentMeeting.getVideoModality();
            videoModality.unsubscribeForEvents(videoModalityEventSink);
            videoModality.release();

            AudioModality audioModality = currentMeeting.getAudioModality();
            audioModality.unsubscribeForEvents(audioEventSink);
            audioModality.release();

            ScreenSharingModality screenSharingModality = currentMeeting.getScreenSharingModality();
            screenSharingModality.unsubscribeForEvents(screenShareEventSink);
            screenSharingModality.release();

            if (localAttendee.isValid()) {
                localAttendee.unsubscribeForEvents(sessionEventSink);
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

        if (alertsProcessor.getCurrentNotification() == null
                || IAlert.AlertId.AlertIDRegistrationRequired != alertsProcessor.getCurrentNotification().getId()) {
            exitFragment();
        }

        // A non-empty end-of-meeting URL is opened as a URI in whatever activity handles
        // ACTION_VIEW. If no such activity exists, the failure is only logged and the fragment
        // still exits.
        if (!TextUtils.isEmpty(urlToOpenOnMeetingEnd)) {
            try {
                Uri webpage = Uri.parse(urlToOpenOnMeetingEnd);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                getMainActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                FuzeLogger.error(ex.toString());
            }

            exitFragment();
        }
    }

    // Without CALL_PHONE permission the dialog opens only after the user grants it; a denial or a
    // multi-permission result does nothing.
    private void showDialInPrompt() {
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
                    MeetingDialogs.showDialInDialog(getMainActivity(), accessMeetingId(ActiveMeetingFragment.this));
                }
            });

            permissionsManager.checkPermission(android.Manifest.permission.CALL_PHONE);
        } else {
            MeetingDialogs.showDialInDialog(getMainActivity(), meetingId);
        }
    }

    static void relayMeetingsManagerEvent(final ActiveMeetingFragment fragment,
                                          final long object,
                                          final int eventType,
                                          final long flags,
                                          final int action,
                                          final long actionValue) {
        fragment.handleMeetingsManagerEvent(object, eventType, flags, action, actionValue);
    }

    // True when either start or stop streaming is available; used for the video buttons and the
    // all-video toggle.
    private boolean canToggleStreaming() {
        VideoModality videoModality = meeting.getVideoModality();
        boolean canStart = videoModality.isActionAvailable(IVideoModality.Action.StartStreaming, 0);
        boolean canStop = videoModality.isActionAvailable(IVideoModality.Action.StopStreaming, 0);
        videoModality.release();
        return canStart || canStop;
    }

    // The old handle is released, then the new meeting's state is applied and every sink
    // subscribed to it; the screen-share render source is set at once.
    private void replaceMeeting(Meeting meeting) {
        this.meeting.release();
        this.meeting = meeting;
        onMeetingStateChanged(meeting);
        setupMeetingSubscriptions(false);
    }

    // Offers only the finish actions the meeting allows: exit (type 0) and end for all (type 1).
    // With exactly one available it runs at once without a sheet; otherwise the sheet lists what
    // is available.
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
                    onFinishItemSelected(items, dialog, holder, position));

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

    // False for a null meeting or modality; otherwise the modality's streaming flag.
    private boolean isVideoStreaming() {
        if (meeting == null) {
            return false;
        }
        VideoModality videoModality = meeting.getVideoModality();
        if (videoModality == null) {
            return false;
        }
        boolean isStreaming = videoModality.getIsStreaming();
        videoModality.release();
        return isStreaming;
    }

    // The first added meeting replaces the current one; events with no added meeting are ignored.
    private void handleActiveMeetingsChanged(MeetingsManagerEvent event) {
        Meeting[] meetings = event.getAddedMeetings();
        if (meetings.length == 0) {
            return;
        }

        replaceMeeting(meetings[0]);
    }

    // Joins invitee names for the alert. Example: one gives "Ann"; two give "Ann", the lkid_amp
    // string and "Bo"; three give "Ann, Bo" followed by the lkid_amp string and "Cy", made by
    // replacing the last comma.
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

    // Without delay the audio joins at once; with delay the join runs two seconds later on the
    // main thread and the handle is released only then.
    private void joinAudio(boolean delayed) {
        AudioModality audioModality = meeting.getAudioModality();
        if (!delayed) {
            audioModality.join();
            audioModality.release();
        } else {
            // Join on the main thread after a 2 second delay
            ExecuteUtils.execInMainThread(() -> joinAndReleaseAudio(audioModality), 2000);
        }
    }

    // A completed JoinMeeting action goes to onJoinResult with its result value; a changed
    // active-meeting collection may replace the meeting.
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

    // Only in landscape: shows the gap, marks the pods expanded and lays them out again.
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

    // Static so the delayed lambda holds only the modality handle and number; the handle is
    // released after the phone join.
    private static void joinAudioByPhone(AudioModality audio, String phoneNumber) {
        audio.joinByPhone(phoneNumber);
        audio.release();
    }

    // Presses closer than 500 ms after the last accepted one are dropped. Example: presses at 1000
    // ms and 1300 ms act once. With audio disconnected the green room opens instead; otherwise the
    // mic is unmuted when neither button is selected, muted when either is, and both buttons flip.
    private void toggleMic() {
        // Ignore toggles that come within 500 ms of the previous one
        if (meeting.isValid() && localAttendee.isValid() && SystemClock.elapsedRealtime() - lastUpdateTime >= 500L) {
            lastUpdateTime = SystemClock.elapsedRealtime();
            AudioModality audioModality = meeting.getAudioModality();
            IAudioModality.AudioStates state = audioModality.getState();
            audioModality.release();
            if (state == IAudioModality.AudioStates.AudioStateDisconnected) {
                getMainActivity().showGreenRoom(0);
            } else {
                if (!mBtnMic.isSelected() && !mBtnMic2.isSelected()) {
                    localAttendee.unmute();
                } else {
                    localAttendee.mute();
                }
                mBtnMic.setSelected(!mBtnMic.isSelected());
                setButtonState(mBtnMic, mBtnMic.isSelected(), com.valrivio.fuzeapp.R.drawable.floating_button_mic_selector,
                        com.valrivio.fuzeapp.R.drawable.floating_button_mic_on_selector);
                mBtnMic2.setSelected(!mBtnMic2.isSelected());
                setButtonState(mBtnMic2, mBtnMic2.isSelected(), com.valrivio.fuzeapp.R.drawable.floating_button_mic_selector,
                        com.valrivio.fuzeapp.R.drawable.floating_button_mic_on_selector);
            }
        }
    }
    // Read by the turn-off row of the audio sheet; refreshAudioIndicator sets it from the audio
    // state and updateControlsEnabled sets it to its enabled argument.
    private boolean audioConnected;

    // Instance id from the MeetingObject; joinMeeting passes it as the passcode argument of
    // joinMeetingInternal and joinPendingMeeting reuses it.
    private String instanceId;

    // Limits the mobile-network warning to once per fragment.
    private boolean mobileNetworkWarningShown;

    private Runnable autoHideRunnable;

    // Closes the roster, builds the menu from the current meeting state, and shows it under
    // "meeting_menu_backstack" in the full-screen host. Nothing happens for an invalid meeting.
    private void showActiveMenu() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            MeetingRosterController controller = rosterController;
            if (controller != null) {
                controller.close();
            }
            menuFragment = ActiveMeetingMenuFragment.newInstance(getMainActivity(), !canToggleStreaming(),
                    videoSurfaceView.getSceneVideoLayoutMode(), isHandRaised(), isRecording(), canToggleRecording(),
                    hasPresenterRole(), isAutoAccept(), isContentMakeActiveAvailable(), showContentFlag,
                    isChatSendAvailable(), canStartScreenShare(), isScreenSharingActive(), rosterController != null);
            menuFragment.setCallback(this);
            getFragmentManager().beginTransaction().replace(R.id.full_screen_framelayout, menuFragment)
                    .addToBackStack("meeting_menu_backstack").commit();
            // The menu's views exist before a meeting event reaches it through menuFragment.
            getFragmentManager().executePendingTransactions();
            mFullScreenFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    static void dispatchCallEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onChatModalityEvent(handle, type, param1, param2, param3);
    }

    // Static so the delayed lambda holds only the modality; the handle is released after joining.
    private static void joinAndReleaseAudio(AudioModality audioModality) {
        audioModality.join();
        audioModality.release();
    }

    // Keeps a reference to the first note item of the meeting
    private void updateNoteItem() {
        // Keeps the first note item, or clears the field when the old one is valid and no item
        // exists now.
        if (meeting != null && meeting.isValid()) {
            NoteModality noteModality = meeting.getNoteModality();
            if (noteItem != null && noteItem.isValid()) {
                noteItem = null;
            }
            NoteItem[] noteItems = noteModality.getNoteItems();
            if (noteItems.length > 0) {
                noteItem = noteItems[0];
            }
            AppLayer.releaseArray(noteItems, noteItem);
            noteModality.release();
        }
    }

    // Shown only on a mobile connection and only once; staying does nothing and leaving exits the
    // meeting.
    private void showMobileNetworkWarning() {
        if (new NetworkInfoFacade().isMobileConnection() && !mobileNetworkWarningShown) {
            MeetingDialogs.showMeetingOverNetwork(getActivity(), () -> noOp(),
                    () -> exitMeeting());
            mobileNetworkWarningShown = true;
        }
    }

    static void dispatchAttendeeEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.handleAttendeeEvent(handle, type, param1, param2, param3);
    }

    // Only binds when a meeting object exists.
    private void initMeetingControls() {
        if (meeting != null) {
            bindControlButtons();
        }
    }

    // Only changes to the note collection refresh the kept note item.
    private void onNoteModalityEvent(long handle, int type, long param1, int param2, long param3) {
        Utils.logEventMsg(LOG_TAG, "onNoteModalityEvent", handle, type, param1, param2, param3);
        if (CNoteModalityEvent.EventType.swigToEnum(type) == CNoteModalityEvent.EventType.NoteItemsCollectionChanged) {
            updateNoteItem();
        }
    }

    // The layout is updated before the toggle shows, so its icon matches the current state.
    private void showBottomPodsToggle() {
        updateBottomPodsLayout();
        mImageShowHideBottomPods.setVisibility(View.VISIBLE);
        RealWearUtils.setRwContentDescription(mImageShowHideBottomPods, R.string.fjoin_app_menutoggle_full_screen);
    }

    static void dispatchMeetingEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.handleMeetingEvent(handle, type, param1, param2, param3);
    }

    // OK handler of the guest exit confirmation: closes the dialog, then leaves the meeting.
    private void onExitWarningDismissed(FuzeMaterialDialog dialog) {
        FuzeLogger.info("Dismiss exit meeting warning dialog");
        dialog.dismiss();
        finishMeeting(FinishType.EXIT);
    }

    // Opens notes only when the meeting has at least one note item; presenters open it with
    // editing role.
    private void openPersistentNote() {
        if (meeting != null && meeting.isValid() && meeting.getNoteModality().getNoteItems().length > 0) {
            PersistentNoteActivity.open(getMainActivity(), hasPresenterRole());
        }
    }

    // Does nothing when detached. An existing overlay only gets the new message; otherwise a new
    // one is added with a numeric id formatted by the application (a non-numeric id shows as is),
    // and its leave action leaves the meeting. commitAllowingStateLoss lets it be added after
    // state was saved; an IllegalStateException is printed and swallowed.
    private void showLoadingMessage(String message) {
        if (!isAdded()) {
            return;
        }
        LoadingMeetingFragment loadingFragment = this.loadingFragment;
        if (loadingFragment != null) {
            loadingFragment.setMessage(message);
            return;
        }
        String meetingName = meetingId.matches("[0-9]+") ? application.fetchFormattedMeeting(meetingId) : meetingId;
        this.loadingFragment = LoadingMeetingFragment.Companion.getInstance(meetingName, message);
        this.loadingFragment.setListener(() -> leaveMeeting());
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(this.loadingFragment, "loading_fragment");
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    static void dispatchAudioEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onAudioModalityEvent(handle, type, param1, param2, param3);
    }

    private void closeRoster() {
        if (rosterController != null) {
            rosterController.close();
        }
    }

    // Only when the dex controller is enabled: binds its exit, camera, mic, audio, pause and
    // stop-sharing buttons to the same actions as the phone controls and gives it the meeting and
    // current button states.
    private void bindControlButtons() {
        if (dexDualModeController.isEnabled()) {
            dexDualModeController.mBtnExit.setOnClickListener(this::onExitClick);
            dexDualModeController.mBtnVideo.setOnClickListener(this::onSwitchCameraClick);
            dexDualModeController.mBtnMic.setOnClickListener(this::onToolbarButtonClick);
            dexDualModeController.mBtnAudio.setOnClickListener(this::onShowControllersClick);
            dexDualModeController.setMeetingInfo(this.meeting);
            dexDualModeController.update(mBtnMic.isSelected(), mBtnVideo.isSelected(), screenShareActive);
            dexDualModeController.closeBtn.setOnClickListener(this::onPauseDexClick);
            dexDualModeController.stopSSBtn.setOnClickListener(this::onStopScreenShareClick);
        }
    }

    // One stop-recording row; it stops only if the meeting still records and refreshes the views
    // either way. The sheet is kept in bottomSheetDialog, and updateRecordingFlipper closes it
    // when recording stops.
    private void showStopRecordingSheet() {
        bottomSheetDialog = new FuzeBottomSheetDialog(getMainActivity(), R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();
        BottomSheetAdapterItem item = new BottomSheetAdapterItem(0, getMainActivity().getString(R.string.lkid_stop_recording),
                R.color.white, 0, R.color.grey8, false);
        items.add(item);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(getMainActivity(), items);
        bottomSheetAdapter.setOnItemClickListener(new BottomSheetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BottomSheetAdapter.ItemHolder holder, int position) {
                if (items.get(position).getType() == 0) {
                    if (accessMeeting(ActiveMeetingFragment.this).getIsRecording()) {
                        accessMeeting(ActiveMeetingFragment.this).stopRecording();
                    }
                }
                accessRefreshViews(ActiveMeetingFragment.this);
            }
        });
        final View view = getMainActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    static void dispatchChatEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onChatModalityEvent(handle, type, param1, param2, param3);
    }

    // Feeds touches to the gesture detector without consuming them
    private boolean onVideoTouch(View view, MotionEvent event) {
        if (event != null) {
            gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    // Reconciles the local capture with the modality. Local capture with nobody sharing stops it.
    // Sharing under the local name without local capture means another device of this user shares:
    // the capture is stopped after a second, a toast shows and the screen turns to landscape.
    // Another sharer with local capture running stops it and shows who took over. Otherwise the
    // sharer is recorded, or an Action property change shows the stopped alert. The handle is
    // released only when valid.
    private void onScreenSharingEvent(long handle, int type, long param1, int param2, long param3) {
        Utils.logEventMsg(LOG_TAG, "onScreenSharingEvent", handle, type, param1, param2, param3);
        switch (CScreenSharingModalityEvent.EventType.swigToEnum(type)) {
            case PropertiesChanged: {
                ScreenSharingModality screenSharingModality = meeting.getScreenSharingModality();
                if (screenSharingModality != null && screenSharingModality.isValid()) {
                    if (screenShareActive && !screenSharingModality.isSharing()) {
                        stopScreenShare();
                    } else if (screenSharingModality.isSharing() && !screenShareActive) {
                        if (TextUtils.equals(localAttendee.getName(), screenSharingModality.getSharer()) && !screenShareActive) {
                            ExecuteUtils.exec(this::stopScreenShare, 1000);
                            showScreenShareToast();
                            if (!UiUtil.isInLandscape(getMainActivity())) {
                                switchOrientation();
                            }
                        } else {
                            setScreenSharer(screenSharingModality.getSharer());
                        }
                    } else if (screenShareActive && screenSharingModality.isSharing()
                            && !screenSharingModality.getSharer().isEmpty()
                            && !TextUtils.equals(localAttendee.getName(), screenSharingModality.getSharer())) {
                        stopScreenShare();
                        ExecuteUtils.exec(() -> showScreenShareTakenOver(), 1000);
                    } else if (!screenSharingModality.isSharing()) {
                        // A property value the enum cannot map is ignored by the empty catch.
                        try {
                            if (CScreenSharingModalityEvent.EventProperties.swigToEnum(param1)
                                    == CScreenSharingModalityEvent.EventProperties.Action) {
                                alertsProcessor.showCustomAlert(ResourceUtils.getString(R.string.screen_sharing_stopped),
                                        "", R.drawable.red_rect);
                                onScreenSharingStopped();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    screenSharingModality.release();
                }
                break;
            }
            // The menu's screen-share entry is updated only while the menu fragment is attached
            // per FragmentUtil.isFragmentSafe.
            case ActionCapabilityChanged: {
                ActiveMeetingMenuFragment menuFragment = this.menuFragment;
                if (menuFragment != null && FragmentUtil.isFragmentSafe(menuFragment)) {
                    this.menuFragment.setScreenShare(canStartScreenShare(), isScreenSharingActive());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Updates visibility and content of layout elements
     * used for the video of the meeting
     */
    private void updateVideoLayout(boolean showScreenShare, boolean showContent) {
        // Nothing to lay out once the view is gone
        if (getView() == null) {
            return;
        }

        // Car mode forces both flags false, so the full-screen branch and a car-mode scene are
        // chosen below.
        if (isInCarMode()) {
            showScreenShare = false;
            showContent = false;
        }


        boolean isLandScape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean contentFull = !(showScreenShare || showContent);
        IVideoModality.SceneManagerMode smMode;
        // Phones choose by orientation: full landscape is PhoneLandscapeFull or LandscapeCarMode,
        // landscape with content is Filmstrip, full portrait is PhonePortraitFull or
        // PortraitCarMode, portrait with content is PhonePortraitMinimal. Tablets choose Full, car
        // mode by orientation, or Filmstrip, and recompute the video height.
        if (!UiUtil.isTablet(getMainActivity())) {
            if (isLandScape) {
                if (contentFull) {
                    if (isInCarMode()) {
                        smMode = IVideoModality.SceneManagerMode.SceneManagerModeLandscapeCarMode;
                    } else {
                        smMode = IVideoModality.SceneManagerMode.SceneManagerModePhoneLandscapeFull;
                    }
                } else {
                    smMode = IVideoModality.SceneManagerMode.SceneManagerModeFilmstrip;
                }
            } else {
                if (contentFull) {
                    if (isInCarMode()) {
                        smMode = IVideoModality.SceneManagerMode.SceneManagerModePortraitCarMode;
                    } else {
                        smMode = IVideoModality.SceneManagerMode.SceneManagerModePhonePortraitFull;
                    }
                } else {
                    smMode = IVideoModality.SceneManagerMode.SceneManagerModePhonePortraitMinimal;
                }
            }
        } else {
            if (contentFull) {
                if (isInCarMode()) {
                    if (isLandScape) {
                        smMode = IVideoModality.SceneManagerMode.SceneManagerModeLandscapeCarMode;
                    } else {
                        smMode = IVideoModality.SceneManagerMode.SceneManagerModePortraitCarMode;
                    }
                } else {
                    smMode = IVideoModality.SceneManagerMode.SceneManagerModeFull;
                }
            }else{
                smMode = IVideoModality.SceneManagerMode.SceneManagerModeFilmstrip;
            }
            updateVideoSurfaceHeight();
        }

        updateVideoMargins();
        // The scene always shows, so the three-argument layout never takes its no-video branch
        // from here.
        updateVideoLayout(true, //ALWAYS SHOW SCENE
                showScreenShare,
                showContent);

        FuzeLogger.info("showRootViews sceneManager=" + true + " showScreenViewer=" + showScreenShare + " showContent=" + showContent + " mode=" + smMode.name() + " carMode=" + isInCarMode());

        // A car-mode scene opens the car-mode fragment once and leaves the surface mode unchanged;
        // any other scene closes car mode if open and sets the surface mode. Example: phone in
        // portrait and car mode gives PortraitCarMode and shows car mode when not already shown.
        if (smMode == IVideoModality.SceneManagerMode.SceneManagerModePortraitCarMode ||
                smMode == IVideoModality.SceneManagerMode.SceneManagerModeLandscapeCarMode) {
            if (carModeFragment == null) {
                showCarMode();
            }
        } else {
            if (carModeFragment != null) {
                leaveCarMode();
            }
            videoSurfaceView.setMode(smMode);
        }
    }

    // Empty only when CALL_PHONE is not granted and no mobile number is stored; otherwise the
    // stored number is returned.
    private String getPhoneNumber() {
        return (!PermissionUtils.isPermissionGranted(getMainActivity(), Manifest.permission.CALL_PHONE) && !SettingManager.getInstance().getUserAccountConfig().hasMobilePhoneNumber()) ? "" : SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber();
    }

    static void dispatchNoteEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onNoteModalityEvent(handle, type, param1, param2, param3);
    }

    private void startDuration() {
        duration.start();
    }

    // Opens the report screen with a flag telling it the report comes from a meeting.
    private void openReportProblem() {
        Intent intent = new Intent(getMainActivity(), ReportProblemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("redirect.meeting", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Offered in dual dex mode: row 0 shares this device's screen, row 1 the dex display.
    private void showScreenShareOptions() {
        FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getMainActivity(), R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();
        BottomSheetAdapterItem item = new BottomSheetAdapterItem(0, getMainActivity().getString(R.string.ss_device),
                R.color.white, R.drawable.phone_icon, R.color.grey8, false);
        item.setTintIconColor(R.color.white);
        items.add(item);
        items.add(new BottomSheetAdapterItem(1, getMainActivity().getString(R.string.ss_dex),
                R.color.white, R.drawable.dex_device, R.color.grey8, false));
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(getMainActivity(), items);
        bottomSheetAdapter.setOnItemClickListener((holder, position) -> onScreenShareItemClick(items, dialog, holder, position));
        final View view = getMainActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        mRecyclerView.setAdapter(bottomSheetAdapter);
        dialog.setContentView(view);
        dialog.show();
    }

    static void dispatchScreenSharingEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onScreenSharingEvent(handle, type, param1, param2, param3);
    }

    // Exit button of the dex controls; leaves without asking.
    private void onExitClick(View view) {
        finishMeeting(FinishType.EXIT);
    }
    private boolean isFirstLaunch = true;
    private String pendingText = "";

    // Acts only when video is not streaming: starts it, flips both buttons and tells the menu
    // video is not disabled. The modality is released on both paths.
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
            setButtonState(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);

            mBtnVideo2.setSelected(!mBtnVideo2.isSelected());
            setButtonState(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);

            updateDisableAllVideo(false);
        } else {
            videoModality.release();
        }
    }

    // Despite the showScreenShare flag passed as true, this is the content layout chosen for
    // content id "-2".
    private void disableVideo() {
        updateVideoLayout(true, false);
    }

    // Video-only layout for no active content, car mode or an invalid meeting.
    private void enableVideo() {
        updateVideoLayout(false, false);
    }

    // Subscribed to the alerts manager in setupMeetingSubscriptions and removed in unregister;
    // events reach onAlertsManagerEvent.
    private EventSink alertsEventSink = new EventSink() {
        @Override
        public void onEvent(long timestamp, int eventType, long subEventType, int action, long actionValue, Object object) {
            onAlertsManagerEvent(timestamp, eventType, subEventType, action, actionValue);
        }
    };

    static void relayVideoEvent(ActiveMeetingFragment fragment, long timestamp, int eventType, long subEventType,
                                int action, long actionValue) {
        fragment.onVideoModalityEvent(timestamp, eventType, subEventType, action, actionValue);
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

    // Does nothing while the activity is finishing. Otherwise subscribes every sink to the current
    // meeting, swaps in the local attendee, starts streaming for a video join once video is
    // connected, gives the content modality to the web view, refreshes layout, attendees and
    // audio, attaches the video render source, shows current bad-network alerts and sets the dex
    // info, flippers and chat manager. The video and content handles go to the views instead of
    // being released.
    private void setupMeetingSubscriptions(boolean deferScreenShareRender) {
        if (getMainActivity().isFinishing()) {
            return;
        }
        meeting.subscribeForEvents(meetingEventSink);
        // Releases the previous local attendee before taking the new one, so only one handle is
        // held.
        localAttendee.release();
        localAttendee = meeting.getLocalAttendee();
        localAttendee.subscribeForEvents(sessionEventSink, null);
        AudioModality audioModality = meeting.getAudioModality();
        audioModality.subscribeForEvents(audioEventSink);
        audioModality.release();
        VideoModality videoModality = meeting.getVideoModality();
        videoModality.subscribeForEvents(videoModalityEventSink);
        if (videoModality.getState() == IVideoModality.VideoStates.VideoStateConnected && isAudioOnlyMode) {
            videoModality.startStreaming();
        }
        ContentModality contentModality = meeting.getContentModality();
        contentModality.subscribeForEvents(contentEventSink);
        contentWebView.setContentModality(contentModality, contentNeedsRefresh);
        contentWebView.clearCache(true);
        ChatModality chatModality = meeting.getChatModality();
        chatModality.subscribeForEvents(callEventSink);
        chatModality.release();
        NoteModality noteModality = meeting.getNoteModality();
        noteModality.subscribeForEvents(noteEventSink);
        noteModality.release();
        refreshMeetingState();
        replaceAttendees(meeting.getAttendees());
        updateAudioState();
        RenderSource renderSource = videoModality.getRenderSource();
        videoSurfaceView.setVideoModality(videoModality);
        videoSurfaceView.setRenderSource(renderSource);
        // Each subscription starts in speaker-based layout.
        switchToSpeakerLayout();
        AlertsManager alertsManager = application.getAlertsManager_();
        alertsManager.subscribeForEvents(alertsEventSink);
        showBadNetworkAlerts(alertsManager.getAlerts());
        alertsManager.release();
        ScreenSharingModality screenSharingModality = meeting.getScreenSharingModality();
        screenSharingModality.subscribeForEvents(screenShareEventSink);
        RenderSource screenShareRenderSource = screenSharingModality.getRenderSource();
        // serviceStarted passes true, and the render source is then attached in a post after
        // layout by startScreenShareRendering.
        if (!deferScreenShareRender) {
            contentSurfaceView.setRenderSource(screenShareRenderSource);
        }
        screenSharingModality.release();
        if (deferScreenShareRender) {
            startScreenShareRendering();
        }
        dexDualModeController.setMeetingInfo(meeting);
        updateRecordingFlipper();
        updateFlagRaisedFlipper();
        // The web view asked to refresh once; later subscriptions reuse its content.
        contentNeedsRefresh = false;
        ChatManager.init();
        chatManager = ChatManager.getInstance();
        chatManager.registerCallback(this);
    }

    // A state or streaming change updates the buttons, then either finishes a pending disable
    // (with screen share in car mode) or, while a video button is selected, starts streaming for a
    // video join and updates the orientation. Overflow changes resize the video, scene changes
    // re-apply car mode, and new slots make a car-mode modality leave video.
    private void onVideoModalityEvent(long timestamp, int eventType, long subEventType, int action, long actionValue) {
        Utils.logEventMsg(LOG_TAG, "onVideoModalityEvent", timestamp, eventType, subEventType, action, actionValue);
        switch (CVideoModalityEvent.EventType.swigToEnum(eventType)) {
            case PropertiesChanged: {
                VideoModality videoModality;
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.State.swigValue()) ||
                        AppLayer.isFlagSet(subEventType, IVideoModality.Properties.IsStreaming.swigValue())) {
                    updateVideoButtons();
                    if (videoDisablePending) {
                        // Streaming stopped on request; now the video can be disabled
                        videoDisablePending = false;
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
                        updateVideoButtons();
                    }
                }
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.OverflowSize.swigValue())) {
                    updateVideoSurfaceHeight();
                }
                if (AppLayer.isFlagSet(subEventType, IVideoModality.Properties.SceneMode.swigValue())) {
                    refreshCarModeLayout();
                }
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


    // Mic button of the dex controls.
    private void onToolbarButtonClick(View view) {
        toggleMic();
    }

    private void showTitleToolbar() {
        UiUtil.setVisibility(View.VISIBLE, mTitleToolbarLayout, mPortraitGap);
    }

    // Pauses dual dex mode and shows its notification again.
    private void onPauseDexClick(View view) {
        dexDualModeController.onPauseDeXDualMode();
        showDexNotification();
    }

    // Dex camera button: with more than one video device the chooser opens in the dex popup,
    // otherwise streaming toggles. Example: two built-in cameras open the chooser here, while the
    // phone buttons only toggle with two.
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

    // Each attendee's sink is kept as its tag so clearCurrentAttendees can unsubscribe it.
    private void subscribeToAttendees() {
        for (Attendee attendee : mAttendeeHandles) {
            attendee.getSmallPhoto();
            attendee.setTag(createAttendeeEventSink(attendee, 0L, null));
        }
    }

    // Each sink remembers its attendee so onAttendeeEvent knows whose event it is; the reserved
    // argument is not used.
    private EventSink createAttendeeEventSink(Attendee attendee, long reserved, Object context) {
        EventSink sink = new EventSink() {
            @Override
            public void onEvent(long timestamp, int eventType, long subEventType, int action, long actionValue, Object object) {
                relayAttendeeEvent(ActiveMeetingFragment.this, attendee, timestamp, eventType, subEventType, action,
                        actionValue, object);
            }
        };
        attendee.subscribeForEvents(sink, context);
        return sink;
    }

    // Starts streaming when neither button is selected and stops it otherwise. Icons are set from
    // the state before the flip; updateVideoButtons resets both from the modality when the
    // streaming change arrives.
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
        setButtonState(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector,
                R.drawable.floating_button_video_on_selector);
        mBtnVideo.setSelected(!mBtnVideo.isSelected());

        setButtonState(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector,
                R.drawable.floating_button_video_on_selector);
        mBtnVideo2.setSelected(!mBtnVideo2.isSelected());
    }

    // Stops streaming only when it runs, but always stops the external camera and clears
    // isAudioOnlyMode.
    private void stopStreamingVideo() {
        if (!meeting.isValid()) {
            return;
        }

        isAudioOnlyMode = false;
        VideoModality videoModality = meeting.getVideoModality();

        if (videoModality.getIsStreaming()) {
            FuzeLogger.error("Is Selected STOP STREAM");
            videoModality.stopStreaming();
            setButtonState(mBtnVideo, mBtnVideo.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);
            mBtnVideo.setSelected(!mBtnVideo.isSelected());
            setButtonState(mBtnVideo2, mBtnVideo2.isSelected(), R.drawable.floating_button_video_selector,
                    R.drawable.floating_button_video_on_selector);
            mBtnVideo2.setSelected(!mBtnVideo2.isSelected());
        }
        videoModality.release();

        externalCameraManager.stopCamera();
    }

    // Alternates between the two scene layouts: Auto goes to speaker-based, anything else to Auto.
    private void updateVideoLayout() {
        if (videoSurfaceView.getSceneVideoLayoutMode()
                == IVideoModality.SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeAuto) {
            switchToSpeakerLayout();
        } else {
            switchToTileLayout();
        }
    }

    // Rows: 0 heading, 1 back unless it streams (guid "0"), 2 front unless it streams (guid "1"),
    // 3 the attached external camera unless it streams, 4 stop camera while streaming. Example:
    // streaming the front camera lists back, external if attached, and stop.
    private void showCameraSelector(boolean isDexLayout) {
        FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(getMainActivity(),
                R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();

        if (dexDualModeController.isShowingDialog()) {
            dexDualModeController.hideControllersPopup();
        }

        Preferences prefs = application.getPreferences_();
        AppLayer.releaseArray(prefs.getVideoDevices());
        VideoModality videoModality = meeting.getVideoModality();
        String activeGuid = "";
        if (videoModality.getIsStreaming()) {
            VideoDevice activeDevice = prefs.getVideoDevice();
            activeGuid = activeDevice.getGuid();
            activeDevice.release();
        }
        prefs.release();
        items.add(new BottomSheetAdapterItem(0,
                getActivity().getString(R.string.lkid_camera), R.color.grey2, 0,
                R.color.grey8, false)
        );
        if (!videoModality.getIsStreaming() ||
                !activeGuid.equals("0"))
            items.add(new BottomSheetAdapterItem(1,
                    getActivity().getString(R.string.lkid_back_camera), R.color.white, 0,
                    R.color.grey8, false));

        if (!videoModality.getIsStreaming() ||
                !activeGuid.equals("1"))
            items.add(new BottomSheetAdapterItem(2,
                    getActivity().getString(R.string.lkid_front_camera), R.color.white, 0,
                    R.color.grey8, false));

        if (externalCameraManager.isAttached() &&
                (!videoModality.getIsStreaming() || !activeGuid.equals(String.valueOf(VideoCaptureManager.EXTERNAL_CAMERA_INDEX))))
            items.add(new BottomSheetAdapterItem(3,
                    externalCameraManager.getCameraName(), R.color.white, 0,
                    R.color.grey8, false));

        if (videoModality.getIsStreaming()) {
            items.add(new BottomSheetAdapterItem(4,
                    getActivity().getString(R.string.lkid_stop_camera), R.color.white, 0,
                    R.color.grey8, false));
        }
        videoModality.release();

        BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), items);
        adapter.setOnItemClickListener((holder, position) -> onSheetItemSelected(items, isDexLayout,
                bottomSheetDialog, holder, position));
        // The dex variant shows the same adapter in the dex popup instead of a bottom sheet.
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

    // Runs only when AutoAcceptEveryone is offered.
    private void autoAcceptAttendees() {
        if (meeting.isActionAvailable(IMeeting.Action.AutoAcceptEveryone, 0L)) {
            meeting.autoAcceptEveryone();
        }
    }

    // Opens the invite screen only for a valid meeting.
    private void openInviteScreen() {
        if (meeting != null && meeting.isValid()) {
            MeetingInviteActivity.openActivity(getMainActivity(), MeetingsActivity.INVITE);
        }
    }

    // Run three seconds after a forced sensor landscape, handing rotation back to the user.
    private void lockLandscapeOrientation() {
        getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    // locallyMuted=false simply enables video. When muting with stopScreenShare while still
    // streaming, only stopStreaming() runs here. videoDisablePending marks that onVideoModalityEvent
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
                videoDisablePending = true;
                videoModality.stopStreaming();
                videoModality.release();
                return;
            }
            if (stopScreenShare) {
                videoModality.disableVideoAndSS();
            } else {
                videoModality.disableVideo();
            }
            // Cleared on the direct path so a left-over flag cannot disable video on a later
            // streaming event.
            videoDisablePending = false;
        } else {
            videoModality.enableVideo();
        }
        updateDisableAllVideo(locallyMuted);
        videoModality.release();
    }


    // Leaves the VoIP leg if there is one, then joins by phone 2000 ms later on the main thread.
    // The lambda keeps audioModality, so the handle must stay usable until then. The phone join runs
    // even when the call was not VoIP.
    private void leaveVoipCallAndReconnect(String phoneNumber) {
        AudioModality audioModality = meeting.getAudioModality();
        if (audioModality.getIsVoipCall()) {
            audioModality.leave();
        }
        ExecuteUtils.execInMainThread(() -> joinAudioByPhone(audioModality, phoneNumber), 2000);
    }
    private String meetingKey = "";

    // How the meeting was joined, from the MeetingObject; passed to exit tracking and reused by
    // joinPendingMeeting.
    private String entryPoint;
    private boolean startWithVideo;
    private boolean rosterDisabled = false;
    private Runnable delayedRunnable;

    @SuppressWarnings("unused")
    private void onActionClicked(View v) {
        toggleMic();
    }


    // Clears fromActivity. With no activity or a finishing one, only the loading overlay is
    // dismissed; otherwise room accounts first bring the main activity forward, then the hosting
    // activity finishes. The dex notification is cleared either way.
    private void exitFragment() {
         fromActivity = null;

        if (getMainActivity() == null || getMainActivity().isFinishing()) {
            dismissLoadingFragment();
        } else {
            if(UserCapabilities.isRoomAccount()) {
                MainActivity.bringMainActivityToForeground(getMainActivity());
            }
            getMainActivity().finish();
        }
        DexDualModeNotification.clear();
    }


    // The chooser opens with exactly two devices and an attached external camera, or with more
    // than two; otherwise streaming toggles. Example: front and back only toggles streaming.
    @SuppressWarnings("unused")
    private void onVideoDeviceClicked(View v) {
        Preferences preferences = application.getPreferences_();
        VideoDevice[] inputDevices = preferences.getVideoDevices();
        int length = inputDevices.length;
        AppLayer.releaseArray(inputDevices);
        preferences.release();
        if (length == 2 && externalCameraManager.isAttached() || length > 2) {
            showCameraSelector(false);
        } else {
            toggleStreaming();
        }
    }

    // Callback of the initial attendee fetch; ignored when the child fragment manager is null,
    // otherwise the roster gets a copy of the list.
    private void updateRosterAttendees(FragmentManager fm, List attendees) {
        if (fm != null) {
            rosterController.updateAttendees(new ArrayList<>(attendees));
        }
    }

    // Builds the roster once, only while attached with a valid meeting, then fetches the initial
    // attendees. getChildFragmentManager throws IllegalStateException before attachment, which is
    // logged.
    private void prepareMeetingRoster() {
        if (rosterDisabled) {
            return;
        }
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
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
            FuzeLogger.info("can't do prepareMeetingRoster now as fragment is not ready");
        }
    }

    // A vanity name becomes a meeting link. A passcode, or a link, goes through a JoinEventSink
    // that joins when processing completes; a plain id joins at once. The sink constructor takes
    // the same values in the same order as joinMeeting, so its field names match positions, not
    // meaning.
    private void joinMeetingInternal(String meetingId, String meetingPasscode, boolean sync, boolean autoAccept, String meetingEntryPoint, boolean startWithVideo, IMeeting.JoinMode joinMode, Contact contact) {
        if(MeetingUtils.isVanityName(meetingId)) {
            meetingId = MeetingUtils.generateMeetingLink(meetingId);
        }
        if (!TextUtils.isEmpty(meetingPasscode)) {
            currentJoinEventSink = new JoinEventSink( meetingId, sync, autoAccept, meetingEntryPoint, startWithVideo, joinMode, contact );
            application.subscribeForEvents( currentJoinEventSink );
            application.internalJoinMeeting(meetingId, meetingPasscode);
        } else {
            // A meeting link is resolved first; the join happens once its event arrives.
            boolean isMeetingLink = MeetingUtils.isMeetingLink(meetingId);
            if (isMeetingLink) {
                JoinEventSink joinEventSink = new JoinEventSink(meetingId, sync, autoAccept, meetingEntryPoint, startWithVideo, joinMode, contact );
                currentJoinEventSink = joinEventSink;
                application.subscribeForEvents(joinEventSink);
                application.processUrl(meetingId);
            } else {
                meetingsManager.joinMeeting(meetingId, sync, autoAccept, meetingEntryPoint, startWithVideo, joinMode, contact);
            }
        }
    }

    // With valid attendee and meeting: the audio button shows the no-audio or phone icon when
    // audio is restricted, else the output device. Connected audio sets audioConnected and
    // hadScreenShare; disconnected audio hides the mic pods.
    private void refreshAudioIndicator() {
        boolean isValid = localAttendee.isValid() && meeting.isValid();
        if (isValid) {
            AudioModality audioModality = meeting.getAudioModality();
            boolean isConnected = audioModality.getState() == IAudioModality.AudioStates.AudioStateConnected;
            audioModality.release();

            if(isAudioRestricted()) {
                updateAudioButtonIcon();
            } else {
                updateAudioButtons(mediaSource);
            }

            if (isConnected) {
                audioConnected = true;
                hadScreenShare = true;


            } else {
                UiUtil.setVisibility(View.INVISIBLE, mLayoutMic, mBtnMic2, mTextMic2);
                audioConnected = false;
            }
        }
    }

    // Closes the stop-recording sheet if showing and forgets it.
    private void dismissDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
        bottomSheetDialog = null;
    }

    // Duration is whole seconds between start and end time. Example: 90500 ms gives 90. Skipped
    // when the activity is gone or finishing.
    private void trackMeetingExit() {
        if (getMainActivity() != null && !getMainActivity().isFinishing()) {
            long duration = (meeting.getEndTime().getTime() - meeting.getStartTime().getTime()) / 1000L;
            int attendeesCount = meeting.getAttendees() != null ? meeting.getAttendees().length : 0;
            MixPanelEventsHelper.trackExitMeeting(meeting.getId(), meeting.getMostRecentInstance(),
                    this.joinMode, duration, meeting.getMode(), attendeesCount, entryPoint,
                    getMainActivity().getStartWithVideo(), audioOutputsViewModel.getMediaSource(), meeting.getTenantKey(),
                    meeting.getVideoModality().getMaxActiveRemoteVideoStreams());
        }
    }

    // A overlay that is not yet added stays in the field.
    private void dismissLoadingFragment() {
        if (loadingFragment != null && loadingFragment.isAdded()) {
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

    // Active buttons get a white tint and the active icon, inactive ones grey7 and the inactive
    // icon.
    private void setButtonState(ImageButton button, boolean active, int inactiveIconRes, int activeIconRes) {
        button.setBackgroundTintList(ColorStateList.valueOf(ResourceUtils.getColor(getMainActivity(),
                active ? R.color.white : R.color.grey7)));
        button.setImageResource(active ? activeIconRes : inactiveIconRes);
    }


    // Landscape without sharing: the icon follows the collapsed state and the top view fills.
    // Landscape with sharing: expanded uses the expand icon and a zero-height top view, collapsed
    // the collapse icon and a full one. Portrait with sharing: expand icon and zero height.
    // Portrait without sharing changes nothing.
    private void updateBottomPodsLayout(){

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

    // Ignored without a view. The mic buttons and audioConnected follow the argument directly.
    private void updateControlsEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }

        // Video stays disabled when the resolution is 0 or the audio-only mode, whatever enabled is.
        mBtnVideo.setEnabled(AppLayerUtils.getVideoResolution() != 0 &&
                AppLayerUtils.getVideoResolution() != VideoQualityMode.AUDIO.getValue() && enabled);
        mBtnVideo2.setEnabled(AppLayerUtils.getVideoResolution() != 0 &&
                AppLayerUtils.getVideoResolution() != VideoQualityMode.AUDIO.getValue() && enabled);
        mBtnMic.setEnabled(enabled);
        mBtnMic2.setEnabled(enabled);
        audioConnected = enabled;
    }

    // Audio button: opens the audio-output sheet.
    @SuppressWarnings("unused")
    private void onCollapseClicked(View v) {
        showAudioOutputDialog(false);
    }

    // Exit button: opens the finish menu.
    @SuppressWarnings("unused")
    private void onLeaveClicked(View v) {
        showMeetingMenu();
    }

    // Passes an empty tag, which is not null, so a HangupCallEvent with an empty id is still
    // posted.
    private void finishMeeting(FinishType finishType) {
        finishAndStartMeeting("", finishType);
    }

    // Any content id other than "-1" gives the overflow height, including "" and "-2"; "-1" or an
    // invalid meeting gives full height. Example: id "5" with overflow 100 at density 2 gives 434
    // px.
    private void updateVideoSurfaceHeight() {
        boolean hasContent = false;
        if(meeting.isValid()) {
            ContentModality contentModality = meeting.getContentModality();
            String contentId = contentModality.getActiveContentId();
            contentModality.release();
            if (contentId.compareToIgnoreCase("-1") != 0) {
                hasContent = true;
            }
        }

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

    // A phone join shows its own icon whatever the source. Otherwise earpiece, speaker and
    // Bluetooth each set both buttons, the dex controller and the car-mode button. A null source
    // sets no icon; the proximity sensor is updated in every case.
    private void updateAudioButtons(AudioOutputsViewModel.MediaSource source) {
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
            mBtnAudio2.setContentDescription("hf_no_number|hf_use_description|Audio");
        } else if (AudioOutputsViewModel.MediaSource.BLUETOOTH == source) {
            mBtnAudio.setImageResource(R.drawable.bluetooth_no_background);
            mBtnAudio2.setImageResource(R.drawable.bluetooth_no_background);
            dexDualModeController.changeAudioButtonIcon(R.drawable.bluetooth_no_background);
            if (carModeFragment != null) {
                carModeFragment.updateCarModeAudioButton(R.drawable.bluetooth_no_background, 0, R.string.lkid_audio);
            }
        }
        updateProximitySensor(source);
    }

    private void showInviteMenu() {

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
                // Row 0, the meeting id title, only closes the sheet.
                switch (items.get(position).getType()) {
                    case 1:
                        launchInviteScreen(ActiveMeetingFragment.this);
                        break;
                    case 2:
                        MeetingUtils.copyMeetingUrl(getMainActivity(), accessMeeting(ActiveMeetingFragment.this));
                        break;
                }

                bottomSheetDialog.dismiss();
            }
        });

        @SuppressLint("InflateParams") final View bottomSheetView = getMainActivity().getLayoutInflater()
                .inflate(R.layout.bottom_sheet_round, null);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.recyclerView);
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
                stopStreamingVideo();
                break;
        }
        if (isMeetingView) {
            dexDualModeController.hideControllersPopup();
        } else {
            bottomSheetDialog.dismiss();
        }
    }

    // Dual dex mode lets the user choose the screen; otherwise this device's screen is captured.
    // The capture object answers through onScreenShareCaptureReady or
    // onScreenShareCaptureDeclined.
    private void startScreenShare() {
        if (DeXUtils.isDualDeXMode()) {
            showScreenShareOptions();
        } else {
            screenShareCapture.startScreenCapture();
        }
    }
    // Lets activity detection turn car mode on only once.
    private boolean carModeAutoEnabled;
    private boolean inContentMode;
    // Contact kept for a deferred join and reused by joinPendingMeeting.
    private Contact pendingContact;


    // Height in pixels of the video strip beside content: the modality's overflow size plus 117,
    // times the surface density. Example: overflow 100 at density 2.0 gives (100 + 117) × 2 = 434.
    private int getVideoOverflowPx() {
        VideoModality videoModality = meeting.getVideoModality();
        //noinspection ConstantConditions
        int overflowSize = videoModality.getOverflowSize();
        videoModality.release();
        return (int) ((overflowSize + 117) * FuzeSurfaceView.getDensity(getMainActivity()));
    }


    @Override
    public void onAddChatItem(ChatItem chatItem, boolean isHistory) {

    }

    // Each attendee's sink is unsubscribed and its tag cleared before the handle is released, then
    // the vector is emptied.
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

    private void onHideControlsClicked(View v) {
        showAudioOutputDialog(false);
    }

    // The preferences handle is released whatever the choice.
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

    // One speaker shows the full name; several show first words joined by commas, with the last
    // comma replaced by a space and the lkid_amp string. Example: ["Ann Lee", "Bo Chan", "Cy Do"]
    // gives "Ann, Bo" then the lkid_amp string and "Cy".
    private String getParticipantNamesText() {
        StringBuilder participantText = new StringBuilder("");

        if (participantFirstNames.size() == 0) {
            return participantText.toString();
        }

        if (participantFirstNames.size() == 1) {
            return participantFirstNames.get(0);
        }

        participantText.append(StringUtils.getFirstWord(participantFirstNames.get(0)));
        for (int i = 1; i < participantFirstNames.size(); i++) {
            participantText.append(", " + StringUtils.getFirstWord(participantFirstNames.get(i)));
        }
        int lastComma = participantText.lastIndexOf(",");
        participantText.replace(lastComma, lastComma + 1, " " + getString(R.string.lkid_amp));

        return participantText.toString();
    }

    // Second mic button: toggles the mic.
    private void onMenuBackClicked(View view) {
        toggleMic();
    }

    // Bluetooth input is enabled when available, the source applied, the proximity sensor updated,
    // and a call resume posted for this meeting.
    private void selectAudioSource(AudioOutputsViewModel.MediaSource mediaSource) {
        audioOutputsViewModel.enableBluetoothForInputIfAvailable();
        setAudioMediaSource(mediaSource);
        updateProximitySensor(mediaSource);
        if (meetingId != null) {
            BusProvider.getInstance().post(new HoldCallEvent(meetingId, false));
        }
    }

    // Keeps the car-mode speaking text in step with the title and refreshes the mic buttons.
    private void onSpeakerChanged(String speakerName) {
        if (carModeFragment != null && carModeFragment.isAdded()) {
            carModeFragment.updateSpeakingText(speakerName);
        }
        updateMicButtons();
    }

    // Needs a valid meeting and local attendee. Posts a hold for this meeting, turns start-audio
    // off, rejoins the same meeting with the stored video and mute settings, current join mode and
    // pending contact, then leaves the meeting's audio. Used by the off-hook listener, the room
    // launcher and the turn-off row.
    private void joinPendingMeeting() {
        if (!meeting.isValid()) {
            return;
        }
        if (!localAttendee.isValid()) {
            return;
        }
        if (meetingId != null) {
            BusProvider.getInstance().post(new HoldCallEvent(meetingId, true));
        }
        final Preferences preferences = application.getPreferences_();
        boolean withVideo = preferences.getStartVideo();
        preferences.setStartAudio(false);
        boolean muted = preferences.getStartAudioMuted();
        preferences.release();
        updateAudioButtonIcon();
        MeetingObject meetingObject = MeetingObject.build(meetingId, instanceId, false, withVideo, muted, entryPoint);
        joinMeeting(meetingObject, joinMode, null, false, isInCarMode(), pendingContact);
        onMeetingAudioChanged(MeetingAudioMode.NONE, "");
    }

    // Same rule as onVideoDeviceClicked for the second video button.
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

    // An open chat or content panel hides the portrait buttons and resets the view. Otherwise
    // landscape shows toolbar, gap, right column, compact menu and the pods toggle; portrait hides
    // the toolbar, shows the bottom buttons with a full-width menu, and shows the toggle only
    // while someone shares. Car-mode and menu buttons hide in chat mode.
    private void updateOverlayLayout() {
        if ((chatContainer.getVisibility() == View.VISIBLE) || (contentContainer.getVisibility() == View.VISIBLE)) {
            hidePortraitButtons();
            restoreMeetingView();
        } else {
            if (UiUtil.isInLandscape(getMainActivity())) {
                showTitleToolbar();
                applyLandscapeLayout();
                hidePortraitButtons();
                mRightFloatingButtonLayout.setVisibility(View.VISIBLE);
                setMeetingMenuCompactWidth();
                showBottomPodsToggle();
            } else {
                hideToolbar();
                restoreMeetingView();
                showPortraitButtons();
                mRightFloatingButtonLayout.setVisibility(View.GONE);
                restoreMeetingMenuWidth();
                if (!isScreenSharingActive()) {
                    hideBottomPodsToggle();
                } else {
                    showBottomPodsToggle();
                }
            }
            mCarModeButton.setVisibility(fromConversation ? View.GONE : View.VISIBLE);
            mMeetingMenuLayout.setVisibility(fromConversation ? View.GONE : View.VISIBLE);
        }
    }

    private void updateShowChatMenu() {
        if (menuFragment != null) {
            menuFragment.setShowChat(isChatSendAvailable());
        }
    }

    // Moderator, delegate and presenter roles count; an invalid attendee never does.
    private boolean hasPresenterRole() {
        if (!localAttendee.isValid()) {
            return false;
        }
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

    // The argument is the car-mode flag. Portrait outside car mode: 52 dp bottom padding on
    // phones, none on tablets. Otherwise, outside landscape or with the gap visible: 77 dp right
    // padding unless a screen is shared. Landscape with the gap gone: none. Example: portrait in
    // car mode gets the 77 dp right padding.
    private void updateContentPadding(boolean titleBar) {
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


    // Removes car mode through the activity's support fragment manager and pops its entry
    // inclusively, re-enables controls and turns the car-mode flag off; the start-audio preference
    // is left unchanged.
    private void leaveCarMode() {
        if ((getFragmentManager().getBackStackEntryCount() > 0) && (carModeFragment != null)) {
            getMainActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(carModeFragment)
                    .commit();
            getFragmentManager().popBackStackImmediate("car_mode_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        carModeFragment = null;
        mFullScreenFrameLayout.setVisibility(View.GONE);
        updateControlsEnabled(getView(), true);
        setCarMode(false);
        applyStartAudioPref(StartAudioPref.IGNORE);
    }

    // Rows 1 to 3 join VoIP first when the prompt applies, then select earpiece, speaker or
    // Bluetooth. Row 4 rejoins without audio only while audioConnected. Row 7 is dial-in and 8
    // call-me. Headings 0 and 5 only close the sheet or popup.
    private void onBottomSheetItemClicked(List<BottomSheetAdapterItem> items, boolean isDexMode, FuzeBottomSheetDialog parentDialog,
                                          BottomSheetAdapter.ItemHolder item, int position) {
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
                showDialInPrompt();
                break;
            case 8:
                showCallMeDialog();
                break;
        }

        if (isDexMode) {
            dexDualModeController.hideControllersPopup();
        } else {
            parentDialog.dismiss();
        }
    }

    // Skipped on extra-large screens; otherwise left and right keep the parent's margins and top
    // and bottom become 0.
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

    // A non-null tag posts a hangup for it. With a valid meeting the end time is set and the exit
    // tracked; END ends it for all and waits for the disconnect event, while EXIT leaves and
    // returns to the main activity. Without a valid meeting the fragment exits at once.
    public void finishAndStartMeeting(String tag, ActiveMeetingFragment.FinishType finishType) {
        if (tag != null) {
            BusProvider.getInstance().post(new HangupCallEvent(tag));
        }

        FuzeLogger.info("finishMeeting selected with type: " + finishType.name());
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

    // The cast throws ClassCastException if the fragment is hosted by another activity type.
    public MeetingsActivity getMainActivity() {
        return (MeetingsActivity) getFragmentActivity();
    }

    // Car-mode mic state: restricted or disconnected audio gives HANG_UP, connected and muted
    // gives DISCONNECTED, connected and unmuted gives CONNECTED.
    @Override
    public CarModeFragment.MicState getMicState() {
        if (meeting.isValid() && localAttendee.isValid()) {
            boolean connected = false;

            AudioModality audioModality = meeting.getAudioModality();
            connected = audioModality.getState() == IAudioModality.AudioStates.AudioStateConnected;
            audioModality.release();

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

    // Hides the bottom floating buttons when shown.
    public void hidePortraitButtons() {
        if (mBottomFloatingButtonLayout.getVisibility() == View.VISIBLE) {
            mBottomFloatingButtonLayout.setVisibility(View.GONE);
        }
    }

    // Called from onCreateView. Portrait places the content below the title bar, and the attendee
    // vector is created here, before any replaceAttendees.
    protected void initUi(View root) {
        initAudioOutputs();
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, mTitleToolbarLayout.getId());
            root.<RelativeLayout>findViewById(R.id.active_meeting_content).setLayoutParams(lp);
        }
        onPresenterOptionsChanged();
        mAttendeeHandles = new Vector<>();
    }

    // Sends one invite per contact; the meeting id is parsed as a long and responses are ignored.
    // The sent alert shows even when the meeting is invalid.
    public void inviteContacts(final ArrayList<InviteContact> contacts) {
        if ((meeting != null) && (this.meeting.isValid())) {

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

    // A chat screen share sets fromConversation, skips content start and uses JoinModeUnknown. The
    // ids, mode, entry point and car-mode flag are stored, and a video join outside car mode sets
    // isAudioOnlyMode. Logged-out users join at once; otherwise the join waits for sign-in unless
    // handled below.
    public void joinMeeting(MeetingObject meeting, IMeeting.JoinMode joinMode, String pendingDialInfo, boolean startInContentMode,
                            boolean carMode, Contact contact) {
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

        meetingId = meeting.getMeetingId();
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
            joinMeetingInternal(meetingId,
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
        if (signInStates == IApplication.SignInStates.SignedIn
                || !MeetingUtils.isMeetingsEnabled()
                || signInTypes == IApplication.SignInTypes.SignInTypeJoinMeetingAnonymously) {
            joinMeetingInternal(meetingId,
                    instanceId,
                    pendingStartFlag,
                    meeting.getStartAudioMuted(),
                    pendingDialInfo,
                    meeting.getWithVideo(),
                    joinMode,
                    contact);
        } else {
            pendingStartAudioMuted = meeting.getStartAudioMuted();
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

    // Tells the optional listener the fragment exists once its activity is created.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (notifications != null) {
            notifications.onActiveMeetingCreated(this);
        }
    }

    @Subscribe
    public void onActivityDetectionEvent(ActivityDetectionEvent event) {
        // Car mode is switched on automatically at most once: carModeAutoEnabled is set so later
        // detection events do nothing.
        if (FuzeActivityRecognizer.getInstance().isOnCar() && !carModeAutoEnabled && !isInCarMode()) {
            setCarMode(true);
            carModeAutoEnabled = true;
        }
    }

    // The capture and dex controller get the result, then the dex controls are bound again on a
    // later turn of the main thread.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        screenShareCapture.onActivityResult(requestCode, resultCode, data);
        dexDualModeController.onActivityResult(requestCode, resultCode, data);
        getView().post(initControlsRunnable);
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
                if (isJoinDeferred && this.isAdded()) {
                    joinMeetingInternal(meetingId,
                            instanceId,
                            pendingStartFlag,
                            pendingStartAudioMuted,
                            pendingDialInfo,
                            pendingWithVideo,
                            joinMode,
                            pendingContact);
                    isJoinDeferred = false;
                }
                break;
        }
    }
    private boolean meetingJoined;

    // Both arrays are ignored and the full list is read from the meeting again.
    @Override
    public void onAttendeesCollectionChanged(Attendee[] oldAttendees, Attendee[] newAttendees) {
        replaceAttendees(meeting.getAttendees());
    }

    // Works as a toggle: with auto-accept on, the meeting is locked if allowed; otherwise everyone
    // is auto-accepted. The menu closes either way.
    @Override
    public void onAutoAcceptGuest() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            if (isAutoAccept()) {
                lockMeetingIfAllowed();
            } else {
                autoAcceptAttendees();
            }
        }
        hideMenuFragment();
    }

    // Back closes things in order: the dex popup, then the first open child among menu, car mode,
    // content and chat, then an expanded roster. Guests and room accounts then confirm before
    // leaving; others return to the activity the meeting came from and the meeting keeps running.
    @OnClick(R.id.backButton)
    public void onBackPressed() {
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

        if (MeetingUtils.isAnonymousGuestMode() || UserCapabilities.isRoomAccount()) {
            FuzeMaterialDialog guestDialog = FuzeMaterialDialog.with(getMainActivity());
            guestDialog.setMessage(getString(R.string.guest_meeting_exit_confirmation))
                    .setCancelText(getString(R.string.lkid_cancel))
                    .setOnOkListener(() -> onExitWarningDismissed(guestDialog))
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

    // Turns car mode on directly.
    @OnClick(R.id.image_car_menu)
    public void onCarMenuButton() {
        setCarMode(true);
    }

    // Car-mode audio button: opens the audio sheet as a bottom sheet.
    @Override
    public void onCarModeAudio() {
        showAudioOutputDialog(false);
    }

    // Car-mode hang-up: opens the finish menu.
    @Override
    public void onCarModeHangup() {
        showMeetingMenu();
    }

    // Toggles the chat panel for a valid meeting: an open panel closes, otherwise the chat opens
    // with an empty attendee id. The menu closes first.
    @Override
    public void onChat() {
        if (!meeting.isValid()) {
            return;
        }

        final String chatId = "";
        hideMenuFragment();
        if (chatFragment != null) {
            removeChatFragment();
        } else {
            chatManager.onChatAttendeeSelected(chatId);
            showChatPanel();
        }
    }

    // The roster closes in a post on the top view before the chat for the chosen attendee opens.
    @Subscribe
    public void onChatAttendeeSelected(final ChatAttendeeSelectedEvent event) {
        mViewTop.post(() -> closeRoster());
        chatManager.onChatAttendeeSelected(event.getAttendeeName());
        showChatPanel();
    }

    @Override
    public void onCloseChatFragmentButtonClick() {
        removeChatFragment();
    }

    // Ignored without a view; closes only a visible content panel.
    @Override
    public void onCloseContentFragmentButtonClick() {
        if (getView() == null) {
            return;
        }

        if (contentContainer.getVisibility() == View.VISIBLE) {
            removeContentFragment();
        }
    }

    // Relayouts for the new orientation. A pending full-screen request completes on landscape with
    // video height 0, the compact menu and the pods toggle; portrait resets audioMuted.
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshMeetingState();

        updateOrientation(orientationListener.getOrientation());

        if (rosterController != null) {
            rosterController.onConfigurationChanged();
        }

        if (dexModePending && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //reset the video layout
            updateVideoLayout(false, true, false);
            mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);
            hideToolbar();
            hidePortraitButtons();
            setMeetingMenuCompactWidth();
            restoreMeetingView();
            showBottomPodsToggle();
            dexModePending = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            audioMuted = false;
        }
    }

    // Sets the content flag and the menu's content entry.
    @Override
    public void onContentStateChanged(boolean contentVisible) {
        showContentFlag = contentVisible;
        updateContentSharing(contentVisible);
    }

    // Toggles the content panel, then closes the menu.
    @Override
    public void onContents() {
        if (contentContainer.getVisibility() == View.GONE) {
            showContentPanel();
        } else {
            removeContentFragment();
        }
        hideMenuFragment();
    }

    // Restores the meeting id, returns no view without one, then builds listeners, controllers,
    // clock and phone listener, starts the meeting service, inflates and binds, wires surfaces and
    // web view, restores chat and car-mode state, registers on the bus, sets badges, adopts a
    // restored loader, shows the joining message, hides back for guests, and creates the external
    // camera manager.
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            meetingId = savedInstanceState.getString("meetingId");
        }
        FuzeLogger.info("Lifecycle onCreateView");

        if (meetingId == null) {
            isActive = false;
            return null;
        }

        isDoNotDisturbActive = PresenceUtil.isDoNotDisturbModeActive();

        orientationListener = new FuzeOrientationEventListener(getMainActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                applyOrientation(ActiveMeetingFragment.this, orientation);
            }
        };

        dexDualModeController = new DexDualModeMeetingController(getMainActivity());

        alertsProcessor = new AlertsProcessor(getMainActivity());

        timerExecutor = new FuzeTimerExecutor(timerTickRunnable, 1000L);

        contentNeedsRefresh = true;

        screenShareCapture = FuzeScreenShareCapture.with(this, this);

        PhoneStateListener phoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String number) {
                super.onCallStateChanged(state, number);
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // Off-hook: a local share stops first, then the meeting is rejoined
                        // without audio.
                        if (isScreenShareActiveOf(ActiveMeetingFragment.this)) {
                            stopScreenShare();
                        }
                        ActiveMeetingFragment.endMeetingUi(ActiveMeetingFragment.this);
                        break;
                }
            }
        };
        startPhoneStateListening(phoneListener);

        getMainActivity().startMeetingService(meetingId);

        View rootView = inflater.inflate(R.layout.active_meeting, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        participantFirstNames = new ArrayList<>();
        UiUtil.setStatusBarColor(getMainActivity(), ResourceUtils.getColor(getMainActivity(), R.color.meeting_background));
        contentContainer = rootView.findViewById(R.id.content_locker_layout);

        chatContainer = rootView.findViewById(R.id.chat_note_panel);

        rootView.setOnTouchListener(this::onVideoTouch);
        gestureDetector = new GestureDetector(getMainActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Single taps and downs refresh the meeting UI only while no menu is showing.
                if (getMenuFragment(ActiveMeetingFragment.this) == null) {
                    requestMeetingUiRefresh(ActiveMeetingFragment.this);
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
                    requestMeetingUiRefresh(ActiveMeetingFragment.this);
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

        // Tablets keep the parent's side margins and zero the top and bottom ones.
        if (UiUtil.isTablet(getMainActivity())) {
            setMargins(videoSurfaceView, -5, 0, -5, 0);
        }

        // Enable inspection on webview content for debugging.
        int appFlags = getMainActivity().getApplicationInfo().flags;
        if (LabFlags.getInstance().isWebviewDebugEnabled() || (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            final boolean restoreChat = savedInstanceState.getBoolean("rightPanelVisibleKey", false);
            chatContainer.setVisibility(restoreChat ? View.VISIBLE : View.GONE);
            carModeEnabled = savedInstanceState.getBoolean("carModeEnabled", false);
        }

        BusProvider.getInstance().register(this);

        alertsProcessor.setAlertView(rootView);

        // The inbox badge hides when nothing is unread; onInboxBadgeEvent keeps it current.
        int chatUnread = FuzeManager.getInstance().getFuzeConversationsManager().getCurrentInboxUnreadCount();
        if (chatUnread > 0) {
            mUnreadBadge.setText(String.valueOf(chatUnread));
        } else {
            mUnreadBadge.setVisibility(View.GONE);
        }
        // A loader the fragment manager restored after a recreation is taken over, its listener
        // set again, so showLoadingMessage does not add a second one over it.
        if (this.loadingFragment == null && getChildFragmentManager().findFragmentByTag("loading_fragment") instanceof LoadingMeetingFragment) {
            this.loadingFragment = (LoadingMeetingFragment) getChildFragmentManager().findFragmentByTag("loading_fragment");
            this.loadingFragment.setListener(() -> leaveMeeting());
        }
        showLoadingMessage(getString(R.string.lkid_setting_up));

        // Guests and room accounts get no back button, since leaving goes through the exit
        // confirmation.
        if (MeetingUtils.isAnonymousGuestMode() || UserCapabilities.isRoomAccount()) {
            UiUtil.setVisibility(View.GONE, mBackButton, rootView.findViewById(R.id.back_label));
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
                // The new camera is used only while an external camera is already the streaming
                // device; the buttons are selected in a post, and the external device is chosen.
                if (isCallReady(ActiveMeetingFragment.this)) {
                    if (getView() != null) {
                        getView().post(() -> selectVideoButtons());
                    }
                    relaySwitchCamera(ActiveMeetingFragment.this, CameraType.EXTERNAL);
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
                // Frames are dropped until the capture manager has started.
                if (!VideoCaptureManager.isStarted()) {
                    return;
                }
                ((Buffer) frameBuffer).clear();
                // clear() sets position 0 and limit to capacity, so the whole buffer is copied;
                // the cast calls the Buffer method. A 640×480 NV21 frame takes 640 × 480 × 3 / 2 =
                // 460800 bytes.
                byte[] buffer = new byte[frameBuffer.remaining()];
                frameBuffer.get(buffer);
                VideoCaptureManager.INSTANCE.pushFrame(buffer, ImageFormat.NV21, 640, 480);
            }
        });
        mBottomFloatingButtonLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fuze_grey_100));
        return rootView;
    }

    // Skipped when onCreateView returned no view. A finishing activity opens the rating dialog
    // when the meeting is valid, had video or audio, the user is logged in and no switch is
    // pending. Then the bus, handles, web view, chat manager, alerts, clock and all sinks are
    // released.
    @Override
    public void onDestroy() {
        if (isActive) {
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

    // Stops orientation updates, a running local share, shared content, dex mode and phone
    // listening before the view goes, then unbinds views and stops audio outputs after super.
    // Native music resumes and the focus callback is cleared in every case.
    @Override
    public void onDestroyView() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (meetingId != null) {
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
        AudioHandler.getInstance().resumeNativeMusic();
        AudioHandler.getInstance().setAudioFocusCallback(null);
    }

    // Closes the menu and resumes dual dex mode.
    @Override
    public void onDexController() {
        hideMenuFragment();
        showDexMode();
    }

    // Leaves the meeting, shows the interrupted notification and posts the end with
    // Integer.MIN_VALUE as its number; the fragment exits even without a valid meeting.
    @Subscribe
    public final void onEndAllMeetingsAndCallsRequested(EndAllMeetingsAndCallsRequested requested) {
        FuzeLogger.info("exit because of EndAllMeetingsAndCallsRequested");
        if (meeting != null && meeting.isValid()) {
            meeting.exit();
            FireCallMeetingInterruptedNotification.with(getMainActivity()).show();
            BusProvider.getInstance()
                    .post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.MEETING_END, Integer.MIN_VALUE, ""));
        }
        exitFragment();
    }

    // Toggles the local raised flag, then closes the menu.
    @Override
    public void onFlag() {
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

    // Audio focus regained: outputs are chosen again.
    @Override
    public void onGainAudio() {
        initAudioOutputs();
    }

    // Hangs up only for a command carrying this meeting's id.
    @Subscribe
    public void onHangupCallCommandEvent(HangupCallCommandEvent event) {
        if (event.getCallId().equals(meetingId)) {
            finishMeeting(FinishType.EXIT);
        }
    }

    // Opens the fixed help page in a browser.
    @Override
    public void onHelpClicked() {
        IntentUtils.openUrlOnBrowser(getActivity(), "https://help.meetings.example/");
    }

    // Hold mutes and resume unmutes the local attendee, only for this meeting's id.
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
    // The meeting clock's one-second tick: the time since the meeting connected, on the meeting's
    // time display while the view is there.
    private Runnable timerTickRunnable = () -> {
        if (duration != null) {
            duration.setText(DateStringsUtil.formatDuration(connectedSinceMillis));
        }
    };
    private String pendingAttendeeName = "";


    private static final String TAG = ActiveMeetingFragment.class.getName();

    private boolean screenShareStoppedByUser;
    // True while shared content is shown full screen through the arrow toggle.
    private boolean sharingFullScreen;
    // Read in serviceStarted from the application; tearDownMeeting opens it when set.
    private String urlToOpenOnMeetingEnd;

    // When true, onResume restarts video streaming.
    private boolean wasStreaming = false;

    // Keeps the inbox badge in step with bus updates.
    @Subscribe public void onInboxBadgeEvent(InboxCountEvent event) {
        if (event.getTotalCount() > 0) {
            mUnreadBadge.setText(String.valueOf(event.getTotalCount()));
            mUnreadBadge.setVisibility(View.VISIBLE);
        } else {
            mUnreadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInvite() {
        hideMenuFragment();
        showInviteMenu();
    }

    // The room launcher returns by rejoining the meeting without audio.
    @Override
    public void onLaunchRoomClicked() {
        hideMenuFragment();
        QuickRoomLauncherDialog.with(getMainActivity(), Long.parseLong(meetingId), () -> joinPendingMeeting())
                .setFromInMeeting(true)
                .show();
    }

    // Opens the chat with the remembered direct-message sender.
    @OnClick(R.id.chat_legacy_notification) public void onLegacyChatNotificationClick() {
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
        hideMenuFragment();
    }

    // Called by the view model: the UI and sensor follow the new source before it is stored.
    @Override
    public void onMediaSourceChanged(AudioOutputsViewModel.MediaSource mediaSource) {
        updateProximitySensor(mediaSource);
        updateAudioButtons(mediaSource);
        this.mediaSource = mediaSource;
    }

    // The phone number is always stored. VOIP: with start-audio on, a non-VoIP call is left and
    // joined two seconds later, a VoIP call joins now, and mute follows the preference right away;
    // with it off, audio is left. CALLME: a blank number does nothing, otherwise VoIP is left and
    // the phone joins two seconds later. DIALIN leaves VoIP and joins by dial-in. NONE leaves
    // audio.
    @Override
    public void onMeetingAudioChanged(final MeetingAudioMode audioMode, final String phoneNumber) {
        Preferences preferences = application.getPreferences_();
        boolean autoJoin = preferences.getStartAudio();
        boolean muteOnJoin = preferences.getStartAudioMuted();
        AudioModality audioModality = meeting.getAudioModality();
        preferences.setPhoneNumber(getPhoneNumber());
        preferences.release();
        if (audioMode == MeetingAudioMode.VOIP) {
            joinMode = IMeeting.JoinMode.JoinModeVoip;

            if (autoJoin) {
                boolean restart = !audioModality.getIsVoipCall();
                if (restart) {
                    audioModality.leave();
                }

                joinAudio(restart);

                if (muteOnJoin) {
                    localAttendee.mute();
                } else {
                    localAttendee.unmute();
                }
            } else {
                audioModality.leave();
            }
        } else if (audioMode == MeetingAudioMode.CALLME) {
            if (phoneNumber != null && !"".equalsIgnoreCase(phoneNumber.trim())) {
                joinMode = IMeeting.JoinMode.JoinModeCallMe;
                leaveVoipCallAndReconnect(phoneNumber);
            }
        } else if (audioMode == MeetingAudioMode.DIALIN) {
            joinMode = IMeeting.JoinMode.JoinModeDialIn;
            if (audioModality.getIsVoipCall()) {
                audioModality.leave();
            }

            audioModality.joinByDialIn();
        } else if (audioMode == MeetingAudioMode.NONE) {
            audioModality.leave();
        }
        audioModality.release();
    }

    // Closes the menu and opens the roster when one exists.
    @Override
    public void onMeetingParticipants() {
        exitMeetingMenu();
        if (rosterController != null) {
            rosterController.show();
        }
    }

    // The menu button stays disabled until hideMenuFragment enables it, so repeated presses don't
    // stack menus.
    @OnClick(R.id.burger_menu_button) public void onMenu() {
        mMeetingMenuLayout.setEnabled(false);
        showActiveMenu();
    }

    @Override
    public void onMuteAll() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            meeting.muteAllAttendees();
        }
        hideMenuFragment();
    }

    @Subscribe public void onNetworkChangeEvent(NetworkChangeEvent event) {
        showMobileNetworkWarning();
    }

    // Ignored without a view, when detached or with an invalid meeting. Network back dismisses the
    // loader; lost network shows the reconnecting message and may warn about mobile data.
    @Subscribe public void onNetworkReachabilityChange(NetworkReachabilityEvent event) {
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

    // Opens notes, then closes the menu.
    @Override
    public void onNotes() {
        openPersistentNote();
        hideMenuFragment();
    }

    // Streaming stops on pause unless dex, dual dex or split view keeps the meeting visible.
    @Override
    public void onPause() {
        super.onPause();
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
        dexDualModeController.onPauseDeXDualMode();
    }

    // Toggles recording from the current state, then closes the menu.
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
        hideMenuFragment();
    }

    @OnClick(R.id.recording_hint_title) public void onRecordTitleClick() {
        showStopRecordingSheet();
    }

    @Override
    public void onReportProblem() {
        openReportProblem();
        hideMenuFragment();
    }

    // Resubscribes and adopts the active meeting through serviceStarted, applies current
    // reachability, restarts audio outputs and the roster, and centres or bottom-aligns the right
    // column for chat mode.
    @Override
    public void onResume() {
        super.onResume();
        FuzeLogger.info("Lifecycle onResume");
        if (meeting.isValid() && wasStreaming) {
            meeting.getVideoModality().startStreaming();
        }
        serviceStarted();
        boolean isNetworkAvailable = application.getNetworkReachability_() == IApplication.NetworkStatus.NetworkStatusAvailable;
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

    // Opens the conversation of the chat partner from the screen-share chat buttons.
    @OnClick({R.id.screen_share_floating_chat_button, R.id.screen_share_floating_chat_badge })
    public void onSSFChatButtonClicked() {
        startActivity(IntentUtils.buildIntentContactChatView(-1L, "", null, conversationEntityId, null, false));
    }

    // Skipped without a view, since the chat panel's visibility is read from it.
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (getView() == null) {
            return;
        }
        savedInstanceState.putBoolean("rightPanelVisibleKey", chatContainer.getVisibility() == View.VISIBLE);
        savedInstanceState.putBoolean("carModeEnabled", isInCarMode());
        savedInstanceState.putString("meetingId", meetingId);
    }

    // Alternates the scene layout, then closes the menu.
    @Override
    public void onSceneMode() {
        updateVideoLayout();
        hideMenuFragment();
    }

    // The decision uses whether the active meeting shares at all, so the entry stops sharing
    // whenever anyone shares and starts it otherwise.
    @Override
    public void onScreenShare() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            if (isScreenSharingActive()) {
                screenShareStoppedByUser = true;
                stopScreenShare();
            }
            else {
                startScreenShare();
            }
        }
        hideMenuFragment();
    }

    @Override
    public void onScreenShareCaptureDeclined() {
        FuzeLogger.debug("[ScreenShare] onScreenShareCaptureDeclined");
    }

    // Creates the EGL context, texture helper and capturer, using the dex screen's context for dex
    // captures, and starts 1280×720 at 30 fps. The first monitor item, when present, is shared
    // under the local name. Frames go to FuzeCaptureObserver.
    @Override
    public void onScreenShareCaptureReady() {
        screenShareActive = true;

        screenShareEglBase = EglBase.create();
        surfaceTextureHelper = SurfaceTextureHelper.create(
                "FuzeSurfaceTextureHelper", screenShareEglBase.getEglBaseContext());
        videoCapturer = screenShareCapture.createScreenCapturer();
        videoCapturer.initialize(surfaceTextureHelper, screenShareCapture.isDex()?
                DeXUtils.getExternalScreenContext() : getActivity().getApplicationContext(), new FuzeCaptureObserver());
        videoCapturer.startCapture(1280, 720, 30);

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

        setDoNotDisturb(true);
        MixPanelEventsHelper.trackInMeeting("share", "screen", null,
                null,
                null, meeting.getTenantKey(), null, null);
    }

    // Starts the external camera and keeps the screen on; unregister clears the flag.
    @Override
    public void onStart() {
        FuzeLogger.info("Lifecycle onStart");
        super.onStart();

        if (externalCameraManager != null) {
            externalCameraManager.start();
        }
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

    // Making "-1" active means no content, which refreshMeetingState turns into the video-only
    // layout.
    @Override
    public void onStopContent() {
        ContentModality contentModality = meeting.getContentModality();
        showContentFlag = false;
        if (contentModality != null) {
            contentModality.makeActive("-1");
            contentModality.release();
        }

        setDoNotDisturb(false);
        hideMenuFragment();

    }

    @Override
    public void onStopScreenShare() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            if (isScreenSharingActive()) {
                stopScreenShare();
            }
        }
        hideMenuFragment();
    }

    @Override
    public void onSurfaceViewDoubleTap(SurfaceView surfaceView) {

    }

    @Override
    public void onSurfaceViewDoubleTap(ContentWebView contentWebView) {

    }

    // Taps on the scene surface show or hide the gap below the video.
    @Override
    public void onSurfaceViewTap(SurfaceView surfaceView) {
        toggleBottomPodsGap();
    }

    @Override
    public void onSurfaceViewTap(ContentWebView contentWebView) {
        toggleBottomPodsGap();
    }

    // Opens the invite menu except in chat mode.
    @OnClick(R.id.title_text) public void onTitleClick() {
        if (!fromConversation) {
            showInviteMenu();
        }
    }

    // The toggle availability is passed as the muted flag: when streaming can be toggled, video is
    // disabled; otherwise it is enabled. The menu closes afterwards.
    @Override
    public void onToggleAllVideoClick() {
        if (!(meeting.isValid())) {
            return;
        }
        allVideoEnabled = canToggleStreaming();
        updateVideoState(allVideoEnabled, false);
        hideMenuFragment();
    }

    // Without sharing, an expanded view collapses the toolbar and pods and returns, while a
    // collapsed view shows them again. With sharing, the first press goes full screen, in portrait
    // by forcing landscape and letting onConfigurationChanged finish; the next press restores the
    // toolbar and pods.
    @OnClick(R.id.image_show_hide_bottom_pods)
    @SuppressLint({ "SourceLockedOrientationActivity" })
    void onUpDownArrow() {
        if (!isScreenSharingActive() && !isContentSharingActive()) {
            if (!bottomPodsCollapsed) {
                mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);
                hideToolbar();
                restoreMeetingView();
                return;
            }
            mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);
        } else {
            if (!sharingFullScreen) {
                sharingFullScreen = true;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dexModePending = true;
                    // Sensor landscape first; three seconds later rotation returns to the user.
                    getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    ExecuteUtils.execInMainThread(() -> lockLandscapeOrientation(), 3000);
                    return;
                }
                updateVideoLayout(!isScreenSharingActive() && !isContentSharingActive(),
                        isScreenSharingActive(),
                        isContentSharingActive());
                mImageShowHideBottomPods.setImageResource(R.drawable.black_collapse_circle);
                hideToolbar();
                restoreMeetingView();
                return;
            } else {
                mImageShowHideBottomPods.setImageResource(R.drawable.black_expand_circle);
                updateVideoLayout(true, isScreenSharingActive(), isContentSharingActive());
                sharingFullScreen = false;
            }
        }

        showTitleToolbar();
        showBottomPodsToggle();
    }

    // Old attendees are unsubscribed and released, the array copied into a new vector, and each
    // new attendee subscribed.
    public void replaceAttendees(Attendee[] loadedAttendees) {
        clearCurrentAttendees();

        List<Attendee> tempList = Arrays.asList(loadedAttendees);

        mAttendeeHandles = new Vector<>(tempList);

        subscribeToAttendees();
    }

    // The manager sink is removed before being added so it is not subscribed twice. A valid active
    // meeting is adopted, with deferred screen-share rendering, only when the current one is
    // invalid; the first handle is released either way. Then layout, orientation listening, end
    // URL, native music and the focus callback are set.
    protected void serviceStarted() {
        FuzeLogger.info("Lifecycle serviceStarted");
        this.meetingsManager.unsubscribeForEvents(meetingRelaySink);
        this.meetingsManager.subscribeForEvents(meetingRelaySink);

        AppLayerHandle activeMeeting = this.meetingsManager.getActiveMeeting();
        if (activeMeeting != null && activeMeeting.isValid()) {
            if (!meeting.isValid()) {
                meeting = this.meetingsManager.getActiveMeeting();
                setupMeetingSubscriptions(true);
            }
            activeMeeting.release();
        }

        refreshMeetingState();

        orientationListener.enable();
        updateOrientation(orientationListener.getOrientation());

        urlToOpenOnMeetingEnd = application.getUrlToOpenOnMeetingEnd();

        AudioHandler.getInstance().stopNativeMusic();
        AudioHandler.getInstance().setAudioFocusCallback(this);
    }

    // Replaces the parent's layout params with new MATCH_PARENT RelativeLayout params when it has
    // margin params; each -5 keeps that side's current margin. Example: (-5, 0, -5, 0) keeps left
    // and right and zeros top and bottom.
    public void setMargins (View v, int l, int t, int r, int b) {
        ViewGroup parent = (ViewGroup)v.getParent();
        if (parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            Resources resources = getResources();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)parent.getLayoutParams();
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.leftMargin = dpToPx(l, layoutParams.leftMargin, resources);
            p.rightMargin = dpToPx(r, layoutParams.rightMargin, resources);
            p.topMargin = dpToPx(t, layoutParams.topMargin, resources);
            p.bottomMargin = dpToPx(b, layoutParams.bottomMargin, resources);
            parent.setLayoutParams(p);
            parent.requestLayout();
        }
    }

    // Resumes dual dex mode and binds its controls on a later turn of the main thread.
    public void showDexMode() {
        dexDualModeController.onResumeDeXDualMode();
        getView().post(initControlsRunnable);
    }

    // Not shown while the roster is expanded.
    public void showPortraitButtons() {
        if (rosterController != null && rosterController.isExpanded()) {
            return;
        }
        if (mBottomFloatingButtonLayout.getVisibility() != View.VISIBLE) {
            mBottomFloatingButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    // Also the end button of the share banner. Marks sharing off, hides the banner and
    // notification, re-enables video buttons and do-not-disturb off, and stops capture, logging an
    // InterruptedException. Without an active meeting the capture is released and nothing is told;
    // otherwise sharing stops and an empty sharer is posted.
    @OnClick(R.id.screen_share_end_button) public void stopScreenShare() {
        screenShareActive = false;
        if (mScreenShareView != null) {
            mScreenShareView.setVisibility(View.GONE);
        }

        screenShareCapture.stopNotification();
        mBtnVideo.setEnabled(true);
        mBtnVideo2.setEnabled(true);
        setDoNotDisturb(false);
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
            }
        }
        catch (InterruptedException e) {
            FuzeLogger.error("Failed on mScreenShareCapturer.stopCapture " + e.getMessage());
        }

        if (meetingsManager.getActiveMeeting() == null) {
            FuzeLogger.warning("Cannot stop [ScreenShare] mMeetingsManager.getActiveMeeting() is null");
            releaseScreenCapture();
            return;
        }

        ScreenSharingModality screenSharingModality = meetingsManager.getActiveMeeting().getScreenSharingModality();
        screenSharingModality.stopSharing();
        screenSharingModality.release();

        BusProvider.getInstance().post(new ScreenSharerNameChanged(""));

        if (videoCapturer == null) {
            FuzeLogger.warning("Cannot stop [ScreenShare] mScreenShareCapturer is null");
        }
        releaseScreenCapture();
    }

    // Disposes the capturer, then the texture helper, then the EGL context; nulling each lets the
    // method run again with nothing left.
    private void releaseScreenCapture() {
        if (videoCapturer != null) {
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (screenShareEglBase != null) {
            screenShareEglBase.release();
            screenShareEglBase = null;
        }
    }

    // HANG_UP joins VoIP audio; any other state toggles the mic.
    @Override
    public void toggleMicState(CarModeFragment.MicState micState) {
        switch (micState) {
            case HANG_UP:
                joinAudioVoip();
                break;
            default:
                toggleMic();
                break;
        }
    }

    // Acts on the attendee directly without changing the mic buttons, which follow later events.
    public void toggleMute() {
        if (localAttendee.isMuted()) {
            localAttendee.unmute();
        } else {
            localAttendee.mute();
        }
    }

    private boolean hasSetBrightness;

    // Restarts the view model on resume if it exists and is stopped.
    void startAudioOutputs() {
        if (audioOutputsViewModel != null && !audioOutputsViewModel.isStarted()) {
            audioOutputsViewModel.start();
        }
    }

    // Clears keep-screen-on, records in isAudioOnlyMode whether video was streaming, removes every
    // modality, alerts, meeting and attendee sink while the meeting is valid, destroys the
    // screen-share surface, then removes the local attendee, chat, manager and pending join
    // subscriptions.
    public void unregister() {
        getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isAudioOnlyMode = false;
        if (this.meeting.isValid()) {

            VideoModality videoModality = this.meeting.getVideoModality();
            videoModality.unsubscribeForEvents(this.videoModalityEventSink);
            this.isAudioOnlyMode = videoModality.getIsStreaming();
            videoModality.release();

            AudioModality audioModality = this.meeting.getAudioModality();
            audioModality.unsubscribeForEvents(this.audioEventSink);
            audioModality.release();

            ContentModality contentModality = this.meeting.getContentModality();
            contentModality.unsubscribeForEvents(this.contentEventSink);
            contentModality.release();

            ChatModality chatModality = this.meeting.getChatModality();
            chatModality.unsubscribeForEvents(this.callEventSink);
            chatModality.release();

            NoteModality noteModality = this.meeting.getNoteModality();
            noteModality.unsubscribeForEvents(this.noteEventSink);
            noteModality.release();

            AlertsManager alertsManager = this.application.getAlertsManager_();
            alertsManager.unsubscribeForEvents(this.alertsEventSink);
            alertsManager.release();

            contentSurfaceView.destroy();
            ScreenSharingModality screenSharingModality = this.meeting.getScreenSharingModality();
            screenSharingModality.unsubscribeForEvents(this.screenShareEventSink);
            screenSharingModality.release();

            this.meeting.unsubscribeForEvents(this.meetingEventSink);

            clearCurrentAttendees();
        }

        if (this.localAttendee.isValid()) {
            this.localAttendee.unsubscribeForEvents(this.sessionEventSink);
        }

        if (this.chatManager != null) {
            this.chatManager.unregisterCallback(this);
        }

        meetingsManager.unsubscribeForEvents(this.meetingRelaySink);
        if (this.currentJoinEventSink != null)
            application.unsubscribeForEvents(this.currentJoinEventSink);
    }

    // Called by the audio-join delegate and setupMeetingSubscriptions; refreshes the audio
    // indicator.
    @Override
    public void updateAudioState() {
        refreshAudioIndicator();
    }

    // Shows the flag only while the local attendee's is raised, counting all raised flags.
    // Example: local plus two others gives "3"; only the local one hides the count. A lowered
    // local flag hides both.
    public void updateFlagRaisedFlipper() {
        final boolean hasLocalRaisedFlag = localAttendee.isFlagRaised();
        ImageView flagView = getView().findViewById(com.valrivio.fuzeapp.R.id.flag_raised);
        TextView totalRaisedFlag = getView().findViewById(com.valrivio.fuzeapp.R.id.flag_count);
        if (hasLocalRaisedFlag) {
            flagView.setVisibility(View.VISIBLE);
            Attendee[] cids = meeting.getAttendees();
            int count = 0;
            for (Attendee attendee : cids) {
                if (attendee.isFlagRaised())
                    count++;
            }

            if (count > 1) {
                totalRaisedFlag.setText(String.valueOf(count));
                totalRaisedFlag.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            flagView.setVisibility(View.GONE);
        }

        totalRaisedFlag.setVisibility(View.GONE);
    }

    // Recording flips the hint every 1000 ms and shows it; stopping returns to the first child and
    // hides it. Each transition closes the stop-recording sheet.
    public void updateRecordingFlipper() {
        if (meeting.getIsRecording()) {
            if (!mViewFlipper.isFlipping()) {
                mViewFlipper.setFlipInterval(1000);
                mViewFlipper.startFlipping();
                dismissDialog();
            }
            mFlipperLayout.setVisibility(View.VISIBLE);
        } else {
            if (mViewFlipper.isFlipping()) {
                mViewFlipper.stopFlipping();
                mViewFlipper.setDisplayedChild(0);
                dismissDialog();
            }
            mFlipperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the pending meeting once the application has finished processing the meeting URL.
     */
    private class JoinEventSink extends EventSink {

        String vanityName;
        boolean audioMuted, videoMuted;
        String passcode;
        boolean hostMode;
        IMeeting.JoinMode joinMode;
        Contact contact;

        /**
         * Receives joinMeetingInternal's meetingId, sync, autoAccept, entry point and
         * start-with-video in that order, and passes them back to joinMeeting in the same order.
         */
        JoinEventSink(String vanityName, boolean audioMuted, boolean videoMuted, String passcode, boolean hostMode, IMeeting.JoinMode joinMode, Contact contact) {
            this.vanityName = vanityName;
            this.audioMuted = audioMuted;
            this.videoMuted = videoMuted;
            this.passcode = passcode;
            this.hostMode = hostMode;
            this.joinMode = joinMode;
            this.contact = contact;
        }

        /**
         * Only ProcessUrl actions count. On completion with a pending id, the sink unsubscribes
         * itself, stores the id in meetingId and joins; an empty pending id leaves it subscribed.
         */
        @Override
        public void onEvent(long eid, int type, long typeEid, int action, long targetEid, Object cookie) {
            Utils.logEventMsg(getLogTag(), "ProcessVanityNameSink", eid, type, typeEid, action, targetEid);
            if (IApplication.Action.ProcessUrl != IApplication.Action.swigToEnum(action)) {
                return;
            }

            switch (CApplicationEvent.EventType.swigToEnum(type)) {
                case ActionCompletion:
                    String meetingID = getApplicationModel(ActiveMeetingFragment.this).getPendingMeetingId();
                    if (!TextUtils.isEmpty(meetingID)) {
                        getApplicationModel(ActiveMeetingFragment.this).unsubscribeForEvents(accessJoinEventSink(ActiveMeetingFragment.this));
                        accessSetMeetingId(ActiveMeetingFragment.this, meetingID);
                        accessMeetingsManager(ActiveMeetingFragment.this).joinMeeting(meetingID, audioMuted, videoMuted, passcode, hostMode, joinMode, contact);
                    }
                    break;
            }
        }
    }

    // Receives the screen capturer's frames and hands each one as bytes to
    // ScreenSharingCaptureManager.
    public class FuzeCaptureObserver implements CapturerObserver {

        /**
         * Notify if the capturer have been started successfully or not.
         */
        @Override
        public void onCapturerStarted(boolean success) {
            FuzeLogger.debug("[ScreenShare] onCapturerStarted");
        }

        /**
         * Notify that the capturer has been stopped.
         */
        @Override
        public void onCapturerStopped() {
            FuzeLogger.debug("[ScreenShare] onCapturerStopped");
        }

        /**
         * Notify that a new frame has been captured.
         */
        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            // Copies the I420 planes Y, U, V one after another. Example: 1280×720 with strides
            // equal to widths gives 921600 + 230400 + 230400 = 1382400 bytes.
            FuzeLogger.debug("[ScreenShare] onTextureFrameCaptured");

            // convert the frame's I420 planes to one byte[]
            int height = videoFrame.getBuffer().getHeight();
            int width = videoFrame.getBuffer().getWidth();
            VideoFrame.I420Buffer buffer = videoFrame.getBuffer().toI420();
            ByteBuffer y = buffer.getDataY();
            ByteBuffer u = buffer.getDataU();
            ByteBuffer v = buffer.getDataV();
            byte[] yb = new byte[y.remaining()];
            byte[] ub = new byte[u.remaining()];
            byte[] vb = new byte[v.remaining()];
            y.get(yb);
            u.get(ub);
            v.get(vb);
            byte[] frame = Bytes.concat(yb, ub, vb);
            // The converted buffer is released once its planes are copied.
            buffer.release();

            ScreenSharingCaptureManager.setCapturedScreenFrame(frame, width, height, videoFrame.getRotation());
        }
    }

    // Called for a hold command from the system call screen: the meeting keeps running with the
    // local microphone muted until resumeMeeting.
    private void holdMeeting() {
        if (localAttendee.isValid()) {
            localAttendee.mute();
        }
    }

    private void resumeMeeting() {
        if (localAttendee.isValid()) {
            localAttendee.unmute();
        }
    }

    // The local attendee is sharing from another device; the local capture is being stopped.
    private void showScreenShareToast() {
        // The toast names the local attendee, since the sharer matched the local name.
        Toast.makeText(getMainActivity(), StringUtils.getFormattedStringApplayer(R.string.ssfc_ongoing,
                localAttendee.getName()), Toast.LENGTH_LONG).show();
    }

    // Another attendee took over the screen share that was running here.
    private void showScreenShareTakenOver() {
        if (!meeting.isValid()) {
            return;
        }
        ScreenSharingModality screenSharingModality = meeting.getScreenSharingModality();
        String sharer = screenSharingModality.getSharer();
        screenSharingModality.release();
        alertsProcessor.showCustomAlert(StringUtils.getFormattedStringApplayer(R.string.ssfc_ongoing, sharer),
                "", R.drawable.red_rect);
    }

    // Turns the screen to landscape for a share, then hands the orientation back to the user, as
    // the full-screen arrow does.
    private void switchOrientation() {
        getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        ExecuteUtils.execInMainThread(() -> lockLandscapeOrientation(), 3000);
    }

    // The deferred half of setupMeetingSubscriptions: the screen-share render source is attached
    // once the content surface has been laid out.
    private void startScreenShareRendering() {
        contentSurfaceView.post(() -> {
            if (meeting.isValid()) {
                ScreenSharingModality screenSharingModality = meeting.getScreenSharingModality();
                contentSurfaceView.setRenderSource(screenSharingModality.getRenderSource());
                screenSharingModality.release();
            }
        });
    }

    // Content shown or hidden in the content panel: the flag and the menu's content entry follow.
    private void updateContentSharing(boolean contentVisible) {
        showContentFlag = contentVisible;
        updateMenuContentVisibility();
    }
}
