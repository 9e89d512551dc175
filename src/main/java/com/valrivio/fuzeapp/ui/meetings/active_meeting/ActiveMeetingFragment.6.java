package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.controller.media.ExternalCameraManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.ui.base.FuzeOrientationEventListener;
import com.valrivio.fuzeapp.ui.base.fragments.PhoneStateAwareFragment;
import com.valrivio.fuzeapp.ui.calls.core.FuzeScreenShareCapture;
import com.valrivio.fuzeapp.ui.meetings.PersistentNoteActivity;
import com.valrivio.fuzeapp.ui.meetings.components.AlertsProcessor;
import com.valrivio.fuzeapp.ui.meetings.roster.MeetingRosterController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.support.ReportProblemActivity;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FragmentUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.Attendee;
import com.valrivio.fuzemeeting.applayer.model.AudioModality;
import com.valrivio.fuzemeeting.applayer.model.Meeting;
import com.valrivio.fuzemeeting.applayer.model.NoteItem;
import com.valrivio.fuzemeeting.applayer.model.NoteModality;
import com.valrivio.fuzemeeting.applayer.model.ScreenSharingModality;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.meetings.CNoteModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.CScreenSharingModalityEvent;
import com.valrivio.fuzemeeting.jni.meetings.IVideoModality;
import com.valrivio.fuzemeeting.log.FuzeLogger;
import com.valrivio.fuzemeeting.util.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;
import org.webrtc.SurfaceTextureHelper;

/**
 * Dialog sheets are inflated with a null root, and the video touch listener returns without
 * calling performClick.
 */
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

    public enum FinishType {
        END,
        EXIT
    }

    private static final String LOG_TAG = ActiveMeetingFragment.class.getName();

    private MeetingRosterController rosterController;

    private boolean screenShareActive;
    private boolean showContentFlag;
    private DexDualModeMeetingController dexDualModeController;
    private FuzeVideoSurfaceView videoSurfaceView;
    private NoteItem noteItem;

    private FuzeOrientationEventListener orientationListener;

    private GestureDetector gestureDetector;
    private CarModeFragment carModeFragment;

    private FuzeBottomSheetDialog bottomSheetDialog;

    private long lastEventTime;
    private LoadingMeetingFragment loadingFragment;
    private boolean audioConnected;
    private ActiveMeetingMenuFragment menuFragment;

    @BindView(R.id.ssfc_time)
    Chronometer duration;

    AudioOutputsViewModel.MediaSource mediaSource;

    AudioOutputsViewModel audioOutputsViewModel;

    private boolean carModeEnabled;

    private Unbinder unbinder;

    private String instanceId;

    @BindView(R.id.btn_audio)
    FloatingActionButton mBtnAudio;

    @BindView(R.id.btn_exit)
    FloatingActionButton mBtnExit;

    @BindView(R.id.btn_mic)
    FloatingActionButton mBtnMic;

    @BindView(R.id.btn_video)
    FloatingActionButton mBtnVideo;

    @BindView(R.id.full_screen_framelayout)
    FrameLayout mFullScreenFrameLayout;

    @BindView(R.id.image_show_hide_bottom_pods)
    ImageView mImageShowHideBottomPods;
    private AlertsProcessor alertsProcessor;
    private String meetingId;

    private boolean audioMuted;

    private boolean mobileNetworkWarningShown;

    private final Runnable autoHideRunnable;


    private boolean isAudioJoined;

    // Empty model objects stand in until real ones are attached, so validity checks run without
    // null tests.
    private Meeting meeting = new Meeting();
    private Attendee localAttendee = new Attendee();
    private final Application application = new Application();

    private SurfaceTextureHelper surfaceTextureHelper;

    private String sharerName = "";
    private boolean recordingActive;
    private boolean isActive = true;

    private ExternalCameraManager externalCameraManager;

    // Each sink forwards native events to a static dispatcher and drops param4.
    private EventSink meetingEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int type, long param1, int param2, long param3, Object param4) {
            dispatchMeetingEvent(ActiveMeetingFragment.this, handle, type, param1, param2, param3);
        }
    };
    private EventSink videoEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int type, long param1, int param2, long param3, Object param4) {
            dispatchVideoModalityEvent(ActiveMeetingFragment.this, handle, type, param1, param2, param3);
        }
    };
    private EventSink chatEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int type, long param1, int param2, long param3, Object param4) {
            dispatchCallEvent(ActiveMeetingFragment.this, handle, type, param1, param2, param3);
        }
    };
    private EventSink noteEventSink = new EventSink() {
        @Override
        public void onEvent(long handle, int type, long param1, int param2, long param3, Object param4) {
            dispatchNoteEvent(ActiveMeetingFragment.this, handle, type, param1, param2, param3);
        }
    };

    private void showMeetingMenu() {
        if (MeetingUtils.isMeetingValid(meeting)) {
            // The roster is closed before the menu opens so the two do not overlap.
            MeetingRosterController controller = rosterController;
            if (controller != null) {
                controller.close();
            }
            // The last argument only reports whether a roster controller exists. It is read after
            // the close above, which leaves the field as it is.
            menuFragment = ActiveMeetingMenuFragment.newInstance(getMainActivity(), !canToggleStreaming(),
                    videoSurfaceView.getSceneVideoLayoutMode(), isHandRaised(), isRecording(), canToggleRecording(),
                    hasPresenterRole(), isAutoAccept(), isContentMakeActiveAvailable(), showContentFlag,
                    isContentHidden(), canStartScreenShare(), isScreenSharingActive(), rosterController != null);
            menuFragment.setCallback(this);
            // The transaction goes onto the back stack under this name, so back navigation removes
            // the menu.
            getFragmentManager().beginTransaction().s(R.id.full_screen_framelayout, menuFragment)
                    .addToBackStack("meeting_menu_backstack").i();
            // The full-screen frame is the container of the menu and must be visible for it to
            // show.
            mFullScreenFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    static void dispatchCallEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onCallEvent(handle, type, param1, param2, param3);
    }

    private static void joinAndReleaseAudio(AudioModality audioModality) {
        // Join is called first and then the wrapper is released. Callers must not use the passed
        // modality after this.
        audioModality.join();
        audioModality.release();
    }

    // Keeps a reference to the first note item of the meeting
    private void updateNoteItem() {
        if (meeting != null && meeting.isValid()) {
            NoteModality noteModality = meeting.getNoteModality();
            // A still-valid previous item is dropped first. If the meeting now has no note items,
            // noteItem ends up null rather than pointing at the old item.
            if (noteItem != null && noteItem.isValid()) {
                noteItem = null;
            }
            NoteItem[] noteItems = noteModality.getNoteItems();
            if (noteItems.length > 0) {
                noteItem = noteItems[0];
            }
            // The kept item is picked from the array before the array is released, and it is
            // passed along with it. Reordering these lines would pick from an array that has
            // already been released.
            AppLayer.releaseArray(noteItems, noteItem);
            noteModality.release();
        }
    }

    private void showMobileNetworkWarning() {
        if (new NetworkInfoFacade().isMobileConnection() && !mobileNetworkWarningShown) {
            MeetingDialogs.showMeetingOverNetwork(getActivity(), () -> onMeetingOverNetworkConfirmed(),
                    () -> onMeetingOverNetworkDeclined());
            // The flag is set whichever answer the user gives, so the warning appears at most once
            // per fragment instance.
            mobileNetworkWarningShown = true;
        }
    }

    static void dispatchAttendeeEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onAttendeeEvent(handle, type, param1, param2, param3);
    }

    private void initMeetingControls() {
        if (meeting != null) {
            bindControlButtons();
        }
    }

    private void onNoteModalityEvent(long handle, int type, long param1, int param2, long param3) {
        Utils.logEventMsg(LOG_TAG, "onNoteModalityEvent", handle, type, param1, param2, param3);
        if (CNoteModalityEvent.EventType.swigToEnum(type) == CNoteModalityEvent.EventType.NoteItemsCollectionChanged) {
            updateNoteItem();
        }
    }

    private void showBottomPodsToggle() {
        updateBottomPodsLayout();
        mImageShowHideBottomPods.setVisibility(View.VISIBLE);
        RealWearUtils.setRwContentDescription(mImageShowHideBottomPods, R.string.fjoin_app_menutoggle_full_screen);
    }

    static void dispatchMeetingEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onMeetingEvent(handle, type, param1, param2, param3);
    }

    private void onExitWarningDismissed(FuzeMaterialDialog dialog) {
        FuzeLogger.info("Dismiss exit meeting warning dialog");
        // The dialog is dismissed before the meeting finishes with EXIT.
        dialog.dismiss();
        finishMeeting(FinishType.EXIT);
    }

    private void openPersistentNote() {
        // The note screen opens only when the meeting has at least one note item.
        if (meeting != null && meeting.isValid() && meeting.getNoteModality().getNoteItems().length > 0) {
            PersistentNoteActivity.open(getMainActivity(), hasPresenterRole());
        }
    }

    private void showLoadingMessage(String message) {
        // Once detached, the child fragment manager is not usable, so nothing is shown.
        if (!isAdded()) {
            return;
        }
        LoadingMeetingFragment loadingFragment = this.loadingFragment;
        // An existing loading fragment is reused and only its message changes, so at most one is
        // added.
        if (loadingFragment != null) {
            loadingFragment.setMessage(message);
            return;
        }
        // An id made only of digits, such as "123456789", is formatted for display. Any other id
        // is shown as it is.
        String meetingName = meetingId.matches("[0-9]+") ? application.fetchFormattedMeeting(meetingId) : meetingId;
        this.loadingFragment = LoadingMeetingFragment.Companion.getInstance(meetingName, message);
        this.loadingFragment.setListener(() -> onLoadingCancelled());
        // A commit after the state is saved throws IllegalStateException. In that case the loading
        // screen is skipped and the meeting flow goes on.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(this.loadingFragment, "loading_fragment");
            transaction.j();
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

    private void bindControlButtons() {
        // The dual-mode buttons are wired only when that mode is enabled; otherwise this does
        // nothing.
        if (dexDualModeController.isEnabled()) {
            dexDualModeController.mBtnExit.setOnClickListener(this::onExitClick);
            dexDualModeController.mBtnVideo.setOnClickListener(this::onSwitchCameraClick);
            dexDualModeController.mBtnMic.setOnClickListener(this::onToolbarButtonClick);
            dexDualModeController.mBtnAudio.setOnClickListener(this::onShowControllersClick);
            dexDualModeController.setMeeting(this.meeting);
            // The dual-mode controls copy the current selected state of the mic and video buttons
            // and the screen share flag.
            dexDualModeController.update(mBtnMic.isSelected(), mBtnVideo.isSelected(), screenShareActive);
            dexDualModeController.closeBtn.setOnClickListener(this::onPauseDexClick);
            dexDualModeController.stopSSBtn.setOnClickListener(this::onStopScreenShareClick);
        }
    }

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
                // The sheet holds one item, of type 0.
                if (items.get(position).getType() == 0) {
                    // Recording is checked first, so a tap after recording has already ended only
                    // refreshes the view.
                    if (getMeeting(ActiveMeetingFragment.this).getIsRecording()) {
                        getMeeting(ActiveMeetingFragment.this).stopRecording();
                    }
                }
                // The view refreshes on every tap, whether or not recording was stopped.
                refreshView(ActiveMeetingFragment.this);
            }
        });
        // The view is inflated with no parent because the dialog becomes its parent.
        final View view = getMainActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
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
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }

    private void onScreenSharingEvent(long handle, int type, long param1, int param2, long param3) {
        Utils.logEventMsg(LOG_TAG, "onScreenSharingEvent", handle, type, param1, param2, param3);
        switch (CScreenSharingModalityEvent.EventType.swigToEnum(type)) {
            case PropertiesChanged: {
                ScreenSharingModality screenSharingModality = meeting.getScreenSharingModality();
                if (screenSharingModality != null && screenSharingModality.isValid()) {
                    // The local capture is running but the modality reports no sharing, so the
                    // local side is brought in line with the modality.
                    if (screenShareActive && !screenSharingModality.isSharing()) {
                        stopScreenShare();
                    } else if (screenSharingModality.isSharing() && !screenShareActive) {
                        // Sharers are matched by display name against the local attendee, not by
                        // id.
                        if (TextUtils.equals(localAttendee.getName(), screenSharingModality.getSharer()) && !screenShareActive) {
                            // The local capture is stopped 1000 ms later, not at once. The toast
                            // and the switch to landscape happen right away.
                            ExecuteUtils.exec(this::stopScreenShare, 1000);
                            showScreenShareToast();
                            if (!UiUtil.isInLandscape(getMainActivity())) {
                                switchOrientation();
                            }
                        } else {
                            showScreenSharer(screenSharingModality.getSharer());
                        }
                    } else if (screenShareActive && screenSharingModality.isSharing()
                            && !screenSharingModality.getSharer().isEmpty()
                            && !TextUtils.equals(localAttendee.getName(), screenSharingModality.getSharer())) {
                        stopScreenShare();
                        ExecuteUtils.exec(() -> showScreenShareTakenOver(), 1000);
                    } else if (!screenSharingModality.isSharing()) {
                        // Only a change of the Action property raises the "stopped" alert. An
                        // unmatched param1 makes the conversion throw, and that only skips the
                        // alert.
                        try {
                            if (CScreenSharingModalityEvent.EventProperties.swigToEnum(param1)
                                    == CScreenSharingModalityEvent.EventProperties.Action) {
                                alertsProcessor.showCustomAlert(ResourceUtils.getString(R.string.screen_sharing_stopped),
                                        "", R.drawable.red_rect);
                                hideScreenShareViewer();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The modality is released only on the valid path, after every branch above
                    // has read from it.
                    screenSharingModality.release();
                }
                break;
            }
            case ActionCapabilityChanged: {
                // A local copy is null-checked and also tested for being attached before the menu
                // is updated.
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

        // Car mode clears both flags, so contentFull becomes true and one of the two car-mode
        // values is always chosen below.
        if (isInCarMode()) {
            showScreenShare = false;
            showContent = false;
        }


        boolean isLandScape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean contentFull = !(showScreenShare || showContent);
        IVideoModality.SceneManagerMode smMode;
        // Phone in landscape with content or share maps to Filmstrip, and in portrait to
        // PhonePortraitMinimal. A tablet uses Filmstrip in either orientation.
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
            // Surface attributes are refreshed only on tablets; phones skip this call.
            updateSurfaceAttributes();
        }

        updateVideoMargins();
        showRootViews(true, //ALWAYS SHOW SCENE
                showScreenShare,
                showContent);

        FuzeLogger.info("showRootViews sceneManager=" + true + " showScreenViewer=" + showScreenShare + " showContent=" + showContent + " mode=" + smMode.name() + " carMode=" + isInCarMode());

        // Car-mode values never reach setMode. The car mode fragment is created only if none
        // exists yet. Any other mode first leaves car mode, then applies the mode.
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

    private String getPhoneNumber() {
        // The result is empty only when CALL_PHONE is not granted and no mobile number is
        // configured. If either condition fails, the configured number is returned.
        return (!PermissionUtils.isPermissionGranted(getMainActivity(), Manifest.permission.CALL_PHONE) && !SettingManager.getInstance().getUserAccountConfig().hasMobilePhoneNumber()) ? "" : SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber();
    }

    static void dispatchNoteEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onNoteModalityEvent(handle, type, param1, param2, param3);
    }

    private void startDuration() {
        duration.start();
    }

    private void openReportProblem() {
        Intent intent = new Intent(getMainActivity(), ReportProblemActivity.class);
        Bundle bundle = new Bundle();
        // ReportProblemActivity receives this boolean under the "redirect.meeting" key, so the key
        // must match what it reads.
        bundle.putBoolean("redirect.meeting", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showScreenShareOptions() {
        FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getMainActivity(), R.style.FuzeBottomSheetDialog);
        List<BottomSheetAdapterItem> items = new ArrayList<>();
        // Position 0 is the device option and position 1 the second option; only the first icon is
        // tinted white.
        BottomSheetAdapterItem item = new BottomSheetAdapterItem(0, getMainActivity().getString(R.string.ss_device),
                R.color.white, R.drawable.phone_icon, R.color.grey8, false);
        item.setTintIconColor(R.color.white);
        items.add(item);
        items.add(new BottomSheetAdapterItem(1, getMainActivity().getString(R.string.ss_dex),
                R.color.white, R.drawable.dex_device, R.color.grey8, false));
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(getMainActivity(), items);
        bottomSheetAdapter.setOnItemClickListener((holder, position) -> onScreenShareItemClick(items, dialog, holder, position));
        final View view = getMainActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        mRecyclerView.setAdapter(bottomSheetAdapter);
        dialog.setContentView(view);
        dialog.show();
    }

    static void dispatchScreenSharingEvent(ActiveMeetingFragment fragment, long handle, int type, long param1, int param2, long param3) {
        fragment.onScreenSharingEvent(handle, type, param1, param2, param3);
    }

    private void onExitClick(View view) {
        finishMeeting(FinishType.EXIT);
    }
}
