/*
 * Shows the ringing screen for an incoming or outgoing video call and passes the user's answer or
 * decline to the host activity through IncomingCallFragmentListener. newInstance packs the
 * meeting, conversation id, direction and a profile flag into arguments, and onCreateView unpacks
 * them to build the profile presenter, ringing notification, colours and audio output model.
 * Accept and decline can come from a button tap or from a bus event whose call id matches the
 * meeting. The camera switch decides whether the call starts with video, and turning it on asks
 * for camera permission before the local preview is shown. showNoAnswer switches the screen to a
 * no-answer state and ends the call five seconds later.
 */
package com.valrivio.fuzeapp.ui.videocalls;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.call.connection.AnswerCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.RejectCallCommandEvent;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.BluetoothInitializedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.statusreporting.OnRingingVideoNotification;
import com.valrivio.fuzeapp.ui.calls.widget.RippleBackground;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.videocalls.views.CameraSurfaceView;
import com.valrivio.fuzeapp.ui.videocalls.views.ProfileViewPresenter;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

/**
 * Extending VideoCallSensorFragment keeps the proximity sensor off while this screen is resumed,
 * and bindFromProfileContact lets a profile contact be applied after the view exists.
 */
public final class VideoCallRingingFragment extends VideoCallSensorFragment {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(VideoCallRingingFragment.class);

    /**
     * View fields are filled by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, so code that can run after that, such as isCameraOn, has to allow for null
     * views.
     */
    @BindView(R.id.videocall_container)
    RelativeLayout mVideoCallContainer;

    @BindView(R.id.videocall_reject)
    ImageView mButtonRejectVideoCall;
    @BindView(R.id.videocall_accept)
    ImageView mButtonAcceptVideoCall;

    @BindView(R.id.ripple_wave)
    RippleBackground mRippleWave;
    @BindView(R.id.incoming_call_info)
    LinearLayout mIncomingCallInfo;
    @BindView(R.id.camera_surface_view)
    CameraSurfaceView mCameraSurfaceView;
    @BindView(R.id.text_camera)
    FuzeTextView mTextCamera;
    @BindView(R.id.switch_camera)
    SwitchCompat mCameraSwitch;
    @BindView(R.id.video_call_info_type)
    FuzeTextView mVideoCallInfoType;
    @BindView(R.id.ripple_container)
    LinearLayout mRippleContainer;
    @BindView(R.id.controls_container)
    LinearLayout mControlsContainer;
    @BindView(R.id.text_no_answer)
    FuzeTextView mTextShowNoAnswer;

    /**
     * Host activity stored in onAttach; it is the context for colours, drawables, the presenter,
     * Bluetooth and the audio model.
     */
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView; its meeting id and instance id go into every accept
     * and decline sent to the listener.
     */
    private Meeting meeting;
    private boolean outgoing;
    /**
     * Created on first use by showRingingNotification and cleared in onDestroyView.
     */
    private OnRingingVideoNotification ringingNotification;
    private IncomingCallFragmentListener listener;

    private ProfileViewPresenter profilePresenter;
    private AudioOutputsViewModel audioOutputsViewModel;
    /**
     * Found by the conversation id argument; its group flag picks the info text, the starting
     * camera state and the isGroup value passed on accept.
     */
    private FuzeConversation conversation;

    /**
     * The host activity must implement this, otherwise onAttach throws ClassCastException.
     */
    interface IncomingCallFragmentListener {
        /**
         * Every call from this fragment passes true for answer and complete, and passes the camera
         * switch state as startVideo.
         */
        void acceptVideoCall(long meetingId, long instanceId, boolean answer, boolean complete, boolean startVideo, boolean isGroup);

        void declineVideoCall(long meetingId, long instanceId);

        void endVideoCall(boolean notify);

        ProfileContact getProfileContact();
    }

    /**
     * The argument keys here must match the ones onCreateView reads; createProfile true makes
     * onCreateView take the profile from the listener instead of building basic info from the
     * meeting.
     */
    public static VideoCallRingingFragment newInstance(Meeting videoMeeting, String conversationId, boolean outgoing, boolean createProfile) {
        VideoCallRingingFragment fragment = new VideoCallRingingFragment();

        Bundle args = new Bundle();
        args.putSerializable("videocall.object", videoMeeting);
        args.putBoolean("videocall.outgoing", outgoing);
        args.putString("videocall.conversationId", conversationId);
        args.putBoolean("profile.create", createProfile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The notification is built once and reused, so later calls only refresh it with the
     * presenter's current contact and run it again; conversation and profilePresenter must already
     * be set by onCreateView.
     */
    private void showRingingNotification(Meeting meeting) {
        if (ringingNotification == null) {
            ringingNotification = OnRingingVideoNotification.getInstance(meeting, conversation.isGroup());
        }
        ringingNotification.update(profilePresenter.getProfileContact());
        ringingNotification.execute();
    }

    /**
     * Does nothing for a null contact or before onCreateView has made the presenter; otherwise it
     * refreshes the shown info and the ringing notification together.
     */
    @Override
    public final void bindFromProfileContact(ProfileContact profileCnt) {
        if (profileCnt != null && profilePresenter != null) {
            profilePresenter.setProfileContact(profileCnt);
            profilePresenter.updateBasicInfo();
            showRingingNotification(meeting);
        }
    }

    /**
     * Refreshes the presenter from a newer meeting object without replacing the stored meeting, so
     * accept and decline still use the ids from the arguments.
     */
    public void updateParticipantCount(Meeting meeting) {
        profilePresenter.setBasicInfo(meeting, outgoing);
    }

    public boolean isGroup() {
        return conversation.isGroup();
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;

        // The cast is made here so a wrong host fails at attach time rather than when a button is
        // tapped.
        try {
            listener = (IncomingCallFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IncomingCallFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance outlives configuration changes, which is why bus registration is
        // tied to onCreate and onDestroy rather than to the view.
        setRetainInstance(true);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        super.onCreate(saved);
        View view = inflater.inflate(R.layout.videocall_ringing_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        mRippleWave.startRippleAnimation();

        int color;

        Bundle args = getArguments();
        // Everything that needs the meeting, conversation or presenter is set up only inside this
        // block.
        if (args != null) {
            meeting = (Meeting) args.getSerializable("videocall.object");

            String convId = args.getString("videocall.conversationId");
            conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(convId);

            outgoing = args.getBoolean("videocall.outgoing", false);
            profilePresenter = new ProfileViewPresenter(activity, view, conversation);

            boolean createProfile = args.getBoolean("profile.create", false);
            // With createProfile the ringing notification is shown from bindFromProfileContact,
            // and only when the listener returns a contact; otherwise it is shown right after the
            // basic info is set.
            if (createProfile) {
                ProfileContact profileContact = listener.getProfileContact();
                bindFromProfileContact(profileContact);
            } else {
                profilePresenter.setBasicInfo(meeting, outgoing);
                showRingingNotification(meeting);
            }

            // An outgoing call gets the purple background and no accept button, leaving only
            // reject; an incoming call gets the blue gradient.
            if (outgoing) {
                color = ResourceUtils.getColor(activity, R.color.statusbar_bg);
                UiUtil.setStatusBarColor(activity, color);

                mVideoCallContainer.setBackgroundResource(R.color.purple4);
                mButtonAcceptVideoCall.setVisibility(View.GONE);
            } else {
                color = ResourceUtils.getColor(activity, R.color.blue3);
                UiUtil.setStatusBarColor(activity, color);
                mVideoCallContainer.setBackgroundResource(R.drawable.onboarding_gradient_blue);
            }

            updateCallInfoType(!outgoing, conversation.isGroup());

            // Group calls start with the camera off
            mCameraSwitch.setChecked(!conversation.isGroup());
            // The switch listener is already attached by the bind above, so if setChecked changed
            // the state, onCameraSwitch has run already; this call covers the case where the state
            // stayed the same.
            updateAcceptButtonIcon();
        }

        // Bluetooth wins when connected; otherwise the earpiece is chosen if SIP already has an
        // active call, else the speaker. Example: no headset and no active call gives SPEAKER.
        audioOutputsViewModel = new AudioOutputsViewModel(activity,
                BluetoothHandler.getInstance(activity).isBTconnected() ? AudioOutputsViewModel.MediaSource.BLUETOOTH
                        : SipFacade.hasAtLeastOneActiveCall() ? AudioOutputsViewModel.MediaSource.EARPIECE
                        : AudioOutputsViewModel.MediaSource.SPEAKER);
        // Paired with stop in onDestroyView.
        audioOutputsViewModel.start();

        // Content descriptions let RealWear voice commands target the two buttons.
        RealWearUtils.setRwContentDescription(mButtonAcceptVideoCall, R.string.kanswer);
        RealWearUtils.setRwContentDescription(mButtonRejectVideoCall, R.string.kdecline);

        logger.info(logTag, "VideoCallRingingFragment onCreateView finished");

        return view;
    }

    /**
     * Only incoming group calls name someone: the meeting starter's display name from the contact
     * cache is put into the group text.
     */
    private void updateCallInfoType(boolean isIncoming, boolean isGroup) {
        if (isIncoming) {
            if (isGroup) {
                String starterID = meeting.getStarterId();
                CachedContactSummary cachedContactSummary = ContactsCacheManager.getInstance().getContactByKey(starterID);

                String displayName;
                if (cachedContactSummary != null) {
                    displayName = cachedContactSummary.getDisplayName();
                } else {
                    // A starter missing from the cache still gets the group text, with an empty
                    // name.
                    displayName = "";
                }

                mVideoCallInfoType.setText(StringUtils.getFormattedStringApplayer(R.string.video_call_incoming_to_group, displayName));
            } else {
                mVideoCallInfoType.setText(R.string.fuzeloc_videocall_oneononeincoming);
            }
        } else {
            mVideoCallInfoType.setText(R.string.fuzeloc_videocall_outgoing);
        }
    }

    /**
     * Hides the ripple and controls, shows the no-answer text in grey and, after 5 seconds (5000
     * ms), ends the call without notifying.
     */
    public void showNoAnswer() {
        int color = ResourceUtils.getColor(activity, R.color.grey14b);
        UiUtil.setStatusBarColor(activity, color);

        stopCameraPreview();

        mRippleContainer.setVisibility(View.GONE);
        mControlsContainer.setVisibility(View.GONE);
        mTextShowNoAnswer.setVisibility(View.VISIBLE);

        color = ResourceUtils.getColor(activity, R.color.grey8);
        mVideoCallContainer.setBackgroundColor(color);

        mVideoCallInfoType.setText(R.string.no_answer);

        color = ResourceUtils.getColor(activity, R.color.black60);
        mIncomingCallInfo.setBackgroundColor(color);

        ExecuteUtils.exec(() -> endVideoCall(), (int) TimeUnit.SECONDS.toMillis(5L));
    }

    /**
     * Does nothing unless the preview is enabled; otherwise it stops the camera and puts the
     * ripple back where the preview was.
     */
    private void stopCameraPreview() {
        if (mCameraSurfaceView.isEnabled()) {
            mCameraSurfaceView.stop();
            mCameraSurfaceView.setVisibility(View.GONE);
            mRippleWave.setVisibility(View.VISIBLE);
            mTextCamera.setText(getString(R.string.lkid_camera_off));
        }
    }

    /**
     * Removes the RealWear help commands that onResume adds, so they are present only while this
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (FlavorUtils.isRW()) {
            RealWearUtils.clearHelpCommands(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (FlavorUtils.isRW()) {
            RealWearUtils.addHelpCommands(getContext(), new String[]{
                    ResourceUtils.getString(R.string.kanswer),
                    ResourceUtils.getString(R.string.kdecline)
            });
        }

    }

    /**
     * Stops the ripple started in onCreateView before the fragment stops.
     */
    @Override
    public final void onStop() {
        mRippleWave.stopRippleAnimation();

        super.onStop();
    }

    /**
     * Camera, audio model and notification are released before unbind, because unbind sets the
     * view fields to null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        mCameraSurfaceView.stop();
        audioOutputsViewModel.stop();

        if (ringingNotification != null) {
            ringingNotification.clear();
        }
        unbinder.unbind();
        logger.info(logTag, "IncomingVideoCallFragment onDestroyView finished");
    }

    /**
     * Answers right away when no meeting is active or the active one is this meeting; otherwise
     * the user must confirm a switch first.
     */
    @OnClick(R.id.videocall_accept)
    public void onVideoCallAccept() {
        com.valrivio.fuzeapp.domain.model.meetings.Meeting activeMeeting = MeetingUtils.getActiveMeeting();
        boolean isCameraOn = isCameraOn();

        // The ringing meeting's getMeetingId is compared with the active meeting's getId; for
        // example 42 against 42 answers directly, and 42 against 17 opens the switch dialog.
        if (activeMeeting == null || meeting.getMeetingId() == activeMeeting.getId()) {
            listener.acceptVideoCall(meeting.getMeetingId(), meeting.getInstanceId(), true, true, isCameraOn, isGroup());
        } else {
            // Confirming accepts with the camera state captured at tap time; cancelling declines
            // this ringing call.
            MeetingDialogs.showMeetingSwitchDialog(getActivity(),
                    conversation.getMeeting().getTitle(),
                    String.valueOf(meeting.getMeetingId()),
                    () -> acceptVideoCallWithCamera(isCameraOn),
                    this::onVideoCallReject);
        }
    }

    private void acceptVideoCallWithCamera(boolean cameraOn) {
        listener.acceptVideoCall(meeting.getMeetingId(), meeting.getInstanceId(), true, true, cameraOn, isGroup());
    }

    @OnClick(R.id.videocall_reject)
    public void onVideoCallReject() {
        listener.declineVideoCall(meeting.getMeetingId(), meeting.getInstanceId());
    }

    /**
     * Matches on the meeting id followed by an underscore; for meeting 42 only the call id "42_"
     * answers, using the camera switch state.
     */
    @Subscribe
    public void answerCallCommandEvent(AnswerCallCommandEvent event) {
        if (event.getCallId().equals(meeting.getMeetingId() + "_")) {
            listener.acceptVideoCall(meeting.getMeetingId(), meeting.getInstanceId(), true, true, isCameraOn(), isGroup());
        }
    }

    /**
     * Uses the same "<meetingId>_" call id match as answerCallCommandEvent, and declines instead.
     */
    @Subscribe
    public void rejectCallCommandEvent(RejectCallCommandEvent event) {
        if (event.getCallId().equals(meeting.getMeetingId() + "_")) {
            listener.declineVideoCall(meeting.getMeetingId(), meeting.getInstanceId());
        }
    }

    /**
     * Passes false to the listener so ending after no answer sends no notification.
     */
    private void endVideoCall() {
        listener.endVideoCall(false);
    }

    /**
     * Treats an unbound switch as camera off.
     */
    public boolean isCameraOn() {
        return mCameraSwitch != null && mCameraSwitch.isChecked();
    }

    /**
     * Turning the switch on only asks for permission, and the preview starts in the grant
     * callback; turning it off stops the preview. The accept icon is refreshed in both cases.
     */
    @OnCheckedChanged(R.id.switch_camera)
    public void onCameraSwitch(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            requestCameraPermission();
        } else {
            stopCameraPreview();
        }

        updateAcceptButtonIcon();
    }

    /**
     * Shows the video accept icon when the camera switch is on and the voice accept icon when it
     * is off.
     */
    private void updateAcceptButtonIcon() {
        int iconResId = mCameraSwitch.isChecked() ? R.drawable.accept_video_call : R.drawable.accept_call;
        mButtonAcceptVideoCall.setBackground(ContextCompat.getDrawable(activity, iconResId));
    }

    /**
     * Moves audio to Bluetooth when it becomes connected, but never moves it away from Bluetooth.
     */
    @Subscribe
    public void onBluetoothInit(BluetoothInitializedEvent bluetoothInitializedEvent) {
        boolean isBtConnected = BluetoothHandler.getInstance(activity).isBTconnected();
        logger.debug(logTag, "BluetoothInitializedEvent received, isBTconnected: " + isBtConnected);
        if (isBtConnected) {
            audioOutputsViewModel.setMediaSource(AudioOutputsViewModel.MediaSource.BLUETOOTH);
        }
    }

    /**
     * Registers the result callbacks before checking the CAMERA permission, so the grant or denial
     * is delivered to this listener.
     */
    private void requestCameraPermission() {
        PermissionsManager permissionsManager = new PermissionsManager(getActivity());
        permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
            @Override
            public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                // The isEnabled guard stops a second grant from enabling the camera again, and the
                // null check skips the work once the views are unbound.
                if (mCameraSurfaceView != null && !mCameraSurfaceView.isEnabled()) {
                    mCameraSurfaceView.setVisibility(View.VISIBLE);
                    mCameraSurfaceView.enableCamera(getActivity(), null, "");
                    mRippleWave.setVisibility(View.INVISIBLE);
                    mTextCamera.setText(getString(R.string.lkid_camera_on));
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Unchecking the switch calls onCameraSwitch again with false, which stops any
                // preview and refreshes the icon.
                if (mCameraSwitch != null) {
                    mCameraSwitch.setChecked(false);
                    updateAcceptButtonIcon();
                }
            }

            // Left empty because only the single CAMERA permission is requested.
            @Override
            public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> permissions) {
            }
        });

        permissionsManager.checkPermission(Manifest.permission.CAMERA);
    }
}
