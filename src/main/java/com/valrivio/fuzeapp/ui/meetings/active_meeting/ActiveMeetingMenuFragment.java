/*
 * Builds and drives the in-meeting options menu. A static factory packs meeting-state flags into
 * the fragment arguments, and onCreate copies them into fields. onCreateView binds the views and
 * runs each setter once, so every row's visibility, label and icon matches that state. The host
 * can call the same public setters later to push new state. Every click handler only forwards to
 * the Callback, which must be supplied through setCallback before any click or back press. While
 * recording, a one-second Timer appends elapsed time to the record label; it is cancelled when
 * recording stops or the view is destroyed.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality.SceneManagerVideoLayoutMode;

import java.util.Timer;
import java.util.TimerTask;

public class ActiveMeetingMenuFragment extends Fragment {

    @BindView(R.id.divider_screenshare)
    View mDividerScreenShare;
    @BindView(R.id.image_view_screenshare)
    ImageView mImageScreenShare;
    @BindView(R.id.layout_screenshare)
    LinearLayout mLayoutScreenShare;
    @BindView(R.id.text_screenshare)
    FuzeTextView mTextScreenShareText;

    @BindView(R.id.layout_stop_screenshare)
    LinearLayout mLayoutStopScreenShare;
    @BindView(R.id.image_view_stop_screenshare)
    ImageView mImageStopScreenShare;
    @BindView(R.id.text_stop_screenshare)
    FuzeTextView mTextStopScreenShareText;
    @BindView(R.id.image_flag)
    ImageView mImageFlag;
    @BindView(R.id.text_flag)
    FuzeTextView mTextFlag;
    @BindView(R.id.raise_flag)
    LinearLayout mLayoutRaiseFlag;
    @BindView(R.id.divider_raise_flag)
    View mDividerRaiseFlag;
    /**
     * Holds the last value given to setFlag, starting from the IS_FLAG_RAISED argument.
     */
    private boolean flagRaised;

    @BindView(R.id.image_record)
    ImageView mImageRecord;
    @BindView(R.id.text_record)
    FuzeTextView mTextRecord;
    @BindView(R.id.layout_record)
    LinearLayout mLayoutRecord;
    @BindView(R.id.record_divider)
    View mDividerRecord;
    private boolean recordAvailable;
    /**
     * Read by the timer task on every tick, so setting it to false stops label updates even if a
     * tick is already queued on the UI thread.
     */
    private boolean recording;
    /**
     * At most one timer is live, because setRecord cancels any previous timer before creating a
     * new one; onDestroyView cancels it too.
     */
    private Timer recordingTimer;

    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.layout_stop_content)
    View mStopContentShareView;

    @BindView(R.id.divider_invite_participants)
    View mDividerInviteParticipants;
    @BindView(R.id.invite)
    LinearLayout mLayoutInviteParticipants;
    @BindView(R.id.image_disable_video)
    ImageView mImageDisableVideo;
    @BindView(R.id.text_disable_video)
    FuzeTextView mTextDisableVideo;
    @BindView(R.id.layout_admin)
    LinearLayout mAdminLayout;

    @BindView(R.id.divider_participants)
    View mDividerParticipants;
    @BindView(R.id.meeting_participants)
    LinearLayout mMeetingParticipants;

    @BindView(R.id.image_scene_mode)
    ImageView mImageSceneMode;
    @BindView(R.id.text_scene_mode)
    FuzeTextView mTextSceneMode;

    @BindView(R.id.image_auto_accept)
    ImageView mImageAutoAccept;
    @BindView(R.id.text_auto_accept_guest)
    FuzeTextView mTextAutoAcceptGuest;

    @BindView(R.id.divider_chat)
    View mDividerChat;
    @BindView(R.id.chat_row)
    LinearLayout mLayoutChat;

    @BindView(R.id.content_divider)
    View mDividerContent;

    @BindView(R.id.dex_mode)
    View mDexModeController;

    private boolean videoEnabled;

    private boolean presenterRights;
    private boolean autoAccept;
    private boolean contentAvailable;
    private boolean contentBeingShared;
    private boolean chatAvailable;
    private boolean screenShareAvailable;
    private boolean screenSharing;

    /**
     * Set only by newInstance and not kept in the arguments, so it is null after the system
     * recreates the fragment; updateDexMode then falls back to getActivity().
     */
    public Activity mActivity;

    @BindView(R.id.report_problem)
    LinearLayout mReportProblem;
    @BindView(R.id.report_problem_divider)
    View mReportProblemDivider;

    public static final String TAG = "ActiveMeetingMenuDialogFragment";

    /**
     * Argument key whose value is the videoEnabled flag passed to newInstance.
     */
    public static final String ALL_VIDEO_DISBALED = "video.enabled";

    public static final String SCENE_MODE = "scene.mode";

    public static final String IS_FLAG_RAISED = "is.flag.raised";

    public static final String IS_RECORDING = "is.recording";

    public static final String IS_RECORD_AVAILABLE = "is.record.available";

    public static final String HAS_PRESENTER_RIGHTS= "has.presenter.rights";

    public static final String AUTO_ACCEPT = "auto.accept";

    public static final String IS_CONTENT_AVAILABLE = "is.content.available";

    public static final String IS_CONTENT_BEING_SHARED = "is.content.being.shared";

    public static final String IS_CHAT_AVAILABLE = "is.chat.available";

    public static final String IS_SCREENSHARE_AVAILABLE = "is.screenshare.available";

    public static final String IS_SCREENSHARING = "is.screensharing";

    public static final String HAS_PARTICIPANT_LIST = "has.participant.list";

    /**
     * No method checks this for null, so each click handler, and onBackPressed while attached,
     * throws until setCallback has been called.
     */
    private Callback callback;

    /**
     * Stays null when the argument is missing, and then setSceneManagerVideoLayoutMode leaves the
     * scene-mode row as inflated.
     */
    private SceneManagerVideoLayoutMode sceneMode;
    private boolean hasParticipantList;

    /**
     * Menu callback
     */
    public interface Callback {

        void onDexController();

        void onSceneMode();

        void onReportProblem();

        void onFlag();

        void onRecord();

        void onContents();

        void onStopContent();

        void onInvite();

        void onToggleAllVideoClick();

        void onMuteAll();

        void onLowerAllFlags();
        void onAutoAcceptGuest();

        void onChat();

        void onNotes();

        void exitMeetingMenu();

        void onScreenShare();

        void onStopScreenShare();

        void onMeetingParticipants();

        void onLaunchRoomClicked();

        void onHelpClicked();

    }

    /**
     * Stores every state value in the arguments Bundle so onCreate can read it back after
     * recreation; only the Activity reference goes straight into a field.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static ActiveMeetingMenuFragment newInstance(Activity activity, boolean videoEnabled,
                                                        SceneManagerVideoLayoutMode sceneMode, boolean flagRaised, boolean recording, boolean recordAvailable,
                                                        boolean presenterRights, boolean autoAccept, boolean contentAvailable,
                                                        boolean contentBeingShared, boolean chatAvailable,
                                                        boolean screenShareAvailable, boolean screenSharing,
                                                        boolean hasParticipantList) {
        ActiveMeetingMenuFragment fragment = new ActiveMeetingMenuFragment();

        Bundle args = new Bundle();
        args.putBoolean(ActiveMeetingMenuFragment.ALL_VIDEO_DISBALED, videoEnabled);
        args.putSerializable(SCENE_MODE, sceneMode);
        args.putBoolean(ActiveMeetingMenuFragment.IS_FLAG_RAISED, flagRaised);
        args.putBoolean(IS_RECORD_AVAILABLE, recordAvailable);
        args.putBoolean(HAS_PRESENTER_RIGHTS, presenterRights);
        args.putBoolean(ActiveMeetingMenuFragment.AUTO_ACCEPT, autoAccept);
        args.putBoolean(IS_RECORDING, recording);
        args.putBoolean(IS_CONTENT_AVAILABLE, contentAvailable);
        args.putBoolean(IS_CONTENT_BEING_SHARED, contentBeingShared);
        args.putBoolean(IS_CHAT_AVAILABLE, chatAvailable);
        args.putBoolean(IS_SCREENSHARE_AVAILABLE, screenShareAvailable);
        args.putBoolean(IS_SCREENSHARING, screenSharing);
        args.putBoolean(HAS_PARTICIPANT_LIST, hasParticipantList);

        fragment.setArguments(args);
        fragment.mActivity = activity;
        return fragment;
    }

    public ActiveMeetingMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every flag keeps its default of false and sceneMode stays null.
        if (getArguments() != null) {
            videoEnabled = getArguments().getBoolean(ActiveMeetingMenuFragment.ALL_VIDEO_DISBALED);
            sceneMode = (SceneManagerVideoLayoutMode) getArguments().getSerializable(SCENE_MODE);
            flagRaised = getArguments().getBoolean(ActiveMeetingMenuFragment.IS_FLAG_RAISED);
            recording = getArguments().getBoolean(ActiveMeetingMenuFragment.IS_RECORDING);
            recordAvailable = getArguments().getBoolean(IS_RECORD_AVAILABLE);
            presenterRights = getArguments().getBoolean(HAS_PRESENTER_RIGHTS);
            autoAccept = getArguments().getBoolean(ActiveMeetingMenuFragment.AUTO_ACCEPT);
            contentAvailable = getArguments().getBoolean(IS_CONTENT_AVAILABLE);
            contentBeingShared = getArguments().getBoolean(IS_CONTENT_BEING_SHARED);
            chatAvailable = getArguments().getBoolean(IS_CHAT_AVAILABLE);
            screenShareAvailable = getArguments().getBoolean(IS_SCREENSHARE_AVAILABLE);
            screenSharing = getArguments().getBoolean(IS_SCREENSHARING);
            hasParticipantList = getArguments().getBoolean(HAS_PARTICIPANT_LIST);
        }
    }

    /**
     * Not a framework override: the host must forward back presses here. It does nothing when the
     * fragment is detached and otherwise asks the callback to close the menu.
     */
    public void onBackPressed() {

        if (getActivity() == null) {
            return;
        }
        callback.exitMeetingMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meeting_menu_fragment, container, false);
        // Binding must come before the setters below, because each of them writes to the bound
        // views.
        ButterKnife.bind(this, view);

        updateDisableAllVideo(videoEnabled);
        setSceneManagerVideoLayoutMode();
        setFlag(flagRaised);
        setReportProblem();
        updatePresenterOptions(presenterRights);
        setAutoAcceptGuest(autoAccept);
        // The stop-content row appears only while content is shared and no screen share is
        // running. For contentBeingShared true and screenSharing true it stays hidden, and
        // setScreenShare shows the stop-screenshare row instead.
        setShowContent(contentAvailable, contentBeingShared && !screenSharing);
        setShowChat(chatAvailable);
        setRecord(recordAvailable, recording);
        setScreenShare(screenShareAvailable, screenSharing);
        updateParticipantsVisibility(hasParticipantList);
        updateDexMode();

        return view;
    }
    
    private void onDexClick(final View view) {
        callback.onDexController();
    }
    
    private void updateDexMode() {
        // Shows the DeX controller row only when DeXUtils reports a DeX screen for the stored
        // Activity, or for the attached one if none was stored.
        mDexModeController.setVisibility(DeXUtils.isDexScreen(mActivity != null ? mActivity : getActivity()) ? View.VISIBLE : View.GONE);
        mDexModeController.setOnClickListener(v -> onDexClick(v));
    }

    /**
     * Shows or hides the participants row and its divider together from one flag.
     */
    private void updateParticipantsVisibility(final boolean hasParticipantList) {
        mDividerParticipants.setVisibility(hasParticipantList ? View.VISIBLE : View.GONE);
        mMeetingParticipants.setVisibility(hasParticipantList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this cancel the timer thread keeps ticking after the views are gone.
        if (recordingTimer != null) {
            recordingTimer.cancel();
        }
    }

    @OnClick(R.id.close)
    public void onClose(View view){
        callback.exitMeetingMenu();
    }

    @OnClick(R.id.layout_screenshare)
    public void onScreenShare(){
      callback.onScreenShare();
    }

    @OnClick(R.id.layout_stop_screenshare)
    public void onStopScreenShare(){
      callback.onStopScreenShare();
    }

    @OnClick(R.id.meeting_participants)
    public void onMeetingParticipants(View view){
        callback.onMeetingParticipants();
    }

    @OnClick(R.id.scene_mode)
    public void onSceneMode(){
        callback.onSceneMode();
    }

    @OnClick(R.id.report_problem)
    public void onReportProblem(){
        callback.onReportProblem();
    }

    @OnClick(R.id.raise_flag)
    public void onFlag(){
        callback.onFlag();
    }

    @OnClick(R.id.layout_record)
    public void onRecord(){
        callback.onRecord();
    }

    @OnClick(R.id.layout_content)
    public void onContent(){
        callback.onContents();
    }

    @OnClick(R.id.layout_stop_content)
    public void onStopContent(){
        callback.onStopContent();
    }


    @OnClick(R.id.invite)
    public void onInvite(View view){
        callback.onInvite();
    }

    @OnClick(R.id.disable_video)
    public void onDisableVideo(){
        callback.onToggleAllVideoClick();
    }

    @OnClick(R.id.chat_row)
    public void onChat(View view){
        callback.onChat();
    }

    @OnClick(R.id.notes_row)
    public void onNotes(View view){
        callback.onNotes();
    }

    @OnClick(R.id.auto_accept_guest)
    public void onAutoAcceptGuest() {
        callback.onAutoAcceptGuest();
    }

    @OnClick(R.id.layout_mute_all)
    public void onMuteAll() {
        callback.onMuteAll();
    }

    @OnClick(R.id.layout_lower_all_flags)
    public void onLowerAllFlags() {
        callback.onLowerAllFlags();
    }

    @OnClick(R.id.launch_room)
    public void onLaunchRoomClicked() {
        callback.onLaunchRoomClicked();
    }

    @OnClick(R.id.help_row)
    public void onHelpClicked() {
        callback.onHelpClicked();
    }

    /**
     * Stores the flag and switches both the label and the icon: a raised flag offers "lower" with
     * the lower_your_flag icon, otherwise "raise" with the empty flag.
     */
    public void setFlag(boolean isFlagRaised) {
        flagRaised = isFlagRaised;

        final int newTextResource;
        if (isFlagRaised) {
           newTextResource = R.string.lkid_lower_my_flag;
        } else {
            newTextResource = R.string.lkid_raise_my_flag;
        }

        mTextFlag.setText(newTextResource);
        mImageFlag.setImageResource(isFlagRaised ? R.drawable.lower_your_flag : R.drawable.flag_empty);
    }

    /**
     * Shows the record row and divider only when recording is available, then sets the label and
     * icon for the recording state. Recording starts a repeating timer that appends elapsed time
     * to the label; not recording stops it and resets the label.
     */
    public void setRecord(boolean recordAvailable, boolean isRecording) {
        this.recordAvailable = recordAvailable;
        recording = isRecording;

        mLayoutRecord.setVisibility(recordAvailable ? View.VISIBLE : View.GONE);
        mDividerRecord.setVisibility(this.recordAvailable ? View.VISIBLE : View.GONE);

        final int newTextResource;
        if (recording) {
            newTextResource = R.string.lkid_stop_recording;
        } else {
            newTextResource = R.string.lkid_record_meeting;
        }
        mTextRecord.setText(newTextResource);
        mImageRecord.setImageResource(recording ? R.drawable.red_rect : R.drawable.record);
        
        if (recording) {
            // Requires an active meeting whenever recording is true. Its recording start time is
            // converted to epoch millis by fromTZMillis and captured by the timer task.
            Long recordingStartMillis = DateStringsUtil.fromTZMillis(FuzeManager.getInstance().getFuzeMeetingsManager().getActiveApplayerMeeting().getRecordingStartTime());
            // Cancels any earlier timer, so repeated calls with recording true do not stack
            // several timers writing the same label.
            if (recordingTimer != null) {
                recordingTimer.cancel();
            }
            recordingTimer = new Timer();
            // Delay 0 and period 1000 ms give one update at once and then one per second, for
            // example "Stop recording (00:05)" roughly five seconds after the start time, in
            // whatever form formatDuration returns.
            recordingTimer.schedule(new TimerTask() {

                // Runs on the UI thread; it rebuilds the label from the fixed start time on every
                // tick instead of counting ticks, so a delayed tick still shows the right
                // duration.
                private void updateRecordingLabel(Long recordingStartMillis) {
                    if (!recording) {
                        return;
                    }
                    String formatedDuration = DateStringsUtil.formatDuration(recordingStartMillis);
                    mTextRecord.setText(ResourceUtils.getString(R.string.lkid_stop_recording) + " ("+ formatedDuration +")");
                }

                @Override
                public void run() {
                    // run() executes on the timer's background thread, so the label update is
                    // posted to the UI thread. Ticks are dropped while the fragment is detached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> updateRecordingLabel(recordingStartMillis));
                    }
                }
            }, 0L, 1000L);
        } else {
            if (recordingTimer != null) {
                recordingTimer.cancel();
                // purge() removes the cancelled tasks from the timer's queue.
                recordingTimer.purge();
            }

            // Resets the label so no elapsed-time suffix from the last tick remains.
            mTextRecord.setText(R.string.lkid_record_meeting);
        }
    }

    /**
     * The report-problem row and its divider are shown only in anonymous guest mode, as reported
     * by MeetingUtils.
     */
    public void setReportProblem() {
        mReportProblem.setVisibility(MeetingUtils.isAnonymousGuestMode() ? View.VISIBLE : View.GONE);
        mReportProblemDivider.setVisibility(MeetingUtils.isAnonymousGuestMode() ? View.VISIBLE : View.GONE);
    }

    public void setSceneManagerVideoLayoutMode() {
        // Auto mode shows the active_speaker_tiles icon with the speaker-activated text, and
        // speaker-based mode shows the tiles icon with the auto text. Any other value, or null,
        // leaves the row unchanged.
        if (sceneMode == SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeAuto) {
          mImageSceneMode.setImageResource(R.drawable.active_speaker_tiles);
          mTextSceneMode.setText(R.string.lkid_speaker_activated_video_mode);
        } else if (sceneMode == SceneManagerVideoLayoutMode.SceneManagerVideoLayoutModeSpeakerBased) {
          mImageSceneMode.setImageResource(R.drawable.tiles);
          mTextSceneMode.setText(R.string.lkid_auto_video_mode);
        }
    }

    /**
     * Stores both flags before the null check, so a call made before the views are bound is still
     * applied when onCreateView calls this again with the stored fields.
     */
    public void setScreenShare(boolean isScreenShareAvailable, boolean isScreenSharing) {
        screenShareAvailable = isScreenShareAvailable;
        screenSharing = isScreenSharing;

        if (mDividerScreenShare == null || mLayoutScreenShare == null || mLayoutStopScreenShare == null) {
            return;
        }

        // The start row shows only when sharing is available and idle, and the stop row only while
        // sharing. Available and sharing gives start hidden and stop visible; unavailable and idle
        // hides both.
        mDividerScreenShare.setVisibility(isScreenShareAvailable && !isScreenSharing ? View.VISIBLE : View.GONE);
        mLayoutScreenShare.setVisibility(isScreenShareAvailable && !isScreenSharing ? View.VISIBLE : View.GONE);
        mLayoutStopScreenShare.setVisibility(isScreenSharing ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the chat row and its divider together and remembers the flag.
     */
    public void setShowChat(boolean isChatAvailable) {
        chatAvailable = isChatAvailable;
        mDividerChat.setVisibility(chatAvailable ? View.VISIBLE : View.GONE);
        mLayoutChat.setVisibility(chatAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Only contentAvailable is stored; the being-shared flag drives the stop-content row directly
     * and is not kept.
     */
    public void setShowContent(boolean isContentAvailable, boolean isContentBeingShared) {
        contentAvailable = isContentAvailable;

        mDividerContent.setVisibility(contentAvailable ? View.VISIBLE : View.GONE);
        mLayoutContent.setVisibility(contentAvailable ? View.VISIBLE : View.GONE);
        mStopContentShareView.setVisibility(isContentBeingShared ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the flag, then picks the icon and label: enabled video shows call_video with the
     * enable-all text, disabled shows camera_disabled with the disable text.
     */
    public void updateDisableAllVideo(boolean isVideoEnabled) {
        videoEnabled = isVideoEnabled;
        mImageDisableVideo.setImageResource(videoEnabled ? R.drawable.call_video : R.drawable.camera_disabled);

        int stringResourceId;

        if (videoEnabled) {
            stringResourceId = R.string.lkid_enable_all_videos;
        } else {
            stringResourceId = R.string.lkid_disable_video;
        }

        // Calls getActivity() without a null check, so this must only run while the fragment is
        // attached.
        mTextDisableVideo.setText(getActivity().getText(stringResourceId));
    }

    /**
     * Shows or hides the admin block, the invite row and its divider together. The presenterRights
     * field is not updated here.
     */
    public void updatePresenterOptions(boolean hasPresenterRights) {
        mAdminLayout.setVisibility(hasPresenterRights ? View.VISIBLE : View.GONE);
        mLayoutInviteParticipants.setVisibility(hasPresenterRights ? View.VISIBLE : View.GONE);
        mDividerInviteParticipants.setVisibility(hasPresenterRights ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the flag; when auto-accept is on, the label offers to turn it off and the icon is
     * unlocked, and when it is off the label offers to turn it on with the locked icon.
     */
    public void setAutoAcceptGuest(boolean isAutoAccept) {
        autoAccept = isAutoAccept;
        mTextAutoAcceptGuest.setText(autoAccept ? R.string.lkid_turn_off_auto_accept_guests
                : R.string.lkid_turn_on_auto_accept_guests);
        mImageAutoAccept.setImageResource(autoAccept ? R.drawable.unlocked : R.drawable.locked);
    }

    /**
     * Must be called before the menu can handle clicks or back presses.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
