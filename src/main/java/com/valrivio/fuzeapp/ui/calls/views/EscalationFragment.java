/*
 * Shows and controls the video part of a one-to-one call inside a Fragment. The Fragment creates a
 * WebRtcClient in onCreate, hands it the three renderers in onCreateView, and then starts the
 * call, answers a pending offer or turns on the camera or screen share. Remote stream callbacks,
 * button clicks, hold changes and orientation changes all go through updateViews, which rebuilds
 * the toolbar, the video views and the surface stacking on the UI thread. The host must call
 * setProfileInfo before onCreate, because onCreate passes userId and phoneNumber onward. It must
 * also call setCallModel, setCallActions and setDexDualModeCallController before the view is
 * created, because later code uses them without null checks. The selected state of the two video
 * buttons is the local-video flag that most methods read, and cameraPosition, screenShareHidden
 * and landscapeControlsShown hold the layout state that the handlers share.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.controller.media.ExternalVideoCapturer;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.request.SendVideo;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;
import com.valrivio.fuzeapp.ui.calls.DexDualModeCallController;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.calls.core.WebRtcClient;
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel;
import com.valrivio.fuzeapp.ui.calls.model.CallLogIdResolver;
import com.valrivio.fuzeapp.ui.calls.model.WebRtcClientInterface;
import com.valrivio.fuzeapp.ui.calls.views.base.CallStatusView;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall;
import com.valrivio.fuzeapp.ui.calls.views.profileview.ProfileViewInSingleCall;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.ColorCircleDrawable;
import com.valrivio.fuzeapp.ui.widget.FuzeSurfaceViewRenderer;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.webrtc.Camera1Capturer;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.VideoCapturer;

public class EscalationFragment extends Fragment implements WebRtcClientInterface, FuzeScreenShareCapture.FuzeScreenShareCaptureCallback, ProfileViewInCall.ProfileViewInCallListener, AudioOutputsViewModel.MediaSourceListener {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(EscalationFragment.class);

    /**
     * Static, so every instance shares one value; onCreateView reads it from a dimension resource
     * and it offsets the pip's right margin and the left-corner translation in animateLocalPodTo.
     */
    private static int switchCameraWidth;
    /**
     * Horizontal pod inset in pixels, also static and set in onCreateView; animateLocalPodTo uses
     * minus this value as the right-corner X target, and onSpringAnimationEnd uses it as the
     * left/right threshold.
     */
    private static int podMargin;

    /**
     * Marks where the local pod sits and which camera-switch icon is shown; updateCameraIcon
     * stores every value except NONE in cameraPosition.
     */
    private enum CameraPosition {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        CENTER,
        SCREEN_SHARE,
        NONE
    }

    /**
     * Tells updateViews why it runs: only PORTRAIT, LANDSCAPE and the two screen-share values
     * relayout the toolbar and the screen-share area, and only the ADD_ values can reveal the pod
     * row during a screen share.
     */
    private enum UpdateType {
        PORTRAIT,
        LANDSCAPE,
        ADD_REMOTE,
        REMOVE_REMOTE,
        ADD_LOCAL,
        REMOVE_LOCAL,
        ADD_SCREEN_SHARE,
        REMOVE_SCREENSHARE,
        OTHER
    }

    /**
     * Records which capturer is running or was chosen last; EXTERNAL goes through
     * ExternalVideoCapturer, and the others go through a Camera1Capturer.
     */
    private enum CameraFaceType {
        FRONT,
        BACK,
        EXTERNAL,
        OTHER
    }

    /**
     * Picks the label strings that updateActionButton writes under a floating button.
     */
    private enum ActionButtonType {
        VIDEO,
        MIC
    }

    /**
     * ButterKnife fills these fields in onCreateView and empties them again on unbind in
     * onDestroyView, so code that can run outside that window checks for null first.
     */
    @BindView(R.id.active_meeting_menu_button)
    ImageSwitcher mMenuView;
    @BindView(R.id.escalation_title)
    FuzeTextView mTitleTextView;
    @BindView(R.id.escalation_subtitle)
    FuzeTextView mSubtitleTextView;
    @BindView(R.id.local_gl_surface_view)
    FuzeSurfaceViewRenderer mLocalVideoView;
    @BindView(R.id.local_gl_surface_card)
    CardView mLocalVideoCard;
    @BindView(R.id.local_gl_surface_card_container)
    LinearLayout mLocalVideoViewContainer;
    @BindView(R.id.local_surface_holder_with_ss)
    FrameLayout mLocalSurfaceHolderWithSS;
    @BindView(R.id.remote_gl_surface_view)
    FuzeSurfaceViewRenderer mRemoteVideoView;
    @BindView(R.id.remote_surface_holder)
    FrameLayout mRemoteSurfaceHolder;
    @BindView(R.id.remote_surface_holder_with_ss)
    FrameLayout mRemoteSurfaceHolderWithSS;
    @BindView(R.id.ss_gl_surface_view)
    FuzeSurfaceViewRenderer mSSVideoView;
    @BindView(R.id.ss_gl_surface_view_holder)
    FrameLayout mSSVideoViewHolder;
    @BindView(R.id.ss_layout)
    RelativeLayout mSSLayout;
    @BindView(R.id.toolbar_text_content)
    LinearLayout mToolbarTextContent;
    @BindView(R.id.image_view_center_camera)
    ImageView mCenterCamera;
    @BindView(R.id.image_view_screenshare_camera)
    ImageView mScreenShareCamera;
    @BindView(R.id.image_view_achored_camera_right)
    ImageView mRightAnchoredCamera;
    @BindView(R.id.image_view_achored_camera_left)
    ImageView mLeftAnchoredCamera;
    @BindView(R.id.btn_mic)
    FloatingActionButton mBtnMic;
    @BindView(R.id.text_mic)
    FuzeTextView mTextMic;
    @BindView(R.id.btn_video)
    FloatingActionButton mBtnVideo;
    @BindView(R.id.text_video)
    FuzeTextView mTextVideo;
    @BindView(R.id.btn_audio)
    FloatingActionButton mBtnAudio;
    @BindView(R.id.text_audio)
    FuzeTextView mTextAudio;
    @BindView(R.id.btn_exit)
    FloatingActionButton mBtnExit;
    @BindView(R.id.text_exit)
    FuzeTextView mBtnTextExit;
    @BindView(R.id.layout_mic)
    LinearLayout mLayoutMic;
    @BindView(R.id.layout_vid)
    LinearLayout mLayoutVid;
    @BindView(R.id.layout_audio)
    LinearLayout mLayoutAudio;
    @BindView(R.id.layout_exit)
    LinearLayout mLayoutExit;
    @BindView(R.id.btn_mic2)
    FloatingActionButton mBtnMic2;
    @BindView(R.id.btn_video2)
    FloatingActionButton mBtnVideo2;
    @BindView(R.id.btn_audio2)
    FloatingActionButton mBtnAudio2;
    @BindView(R.id.btn_exit2)
    FloatingActionButton mBtnExit2;
    @BindView(R.id.escalation_backButton)
    ImageButton mBackButton;
    @BindView(R.id.drawer_profile_container)
    View mDrawerProfileContainer;
    @BindView(R.id.profile_container)
    FrameLayout mProfileContainer;
    @BindView(R.id.profile_drawer)
    View mProfileDrawer;
    /**
     * Not bound by ButterKnife: it is set only when the inflated root is itself a DrawerLayout and
     * stays null otherwise, which openInCallProfileDrawer checks.
     */
    DrawerLayout drawerLayout;

    @BindView(R.id.bottom_floating_button_layout)
    View mBottomFloatingButtonLayout;
    @BindView(R.id.right_floating_button_layout)
    View mLandscapeCallControlsView;

    @BindView(R.id.escalation_video_layout)
    RelativeLayout mEscalationVideoLayout;

    @BindView(R.id.escalation_toolbar_layout)
    RelativeLayout mEscalationToolbarLayout;

    @BindView(R.id.toolbar_layout_content)
    View mToolbarContentView;

    @BindView(R.id.screen_share_pod_container)
    LinearLayout mScreenShareVideoPodsContainer;

    @BindView(R.id.hold_background)
    ImageView mHoldBackgroundImageView;

    @BindView(R.id.call_status_container)
    FrameLayout mCallStatusContainer;

    /**
     * Created in onCreateView and shows the network signal state kept in networkState.
     */
    private CallStatusView callStatusView;

    /**
     * Both animations are loaded in onCreateView; only the slide-out has an end action, which
     * calls showMenuAfterSlideOut to swap the landscape panels.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * Offset between the finger and the pod's X at ACTION_DOWN, so a drag keeps the point the user
     * grabbed under the finger.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Sum of the raw X and Y at ACTION_DOWN; together with the two raw values below, ACTION_UP
     * uses it to tell a tap from a drag.
     */
    private float touchSumAtDown;
    private float touchRawDownX;
    private float touchRawDownY;

    /**
     * Drives the pod's translation toward a corner; both springs exist only while remote video is
     * present, and updateLocalPodSprings creates and removes them.
     */
    private SpringAnimation translationXSpring;
    private SpringAnimation translationYSpring;

    @BindView(R.id.button_screen_share_hide)
    FuzeTextView mScreenShareHideButton;
    @BindView(R.id.escalation_options)
    View mCallOptionsView;

    @BindView(R.id.screenshare_view)
    View mScreenShareView;

    @BindView(R.id.hold_layout)
    View mHoldLayout;

    @BindView(R.id.waiting_view)
    View mWaitingView;
    @BindView(R.id.waiting_text)
    FuzeTextView mWaitingText;
    @BindView(R.id.waiting_avatar)
    ImageView mWaitingAvatar;

    @BindView(R.id.more_action)
    FloatingActionButton moreAction;

    @BindView(R.id.plus_action)
    FloatingActionButton plusAction;

    @BindView(R.id.pause_action)
    FloatingActionButton pauseAction;

    @BindView(R.id.dialpad_action)
    FloatingActionButton dialpadAction;

    /**
     * Built on the thread that constructs the fragment; it only delays and cancels
     * waitingTimeoutTask.
     */
    private Handler handler = new Handler();

    private Unbinder unbinder;
    /**
     * Side length of the square pip in pixels: 150 dp on tablets and 100 dp elsewhere, set in
     * onCreateView; expandCollapseLocalPod doubles or halves it.
     */
    private int localVideoSize;
    /**
     * Flips each time expandCollapseLocalPod runs, that is, on every tap of the pip.
     */
    private boolean localPodExpanded = false;
    /**
     * True while the toolbar, the controls and the hide button are hidden over a screen share;
     * toggleScreenShareControls, onScreenShareSurfaceViewClick and the portrait relayout change
     * it.
     */
    private boolean screenShareHidden = false;

    /**
     * Stays Integer.MIN_VALUE when the fragment has no arguments; this id is used for SipFacade
     * lookups and for screenShareCapture.
     */
    private int callId;
    private CallActions callActions;
    private WebRtcClient webRtcClient;
    /**
     * Read once in onCreateView, and only when there is no pendingCallMessage; video is checked
     * before screen share, so when both are set only video starts.
     */
    private boolean enableVideoOnStart;
    private boolean enableScreenShareOnStart;
    private boolean clickEventToStart;
    private String sipId;
    private AudioOutputsViewModel audioOutputsModel;
    private ActiveCallViewModel callModel;
    private AppCompatActivity hostActivity;
    /**
     * Set by onCallReceived; it has an effect only if it arrives before onCreateView, which then
     * calls startFromRemote instead of start.
     */
    private CallMessage pendingCallMessage;
    private ProfileViewInCall profileView;
    /**
     * In landscape, says which of the two panels is the visible one: the right-side button column
     * (true) or the options sheet (false).
     */
    private boolean landscapeControlsShown;
    /**
     * Set by onPause after it releases the camera, so that onResume turns the camera back on, but
     * only when the call is not on hold.
     */
    private boolean resumeVideoPending;
    /**
     * Recounted by checkMultipleCameras every time an internal camera starts; when false,
     * updateCameraIcon does not show the centre switch icon.
     */
    private boolean multipleCameras;
    /**
     * Null until a camera is chosen or created; createCameraCapturer treats null as front, and the
     * permission result handler reuses this value.
     */
    private CameraFaceType cameraFaceType;

    private CallLogIdResolver callLogIdResolver;

    private Camera1Capturer cameraCapturer;
    /**
     * Stops the analytics "on" event from firing again while the same remote stream stays up;
     * onRemoteRemoved clears the flag.
     */
    private boolean remoteVideoTracked;
    private boolean screenShareTracked;
    private FuzeScreenShareCapture screenShareCapture;
    private VideoCapturer screenCapturer;
    private ExternalVideoCapturer externalVideoCapturer;
    private ExternalCameraManager externalCameraManager;
    private DexDualModeCallController dexCallController;

    /**
     * Last corner or layout mode that updateCameraIcon or animateLocalPodTo stored; it is null
     * until the first one is stored.
     */
    private CameraPosition cameraPosition;
    /**
     * Filled by setProfileInfo before creation and read back from savedInstanceState in
     * onCreateView.
     */
    String phoneNumber;
    String userName;
    String userId;
    String phoneType;
    /**
     * Last signal state passed to updateNetworkStatusState; kept so onResume and setupToolbar can
     * apply it to callStatusView.
     */
    int networkState;
    ProfileContact profileContact;
    String participantEntityId;
    /**
     * Holds whether do-not-disturb was already on when the local screen share began. It starts
     * true, so stopScreenShare and onCallEnded leave presence alone unless a share turned
     * do-not-disturb on.
     */
    boolean dndEnabled = true;
    /**
     * Local copy of the hold state; onHoldToggled compares it with callModel so that it enters or
     * leaves hold only on a real change.
     */
    boolean onHold;

    /**
     * Selects the video buttons first, because isLocalVideoEnabled and isVideoButtonSelected read
     * that selection and updateViews(ADD_LOCAL) then lays out for video that is on. An external
     * camera starts one second later through enableExternalVideoDelayed; any other face type
     * recounts the cameras and hands a Camera1Capturer to the client at once.
     */
    public void enableLocalVideo(boolean fromButton, CameraFaceType faceType) {
        setLocalVideoIconOn(true);
        if (faceType == CameraFaceType.EXTERNAL) {
            enableExternalVideoDelayed();
        } else {
            // Enumerates with captureToTexture false, the same setting the capturer below is
            // created with.
            checkMultipleCameras(new Camera1Enumerator(false));
            cameraCapturer = createCameraCapturer(faceType, new Camera1Enumerator(false));
            webRtcClient.enableLocalVideo(cameraCapturer);
        }
        updateViews(UpdateType.ADD_LOCAL);
        // Flags the call data so it records that video was on; the analytics event fires only when
        // the change came from a user action (fromButton).
        if (SipFacade.getActiveCallData(callId) != null) {
            SipFacade.getActiveCallData(callId).setWasVideoEverOn(true);
            if (fromButton) {
                MixPanelEventsHelper.trackInCall("videoOn", "app");
            }
        }
    }

    /**
     * Turns local video off the other way round: the icons go off, the camera switch icons hide,
     * the camera capturer stops and is disposed, and the external capture stops if its camera is
     * still connected. Then the client drops the local track and the views relayout for
     * REMOVE_LOCAL.
     */
    public void disableLocalVideo(boolean local) {
        setLocalVideoIconOn(false);
        updateCameraIcon(CameraPosition.NONE);
        if (cameraCapturer != null) {
            cameraCapturer.stopCapture();
            cameraCapturer.dispose();
        }
        // The external capturer is stopped only while externalCameraManager reports a connection;
        // an InterruptedException is printed and the disable goes on.
        if (externalVideoCapturer != null && externalCameraManager.isConnected()) {
            try {
                externalVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        webRtcClient.disableLocalVideo();
        updateViews(UpdateType.REMOVE_LOCAL);
        // Only user-driven calls pass true; onPause, enterHoldState and startScreenShare pass
        // false so no "videoOff" event is sent.
        if (local) {
            MixPanelEventsHelper.trackInCall("videoOff", "app");
        }
    }

    /**
     * Any non-null face type other than FRONT (BACK or OTHER here) takes the first back-facing
     * device, and null or FRONT takes the first front-facing one. The match also sets
     * cameraFaceType; with no match the method returns null and leaves cameraFaceType unchanged.
     */
    private Camera1Capturer createCameraCapturer(CameraFaceType faceType, CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        if (faceType != null && faceType != CameraFaceType.FRONT) {
            for (String deviceName : deviceNames) {
                if (enumerator.isBackFacing(deviceName)) {
                    logger.debug(logTag, "Escalation - Creating front facing camera capturer " + deviceName);
                    // Camera1Capturer arguments: the device name, no camera events handler, and no
                    // capture to texture.
                    Camera1Capturer capturer = new Camera1Capturer(deviceName, null, false);
                    cameraFaceType = CameraFaceType.BACK;
                    return capturer;
                }
            }
            return null;
        } else {
            logger.debug(logTag, "Escalation - Looking for front facing cameras");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    logger.debug(logTag, "Escalation - Creating front facing camera capturer " + deviceName);
                    Camera1Capturer capturer = new Camera1Capturer(deviceName, null, false);
                    cameraFaceType = CameraFaceType.FRONT;
                    return capturer;
                }
            }
            return null;
        }
    }

    // the center camera switch icon is only offered when more than one camera can be opened
    private void checkMultipleCameras(Camera1Enumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        logger.debug(logTag, "Escalation - Looking for front facing cameras");
        int cameraCount = 0;
        for (String deviceName : deviceNames) {
            logger.debug(logTag, "Escalation - Creating front facing camera capturer " + deviceName);
            if (enumerator.createCapturer(deviceName, null) != null) {
                cameraCount++;
            }
        }
        multipleCameras = cameraCount > 1;
    }

    /**
     * The three argument keys written here are the ones onCreate reads back; the call id falls
     * back to Integer.MIN_VALUE and the SIP id to an empty string if a key is missing.
     */
    public static EscalationFragment newInstance(final int callId, final String sipId, final String participantEntityId) {
        final EscalationFragment fragment = new EscalationFragment();
        final Bundle args = new Bundle();
        args.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callId);
        args.putString("com.valrivio.fuzeapp.ui.CallScreen.SIP_ID", sipId);
        args.putString("participant.entity.id", participantEntityId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the host as an AppCompatActivity for tinting; the cast throws ClassCastException for
     * any other host, and isCurrentCall later also casts it to CallActivity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (AppCompatActivity) activity;
    }

    /**
     * Builds the non-view machinery: arguments, the WebRtcClient, the screen-share capture helper,
     * the external camera manager and the chat notice that video is on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Nougat on, the instance and its WebRtcClient survive a configuration change;
        // onDestroyView skips webRtcClient.destroy while the activity is changing configurations.
        if (SdkUtils.hasNougat()) {
            setRetainInstance(true);
        }

        callId = Integer.MIN_VALUE;

        final Bundle args = getArguments();
        if (args != null) {
            callId = args.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
            sipId = args.getString("com.valrivio.fuzeapp.ui.CallScreen.SIP_ID", "");
            participantEntityId = args.getString("participant.entity.id");
        }

        // The client is created before any view exists, and its render surfaces are attached in
        // onCreateView; userId comes from setProfileInfo, so that setter has to run first.
        webRtcClient = new WebRtcClient();
        webRtcClient.init(getActivity(), this, sipId, userId);

        // This fragment is both the host and the callback, so capture permission results come back
        // through onScreenShareCaptureReady or onScreenShareCaptureDeclined.
        screenShareCapture = FuzeScreenShareCapture.with(this, this);
        screenShareCapture.setId(callId);

        // Marks the conversation for this call id as escalated before any video starts.
        FuzeManager.getInstance().getFuzeCallManager().getConversationManager().applyEscalatedStatus(callId, true, false);

        // Started once for the fragment's lifetime; onDestroyView stops its camera, and
        // switchCamera and showCameraOptions ask it whether a device is attached.
        externalCameraManager = new ExternalCameraManager(getActivity(), null);
        externalCameraManager.start();

        // Uses the phoneNumber set by setProfileInfo to find the call log entry and then tells
        // chat that video was enabled.
        sendVideoEnabledToNGChat();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restores the caller details and hold flag that a recreated instance would otherwise
        // lose; isDnDOn keeps the current dndEnabled when the key is absent.
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString("mPhoneNumber");
            userName = savedInstanceState.getString("mUserName");
            userId = savedInstanceState.getString("mUserId");
            phoneType = savedInstanceState.getString("mPhoneType");
            networkState = savedInstanceState.getInt("mNetworkState");
            profileContact = (ProfileContact) savedInstanceState.getSerializable("mProfileContact");
            participantEntityId = savedInstanceState.getString("mParticipantEntityId");
            dndEnabled = savedInstanceState.getBoolean("isDnDOn", dndEnabled);
            onHold = savedInstanceState.getBoolean("mIsOnHold");
        }

        // The layout root may be a DrawerLayout, which is checked for next and holds the in-call
        // profile drawer.
        final View view = inflater.inflate(R.layout.escalation_fragment, container, false);

        if(view instanceof DrawerLayout){
            drawerLayout = (DrawerLayout) view;
        }

        // Written to static fields on every view creation, so the values follow the current
        // configuration's resources.
        switchCameraWidth = (int) getActivity().getResources().getDimension(R.dimen.switch_camera_width);
        podMargin = (int) getActivity().getResources().getDimension(R.dimen.pod_x_margin);

        // Binding has to happen before setRenderSurfaceViews, which reads the three bound
        // renderers; both run even when callModel is null.
        unbinder = ButterKnife.bind(this, view);
        webRtcClient.setRenderSurfaceViews(mLocalVideoView.getSurfaceViewRenderer(),
                mRemoteVideoView.getSurfaceViewRenderer(),
                mSSVideoView.getSurfaceViewRenderer());

        callStatusView = new CallStatusView(getActivity());
        mCallStatusContainer.addView(callStatusView);

        // Without a call model the view is returned only bound: renderers are not initialised, the
        // client is not started, and the toolbar, audio and profile setup are all skipped.
        if (callModel == null) {
            return view;
        }

        mBtnTextExit.setText(R.string.fuzeloc_generic_hangup);
        mBtnTextExit.setVisibility(View.VISIBLE);
        mTextVideo.setVisibility(View.VISIBLE);
        mTextMic.setVisibility(View.VISIBLE);
        mTextAudio.setVisibility(View.VISIBLE);
        UiUtil.setVisibility(View.VISIBLE, mLayoutAudio, mLayoutMic, mLayoutVid, mLayoutExit);

        // For example, a phone gets the 100 dp size converted to pixels; the same value sizes both
        // pods during a screen share.
        localVideoSize = (int) UiUtil.convertDpToPixel(UiUtil.isTablet(getActivity()) ? 150 : 100);
        // All three renderers share the root EGL context, so they can draw frames from the same
        // WebRTC pipeline.
        EglBase mEglBase = FuzeP2PManager.getInstance().getRootEglBase();
        mLocalVideoView.getSurfaceViewRenderer().init(mEglBase.getEglBaseContext(), null);
        mRemoteVideoView.getSurfaceViewRenderer().init(mEglBase.getEglBaseContext(), null);
        mSSVideoView.getSurfaceViewRenderer().init(mEglBase.getEglBaseContext(), null);
        // The remote view goes underneath, and the local view and the screen-share view are drawn
        // above it; updateSurfaceZOrder reverses this order while a screen share is shown.
        mRemoteVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(false);
        mLocalVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(true);
        mSSVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(true);
        mSSVideoView.enableScaleFit();

        // Tapping the shared screen hides or shows the controls, but only in landscape; see
        // onScreenShareSurfaceViewClick.
        mSSVideoView.setOnClickListener(v -> onScreenShareSurfaceViewClick());

        mSSVideoView.enableZoom();

        // Tapping remote video toggles the overlay controls, but only on tablets; see
        // toggleScreenShareControls.
        mRemoteVideoView.setOnClickListener(v -> toggleScreenShareControls());
        mRemoteVideoView.enableClicks();

        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right_to_left);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animator) {
            }

            @Override
            public void onAnimationEnd(Animation animator) {
            }

            @Override
            public void onAnimationRepeat(Animation animator) {

            }
        });
        // When a slide-out finishes, showMenuAfterSlideOut brings in the other landscape panel; in
        // portrait that method does nothing.
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left_to_right);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animator) {
            }

            @Override
            public void onAnimationEnd(Animation animator) {
                showMenuAfterSlideOut();
            }

            @Override
            public void onAnimationRepeat(Animation animator) {

            }
        });

        setupToolbar();

        // A remote offer received earlier takes precedence. Otherwise the client starts, and at
        // most one follow-up runs in this order: camera on, screen share, or a camera permission
        // request so that video can be turned on later.
        if (pendingCallMessage != null) {
            webRtcClient.startFromRemote(pendingCallMessage);
        } else {
            webRtcClient.start();
            if (enableVideoOnStart) {
                enableLocalVideo(clickEventToStart, cameraFaceType);
            } else if (enableScreenShareOnStart) {
                startScreenShare();
            } else if (SdkUtils.hasMarshmallow() && !PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
                requestCameraPermission();
            }
        }

        // Sets the mic buttons from the model's mute state before the first layout.
        refreshMicButton();

        // prepare the audio output view
        AudioOutputsViewModel.MediaSource mediaSource = AudioOutputsViewModel.MediaSource.ordinalToMediaSource(SipFacade.getActiveCallData(callId).getMediaSource());

        // A model supplied through setAudioOutputsViewModel is kept, and its listener is
        // registered again once, since onDestroyView removes it.
        if(audioOutputsModel == null){
            audioOutputsModel = new AudioOutputsViewModel(getActivity(), mediaSource);
            audioOutputsModel.addMediaSourceListener(this);
        } else {
            audioOutputsModel.removeMediaSourceListener(this);
            audioOutputsModel.addMediaSourceListener(this);
        }

        // The audio buttons and the dual-mode controller get the icon of the current route, so
        // setDexDualModeCallController must already have been called.
        updateAudioButtonIcon(mediaSource);

        setupProfileView(view);

        // Called on the UI thread, so runOnUiThread runs the update at once and the view is laid
        // out before the orientation pass.
        updateViews(UpdateType.OTHER);

        mBtnAudio2.setPadding(0, 0, 0, 0);

        // In portrait this ends in closeCallOptions, and in landscape in
        // showLandscapeCallControls, so one control panel is chosen on every creation.
        updateOrientation();

        hideRoomAccountActions();

        // The drawer starts locked closed so edge swipes cannot open it; only
        // openInCallProfileDrawer opens it. It is unlocked while open so the user can swipe it
        // shut, and locked again once it closes.
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerClosed(View view) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

                @Override
                public void onDrawerOpened(View view) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            });
        }

        // After recreation the saved hold flag replays the full enter or exit path, so the button
        // states match, and the hold overlay and video views follow the model.
        if (savedInstanceState != null) {
            if (onHold) {
                enterHoldState();
            } else {
                exitHoldState();
            }

            // On Hold view
            UiUtil.setVisibility(callModel.isCallHold(), mHoldLayout);
            updateVideoViews(null);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (!getActivity().isChangingConfigurations()) {
            webRtcClient.destroy();
        }

        externalCameraManager.stopCamera();

        stopScreenShare();
        if (audioOutputsModel != null) {
            audioOutputsModel.removeMediaSourceListener(this);
        }
        // Unbinding comes last, because stopScreenShare above still uses the bound video buttons
        // and screen-share view.
        unbinder.unbind();
    }

    /**
     * Entry points for the dual-mode controller; they open the same pickers as the on-screen
     * buttons but show them in the controller's pop-up.
     */
    public void onDexAudioClicked() {
        showAudioOutputs(true);
    }

    public void onDexCameraClicked() {
        switchCamera(true);
    }

    @OnClick({R.id.btn_audio, R.id.btn_audio2})
    public void onAudioClicked() {
        showAudioOutputs(false);
    }

    /**
     * Builds an audio-route list: type 0 is the header, then 1 for the earpiece or a USB headset,
     * 2 for the speaker and 3 for Bluetooth, with the current route marked. The list goes into the
     * controller pop-up when called from the dual-mode controller and into a bottom sheet
     * otherwise.
     */
    private void showAudioOutputs(boolean fromDeX) {
        if(getActivity() == null) return;

        final FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(getActivity(), R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();

        // if the camera menu is still opened on DeX close it
        if (dexCallController.isShowingDialog()){
            dexCallController.hideControllersPopup();
        }

        AudioOutputsViewModel.MediaSource mediaSource = audioOutputsModel.getMediaSource();

        items.add(new BottomSheetAdapterItem(0, getActivity().getString(R.string.audio_output), R.color.grey2, 0, 0, false));
        // From Marshmallow on, each route is listed only if AudioHandler reports it, and a USB
        // headset takes the earpiece slot under its own name; older versions always list both
        // phone and speaker.
        if (SdkUtils.hasMarshmallow()) {
            AudioHandler audioHandler = AudioHandler.getInstance();
            if (audioHandler.hasEarpiece() || audioHandler.hasUsbHeadset(getContext())) {
                String earpieceDeviceName = audioHandler.hasUsbHeadset(getContext()) ?
                        audioHandler.getUsbHeadsetName(getContext()) :
                        UiUtil.isPhone() ? getActivity().getString(R.string.lkid_phone) : getActivity().getString(R.string.lkid_tablet);

                BottomSheetAdapterItem earpiece = new BottomSheetAdapterItem(1, earpieceDeviceName, R.color.white, R.drawable.mobile, R.color.grey8, AudioOutputsViewModel.MediaSource.EARPIECE == mediaSource);
                items.add(earpiece);
            }
            if (audioHandler.hasSpeaker()) {
                BottomSheetAdapterItem speaker = new BottomSheetAdapterItem(2, getActivity().getString(R.string.lkid_listen_on_speaker), R.color.white, R.drawable.white_speaker, R.color.grey8, AudioOutputsViewModel.MediaSource.SPEAKER == mediaSource);
                items.add(speaker);
            }
        } else {
            BottomSheetAdapterItem earpiece = new BottomSheetAdapterItem(1, UiUtil.isPhone() ? getActivity().getString(R.string.lkid_phone) : getActivity().getString(R.string.lkid_tablet), R.color.white, R.drawable.mobile, R.color.grey8, AudioOutputsViewModel.MediaSource.EARPIECE == mediaSource);
            items.add(earpiece);

            BottomSheetAdapterItem speaker = new BottomSheetAdapterItem(2, getActivity().getString(R.string.lkid_listen_on_speaker), R.color.white, R.drawable.white_speaker, R.color.grey8, AudioOutputsViewModel.MediaSource.SPEAKER == mediaSource);
            items.add(speaker);
        }

        // Bluetooth is listed only while connected, under the headset name or a generic label when
        // that name is empty.
        if (BluetoothHandler.getInstance(getActivity()).isBTconnected()) {
            BottomSheetAdapterItem bluetooth = new BottomSheetAdapterItem(3, TextUtils.isEmpty(audioOutputsModel.getBluetoothHeadsetName()) ? getActivity().getString(R.string.lkid_right_menu_bluetooth) : audioOutputsModel.getBluetoothHeadsetName(), R.color.white, R.drawable.bluetooth_audio, R.color.grey8, AudioOutputsViewModel.MediaSource.BLUETOOTH == mediaSource);
            items.add(bluetooth);
        }


        final BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), items);
        // Tapping the header (type 0) matches no case, so it only refreshes the icon and closes
        // the list.
        adapter.setOnItemClickListener((holder, position) -> {
            switch (items.get(position).getType()) {
                case 1: //earpiece
                    audioOutputsModel.setMediaSource(AudioOutputsViewModel.MediaSource.EARPIECE);
                    break;
                case 2: //speaker
                    audioOutputsModel.setMediaSource(AudioOutputsViewModel.MediaSource.SPEAKER);
                    break;
                case 3: //bluetooth
                    audioOutputsModel.setMediaSource(AudioOutputsViewModel.MediaSource.BLUETOOTH);
                    break;
            }

            updateAudioButtonIcon(audioOutputsModel.getMediaSource());

            if (fromDeX) {
                dexCallController.hideControllersPopup();
            } else {
                bottomSheetDialog.dismiss();
            }
        });

        if (fromDeX) {
            dexCallController.showControllersPopup(adapter);
        } else {
            View sheetLayout = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
            RecyclerView recyclerView = (RecyclerView) sheetLayout.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            bottomSheetDialog.setContentView(sheetLayout);
            bottomSheetDialog.show();
        }
    }

    // with an external camera attached the user picks a camera, otherwise front and back are toggled
    private void switchCamera(boolean fromDeX) {
        if (externalCameraManager.isAttached()) {
            showCameraOptions(fromDeX);
        } else if (cameraCapturer != null) {
            cameraCapturer.switchCamera(null);
            // Mirrors the capturer's flip in the stored face type; for example FRONT becomes BACK,
            // and a null value also becomes BACK.
            cameraFaceType = (cameraFaceType == CameraFaceType.BACK) ? CameraFaceType.FRONT : CameraFaceType.BACK;
        }
    }

    /**
     * Builds the camera picker: type 1 is back, 2 is front, 3 is the external camera and 4 is
     * stop. While video is on, the running camera is left out; while it is off, all three are
     * offered.
     */
    private void showCameraOptions(boolean fromDeX) {
        if (getActivity() == null) {
            return;
        }

        final FuzeBottomSheetDialog bottomSheetDialog = new FuzeBottomSheetDialog(getActivity(), R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();

        // if the audio menu is still opened on DeX close it
        if (dexCallController.isShowingDialog()){
            dexCallController.hideControllersPopup();
        }

        items.add(new BottomSheetAdapterItem(0, getActivity().getString(R.string.lkid_camera), R.color.grey2, 0, 0, false));

        //Back camera Item
        if ((cameraFaceType != CameraFaceType.BACK) || !isLocalVideoEnabled()) {
            items.add(new BottomSheetAdapterItem(1, getActivity().getString(R.string.lkid_back_camera), R.color.white, 0, R.color.grey8, false));
        }

        //Front Camera
        if ((cameraFaceType != CameraFaceType.FRONT) || !isLocalVideoEnabled()) {
            items.add(new BottomSheetAdapterItem(2, getActivity().getString(R.string.lkid_front_camera), R.color.white, 0, R.color.grey8, false));
        }

        //External Camera
        if ((cameraFaceType != CameraFaceType.EXTERNAL) || !isLocalVideoEnabled()) {
            items.add(new BottomSheetAdapterItem(3, externalCameraManager.getCameraName(), R.color.white, 0, R.color.grey8, false));
            // let the DeX controller know the external camera name
            if (fromDeX) {
                dexCallController.setExternalCameraName(externalCameraManager.getCameraName());
            }
        }

        // when the camera is running on DeX, offer the "stop camera" item
        if (fromDeX && isLocalVideoEnabled()) {
            items.add(new BottomSheetAdapterItem(4, getActivity().getString(R.string.lkid_stop_camera), R.color.white, 0, R.color.grey8, false));
        }

        final BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), items);
        adapter.setOnItemClickListener((holder, position) -> {
            switch (items.get(position).getType()) {
                case 1: //Back Camera
                case 2: //Front Camera
                    if (isLocalVideoEnabled()) {
                        if (cameraFaceType == CameraFaceType.EXTERNAL) {
                            // stop the external capturer first and restart with the chosen camera after a delay
                            disableLocalVideo(true);
                            // The back-or-front choice is captured in the lambda; the second
                            // between the stop and the restart matches the delay used when the
                            // external camera starts.
                            ExecuteUtils.exec(() -> enableLocalVideo(true, (items.get(position).getType() == 1) ? CameraFaceType.BACK : CameraFaceType.FRONT), 1000);
                        } else {
                            // switchCamera only toggles, and that is enough: the camera already
                            // running is not in the list, so the toggle always lands on the one
                            // the user picked.
                            if (cameraCapturer != null) {
                                cameraCapturer.switchCamera(null);
                                cameraFaceType = (cameraFaceType == CameraFaceType.BACK) ? CameraFaceType.FRONT : CameraFaceType.BACK;
                            }
                        }
                    } else {
                        // With video off, the choice is saved first so that
                        // enableLocalVideoIfPermitted, or a later permission grant, opens that
                        // camera.
                        cameraFaceType = (items.get(position).getType() == 1) ? CameraFaceType.BACK : CameraFaceType.FRONT;
                        enableLocalVideoIfPermitted();
                    }
                    // The controller's camera button is updated even when the picker was the
                    // bottom sheet, so both surfaces agree.
                    dexCallController.updateCameraUi((cameraFaceType == CameraFaceType.BACK) ? DexDualModeCallController.DexCameraButtonState.BACK : DexDualModeCallController.DexCameraButtonState.FRONT);
                    break;
                case 3: //External Camera
                    cameraFaceType = CameraFaceType.EXTERNAL;
                    if (isLocalVideoEnabled()) {
                        // stop the current capturer first and start the external one after a delay
                        disableLocalVideo(true);
                        // cameraFaceType is already EXTERNAL, and enableExternalLocalVideo adds
                        // its own one-second wait before the capturer is built.
                        ExecuteUtils.exec(() -> enableExternalLocalVideo(), 1000);
                    } else {
                        enableLocalVideoIfPermitted();
                    }
                    dexCallController.updateCameraUi(DexDualModeCallController.DexCameraButtonState.EXTERNAL);
                    break;
                case 4: //stop camera - only shown from DeX controllers
                    disableLocalVideo(true);
                    dexCallController.updateCameraUi(DexDualModeCallController.DexCameraButtonState.OFF);
                    break;
            }

            if (fromDeX) {
                // close the controller pop-up
                dexCallController.hideControllersPopup();
            } else {
                bottomSheetDialog.dismiss();
            }
        });

        if (fromDeX) {
            dexCallController.showControllersPopup(adapter);
        } else {
            View sheetLayout = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
            RecyclerView recyclerView = (RecyclerView) sheetLayout.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            bottomSheetDialog.setContentView(sheetLayout);
            bottomSheetDialog.show();
        }
    }

    @OnClick({R.id.btn_mic, R.id.btn_mic2})
    public void onMicClicked() {
        callActions.onMicClicked();
    }

    /**
     * Uses the button selection as the on/off state: a selected button turns video off, and an
     * unselected one tries to turn it on.
     */
    @OnClick({R.id.btn_video, R.id.btn_video2})
    public void onVideoClicked() {
        if (isVideoButtonSelected()) {
            disableLocalVideo(true);
        } else {
            enableLocalVideoIfPermitted();
        }
    }

    /**
     * When permission is missing on versions before Marshmallow, nothing happens and the button
     * stays off.
     */
    private void enableLocalVideoIfPermitted() {
        // Video is not enabled let's check permission for camera
        if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
            enableLocalVideo(true, cameraFaceType);
        } else if (SdkUtils.hasMarshmallow()) {
            requestCameraPermission();
        }
    }

    /**
     * The client hangs up first, then the host is told, so media stops before any screen change
     * the host makes.
     */
    @OnClick({R.id.btn_exit, R.id.btn_exit2})
    public void hangup(View view) {
        webRtcClient.hangup();
        callActions.onHangupClicked();
    }

    /**
     * Request code 1000 is the one onRequestPermissionsResult handles. From Marshmallow on the
     * fragment asks, so the result comes back to this fragment; otherwise the request goes through
     * the activity.
     */
    private void requestCameraPermission() {
        if (SdkUtils.hasMarshmallow()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 1000);
        }
    }

    /**
     * Builds the subtitle as time, type and number with separators, skipping empty parts. For
     * example "01:23", "Mobile" and number N give "01:23 - Mobile • N", and a null time gives
     * "Mobile • N".
     */
    public void onTimeUpdated(String time) {
        // Time ticks can come before the view is bound or after it is unbound; in both cases the
        // update is dropped.
        if (mSubtitleTextView == null) {
            return;
        }

        StringBuilder buffer = new StringBuilder();
        if (!TextUtils.isEmpty(time)) {
            buffer.append(time).append(" - ");
        }
        if (!TextUtils.isEmpty(phoneType)) {
            buffer.append(phoneType).append(" \u2022 ");
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            buffer.append(phoneNumber);
        }

        mSubtitleTextView.setText(buffer.toString());
        if (profileView != null) {
            profileView.getCallDurationTextView().setText(time);
        }
    }

    /**
     * Needs a CallActivity host; it is used to hide remote video for a held call that is not the
     * foreground one.
     */
    private boolean isCurrentCall() {
        return ((CallActivity)hostActivity).getCurrentCallId() == callId;
    }

    /**
     * Keeps the "peer turning on video" overlay visible for at least two seconds after the offer,
     * then cancels the reconnect timeout. For example, a first frame at 500 ms hides the overlay
     * 1500 ms later, while one at 3 s hides it at once.
     */
    private class FrameWatchListenerImpl implements FuzeSurfaceViewRenderer.FrameWatchListener {
        FrameWatchListenerImpl(long startWatchTime) {
            startTime = startWatchTime;
        }
        long startTime;

        @Override
        public void onFrameReady() {
            long timeFromStart = System.currentTimeMillis() - startTime;
            if (timeFromStart >= TimeUnit.SECONDS.toMillis(2)) {
                mWaitingView.setVisibility(View.GONE);
            } else {
                long hideDelay = TimeUnit.SECONDS.toMillis(2) - timeFromStart;
                // Runs later on the main thread, and the view may be unbound by then, so
                // hideWaiting checks for null.
                ExecuteUtils.execInMainThread(this::hideWaiting, (int)hideDelay);
            }
            //stop any pending tasks to resume watch
            handler.removeCallbacks(waitingTimeoutTask);
        }

        void hideWaiting() {
            if (mWaitingView != null) {
                mWaitingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A remote camera offer is handled only when the call is not on hold and the remote view is
     * still hidden. It shows the view with the waiting overlay, arms a 10-second reconnect and
     * waits for the first frame. A remote screen-share offer ends any local share, so only one
     * side presents at a time.
     */
    @Override
    public void offerToRemoteVideoReceived(final RemoteStreamType remoteStreamType) {
        if (!callModel.isCallHold() &&
                remoteStreamType == RemoteStreamType.REMOTE_VIDEO && mRemoteVideoView.getVisibility() != View.VISIBLE) {
            mRemoteVideoView.setVisibility(View.VISIBLE);
            mWaitingView.setVisibility(View.VISIBLE);
            // Cancels any earlier timeout so that only one 10-second countdown is pending.
            handler.removeCallbacks(waitingTimeoutTask);

            // reconnect if no frame arrives within 10 seconds
            handler.postDelayed(waitingTimeoutTask, TimeUnit.SECONDS.toMillis(10));

            //hiding of loading view
            long startTime = System.currentTimeMillis();
            mRemoteVideoView.startFrameWatch(new FrameWatchListenerImpl(startTime));
        } else if (remoteStreamType == RemoteStreamType.SCREENSHARE_VIDEO && isScreenShareEnabled()) {
            stopScreenShare();
        }
    }

    /**
     * Reconnects only if the overlay is still up when the timer fires, which means no frame
     * arrived to hide it.
     */
    private Runnable waitingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (mWaitingView != null && mWaitingView.getVisibility() == View.VISIBLE) {
                webRtcClient.reconnect();
            }
        }
    };

    /**
     * Both stream kinds relayout through updateViews and mark the call data; each analytics "on"
     * event fires once per stream appearance, guarded by the tracked flags.
     */
    @Override
    public void onRemoteAdded(RemoteStreamType remoteStreamType) {
        switch (remoteStreamType) {
            case REMOTE_VIDEO:
                updateViews(UpdateType.ADD_REMOTE);
                if (SipFacade.getActiveCallData(callId) != null) {
                    SipFacade.getActiveCallData(callId).setWasVideoEverOn(true);
                    if (!remoteVideoTracked) {
                        MixPanelEventsHelper.trackInCall("videoOn", "app");
                        remoteVideoTracked = true;
                    }
                }
                break;
            case SCREENSHARE_VIDEO:
                // The title becomes "X is presenting" in blue, using the first word of userName;
                // onRemoteRemoved restores the plain white name.
                mTitleTextView.setText(StringUtils.getFormattedStringApplayer(R.string.lkid_x_is_presenting,
                        StringUtils.getFirstWord(userName)));
                mTitleTextView.setTextColor(ResourceUtils.getColor(R.color.blue3));
                // Shared screens are shown unmirrored so text reads the right way round.
                mSSVideoView.getSurfaceViewRenderer().setMirror(false);
                updateViews(UpdateType.ADD_SCREEN_SHARE);
                if (SipFacade.getActiveCallData(callId) != null) {
                    SipFacade.getActiveCallData(callId).setWasScreenshareEverOn(true);
                    if (!screenShareTracked) {
                        MixPanelEventsHelper.trackInCall("screenshareOn", "app");
                        screenShareTracked = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clearing remoteVideoTracked lets the next remote video send "videoOn" again;
     * "screenshareOff" is sent only if the matching "on" was sent.
     */
    @Override
    public void onRemoteRemoved(RemoteStreamType remoteStreamType) {
        switch (remoteStreamType) {
            case REMOTE_VIDEO:
                updateViews(UpdateType.REMOVE_REMOTE);
                if (remoteVideoTracked) {
                    remoteVideoTracked = false;
                }
                break;
            case SCREENSHARE_VIDEO:
                mTitleTextView.setText(userName);
                mTitleTextView.setTextColor(ResourceUtils.getColor(R.color.white));
                updateViews(UpdateType.REMOVE_SCREENSHARE);
                if (screenShareTracked) {
                    MixPanelEventsHelper.trackInCall("screenshareOff", "app");
                    screenShareTracked = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * stopScreenShare re-enables the video buttons, so they are disabled after it to keep video
     * off once the escalation ends; then the remote stream removal is reported so the layout falls
     * back to audio.
     */
    @Override
    public void hangupVideoEscalation() {
        disableLocalVideo(true);
        stopScreenShare();
        if (mBtnVideo != null) {
            mBtnVideo.setEnabled(false);
            mBtnVideo2.setEnabled(false);
        }
        onRemoteRemoved(RemoteStreamType.REMOTE_VIDEO);
    }

    /**
     * Sends the screen-capture consent result to screenShareCapture, which then calls
     * onScreenShareCaptureReady or onScreenShareCaptureDeclined.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        screenShareCapture.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only stores the message; onCreateView answers it if the message arrives before the view is
     * built.
     */
    public void onCallReceived(CallMessage callMessage) {
        pendingCallMessage = callMessage;
    }

    /**
     * On a grant for request 1000, the camera in cameraFaceType starts; a denial or an empty
     * result leaves video off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableLocalVideo(true, cameraFaceType);
                }
                break;
            }
        }
    }

    /**
     * Does nothing while incoming calls are listed, so resumeVideoPending stays set until a later
     * resume with no incoming calls and no hold.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!SipFacade.getListOfIncomingCallData().isEmpty()){
            return;
        }

        callStatusView.setSignalState(networkState);
        if (resumeVideoPending && !callModel.isCallHold()) {
            enableLocalVideo(false, cameraFaceType);
            resumeVideoPending = false;
        }

        // From Nougat on, the activity is set back to follow the user's rotation setting if
        // another orientation was requested.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER && SdkUtils.hasNougat()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Releases the camera in the background, except when the dual-mode display is on, and marks it
     * for onResume; no analytics event is sent. Nothing happens while incoming calls are listed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!SipFacade.getListOfIncomingCallData().isEmpty()) {
            return;
        }

        // the local camera is released in background and restarted in onResume
        if (isLocalVideoEnabled() && !DeXUtils.isDeXModeEnabled()) {
            disableLocalVideo(false);
            resumeVideoPending = true;
        }
    }

    /**
     * The fragment handles rotation itself, so a configuration change only reruns the portrait or
     * landscape layout.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation();
    }

    private void updateOrientation() {
        updateViews(UiUtil.isInLandscape(getActivity()) ? UpdateType.LANDSCAPE : UpdateType.PORTRAIT);
    }

    /**
     * The toolbar is restyled only for orientation and screen-share updates. Without any screen
     * share, its title shows only when there is remote video, local video or a hold; with a local
     * or remote share it always shows.
     */
    private void updateHeader(UpdateType type) {
        //Perform next calls only if any update actually affecting header
        if (type == UpdateType.ADD_SCREEN_SHARE || type == UpdateType.REMOVE_SCREENSHARE
                || type == UpdateType.PORTRAIT || type == UpdateType.LANDSCAPE) {
            updateToolbarLayout();
        }
        // remote video
        if (!isScreenShareEnabled() && !webRtcClient.isScreenShareEnabled()) {
            UiUtil.setVisibility(webRtcClient.isRemoteVideoAvailable() ||
                                 isLocalVideoEnabled() ||
                                 callModel.isCallHold(), mToolbarTextContent);
            UiUtil.setVisibility(View.VISIBLE, mProfileContainer);
        } else {
            UiUtil.setVisibility(View.VISIBLE, mToolbarTextContent);
        }
    }

    /**
     * Drops updates once the activity is gone or finishing. runOnUiThread lets callers on any
     * thread use it, and on the UI thread it runs at once.
     */
    private void updateViews(final UpdateType type){
        if(getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                updateHeader(type);
                updateVideoViews(type);
                updateSurfaceZOrder();
            });
        }
    }

    /**
     * Handles three cases: hold hides local video and the share; an active share on either side
     * moves both cameras into small pods under the share; otherwise the renderers go back to their
     * full-size holders and the pip layout is applied.
     */
    private void updateVideoViews(UpdateType type) {
        if (type == UpdateType.ADD_SCREEN_SHARE || type == UpdateType.REMOVE_SCREENSHARE
                    || type == UpdateType.PORTRAIT || type == UpdateType.LANDSCAPE) {
            updateScreenShareLayout();
        }
        // local video
        if (!isVideoButtonSelected()) {
            UiUtil.setVisibility(View.GONE, mLocalVideoCard, mLocalVideoViewContainer, mLocalVideoView);
        }
        // Reads hold from the call object itself, while other methods use callModel.isCallHold.
        if (callModel.getCall().isOnHold()) {
            //Do not show local video and screen share of the user that is on hold
            UiUtil.setVisibility(View.GONE, mLocalVideoView, mSSVideoView);
            // Remote video of a held call stays visible only while this call is the host's current
            // call.
            if (!isCurrentCall()) {
                UiUtil.setVisibility(View.GONE, mRemoteVideoView);
            }
        } else if (webRtcClient.isScreenShareEnabled()) {
            UiUtil.setVisibility(View.VISIBLE, mSSLayout, mSSVideoViewHolder, mSSVideoView);
            UiUtil.setVisibility(View.GONE, mLocalVideoCard, mLocalVideoViewContainer,
                    mProfileContainer, mRemoteSurfaceHolder);
            if (!isVideoButtonSelected()) {
                UiUtil.setVisibility(View.GONE, mScreenShareCamera, mLocalVideoView, mLocalSurfaceHolderWithSS);
            }
            // There is screen share because of either a local or remote screen share, so if remote video not visible, also hide it
            if (!webRtcClient.isRemoteVideoAvailable()) {
                UiUtil.setVisibility(View.GONE, mRemoteVideoView, mRemoteSurfaceHolderWithSS);
            }

            // hide pods of local and remote camera if neither is enabled
            if (!isVideoButtonSelected() && !webRtcClient.isRemoteVideoAvailable()) {
                UiUtil.setVisibility(View.GONE, mScreenShareVideoPodsContainer);
            } else if (type == UpdateType.ADD_REMOTE || type == UpdateType.ADD_LOCAL || type == UpdateType.ADD_SCREEN_SHARE) {
                UiUtil.setVisibility(View.VISIBLE, mScreenShareVideoPodsContainer);
                if (cameraPosition != CameraPosition.SCREEN_SHARE) {
                    updateCameraIcon(CameraPosition.SCREEN_SHARE);
                }
                // In portrait the toolbar and hide button are forced back and screenShareHidden is
                // cleared; in landscape the pods reappear only if the controls were not hidden.
                if (!UiUtil.isInLandscape(getActivity())) {
                    UiUtil.setVisibility(View.VISIBLE, mEscalationToolbarLayout, mScreenShareHideButton);
                    screenShareHidden = false;
                    showScreenSharePods();
                } else if (!screenShareHidden) {
                    showScreenSharePods();
                }
            }

            // A view can have only one parent, so the renderer leaves its current holder before it
            // is added to the small pod, and that holder is then sized to localVideoSize.
            if (mLocalSurfaceHolderWithSS.findViewById(mLocalVideoView.getId()) == null) {
                ((ViewGroup) mLocalVideoView.getParent()).removeView(mLocalVideoView);
                mLocalSurfaceHolderWithSS.addView(mLocalVideoView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLocalSurfaceHolderWithSS.getLayoutParams();
                layoutParams.width = layoutParams.height = localVideoSize;
                mLocalSurfaceHolderWithSS.setLayoutParams(layoutParams);
            }

            // The remote pod takes the same square size as the local pod, localVideoSize.
            if (mRemoteSurfaceHolderWithSS.findViewById(mRemoteVideoView.getId()) == null) {
                ((ViewGroup) mRemoteVideoView.getParent()).removeView(mRemoteVideoView);
                mRemoteSurfaceHolderWithSS.addView(mRemoteVideoView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRemoteSurfaceHolderWithSS.getLayoutParams();
                layoutParams.width = layoutParams.height = localVideoSize;
                mRemoteSurfaceHolderWithSS.setLayoutParams(layoutParams);
            }
        } else {
            UiUtil.setVisibility(View.GONE, mSSLayout, mSSVideoViewHolder, mSSVideoView);

            if (webRtcClient.isRemoteVideoAvailable()) {
                UiUtil.showView(mRemoteSurfaceHolder);
                // the remote renderer is shown only once it has started
                if (mRemoteVideoView.isHasStarted()) {
                    UiUtil.showView(mRemoteVideoView);
                }
            } else {
                UiUtil.hideView(mRemoteSurfaceHolder, mRemoteVideoView);
                // If the controls were hidden over remote video and that video goes away, they are
                // toggled back on; on tablets only, because toggleScreenShareControls checks for
                // one.
                if (screenShareHidden) {
                    toggleScreenShareControls();
                }
            }

            // Renderers that were moved into the pods during a share go back to the card and the
            // full-screen holder here.
            if (mLocalVideoCard.findViewById(mLocalVideoView.getId()) == null) {
                ((ViewGroup) mLocalVideoView.getParent()).removeView(mLocalVideoView);
                mLocalVideoCard.addView(mLocalVideoView);
            }
            if (mRemoteSurfaceHolder.findViewById(mRemoteVideoView.getId()) == null) {
                ((ViewGroup) mRemoteVideoView.getParent()).removeView(mRemoteVideoView);
                mRemoteSurfaceHolder.addView(mRemoteVideoView);
            }

            // hide the local video Card if local video is not on
            UiUtil.setVisibility(isVideoButtonSelected(), mLocalVideoCard, mLocalVideoView,
                    mLocalVideoViewContainer);

            // Runs after the reparenting so the pip size, margins and springs apply to the card
            // that now holds the local renderer.
            updateLocalVideoLayout();
        }
    }

    /**
     * SurfaceViews drawn as media overlays sit above the others. During a share, the share surface
     * goes underneath and both camera pods go on top. Otherwise remote video fills the back and
     * the local pip sits over it.
     */
    private void updateSurfaceZOrder() {
        if (webRtcClient.isScreenShareEnabled()) {
            mRemoteVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(true);
            mLocalVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(true);
            mSSVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(false);
        } else {
            mRemoteVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(false);
            mLocalVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(true);
            mSSVideoView.getSurfaceViewRenderer().setZOrderMediaOverlay(true);
        }
    }

    /**
     * With remote video or a share, the local card is a square pip of localVideoSize with rounded
     * corners (8 dp on tablets, 4 dp elsewhere) and is anchored to a corner. Alone, it fills the
     * screen with no radius, and the centre switch icon is shown.
     */
    private void updateLocalVideoLayout() {
        RelativeLayout.LayoutParams lv = (RelativeLayout.LayoutParams) mLocalVideoViewContainer.getLayoutParams();
        LinearLayout.LayoutParams lt = (LinearLayout.LayoutParams) mLocalVideoCard.getLayoutParams();
        float radius;
        if (webRtcClient.isRemoteVideoAvailable() || webRtcClient.isScreenShareEnabled()) {
            // local video position
            lt.width = lt.height = localVideoSize;
            lv.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lv.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            if (UiUtil.isInLandscape(getActivity())) {
                // The negative right margin pulls the pod over the switch icon's width. For
                // example, with a 48 px icon and 16 px podMargin it is -32 px in portrait, plus
                // 100 dp in landscape to leave room for the side controls.
                lv.setMargins(0, 0, switchCameraWidth * -1 + podMargin + (int) UiUtil.convertDpToPixel(100), (int) UiUtil.convertDpToPixel(15));
            } else {
                lv.setMargins(0, 0, switchCameraWidth * -1 + podMargin, (int) UiUtil.convertDpToPixel(120));
            }
            radius = UiUtil.convertDpToPixel(UiUtil.isTablet(getActivity())?8:4);
            // update the camera position when the pods go from full screen to mini pip
            if (isVideoButtonSelected()) {
                // A stored corner is reused; null, CENTER or SCREEN_SHARE falls back to
                // BOTTOM_RIGHT.
                if (cameraPosition == CameraPosition.BOTTOM_RIGHT ||
                    cameraPosition == CameraPosition.TOP_RIGHT ||
                    cameraPosition == CameraPosition.TOP_LEFT ||
                    cameraPosition == CameraPosition.BOTTOM_LEFT) {
                    updateCameraIcon(cameraPosition);
                    animateLocalPodTo(cameraPosition);
                } else {
                    // otherwise move the pod to bottom right
                    updateCameraIcon(CameraPosition.BOTTOM_RIGHT);
                    animateLocalPodTo(CameraPosition.BOTTOM_RIGHT);
                }
            }
        } else {
            lt.width = lt.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lv.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lv.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lv.setMargins(0, 0, 0, 0);
            radius = 0f;

            if (isVideoButtonSelected()) {
                updateCameraIcon(CameraPosition.CENTER);
            }
        }
        // On the first update with remote video the springs are only created here, after
        // animateLocalPodTo above has returned early; the translations are then reset to zero.
        updateLocalPodSprings(webRtcClient.isRemoteVideoAvailable());
        mLocalVideoCard.setRadius(radius);
        mLocalVideoCard.setLayoutParams(lt);
        mLocalVideoViewContainer.setLayoutParams(lv);
        mLocalVideoViewContainer.setTranslationY(0);
        mLocalVideoViewContainer.setTranslationX(0);
    }

    /**
     * Creates the two springs once when remote video appears, keeps them while it stays, and
     * cancels and drops them, with the drag listener, when it goes. Both springs use stiffness 200
     * and damping 0.75 and start with a target of 0.
     */
    private void updateLocalPodSprings(boolean remoteVideoPresent) {
        if (!remoteVideoPresent || translationXSpring == null) {
            if (remoteVideoPresent) {
                mLocalVideoViewContainer.setOnTouchListener(localVideoTouchListener);

                // X Spring
                translationXSpring = new SpringAnimation(mLocalVideoViewContainer, new FloatPropertyCompat<View>("translationX") {
                    @Override
                    public float getValue(View object) {
                        return object.getTranslationX();
                    }

                    @Override
                    public void setValue(View object, float value) {
                        object.setTranslationX(value);
                    }
                });

                // Only the X spring reports its end; onSpringAnimationEnd then reads both springs'
                // targets to work out the corner.
                translationXSpring.addEndListener((animation, canceled, value, velocity) -> onSpringAnimationEnd(animation, canceled, value, velocity));

                SpringForce translationXSpringForce = new SpringForce(0);
                translationXSpringForce.setStiffness(200);
                translationXSpringForce.setDampingRatio((float) 0.75);
                translationXSpring.setSpring(translationXSpringForce);

                // Y Spring
                translationYSpring = new SpringAnimation(mLocalVideoViewContainer, new FloatPropertyCompat<View>("translationY") {
                    @Override
                    public float getValue(View object) {
                        return object.getTranslationY();
                    }

                    @Override
                    public void setValue(View object, float value) {
                        object.setTranslationY(value);
                    }
                });

                SpringForce translationXSpringForceY = new SpringForce(0);
                translationXSpringForceY.setStiffness(200);
                translationXSpringForceY.setDampingRatio((float) 0.75);
                translationYSpring.setSpring(translationXSpringForceY);
            } else {
                mLocalVideoViewContainer.setOnTouchListener(null);

                if (translationXSpring != null) {
                    translationXSpring.cancel();
                }
                if (translationYSpring != null) {
                    translationYSpring.cancel();
                }

                translationXSpring = null;
                translationYSpring = null;
            }
        }
    }

    /**
     * Works out the corner from the spring targets, not from where the pod ended up. An X of at
     * least -podMargin counts as right and a Y of 0 as bottom; for example, with podMargin 16, X
     * -16 and Y 0 give BOTTOM_RIGHT. The local variable hides the field, and updateCameraIcon
     * stores the result.
     */
    private void onSpringAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        float springX = translationXSpring.getSpring().getFinalPosition();
        float springY = translationYSpring.getSpring().getFinalPosition();
        CameraPosition cameraPosition;
        if (springX >= podMargin * -1 && springY == 0) {
            cameraPosition = CameraPosition.BOTTOM_RIGHT;
        } else if (springX < 0 && springY == 0) {
            cameraPosition = CameraPosition.BOTTOM_LEFT;
        } else if (springX >= podMargin * -1 && springY < 0) {
            cameraPosition = CameraPosition.TOP_RIGHT;
        } else {
            cameraPosition = CameraPosition.TOP_LEFT;
        }
        updateCameraIcon(cameraPosition);
    }

    /**
     * The switch icon goes on the side opposite the pod: right corners show the left-anchored icon
     * and left corners the right-anchored one. The other anchored icon is made invisible, not
     * gone, so the layout keeps its space. NONE hides all icons and returns without storing, so
     * the last corner is kept.
     */
    private void updateCameraIcon(CameraPosition position) {
        switch (position) {
            case CENTER:
                UiUtil.setVisibility(View.GONE, mRightAnchoredCamera, mLeftAnchoredCamera);
                if (multipleCameras) {
                    UiUtil.setVisibility(View.VISIBLE, mCenterCamera);
                }
                break;
            case SCREEN_SHARE:
                UiUtil.hideView(mRightAnchoredCamera, mLeftAnchoredCamera, mCenterCamera);
                // In the screen-share case the camera icon follows the local pod, and the hide
                // button shows if either pod is shown.
                if (isLocalPodShownWithScreenShare()) {
                    UiUtil.setVisibility(View.VISIBLE, mScreenShareCamera);
                }
                if (isLocalPodShownWithScreenShare() || isRemotePodShownWithScreenShare()) {
                    UiUtil.setVisibility(View.VISIBLE, mScreenShareHideButton);
                }
                break;
            case BOTTOM_RIGHT:
            case TOP_RIGHT:
                //Right
                UiUtil.setVisibility(View.VISIBLE, mLeftAnchoredCamera);
                UiUtil.setViewsInvisible(mRightAnchoredCamera);
                UiUtil.setVisibility(View.GONE, mCenterCamera);
                break;
            case BOTTOM_LEFT:
            case TOP_LEFT:
                //Left
                UiUtil.setVisibility(View.VISIBLE, mRightAnchoredCamera);
                UiUtil.setViewsInvisible(mLeftAnchoredCamera);
                UiUtil.setVisibility(View.GONE, mCenterCamera);
                break;
            case NONE:
                UiUtil.setVisibility(View.GONE, mRightAnchoredCamera, mLeftAnchoredCamera, mCenterCamera);
                return;
        }
        cameraPosition = position;
    }

    /**
     * Landscape only: it brings in whichever panel landscapeControlsShown selects and sets the
     * menu icon to match. It runs after the other panel has slid out, or at once when nothing was
     * showing.
     */
    private void showMenuAfterSlideOut() {
        if (UiUtil.isInLandscape(getActivity())) {
            if (landscapeControlsShown) {
                mCallOptionsView.setVisibility(View.GONE);
                mLandscapeCallControlsView.startAnimation(slideInAnimation);
                mLandscapeCallControlsView.setVisibility(View.VISIBLE);
                mBtnAudio2.setVisibility(View.VISIBLE);
                mBtnMic2.setVisibility(View.VISIBLE);
                mBtnVideo2.setVisibility(View.VISIBLE);
                mBtnExit2.setVisibility(View.VISIBLE);
                mMenuView.setImageResource(R.drawable.hamburger_menu_open);
            } else {
                mLandscapeCallControlsView.setVisibility(View.GONE);
                mCallOptionsView.startAnimation(slideInAnimation);
                mCallOptionsView.setVisibility(View.VISIBLE);
                mMenuView.setImageResource(R.drawable.hamburger_menu_close);
            }
        }
    }

    /**
     * In landscape the menu button swaps between the options sheet and the button column; in
     * portrait it opens or closes the sheet.
     */
    @OnClick(R.id.active_meeting_menu_button)
    public void onMenuClicked() {
        if (UiUtil.isInLandscape(getActivity())) {
            if (mCallOptionsView.getVisibility() == View.GONE) {
                showCallOptionsInLandscape();
            } else {
                showLandscapeCallControls();
            }
        } else {
            if (mCallOptionsView.getVisibility() == View.GONE) {
                openCallOptions();
            } else {
                closeCallOptions();
            }
        }
    }

    /**
     * If the options sheet is showing, its slide-out animation ends in showMenuAfterSlideOut;
     * otherwise the column is shown at once.
     */
    private void showLandscapeCallControls() {
        landscapeControlsShown = true;
        if (mCallOptionsView.getVisibility() != View.GONE) {
            mCallOptionsView.startAnimation(slideOutAnimation);
        } else {
            showMenuAfterSlideOut();
        }
    }

    private void showCallOptionsInLandscape() {
        landscapeControlsShown = false;
        if (mLandscapeCallControlsView.getVisibility() != View.GONE) {
            mLandscapeCallControlsView.startAnimation(slideOutAnimation);
        } else {
            showMenuAfterSlideOut();
        }
    }

    private void openCallOptions() {
        mMenuView.setImageResource(R.drawable.hamburger_menu_close);
        mCallOptionsView.startAnimation(slideInAnimation);
        mCallOptionsView.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility is set to GONE at once while the slide-out plays, so the slide-out's end call to
     * showMenuAfterSlideOut changes nothing in portrait.
     */
    private void closeCallOptions() {
        //not in landscape
        mMenuView.setImageResource(R.drawable.hamburger_menu_open);
        mCallOptionsView.startAnimation(slideOutAnimation);
        mCallOptionsView.setVisibility(View.GONE);
    }

    /**
     * In portrait, the share gets a fixed height with the pods below it, the centre icon sits 20
     * dp above the bottom buttons, and the options sheet is closed. In landscape, the share fills
     * the screen, the pods and icon move to the bottom, visible pods are hidden, and the side
     * controls are shown.
     */
    private void updateScreenShareLayout() {
        if (!UiUtil.isInLandscape(getActivity())) {
            if (webRtcClient.isScreenShareEnabled()) {
                // A screen share in portrait always brings the hidden controls back and shows the
                // pods, because there is no tap-to-toggle in portrait.
                if (screenShareHidden){
                    UiUtil.setVisibility(View.VISIBLE, mEscalationToolbarLayout, mScreenShareHideButton);
                    screenShareHidden = false;
                }
                showScreenSharePods();
            }

            RelativeLayout.LayoutParams paramsCenterCamera = (RelativeLayout.LayoutParams) mCenterCamera.getLayoutParams();
            paramsCenterCamera.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsCenterCamera.addRule(RelativeLayout.ABOVE, R.id.bottom_floating_button_layout);
            paramsCenterCamera.setMargins(0, 0, 0, (int) UiUtil.convertDpToPixel(20));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSSVideoViewHolder.getLayoutParams();
            params.height = (int) getActivity().getResources().getDimension(R.dimen.screen_share_height);
            mSSVideoViewHolder.setLayoutParams(params);

            RelativeLayout.LayoutParams paramsScreenShareContainer = (RelativeLayout.LayoutParams) mScreenShareVideoPodsContainer.getLayoutParams();
            paramsScreenShareContainer.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsScreenShareContainer.addRule(RelativeLayout.BELOW, mSSVideoViewHolder.getId());
            mScreenShareVideoPodsContainer.setLayoutParams(paramsScreenShareContainer);

            closeCallOptions();
        } else {
            RelativeLayout.LayoutParams paramsCenterCamera = (RelativeLayout.LayoutParams) mCenterCamera.getLayoutParams();
            paramsCenterCamera.removeRule(RelativeLayout.ABOVE);
            paramsCenterCamera.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            paramsCenterCamera.setMargins(0, 0, 0, (int) UiUtil.convertDpToPixel(40));
            mCenterCamera.setLayoutParams(paramsCenterCamera);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSSVideoViewHolder.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mSSVideoViewHolder.setLayoutParams(params);

            RelativeLayout.LayoutParams paramsScreenShareContainer = (RelativeLayout.LayoutParams) mScreenShareVideoPodsContainer.getLayoutParams();
            paramsScreenShareContainer.removeRule(RelativeLayout.BELOW);
            paramsScreenShareContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mScreenShareVideoPodsContainer.setLayoutParams(paramsScreenShareContainer);

            if (isLocalPodShownWithScreenShare() || isRemotePodShownWithScreenShare()) {
                hideScreenSharePods();
            }

            showLandscapeCallControls();
        }
    }

    /**
     * An open controller pop-up absorbs the first back press; only a second one reaches the
     * activity.
     */
    @OnClick(R.id.escalation_backButton)
    public void onBackArrowPressed() {
        if (dexCallController.isShowingDialog()) {
            dexCallController.hideControllersPopup();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Portrait shows the bottom button row with a plain title; landscape hides that row and puts
     * the title on a rounded background with a circled back icon.
     */
    private void updateToolbarLayout() {
        if (!UiUtil.isInLandscape(getActivity())) {
            mBackButton.setImageResource(R.drawable.ic_arrow_back);
            mToolbarTextContent.setBackground(null);
            UiUtil.setVisibility(View.VISIBLE, mBottomFloatingButtonLayout, mToolbarTextContent);
            UiUtil.setVisibility(View.GONE, mLandscapeCallControlsView);
        } else {
            mBackButton.setImageResource(R.drawable.back_circled);
            mToolbarTextContent.setBackgroundResource(R.drawable.presenting_text);
            UiUtil.hideView(mBottomFloatingButtonLayout);
        }
    }

    /**
     * Switches the pip between its base size and double that size. For example, from 300 px,
     * expanding draws the renderer at 600 px, animates the card from 300 to 600 over 250 ms and
     * stores 600. Collapsing then computes a base of 300 and animates 600 back to 300.
     */
    public void expandCollapseLocalPod() {
        final boolean expanded = !localPodExpanded;
        final int baseSize = (expanded) ? (localVideoSize) : (localVideoSize / 2);
        final int newSize = (expanded) ? (localVideoSize * 2) : (localVideoSize / 2);
        // Expanded, the renderer is fixed at twice the old size; collapsed, it goes back to
        // matching its card.
        mLocalVideoView.getLayoutParams().width = (expanded) ? (localVideoSize * 2) : ViewGroup.LayoutParams.MATCH_PARENT;
        mLocalVideoView.getLayoutParams().height = (expanded) ? (localVideoSize * 2) : ViewGroup.LayoutParams.MATCH_PARENT;
        mLocalVideoView.requestLayout();
        localPodExpanded = expanded;
        // Stored before the animation runs, so layout code that reads localVideoSize during the
        // animation already sees the final size.
        localVideoSize = newSize;

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int value;
                if (expanded) {
                    value = baseSize + (int)((baseSize * 2 - baseSize) * interpolatedTime);
                } else {
                    value = baseSize * 2 + (int)((baseSize - baseSize * 2) * interpolatedTime);
                }
                mLocalVideoCard.getLayoutParams().height = value;
                mLocalVideoCard.getLayoutParams().width = value;
                mLocalVideoCard.requestLayout();
                // Reselect position to keep pip anchored to one of the four corners of the screen
                animateLocalPodTo(cameraPosition);
            }

            @Override
            public void initialize(int width, int height, int parentWidth, int parentHeight) {
                super.initialize(width, height, parentWidth, parentHeight);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(250);
        mLocalVideoCard.startAnimation(a);
    }

    /**
     * Targets are offsets from where the pod is laid out. Top corners rise by the screen height
     * minus 220 dp (120 dp in landscape), minus the card width, and minus the call list height
     * when more than one call is active. Left corners shift by the screen width minus
     * switchCameraWidth and the card width, less 100 dp in landscape.
     */
    private void animateLocalPodTo(CameraPosition cameraPosition) {
        if (translationXSpring == null) {
            return;
        }
        int landscapeOffset = 0;
        switch (cameraPosition) {
            case TOP_LEFT: {
                translationYSpring.getSpring().setFinalPosition(-(getResources().getDisplayMetrics().heightPixels
                        - ((UiUtil.isInLandscape(getActivity())) ? UiUtil.convertDpToPixel(120) : UiUtil.convertDpToPixel(220))
                        - mLocalVideoCard.getWidth()
                        - (SipFacade.getListOfActiveCallData().size() > 1
                        ? ResourceUtils.getDimensionPixelSize(R.dimen.active_call_list_height) : 0f)));
                // For example, on a 1080 px wide portrait screen with a 144 px icon and a 300 px
                // card, xOffset is 636, so the X target is -636.
                int xOffset = getResources().getDisplayMetrics().widthPixels - switchCameraWidth - mLocalVideoCard.getWidth();
                if (UiUtil.isInLandscape(getActivity())) {
                    landscapeOffset = (int) UiUtil.convertDpToPixel(100, getActivity());
                }
                translationXSpring.getSpring().setFinalPosition(-(xOffset - landscapeOffset));
                break;
            }
            case BOTTOM_LEFT: {
                translationYSpring.getSpring().setFinalPosition(0);
                int xOffset = getResources().getDisplayMetrics().widthPixels - switchCameraWidth - mLocalVideoCard.getWidth();
                if (UiUtil.isInLandscape(getActivity())) {
                    landscapeOffset = (int) UiUtil.convertDpToPixel(100, getActivity());
                }
                translationXSpring.getSpring().setFinalPosition(-(xOffset - landscapeOffset));
                break;
            }
            case TOP_RIGHT:
                translationYSpring.getSpring().setFinalPosition(-(getResources().getDisplayMetrics().heightPixels
                        - ((UiUtil.isInLandscape(getActivity())) ? UiUtil.convertDpToPixel(120) : UiUtil.convertDpToPixel(220))
                        - mLocalVideoCard.getWidth()
                        - (SipFacade.getListOfActiveCallData().size() > 1
                        ? ResourceUtils.getDimensionPixelSize(R.dimen.active_call_list_height) : 0f)));
                // Right corners use the same -podMargin X that onSpringAnimationEnd treats as its
                // right-side threshold.
                translationXSpring.getSpring().setFinalPosition(podMargin * -1);
                break;
            case BOTTOM_RIGHT:
                translationXSpring.getSpring().setFinalPosition(podMargin * -1);
                translationYSpring.getSpring().setFinalPosition(0);
                break;
            default:
                break;
        }
        // The target corner is stored before the springs start, so a later relayout or expand
        // re-aims at the same corner.
        this.cameraPosition = cameraPosition;

        translationXSpring.start();
        translationYSpring.start();
    }

    /**
     * Installed only while the springs exist, so they can be cancelled without null checks. It
     * returns true for every event so the container keeps the whole gesture.
     */
    private View.OnTouchListener localVideoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getRawX() - view.getX();
                    touchDownY = event.getRawY() - view.getY();
                    // Stops any running snap so that the spring does not fight the drag.
                    translationXSpring.cancel();
                    translationYSpring.cancel();
                    touchSumAtDown = event.getRawX() + event.getRawY();
                    touchRawDownX = event.getRawX();
                    touchRawDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A movement of less than 10 pixels counts as a tap
                    // and toggles expand/collapse.
                    if (event.getRawY() + event.getRawX() < touchSumAtDown + 10 &&
                        event.getRawY() + event.getRawX() > touchSumAtDown - 10 &&
                        Math.abs(event.getRawX() - touchRawDownX) < 10 &&
                        Math.abs(event.getRawY() - touchRawDownY) < 10) {
                        expandCollapseLocalPod();
                    } else {
                        // Anchor PIP to one of the four corners of the screen when dragging has ended
                        boolean isOnLeftHalf = event.getRawX() < getResources().getDisplayMetrics().widthPixels / 2;
                        boolean isOnTopHalf = event.getRawY() < (getResources().getDisplayMetrics().heightPixels / 2);
                        CameraPosition position;
                        if (isOnLeftHalf) {
                            if (isOnTopHalf) {
                                position = CameraPosition.TOP_LEFT;
                            } else {
                                position = CameraPosition.BOTTOM_LEFT;
                            }
                        } else {
                            if (isOnTopHalf) {
                                position = CameraPosition.TOP_RIGHT;
                            } else {
                                position = CameraPosition.BOTTOM_RIGHT;
                            }
                        }

                        animateLocalPodTo(position);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX() - touchDownX;
                    float y = event.getRawY() - touchDownY;
                    // Absolute positions follow the finger minus the grab offset from ACTION_DOWN.
                    mLocalVideoViewContainer.setX(x);
                    mLocalVideoViewContainer.setY(y);
                    // Position change should hide the camera indicator
                    UiUtil.setViewsInvisible(mLeftAnchoredCamera, mRightAnchoredCamera);
                    break;

                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Does nothing when neither camera is on. Otherwise it shows whichever pods have video, then
     * the hide button with its "hide" label.
     */
    private void showScreenSharePods() {
        if (!isVideoButtonSelected() && !webRtcClient.isRemoteVideoAvailable()) {
            return;
        }

        if (isVideoButtonSelected()) {
            UiUtil.setVisibility(View.VISIBLE, mLocalVideoView, mLocalSurfaceHolderWithSS, mLocalVideoView, mScreenShareCamera);
        }

        if (webRtcClient.isRemoteVideoAvailable()) {
            UiUtil.setVisibility(View.VISIBLE, mRemoteSurfaceHolderWithSS, mRemoteVideoView);
        }

        UiUtil.setVisibility(View.VISIBLE, mScreenShareHideButton);
        mScreenShareHideButton.setText(R.string.fuzeloc_calltovideo_hidepod);
    }

    /**
     * Checks isAdded so a call that comes late after the fragment is detached does not touch the
     * views; the button label changes to "show".
     */
    private void hideScreenSharePods() {
        if (isAdded()) {
            UiUtil.hideView(mLocalVideoView,
                    mLocalVideoCard,
                    mRemoteVideoView,
                    mLocalSurfaceHolderWithSS,
                    mRemoteSurfaceHolderWithSS);

            hideScreenShareCamera();
            mScreenShareHideButton.setText(R.string.fuzeloc_calltovideo_showpod);
        }
    }

    /**
     * The holder's visibility is the hide/show state for pods; onHideClick and the landscape
     * relayout read it.
     */
    private boolean isLocalPodShownWithScreenShare() {
        return mLocalSurfaceHolderWithSS.getVisibility() == View.VISIBLE;
    }

    /**
     * Same test as isLocalVideoEnabled but without the null guard, so it may be called only while
     * the view is bound.
     */
    private boolean isVideoButtonSelected() {
        return mBtnVideo.isSelected() || mBtnVideo2.isSelected();
    }

    private boolean isRemotePodShownWithScreenShare() {
        return mRemoteSurfaceHolderWithSS.getVisibility() == View.VISIBLE;
    }

    private void hideScreenShareCamera() {
        UiUtil.hideView(mScreenShareCamera);
    }

    /**
     * Releases the camera and any local share without analytics events, then disables the mic and
     * video buttons. The mic is drawn as off while the hold lasts, and the background is updated.
     */
    private void enterHoldState() {
        onHold = true;
        if (isLocalVideoEnabled()) {
            disableLocalVideo(false);
        }

        if (isScreenShareEnabled()) {
            stopScreenShare();
        }
        mBtnMic.setEnabled(false);
        mBtnMic2.setEnabled(false);
        mBtnMic.setSelected(false);
        mBtnMic2.setSelected(false);
        updateMicButton(false);

        mBtnVideo.setEnabled(false);
        mBtnVideo2.setEnabled(false);
        updateHoldBackground();
    }

    /**
     * A blurred snapshot of remote video is used only when remote video shows without a share; any
     * other case gets the plain gradient.
     */
    private void updateHoldBackground() {
        if (webRtcClient.isRemoteVideoAvailable() && !webRtcClient.isScreenShareEnabled()) {
            captureHoldBackground();
        } else {
            mHoldBackgroundImageView.setImageResource(R.drawable.call_gradient);
        }
    }

    private void captureHoldBackground() {
        // The gradient is shown as a placeholder until the blurred snapshot is ready.
        mHoldBackgroundImageView.setImageResource(R.drawable.call_gradient);
        mRemoteVideoView.takeScreenshot(this::blurHoldBackground);
    }

    /**
     * Ignores a snapshot that arrives after the hold has already ended. Otherwise it blurs a
     * same-size copy with the RenderScript intrinsic at radius 7.5, frees every RenderScript
     * object, and posts the image to the main thread whatever thread the snapshot arrived on.
     */
    private void blurHoldBackground(Bitmap bitmap) {
        if (!callModel.isCallHold()) {
            return;
        }

        Bitmap result = Bitmap.createBitmap(bitmap);

        RenderScript rs = RenderScript.create(getActivity());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, result);

        theIntrinsic.setRadius(7.5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(result);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        ExecuteUtils.execInMainThread(() -> {
            showHoldBackground(result);
        });
    }

    /**
     * Once the blurred frame is up, the live remote view is hidden behind it.
     */
    private void showHoldBackground(Bitmap bitmap) {
        mHoldBackgroundImageView.setImageBitmap(bitmap);
        UiUtil.hideView(mRemoteSurfaceHolder, mRemoteVideoView);
    }

    /**
     * Factory for the ImageSwitcher's children; each one fills its parent and scales the icon to
     * fit.
     */
    private View createMenuImageView() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @OnClick(2131298471)
    void onProfileInfoClicked() {
        openInCallProfileDrawer();
    }

    /**
     * Gives back the mic with its selection set from the mute state, and the video button unless a
     * local share is running, and shows remote video if present. The camera that enterHoldState
     * released is not restarted here.
     */
    private void exitHoldState() {
        onHold = false;
        mBtnMic.setEnabled(true);
        mBtnMic2.setEnabled(true);
        mBtnMic.setSelected(!callModel.isCallMuted());
        mBtnMic2.setSelected(!callModel.isCallMuted());
        updateMicButton(!callModel.isCallMuted());

        mBtnVideo.setEnabled(!isScreenShareEnabled());
        mBtnVideo2.setEnabled(!isScreenShareEnabled());
        if (webRtcClient.isRemoteVideoAvailable()) {
            UiUtil.showView(mRemoteSurfaceHolder, mRemoteVideoView);
        }
    }

    /**
     * Enables local video with the external camera.
     */
    private void enableExternalLocalVideo() {
        enableLocalVideo(true, CameraFaceType.EXTERNAL);
    }

    /**
     * Starts the external camera capturer after a short delay.
     */
    private void enableExternalVideoDelayed() {
        ExecuteUtils.exec(() -> startExternalVideo(), 1000);
    }

    /**
     * Creates the external camera capturer and hands it to the WebRTC client.
     */
    private void startExternalVideo() {
        // Each start wraps the shared externalCameraManager in a new capturer; disableLocalVideo
        // stops whichever one this field last held.
        externalVideoCapturer = new ExternalVideoCapturer(externalCameraManager);
        webRtcClient.enableExternalVideo(externalVideoCapturer);
    }

    /**
     * Stops the profile view's ripple animation and hides it, when a ripple exists.
     */
    private void stopProfileRipple() {
        if (profileView != null && profileView.getRipple() != null) {
            profileView.getRipple().stopRippleAnimation();
            UiUtil.hideView(profileView.getRipple());
        }
    }

    /**
     * Sets the title and a subtitle without a time, applies the stored signal state, and installs
     * the menu switcher's factory; the factory has to be set before getCurrentView returns a
     * child.
     */
    private void setupToolbar() {
        mTitleTextView.setText(userName);
        onTimeUpdated(null);

        updateNetworkStatusState(networkState);

        mMenuView.setInAnimation(getActivity(), android.R.anim.fade_in);
        mMenuView.setFactory(() -> {
            return createMenuImageView();
        });
        // Both views start on the open image: updateOrientation's closeCallOptions shows the other one next.
        ((ImageView) mMenuView.getCurrentView()).setImageResource(R.drawable.hamburger_menu_open);
        mMenuView.setImageResource(R.drawable.hamburger_menu_open);
    }

    /**
     * For room accounts the add and more actions are hidden, provided both views are bound.
     */
    private void hideRoomAccountActions() {

        if (UserCapabilities.isRoomAccount() && UiUtil.isNotNull(plusAction, moreAction)) {
            plusAction.setVisibility(View.GONE);
            moreAction.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the in-call profile and the waiting overlay from profileContact, which must be
     * non-null here. The avatar uses the first picture's large URL, or null when there are no
     * pictures.
     */
    private void setupProfileView(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callId);
        bundle.putString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER", phoneNumber);
        bundle.putString("call.display", userName);

        profileView = new ProfileViewInSingleCall(getActivity(), this, bundle);

        mProfileContainer.addView((ProfileViewInSingleCall) profileView);
        profileView.bindFromProfileContact(callId, profileContact);
        profileView.setProfileInfo(bundle, view);
        stopProfileRipple();
        mWaitingText.setText(StringUtils.getFormattedStringApplayer(R.string.lkid_callscreen_peerturningonvideo, userName));

        String url = (profileContact.getPictures() != null && !profileContact.getPictures().isEmpty()) ? ((Picture) profileContact.getPictures().get(0)).getLargeUrl() : null;
        new ImageLoader(getActivity()).loadImageViewAvatar(mWaitingAvatar, url, userName, null, false);
        if (mProfileDrawer != null) {
            // Posted so the drawer fragment transaction runs after the current layout pass.
            mProfileDrawer.post(() -> showProfileInDrawer());
        }
    }

    /**
     * Fills the drawer only on tablets in landscape; commitAllowingStateLoss tolerates saved
     * state, and an IllegalStateException, for example from requireActivity when detached, is only
     * logged.
     */
    private void showProfileInDrawer() {
        try {
            if (UiUtil.isTabletAndInLandscape(requireActivity())) {
                requireFragmentManager().beginTransaction().replace(R.id.drawer_profile_container, ProfileFragment.newInstance(profileContact, true, true)).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            logger.warn(logTag, e.getLocalizedMessage(), e);
        }
    }

    public void setClickEventToStart(boolean clickEventToStart) {
        this.clickEventToStart = clickEventToStart;
    }

    /**
     * In portrait these actions sit in the open options sheet, so onMenuClicked closes it before
     * the host acts.
     */
    @OnClick(R.id.plus_action)
    public void onAddClicked() {
        if (!UiUtil.isInLandscape(getActivity())) {
            onMenuClicked();
        }
        callActions.addToCallClicked();
    }

    @OnClick(R.id.pause_action)
    public void onPauseClicked() {
        if (!UiUtil.isInLandscape(getActivity())) {
            onMenuClicked();
        }
        callActions.onPauseClicked();
    }

    /**
     * Resume calls the same CallActions method as pause, without closing the menu.
     */
    @OnClick(R.id.resume_action)
    public void onResumeClicked() {
        callActions.onPauseClicked();
    }

    @OnClick(R.id.dialpad_action)
    public void onDialPadClicked() {
        if (!UiUtil.isInLandscape(getActivity())) {
            onMenuClicked();
        }
        callActions.onDialPadClicked();
    }

    @OnClick(R.id.more_action)
    public void onMoreClicked() {
        if (!UiUtil.isInLandscape(getActivity())) {
            onMenuClicked();
        }
        callActions.onMoreClicked();
    }

    /**
     * All four camera icons do the same thing: switchCamera without the dual-mode pop-up.
     */
    @OnClick({R.id.image_view_center_camera, R.id.image_view_achored_camera_left, R.id.image_view_achored_camera_right, R.id.image_view_screenshare_camera})
    public void onCameraClick() {
        switchCamera(false);
    }

    /**
     * Hides both pods if either is visible, and shows them otherwise.
     */
    @OnClick(R.id.button_screen_share_hide)
    public void onHideClick() {
        if (isLocalPodShownWithScreenShare() || isRemotePodShownWithScreenShare()) {
            hideScreenSharePods();
        } else {
            showScreenSharePods();
        }
    }

    /**
     * Acts only when the local flag and the model disagree, so repeated notifications do not
     * re-enter hold. It then shows the hold layout to match and relayouts directly, so it must run
     * on the UI thread.
     */
    public void onHoldToggled() {
        if (!onHold && callModel.isCallHold()) {
            enterHoldState();
        } else if (onHold && !callModel.isCallHold()) {
            exitHoldState();
        }
        UiUtil.setVisibility(callModel.isCallHold(), mHoldLayout);
        updateVideoViews(null);
    }

    public void onMuteToggled() {
        refreshMicButton();
    }

    private void refreshMicButton() {
        updateMicButton(!callModel.isCallMuted());
    }

    /**
     * Both mic buttons share the single mTextMic label, so it is written twice with the same
     * value.
     */
    private void updateMicButton(boolean isActive) {
        mBtnMic.setSelected(isActive);
        mBtnMic2.setSelected(isActive);
        updateActionButton(ActionButtonType.MIC, mBtnMic, mTextMic, isActive, R.color.grey7, R.color.white, true, R.drawable.floating_button_mic_selector, R.drawable.floating_button_mic_on_selector);
        updateActionButton(ActionButtonType.MIC, mBtnMic2, mTextMic, isActive, R.color.grey7, R.color.white, true, R.drawable.floating_button_mic_selector, R.drawable.floating_button_mic_on_selector);
    }

    /**
     * The button selection set here is the stored local-video state; it is skipped when the view
     * is unbound.
     */
    private void setLocalVideoIconOn(boolean isActive) {
        if (mBtnVideo == null || mBtnVideo2 == null) {
            return;
        }
        mBtnVideo.setSelected(isActive);
        mBtnVideo2.setSelected(isActive);
        updateActionButton(ActionButtonType.VIDEO, mBtnVideo, mTextVideo, isActive, R.color.grey7, R.color.white, true, R.drawable.floating_button_video_selector, R.drawable.floating_button_video_on_selector);
        updateActionButton(ActionButtonType.VIDEO, mBtnVideo2, mTextVideo, isActive, R.color.grey7, R.color.white, true, R.drawable.floating_button_video_selector, R.drawable.floating_button_video_on_selector);
    }

    /**
     * Sets the label text when a label is given, then the background colour (a tint from
     * hostActivity, or a filled circle), then the icon selector for the active or inactive state.
     */
    private void updateActionButton(ActionButtonType actionButtonType, ImageButton actionView, FuzeTextView textActionView, boolean isActive, int colorIdInactive, int colorIdActive, boolean tint, int selectorId, int selectorOnId) {

        if (textActionView != null) {
            switch (actionButtonType) {
                case MIC:
                    textActionView.setText(isActive ? R.string.lkid_mic_on : R.string.lkid_mic_off);
                    break;
                case VIDEO:
                    textActionView.setText(isActive ? R.string.lkid_video_on : R.string.lkid_video_off);
                    break;
            }
        }

        if (tint) {
            AppCompatActivity context = hostActivity;
            actionView.setBackgroundTintList(ColorStateList.valueOf(isActive ? ResourceUtils.getColor(context, colorIdActive) : ResourceUtils.getColor(context, colorIdInactive)));
        } else {
            actionView.setBackground(new ColorCircleDrawable(ResourceUtils.getColor(getActivity(), isActive ? colorIdActive : colorIdInactive)));
        }

        actionView.setImageResource(isActive ? selectorOnId : selectorId);
    }

    /**
     * A null or unknown route leaves every icon unchanged; otherwise both audio buttons and the
     * dual-mode controller get the same drawable.
     */
    private void updateAudioButtonIcon(AudioOutputsViewModel.MediaSource mediaSource) {

        int toImageRes = 0;
        FloatingActionButton buttonAudio = null;

        if (AudioOutputsViewModel.MediaSource.EARPIECE == mediaSource) {
            buttonAudio = mBtnAudio;
            toImageRes =  R.drawable.default_speaker_no_background;
        } else if (AudioOutputsViewModel.MediaSource.BLUETOOTH == mediaSource) {
            buttonAudio = mBtnAudio;
            toImageRes =  R.drawable.bluetooth_no_background;
        } else if (AudioOutputsViewModel.MediaSource.SPEAKER == mediaSource) {
            buttonAudio = mBtnAudio;
            toImageRes = R.drawable.loud_speaker_no_background;
        }

        if (buttonAudio != null) {
            buttonAudio.setImageResource(toImageRes);
            mBtnAudio2.setImageResource(toImageRes);
            dexCallController.changeAudioButtonIcon(toImageRes);
        }
    }

    public void setCallActions(CallActions callActions) {
        this.callActions = callActions;
    }

    /**
     * Registers the listener at once; onCreateView removes it and adds it again, so the same model
     * does not notify this fragment twice.
     */
    public void setAudioOutputsViewModel(AudioOutputsViewModel audioOutputsViewModel) {
        this.audioOutputsModel = audioOutputsViewModel;
        this.audioOutputsModel.addMediaSourceListener(this);
    }

    @Override
    public void onMediaSourceChanged(AudioOutputsViewModel.MediaSource mediaSource) {
        updateAudioButtonIcon(mediaSource);
    }

    public void setCallModel(ActiveCallViewModel activeCallViewModel) {
        this.callModel = activeCallViewModel;
    }

    /**
     * After the user allows capture, the screen capturer is created and handed to the client as
     * the local share track.
     */
    @Override
    public void onScreenShareCaptureReady() {
        screenCapturer = screenShareCapture.createScreenCapturer();
        webRtcClient.enableLocalSSVideo(screenCapturer);
    }

    @Override
    public void onScreenShareCaptureDeclined() {
        stopScreenShare();
    }

    /**
     * Returns false while the view is unbound, because the button selection is the only
     * local-video state.
     */
    @Override
    public boolean isLocalVideoEnabled() {
        if (mBtnVideo == null) {
            return false;
        }
        return mBtnVideo.isSelected() || mBtnVideo2.isSelected();
    }

    /**
     * Covers only this side's share, while webRtcClient.isScreenShareEnabled also covers a remote
     * share.
     */
    public boolean isScreenShareEnabled() {
        return webRtcClient.isLocaScreenShareEnabled();
    }

    public void setEnableVideoOnStart(boolean enableWebcamOnStart) {
        enableVideoOnStart = enableWebcamOnStart;
    }

    public void setEnableSSOnStart(boolean enableSSOnStart) {
        this.enableScreenShareOnStart = enableSSOnStart;
    }

    /**
     * Needs a contact with at least one name and a chat account. The phone type comes from every
     * stored number that matches the given number, so when several match, the last one wins.
     */
    public void setProfileInfo(String phone, ProfileContact profileContact) {
        this.profileContact = profileContact;
        phoneNumber = phone;
        userId = NGChatUtil.extractUserKey(profileContact.getChats().getChatAccountID());
        userName = ((Name) profileContact.getNames().get(0)).getFullName();
        // get the phone type
        for (Phone numberItem: profileContact.getPhones()) {
            if (PhoneNumberUtils.compare(numberItem.getOriginal(), phoneNumber)) {
                phoneType = StringUtils.wordToProperCase(numberItem.getType().name());
            }
        }
    }

    public void setDexDualModeCallController(DexDualModeCallController dexDualModeCallController) {
        this.dexCallController = dexDualModeCallController;
    }

    // on tablets, toggles the call controls and toolbar shown over the screen share
    private void toggleScreenShareControls() {
        if (getContext() != null && UiUtil.isTablet(getContext())) {
            if (!screenShareHidden) {
                UiUtil.hideView((landscapeControlsShown) ? mLandscapeCallControlsView : mCallOptionsView, mEscalationToolbarLayout, mScreenShareHideButton);
                hideScreenShareCamera();
                screenShareHidden = true;
            } else {
                UiUtil.setVisibility(View.VISIBLE, (landscapeControlsShown) ? mLandscapeCallControlsView : mCallOptionsView, mEscalationToolbarLayout, mScreenShareHideButton);
                if (mLocalVideoView.getVisibility() == View.VISIBLE) {
                    UiUtil.setVisibility(View.VISIBLE, mScreenShareCamera);
                }
                screenShareHidden = false;
            }
        }
    }

    /**
     * Landscape only. When it shows the controls it schedules itself again in 4 seconds; that
     * second run finds the controls showing and hides them, so revealed controls hide again on
     * their own.
     */
    public void onScreenShareSurfaceViewClick() {
        if (!UiUtil.isInLandscape(getActivity())) {
            return;
        }
        if (!screenShareHidden) {
            UiUtil.hideView((landscapeControlsShown) ? mLandscapeCallControlsView : mCallOptionsView, mEscalationToolbarLayout, mScreenShareHideButton);
            hideScreenShareCamera();
            screenShareHidden = true;
        } else {
            UiUtil.setVisibility(View.VISIBLE, (landscapeControlsShown) ? mLandscapeCallControlsView : mCallOptionsView, mEscalationToolbarLayout, mScreenShareHideButton);
            if (mLocalVideoView.getVisibility() == View.VISIBLE) {
                UiUtil.setVisibility(View.VISIBLE, mScreenShareCamera);
            }
            screenShareHidden = false;
            ExecuteUtils.execInMainThread(this::onScreenShareSurfaceViewClick, 4000);
        }
    }

    /**
     * Also a click handler. It stops the share notification and track and re-enables the video
     * buttons. It turns do-not-disturb off only when this share turned it on, and it logs a
     * capture stop failure instead of throwing it.
     */
    @OnClick(2131298332)
    public void stopScreenShare() {
        screenShareCapture.stopNotification();
        mScreenShareView.setVisibility(View.GONE);
        webRtcClient.disableLocalSSVideo();
        mBtnVideo.setEnabled(true);
        mBtnVideo2.setEnabled(true);

        if(!dndEnabled) {
            FuzeManager.getInstance().getNGPresenceManager().setDoNotDisturbMode(false);
        }

        if (screenCapturer != null) {
            try {
                screenCapturer.stopCapture();
            } catch (InterruptedException e) {
                FuzeLogger.error("Failed on mScreenShareCapturer.stopCapture " + e.getMessage());
            }
        }
    }

    /**
     * The camera is released without analytics and video is locked while the share runs.
     * Do-not-disturb is read before it is set, so stopScreenShare knows whether to clear it.
     * startScreenCapture asks for consent, and the answer comes back through onActivityResult. The
     * active call data must exist.
     */
    public void startScreenShare() {
        mScreenShareView.setVisibility(View.VISIBLE);
        disableLocalVideo(false);
        mBtnVideo.setEnabled(false);
        mBtnVideo2.setEnabled(false);
        screenShareCapture.startScreenCapture();
        dndEnabled = PresenceUtil.isDoNotDisturbModeActive();
        SipFacade.getActiveCallData(callId).setWasScreenshareEverOn(true);

        if(!dndEnabled) {
            FuzeManager.getInstance().getNGPresenceManager().setDoNotDisturbMode(true);
        }
    }

    /**
     * Hangs up the client and removes the share notification, then clears do-not-disturb only if a
     * share of this call turned it on.
     */
    public void onCallEnded() {
        webRtcClient.hangup();

        screenShareCapture.stopNotification();
        if(!dndEnabled){
            FuzeManager.getInstance().getNGPresenceManager().setDoNotDisturbMode(false);
        }
    }

    @Nullable
    @Override
    public ProfileContact getProfileContactByCallId(int targetCallId) {
        // Returns null unless the host is a CallActivity.
        if (getActivity() instanceof CallActivity) {
            return ((CallActivity) getActivity()).getProfileContactByCallId(targetCallId);
        }
        return null;
    }

    @Nullable
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getActivity() != null ? getActivity().getSupportFragmentManager() : null;
    }

    @Override
    public void openInCallProfileDrawer() {
        // Opens the drawer only when the layout root was a DrawerLayout and the drawer view is
        // bound.
        if(UiUtil.isNotNull(drawerLayout, mProfileDrawer)){
            drawerLayout.openDrawer(mProfileDrawer);
        }
    }

    /**
     * Switches every landscape and options button between the mini and normal floating button
     * sizes.
     */
    public void setLandFabToMini(Boolean landMiniFab) {
        mBtnAudio2.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        mBtnMic2.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        mBtnVideo2.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        mBtnExit2.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        pauseAction.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        dialpadAction.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        plusAction.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
        moreAction.setSize(landMiniFab ? FloatingActionButton.SIZE_MINI: FloatingActionButton.SIZE_NORMAL);
    }

    /**
     * The resolver is built once with the phone number from setProfileInfo; each call restarts its
     * loader, and each log id it reports triggers sendVideoToChat.
     */
    public void sendVideoEnabledToNGChat() {
        if (callLogIdResolver == null) {
            callLogIdResolver = new CallLogIdResolver(getActivity(), phoneNumber, logId -> {
                sendVideoToChat(logId);
            });
        }
        callLogIdResolver.restartLoader();
    }


    /**
     * Sends the same video-enabled notice twice for one call log id: once to participantEntityId
     * and once to a phone key built from phoneNumber in E.164 form with the global country code.
     */
    private void sendVideoToChat(String logId) {
        NetworkManager.getInstance().getChatService()
            .sendVideo(logId, new SendVideo(true, false, participantEntityId));
        String toKey = NGChatUtil.generatePhoneKey(PhoneUtils.formatPhoneNumberToE164(
            phoneNumber, SettingManager.getInstance().getGlobalSettings().getCountryCode()));
        NetworkManager.getInstance().getChatService().sendVideo(logId, new SendVideo(true, false, toKey));
    }

    /**
     * Stores the state even before the view exists, so setupToolbar and onResume can apply it
     * later.
     */
    public final void updateNetworkStatusState(int networkStatusState) {
        this.networkState = networkStatusState;
        if (callStatusView != null) {
            callStatusView.setSignalState(networkStatusState);
        }
    }
}
