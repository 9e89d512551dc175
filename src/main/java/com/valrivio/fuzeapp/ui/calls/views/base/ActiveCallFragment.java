/*
 * Drives the screen for one active call: subclasses supply the view model and profile view, and
 * this base class wires them to buttons, dialogs, child screens and the DeX second screen.
 * onCreateView reads the call id and number from the arguments. It builds the view model, profile
 * view, DeX controller, active-call list and audio output, and starts watching phone state and
 * supervisor monitoring. The view model reports back through callConnected, callHoldToggled,
 * callMuteToggled and timeUpdated, which update buttons, labels and the DeX controller. User input
 * arrives from ButterKnife clicks, DeX buttons, media keys, the overflow dialog and the call
 * bottom sheet. Pickers and the transfer screen are stacked into a container with a generated id
 * while the call view is hidden, and video or screen share runs in a child escalation fragment;
 * onDestroyView undoes the subscriptions and releases the view model and profile view.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.audio.BluetoothHandler;
import com.valrivio.fuzeapp.audio.CallAudio;
import com.valrivio.fuzeapp.call.WarmCallHolder;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.controller.MonitorModeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogReceivedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.OnCallEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller;
import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitor;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.statusreporting.DexDualModeNotification;
import com.valrivio.fuzeapp.ui.calls.DexDualModeCallController;
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallModelListener;
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel;
import com.valrivio.fuzeapp.ui.calls.views.AddToCallPickerFragment;
import com.valrivio.fuzeapp.ui.calls.views.CallActions;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.calls.views.CallDialerDialogFragment;
import com.valrivio.fuzeapp.ui.calls.views.EscalationFragment;
import com.valrivio.fuzeapp.ui.calls.views.MediaKeysDelegate;
import com.valrivio.fuzeapp.ui.calls.views.NewCallPickerFragment;
import com.valrivio.fuzeapp.ui.calls.views.WarmTransferToolbarView;
import com.valrivio.fuzeapp.ui.calls.views.profileview.ProfileViewInSingleCall;
import com.valrivio.fuzeapp.ui.calls.views.supervisor.SupervisorActiveCallFragment;
import com.valrivio.fuzeapp.ui.main.dialpad.PressedDigit;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.valrivio.fuzeapp.ui.widget.audio.AutomaticAudioOutputsWidget;
import com.valrivio.fuzeapp.ui.widget.banner.ActiveItemListAdapter;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsListItem;
import com.valrivio.fuzeapp.ui.widget.listdialog.MoreOptionsMaterialDialogListAdapter;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.DeXUtils;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.FlavorUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;


/**
 * Base fragment for the active call screen.
 */
public abstract class ActiveCallFragment extends CallSensorFragment implements ActiveCallModelListener, ProfileViewInCall.ProfileViewInCallListener, CallActions, TransferFragment.TransferCallback, MediaKeysDelegate.MediaKeyCallListener, DexDualModeCallController.DexCallControllerCallback, AudioHandler.OnAudioFocusCallback {

    /**
     * Used only by showProfileDrawer, to log an IllegalStateException raised while the profile
     * drawer fragment is placed.
     */
    private static final LogUtils logger = LogUtils.getInstance();

    /**
     * Tag shared by CallLogger and the logger so this screen's messages can be filtered together.
     */
    private static final String TAG = "ActiveCallFragment";

    /**
     * Request codes handed to the pickers through setTargetFragment; onActivityResult compares
     * against them to know which picker to close.
     */
    private static final int START_ADD_TO_CALL_ACTIVITY_FOR_RESULT = 12;
    private static final int START_NEW_CALL_ACTIVITY_FOR_RESULT = 10;
    /**
     * Read from the arguments with Integer.MIN_VALUE as the default when the key is absent;
     * updateCallModel replaces it only while the view model has no call.
     */
    protected int mCallId;
    /**
     * Created in onCreateView only when arguments are present, and rebuilt by updateCallModel;
     * methods such as refresh, canSwitchToCarrier and getChatAccountIds use it without a null
     * check, so the arguments are a precondition.
     */
    public ActiveCallViewModel mViewModel;
    /**
     * Raw number from the arguments; getPhoneNumber swaps in the private-number text when
     * PhoneUtils reports it as private, and the pickers and escalation fragment receive it
     * unchanged.
     */
    private String callPhoneNumber;
    /**
     * Set to true by a CAPABILITIES or REQUEST_CAPABILITIES escalation event; refresh and
     * isEscalationOrVideoActive read it to activate video and screen share, and nothing in this
     * class sets it back to false.
     */
    private boolean videoCapable;
    /**
     * Built in onCreateView after the view model so it can read call state; every change to hold,
     * mute, profile, audio source, camera and subtitle is pushed to it.
     */
    private DexDualModeCallController dexCallController;

    /**
     * Assigned in onAttach by casting the host activity, so the host has to be an
     * AppCompatActivity; isCurrentCall further casts it to CallActivity.
     */
    public AppCompatActivity mActivity;

    /**
     * Hosts the CallStatusView added in onCreateView; enableButtons and disableButtons toggle its
     * visibility, and onCallsCollectionChanged treats VISIBLE as meaning the controls are live.
     */
    @BindView(R.id.call_status_container)
    FrameLayout mCallStatusContainer;

    // call state
    private CallStatusView callStatusView;

    // profile drawerlayout
    DrawerLayout drawerLayout;

    // list of active calls
    @BindView(R.id.active_calls_recyclerview)
    RecyclerView mActiveCallList;

    // active call view
    @BindView(R.id.active_call_container)
    View mActiveCallContainer;

    /**
     * Its id is replaced by a generated one in onCreateView; the new-call picker, add-to-call
     * picker and transfer screen are added into it while the active call container is hidden.
     */
    @BindView(R.id.framelayout_container)
    FrameLayout mFrameLayoutContainer;

    // escalation fragment view
    @BindView(R.id.escalation_fragment_layout)
    FrameLayout mEscalationFragmentLayout;

    //buttons
    @BindView(R.id.active_call_mute_btn)
    public FuzeToggleImageButton mButtonMute;

    @BindView(R.id.active_call_hold_btn)
    public FuzeToggleImageButton mButtonHold;

    @BindView(R.id.active_call_audio_output_btn)
    public AutomaticAudioOutputsWidget mButtonSpeaker;

    @BindView(R.id.active_call_video)
    FuzeToggleImageButton mButtonVideo;

    @BindView(R.id.active_call_dialer_btn)
    FuzeToggleImageButton mButtonDialer;

    @BindView(R.id.active_call_overflow_btn)
    public FuzeToggleImageButton mButtonOverflow;

    @BindView(R.id.active_call_overflow_btn_label)
    FuzeTextView mOverFlowLabel;

    @BindView(R.id.btn_call)
    FloatingActionButton mButton;

    @BindView(R.id.btn_call_2)
    FloatingActionButton mButton2;

    @BindView(R.id.button_row_2)
    View mButtonRow2;

    @BindView(R.id.active_call_controller_container)
    LinearLayout mActiveCallControllerContainer;

    @BindView(R.id.profile_view_container_in_call)
    FrameLayout mProfileContainerInCall;

    @BindView(R.id.drawer_profile_container)
    View mDrawerProfileContainer;

    @BindView(R.id.profile_drawer)
    View mProfileDrawer;

    @BindView(R.id.whisper_mode_banner)
    View mWhisperModeBanner;

    @BindView(R.id.whisper_mode_title_textview)
    FuzeTextView mWhisperModeTitle;

    @BindView(R.id.whisper_mode_subtitle_textview)
    FuzeTextView mWhisperModeSubtitle;

    @BindView(R.id.whisper_mode_profile_picture)
    ImageView mWhisperModeProfilePicture;

    @BindView(R.id.whisper_mode_badge)
    FuzeTextView mWhisperModeBadge;

    @BindView(R.id.chat_button)
    View mChatButton;

    @BindView(R.id.warm_transfer_toolbar)
    WarmTransferToolbarView mWarmTransferToolbar;

    @BindView(R.id.call_network)
    TextView mCallNetwork;

    @BindView(R.id.call_info_container)
    LinearLayout mCallInfoContainer;

    @BindView(R.id.backButton)
    View mBackButton;

    @BindView(R.id.active_call_hold_btn_label)
    FuzeTextView mButtonHoldLabel;

    @BindView(R.id.active_call_mute_btn_label)
    FuzeTextView mButtonMuteLabel;

    @BindView(R.id.calling_with_info)
    FuzeTextView mCallingWithInfo;

    /**
     * Cached copy of the last signal state so onResume and a newly created escalation fragment
     * start from it even if the update arrived while the view was gone.
     */
    private int networkSignalState;

    /**
     * Created in onActivityCreated, started in onStart and stopped in onStop, so media key events
     * reach this fragment only while it is started.
     */
    private MediaKeysDelegate mediaKeysDelegate;

    /**
     * Created in onCreateView and destroyed by releaseResources; refresh null-checks it because it
     * can run before the view exists.
     */
    @Nullable
    private ActiveItemListAdapter activeItemAdapter;

    /**
     * The host activity cast in onAttach; it supplies profile contacts by call id and is told when
     * the user hangs up.
     */
    private ActiveCallFragmentListener fragmentListener;

    private ProfileViewInCall profileViewInCall;

    /**
     * True for 3000 ms after a view is created while a meeting is active; during that window
     * callHoldToggled immediately undoes any hold.
     */
    private boolean meetingActive;

    /**
     * Each picker field is non-null only while that picker is on screen; onBackPressed and
     * onActivityResult use this to decide what to close.
     */
    @Nullable
    private NewCallPickerFragment newCallPicker;

    @Nullable
    private AddToCallPickerFragment addToCallPicker;

    /**
     * Set by showTransferDialog and cleared by dismissTransferCallDialogFragment.
     */
    @Nullable
    private TransferFragment transferFragment;

    /**
     * Non-null while the video/screen-share child fragment exists; many call-state callbacks
     * forward to it, and stopEscalations is what removes it.
     */
    @Nullable
    private EscalationFragment escalationFragment;

    /**
     * Transfer is offered when the view model allows it and the build is not the RealWear flavor;
     * openCallOptions and isAnyOverflowOptionAvailable both use this.
     */
    private boolean isTransferOptionAvailable() {
        return mViewModel.isTransferAvailable() && !FlavorUtils.isRW();
    }

    /**
     * Generated once per view in onCreateView and used as the container id for every picker and
     * transfer transaction.
     */
    private int containerId;

    private Unbinder unbinder;

    /**
     * Supervisor monitoring status and supervisor user id, written by onMonitorChanged or cleared
     * in onCreateView; updateBeingSupervisedModeBanner and updateCallingWithInfo read them.
     */
    public String mMonitorStatus;
    public String mSupervisorId;

    @Override
    public void acceptCall() {
    }

    @Override
    public void addToCallClicked() {
        // Opens the same bottom sheet that the ADD_CALL overflow item opens for non-room accounts.
        showCallActionSheet();
    }

    /**
     * Rebinds the profile view, refreshes the toolbar and video state, pushes the contact to the
     * DeX screen and schedules the tablet drawer profile with the new contact.
     */
    @Override
    public void bindFromProfileContact(int callId, ProfileContact contact) {
        if (profileViewInCall != null) {
            profileViewInCall.bindFromProfileContact(callId, contact);
        }
        refresh();
        dexCallController.onProfileUpdate(contact);
        showProfileDrawerDelayed(contact);
    }

    /**
     * Runs once the view model reports the call as connected; it sets up peer-to-peer
     * subscription, enables controls, clears the ringing text and restores the normal background.
     */
    @Override
    public final void callConnected() {
        if (SettingManager.getInstance().getCitadelAccountConfig().isCallToVideoEnabled()) {
            // Unsubscribes the SIP id before subscribing again, so a repeated connect does not
            // stack a second subscription on top of the first.
            FuzeP2PManager.getInstance().unsubscribe(mViewModel.getCall().getSipId());
            if (!mViewModel.getCall().isConferenceCall()) {
                if (FuzeManager.getInstance().getMedusaManager().isConnected()) {
                    FuzeP2PManager.getInstance().subscribe(mViewModel.getCall().getSipId(), getChatAccountIds(), null);
                } else {
                    // When the messaging connection is not up yet, subscription waits for a
                    // connection id; subscribeP2pOnConnect ignores ids of zero or less, and the
                    // observer ends with the view lifecycle.
                    FuzeManager.getInstance().getMedusaManager().mConnectionId.observe(getViewLifecycleOwner(), connectionId -> subscribeP2pOnConnect(connectionId));
                }
            }
        }
        FuzeManager.getInstance().getCallQueuesManager().subscribeQueueCallerEvents();
        // The supervisor subclass keeps its own button state, so only other call screens get their
        // controls enabled here.
        if (!(this instanceof SupervisorActiveCallFragment)) {
            enableButtons();
        }
        onCallsCollectionChanged();
        setCallStatusText(null);
        // A call that connects while its fragment is added but hidden, for example behind another
        // call, is put on hold straight away.
        if (isAdded() && isHidden()) {
            mViewModel.hold();
        }
        // Replaces the warm-transfer gradient set in onCreateView for a transfer target, matching
        // the ripple that stops next.
        if (getView() != null) {
            getView().setBackgroundResource(R.drawable.call_gradient);
        }
        stopRippleAnimation();
        if (DeXUtils.isDualDeXMode()) {
            DexDualModeNotification.with(getActivity()).show();
        }
    }

    @Override
    public final void callEnded() {
        // Stops phone-state listening first so a carrier call that follows cannot hold a call that
        // has already ended.
        stopPhoneStateListening();
        if (doesEscalationFragmentExist()) {
            escalationFragment.onCallEnded();
        }
    }

    @Override
    public final void callHoldToggled() {
        // a hold that comes in shortly after a meeting became active is undone
        if (mViewModel.isCallHold() && meetingActive) {
            mViewModel.unHold();
            return;
        }
        // Posts bus events so other screens refresh; the active-item update carries both the call
        // id and the monitoring call id.
        BusProvider.getInstance().post(new OnCallEvent(null, null, null));
        BusProvider.getInstance().post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.SINGLE_CALL_UPDATE,
                mViewModel.getCall().getId(), mViewModel.getCall().getMonitoringCallId()));
        notifyDexPropertiesChanged();
        if (mButtonHold != null) {
            mButtonHold.setChecked(mViewModel.isCallHold());
            // Held state shows a play icon on a green background, so the button offers resume.
            mButtonHold.setCheckedImage(R.drawable.play, R.drawable.active_call_btn_green_bg);
            updateHoldLabel();
        }
        if (mButtonDialer != null) {
            // The dial pad stays disabled while the call is held, since DTMF is meaningless on a
            // held call.
            mButtonDialer.setEnabled(!mViewModel.isCallHold());
        }
        if (doesEscalationFragmentExist()) {
            escalationFragment.onHoldToggled();
        }
        // Status text changes only for connected calls; on resume the audio widget is reset and
        // set back to the media source stored on the call data, because the output may have
        // changed while held.
        if (mViewModel.isCallConnected()) {
            if (mViewModel.isCallHold()) {
                setCallStatusText(getString(R.string.fuze_recents_active_call_status_on_hold));
            } else {
                setCallStatusText(null);
                mButtonSpeaker.setDefault(AudioOutputsViewModel.MediaSource.UNKNOWN);
                int selectedMediaSource = SipFacade.getActiveCallData(mCallId).getMediaSource();
                mButtonSpeaker.setMediaSource(selectedMediaSource);
            }
        }
    }

    @Override
    public final void callMuteToggled() {
        // The button mirrors the model's state rather than flipping itself, so it stays correct if
        // the mute came from DeX or media keys.
        mButtonMute.setChecked(mViewModel.isCallMuted());
        updateMuteLabel();
        notifyDexPropertiesChanged();
        if (mViewModel.isCallMuted()) {
            // Only turning mute on is tracked; unmuting sends no event.
            MixPanelEventsHelper.trackInCall("mute", "app");
        }
        if (escalationFragment != null) {
            escalationFragment.onMuteToggled();
        }
    }

    /**
     * Subclasses decide which model drives this screen for a given call id; called from
     * onCreateView and updateCallModel.
     */
    protected abstract ActiveCallViewModel createActiveCallViewModel(int i);

    protected abstract ProfileViewInCall createProfileViewInCall(ProfileViewInCall.ProfileViewInCallListener profileViewInCallListener, Bundle bundle, View view);

    /**
     * Used while the call is still ringing; both this and enableButtons deactivate video, which
     * only capabilities events and refresh turn back on.
     */
    public final void disableButtons() {
        mButtonMute.setEnabled(false);
        mButtonHold.setEnabled(false);
        mButtonOverflow.setEnabled(false);
        mButtonDialer.setEnabled(false);
        mButtonVideo.setActivated(false);
        mCallStatusContainer.setVisibility(View.GONE);
    }

    public void dismissTransferCallDialogFragment() {
        // Flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the transfer entry itself
        // and anything above it are popped before the call view comes back.
        getSupportFragmentManager().popBackStackImmediate(TransferFragment.class.getSimpleName(), 1);
        mActiveCallContainer.setVisibility(View.VISIBLE);
        mFrameLayoutContainer.setVisibility(View.GONE);
        this.transferFragment = null;
    }

    public boolean doesEscalationFragmentExist() {
        return escalationFragment != null;
    }

    public final void enableButtons() {
        mButtonMute.setEnabled(true);
        mButtonHold.setEnabled(true);
        mButtonOverflow.setEnabled(true);
        mButtonDialer.setEnabled(true);
        mButtonVideo.setActivated(false);
        mCallStatusContainer.setVisibility(View.VISIBLE);
    }

    protected final ActiveCallViewModel getActiveCallViewModel() {
        return mViewModel;
    }

    @Override
    protected final AppCompatActivity getAppCompatActivity() {
        return mActivity;
    }

    protected FuzeToggleImageButton getButtonHold() {
        return mButtonHold;
    }

    protected FuzeToggleImageButton getButtonMute() {
        return mButtonMute;
    }

    @Override
    public final int getCallId() {
        return mCallId;
    }

    /**
     * A conference shows its combined participant names and a single call shows its number, but
     * the first profile name wins when one exists; a one-to-one call whose contact has a name
     * shows that full name instead of the number.
     */
    public String getCurrentCallName() {
        String displayName;
        if (mViewModel.getCall().isConferenceCall()) {
            displayName = StringUtils.getCombinedNames(mViewModel.getCall().getParticipants());
        } else {
            displayName = getPhoneNumber();
        }
        ProfileContact contact = getProfileContactByCallId(getCallId());
        if (contact != null && contact.getNames() != null && contact.getNames().size() != 0) {
            Name name = (Name) contact.getNames().get(0);
            displayName = name.getFullName();
        }
        return displayName;
    }

    @Nullable
    public EscalationFragment getEscalationFragment() {
        return escalationFragment;
    }

    /**
     * Private numbers are replaced by PhoneUtils' display text; any other value, including null,
     * is returned as stored.
     */
    public final String getPhoneNumber() {
        if (PhoneUtils.isPrivateNumber(callPhoneNumber)) {
            return PhoneUtils.getPrivateNumberText(callPhoneNumber);
        }
        return callPhoneNumber;
    }

    /**
     * Delegates to the host activity; fragmentListener is null before onAttach, so this must not
     * run before attachment.
     */
    @Override
    public ProfileContact getProfileContactByCallId(int callId) {
        return fragmentListener.getProfileContactByCallId(callId);
    }

    protected final ProfileViewInCall getProfileViewInCall() {
        return profileViewInCall;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getAppCompatActivity().getSupportFragmentManager();
    }

    public Fragment getTransferFragment() {
        return transferFragment;
    }

    /**
     * Clears any warm transfer that involves this call before hanging up, then tells the host;
     * without a model or call there is nothing to hang up, so the activity is closed instead.
     */
    public void hangup() {
        if (mViewModel != null && mViewModel.getCall() != null) {
            WarmCallHolder.getInstance().finish(mViewModel.getCall().getId());
            mViewModel.hangup();
            fragmentListener.onCallHangupByUser(mViewModel.getCall());
        } else getActivity().finish();
    }

    @Override
    public void hangupCall() {
        hangup();
    }

    /**
     * Mirrors the conditions openCallOptions uses to fill the dialog, so the overflow button is
     * enabled only when the dialog would have at least one item.
     */
    protected boolean isAnyOverflowOptionAvailable() {
        return isEscalationOrVideoActive() || canAddParticipant() || canChangeDevice() || isTransferOptionAvailable() || canSwitchToCarrier();
    }

    @OnClick(R.id.active_call_overflow_btn)
    protected final void moreCallOptions() {
        openCallOptions();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the output chosen before a configuration change; onSaveInstanceState stores it
        // as an enum ordinal under this key.
        if (savedInstanceState != null) {
            mButtonSpeaker.setMediaSourceOrdinal(savedInstanceState.getInt("media_source_channel"));
        }
        // Created here rather than in onCreateView because onStart uses it, and this method runs
        // before onStart.
        mediaKeysDelegate = new MediaKeysDelegate(getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers stay open; only RESULT_OK closes the picker whose request
        // code matches.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case START_NEW_CALL_ACTIVITY_FOR_RESULT:
                if (newCallPicker != null) {
                    dismissNewCallPicker();
                }
                break;
            case START_ADD_TO_CALL_ACTIVITY_FOR_RESULT:
                if (addToCallPicker != null) {
                    dismissAddToCallPicker();
                }
                break;
        }
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both the AppCompatActivity cast and the listener cast require the host to implement
        // these types; the listener cast is rethrown with a message naming the requirement.
        mActivity = (AppCompatActivity) activity;
        try {
            fragmentListener = (ActiveCallFragmentListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement ActiveCallFragmentListener and CoordinatorFragmentParent");
        }
    }

    @OnClick(R.id.backButton)
    public void onBackArrowPressed() {
        // The profile view may consume the back press, for example to leave an inner page; only if
        // it does not is the activity's back handling used.
        if (!profileViewInCall.handleBackPressed()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns true when it consumed the press, checking in order the open right drawer, the
     * add-to-call picker and then the new-call picker; the host falls back to its own handling on
     * false.
     */
    public boolean onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        } else if (addToCallPicker != null) {
            dismissAddToCallPicker();
            return true;
        } else if (newCallPicker != null) {
            dismissNewCallPicker();
            return true;
        }
        return false;
    }

    @Override
    public void onBlindTransfer() {
        // The transfer screen closes before hangup so the call view is visible again while the
        // call ends.
        dismissTransferCallDialogFragment();
        hangup();
    }

    /**
     * Otto bus handler: on multi-line accounts the called number from the call log is stored on
     * this call's data.
     */
    @Subscribe
    public void onCallInfoReceived(CallLogReceivedEvent event) {
        if (UserCapabilities.hasMultipleLines()) {
            SipFacade.updateActiveCallData(mCallId, event.getCall().getTo().getNumber());
        }
    }

    public void onCallsCollectionChanged() {
        // Only updates the overflow button while the controls are enabled; while ringing the
        // status container is gone and the button stays disabled.
        if (mCallStatusContainer.getVisibility() == View.VISIBLE) {
            mButtonOverflow.setEnabled(isAnyOverflowOptionAvailable());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as escalationFragment,
        // videoCapable and the pickers persist while only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root may itself be the drawer layout; on layouts where it is not,
        // drawerLayout stays null and the drawer features are skipped.
        final View view = inflater.inflate(R.layout.active_call_fragment, container, false);
        // gets correct drawer
        if (view instanceof DrawerLayout) {
            drawerLayout = (DrawerLayout) view;
        }

        // Binding must come before any use of the @BindView fields below; onDestroyView undoes it
        // through the unbinder.
        unbinder = ButterKnife.bind(this, view);

        callStatusView = new CallStatusView(getActivity());
        mCallStatusContainer.addView(callStatusView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mCallId = arguments.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
            callPhoneNumber = arguments.getString("com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER");

            // The view model must exist before the profile view and DeX controller, which both
            // read from it.
            mViewModel = createActiveCallViewModel(mCallId);
            mViewModel.setViewModelListener(this);
            profileViewInCall = createProfileViewInCall(this, arguments, view);

            // The drawer is shown only when the arguments ask for it and the host listener is
            // attached, because the contact comes from the listener.
            if (arguments.getBoolean("profile.create") && fragmentListener != null) {
                showProfileDrawerDelayed(getProfileContactByCallId(mCallId));
            }

            mProfileContainerInCall.addView(profileViewInCall);

            profileViewInCall.setProfileInfo(arguments, view);
        }

        // Created outside the arguments check, so it receives whatever view model exists at this
        // point.
        dexCallController = new DexDualModeCallController(getActivity(), mViewModel, mCallId, this);
        dexCallController.onProfileUpdate(getProfileContactByCallId(mCallId));

        if (SipFacade.getActiveCallData(mCallId) != null) {
            dexCallController.changeAudioButtonIconBySource(SipFacade.getActiveCallData(mCallId).getMediaSource());
        }

        // The target call of a warm transfer gets its own gradient and a ripple; callConnected
        // later swaps both back.
        if (WarmCallHolder.getInstance().getToCallId() == mCallId && mViewModel.getCall() != null) {
            view.setBackgroundResource(R.drawable.call_gradient_warm_transfer);
            startRippleAnimation();
        } else {
            view.setBackgroundResource(R.drawable.call_gradient);
            stopRippleAnimation();
        }

        activeItemAdapter = new ActiveItemListAdapter(mActivity, mActiveCallList);
        activeItemAdapter.setChosenCallId(mCallId);
        UiUtil.setupActiveItemList(mActivity, mActiveCallList, activeItemAdapter);

        syncButtonStates();

        // Treated as ringing unless it is a conference or already connected; a missing call counts
        // as ringing, so an outgoing one-to-one call shows the ringing text with all controls
        // disabled.
        if (mViewModel.getCall() == null || !(mViewModel.getCall().isConferenceCall()
                || mViewModel.isCallConnected())) {
            disableButtons();
            setCallStatusText(getString(R.string.fuze_recents_active_call_status_ringing));
        }

        // Carrier call changes are watched for the whole call; callEnded stops the listener.
        startPhoneStateListening(new CallStateListener(getActivity()));

        // The main FAB and the optional second-row button both hang up; the second exists only on
        // some layouts, hence the null check.
        mButton.setOnClickListener(this::onHangupFabClicked);

        if (mButton2 != null) {
            mButton2.setOnClickListener(this::onHangupRowClicked);
        }

        UiUtil.setStatusBarColor(mActivity, ResourceUtils.getColor(mActivity, R.color.grey14b));

        // Initialize the audio source on the main thread, since it updates views
        initAudioSource();

        // While a meeting is active, hold events in the next 3000 ms are reversed by
        // callHoldToggled; clearMeetingActive ends that window.
        if (MeetingUtils.isMeetingActive()) {
            meetingActive = true;
            ExecuteUtils.exec(this::clearMeetingActive, 3000);
        }

        if (drawerLayout != null) {
            // The drawer cannot be swiped open; once opened in code it is unlocked so the user can
            // drag it shut, and closing locks it again.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            });
        }

        // Room accounts lose the overflow, its label and the back arrow; in portrait the second
        // button row replaces the main hang-up FAB.
        if (UserCapabilities.isRoomAccount()) {
            // Room device switch out arrow icon
            UiUtil.setVisibility(View.GONE, mButtonOverflow, mOverFlowLabel, mBackButton);
            UiUtil.setVisibility(View.VISIBLE, mButtonRow2);
            if (!UiUtil.isInLandscape(requireContext()) && mButtonRow2 != null) {
                mButton.setVisibility(View.GONE);
                mButtonRow2.setVisibility(View.VISIBLE);
            }
        }

        updateCallingWithInfo();

        // init frame layout container
        containerId = View.generateViewId();
        // A fresh id per view lets the picker and transfer transactions target this container
        // through the activity's fragment manager.
        mFrameLayoutContainer.setId(containerId);

        MonitorModeManager monitorModeManager = FuzeManager.getInstance().getMonitorModeManager();
        // Supervisor monitoring is followed only when the user has supervisors; otherwise the
        // status is cleared so the banner hides.
        if (monitorModeManager.getSupervisors() != null && !monitorModeManager.getSupervisors().isEmpty()) {
            monitorModeManager.subscribeCallEventsIfNeed();
            monitorModeManager.getActiveCallMonitor().observe(getViewLifecycleOwner(), monitor -> {
                onMonitorChanged(monitorModeManager, monitor);
            });
        } else {
            mMonitorStatus = null;
            mSupervisorId = null;
            updateBeingSupervisedModeBanner();
        }

        updateMuteLabel();
        updateHoldLabel();

        // Voice-command labels for RealWear devices; the mute and hold labels are set in
        // updateMuteLabel and updateHoldLabel.
        RealWearUtils.setRwContentDescription(mButtonSpeaker, R.string.lkid_audio);
        RealWearUtils.setRwContentDescription(mButtonVideo, R.string.lkid_camera_off);
        RealWearUtils.setRwContentDescription(mButtonDialer, R.string.main_tab_dialer);
        RealWearUtils.setRwContentDescription(mButtonOverflow, R.string.lkid_more);
        RealWearUtils.setRwContentDescription(mButton, R.string.fuzeloc_generic_hangup);

        CallLogger.info(TAG, "ActiveCallFragment onCreateView");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown undoes the subscriptions made in callConnected, refresh and onCreateView before
        // the view model is destroyed.
        FuzeP2PManager.getInstance().cancelCapabilities();

        FuzeManager.getInstance().getMonitorModeManager().unsubscribeEvents();

        if (mViewModel != null && mViewModel.getCall() != null) {
            FuzeP2PManager.getInstance().unsubscribe(mViewModel.getCall().getSipId());
        }
        FuzeManager.getInstance().getCallQueuesManager().unsubscribeQueueCallerEvents();


        // Must run before the view model reference goes stale; it destroys the adapter, profile
        // view and view model.
        releaseResources();
        unbinder.unbind();

        dexCallController.onPauseDeXDualMode();

        // Reverses onResume: native music may play again and this fragment stops receiving audio
        // focus callbacks.
        AudioHandler.getInstance().resumeNativeMusic();
        AudioHandler.getInstance().setAudioFocusCallback(null);
    }

    @Override
    public void onDexAudioOptionSelected(AudioOutputsViewModel.MediaSource mediaSource) {
        // Routes a DeX audio choice through the same widget path as a tap, so the callback in
        // initAudioSource stores it on the call.
        mButtonSpeaker.onMediaSourceChosen(mediaSource);
    }
    @Override
    public void onDexButtonClicked(DexDualModeCallController.DexCallButton button) {
        // Camera and audio go to the escalation fragment when one exists, because it owns video
        // and audio during an escalation.
        switch (button) {
            case HANGUP:
                hangup();
                return;
            case CAMERA:
                if (!doesEscalationFragmentExist()) {
                    onVideoCallClicked();
                } else {
                    getEscalationFragment().onDexCameraClicked();
                }
                return;
            case HOLD:
                toggleHold();
                return;
            case MIC:
                onMicClicked();
                return;
            case AUDIO:
                if (!doesEscalationFragmentExist()) {
                    // With a Bluetooth headset there are more than two outputs, so DeX shows a
                    // picker; otherwise the speaker is simply toggled.
                    if (mButtonSpeaker.isBluetoothHeadsetConnected()) {
                        dexCallController.showCallAudioControllersPopup(
                                mButtonSpeaker.getLastChosenMediaSrc(),
                                mButtonSpeaker.getBluetoothName());
                    } else {
                        mButtonSpeaker.toggleSpeaker();
                    }
                } else {
                    getEscalationFragment().onDexAudioClicked();
                }
                return;

            default:
                return;
        }
    }

    @Override
    @OnClick(R.id.active_call_dialer_btn)
    public void onDialPadClicked() {
        // The dial pad is told whether an escalation is showing so it can adapt its presentation.
        boolean isEscalation = doesEscalationFragmentExist();
        CallDialerDialogFragment.newInstance(mCallId, isEscalation).show(getSupportFragmentManager());
        MixPanelEventsHelper.trackInCall("dialpad", "app");
    }

    public void onEscalationEvent(EscalationEvent event) {
        // Events from participants outside this call's chat accounts are dropped, so another
        // call's escalation traffic has no effect here.
        if (!getChatAccountIds().contains(NGChatUtil.generateUserKey(event.getParticipantId()))) {
            return;
        }

        switch (event.getEvent()) {
            case REQUEST_CAPABILITIES:
            case CAPABILITIES:
                // Video is marked possible only when the peer-to-peer manager holds SDP semantics;
                // the button and DeX are activated once, on the first such event.
                if (FuzeP2PManager.getInstance().sdpSemantics != null) {
                    videoCapable = true;
                    mViewModel.getCall().setIsMediaCapable(true);
                    if (!mButtonVideo.isActivated()) {
                        mButtonVideo.setActivated(true);
                        dexCallController.enableVideoButton();
                    }
                }
                break;
            case SMEDIA:
                switch (event.getMessageType()) {
                    case CALL:
                        if (!doesEscalationFragmentExist()) {
                            // An incoming media call opens the escalation fragment with its
                            // message, with the camera on only when camera permission is granted;
                            // an existing escalation ignores it.
                            showEscalationWithMessage(false,
                                    PermissionUtils.isPermissionGranted(getActivity(),
                                            Manifest.permission.CAMERA), false, event.getCallMessage());

                        }
                        break;
                    default:
                }
                break;
            case CAPABILITIES_ACK:
                // The peer acknowledged capabilities, so pending capability requests are
                // cancelled.
                FuzeP2PManager.getInstance().cancelCapabilities();
                break;
            default:
        }
    }

    @Override
    public void onGainAudio() {
        // On regaining audio focus the widget is reset and set back to the media source stored for
        // this call; nothing happens if the call data is gone.
        CallData callData = com.valrivio.fuzeapp.data.layer.voip.SipFacade.getActiveCallData(mCallId);
        if (callData != null) {
            mButtonSpeaker.setDefault(AudioOutputsViewModel.MediaSource.UNKNOWN);

            int selectedMediaSource;
            selectedMediaSource = callData.getMediaSource();

            mButtonSpeaker.setMediaSource(selectedMediaSource);
        }
    }

    @Override
    public void onHangupClicked() {
        hangup();
    }

    @Override
    public void onLossAudio() {
    }

    @Override
    public void onMicClicked() {
        toggleMute();
    }

    @Override
    public void onMoreClicked() {
        openCallOptions();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPauseClicked() {
        toggleHold();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the signal state cached while the view may not have been showing.
        callStatusView.setSignalState(networkSignalState);

        if (mViewModel.getCall() != null) {
            mWarmTransferToolbar.setSelectedCall(mViewModel.getCall().getId());
        }
        refresh();

        // A retained escalation fragment is shown again without auto-starting video or screen
        // share.
        if (doesEscalationFragmentExist()) {
            showEscalation(false, false, false);
        }

        // Orientation is handled only by the call in front; with an escalation on Nougat or later
        // the user may rotate, otherwise phones are fixed to portrait and tablets are left alone.
        if (isCurrentCall()) {
            if (doesEscalationFragmentExist() && SdkUtils.hasNougat()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                if (!UiUtil.isTablet(getActivity())) {
                    // reset this to portrait on phones
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }

        UiUtil.hideInputMethod(getActivity());

        // Native music is stopped while the call screen is resumed; onDestroyView resumes it and
        // clears the callback.
        AudioHandler.getInstance().stopNativeMusic();
        AudioHandler.getInstance().setAudioFocusCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last chosen output as its ordinal; onActivityCreated reads it back under the
        // same key.
        outState.putInt("media_source_channel", mButtonSpeaker.getLastChosenMediaSrc().ordinal());
    }

    @Override
    public void onSignalChanged(int signal) {
    }

    @Override
    public void onStart() {
        super.onStart();
        mediaKeysDelegate.start(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaKeysDelegate.stop();
    }

    @OnClick(R.id.active_call_video)
    protected final void onVideoCallClicked() {
        // The video button is activated only once video capability is known; if it is not, the
        // user just gets a toast.
        if (mButtonVideo.isActivated()) {
            mButtonVideo.setChecked(true);
            showEscalation(true, PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA), false);
        } else {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.fuzeloc_call_does_not_support_video), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void onWarmTransfer(String number) {
        // The current call is registered as the warm-transfer source before the new call is
        // placed, so the new call screen can recognise it as the transfer target.
        WarmCallHolder.getInstance().start(mViewModel.getCall().getId());
        CallUtil.call(number, "inCall");
        dismissTransferCallDialogFragment();
    }

    /**
     * Builds the overflow dialog from the same predicates as isAnyOverflowOptionAvailable;
     * add-call is also hidden while an escalation exists, and with no items nothing is shown.
     */
    protected final void openCallOptions() {
        MoreOptionsMaterialDialogListAdapter<OverflowOptions> adapter = new MoreOptionsMaterialDialogListAdapter<OverflowOptions>(mActivity).capitalize(false);

        //not display screen share for RW
        if (isEscalationOrVideoActive() && !FlavorUtils.isRW()) {
            // The screen share item reads "stop" in red while sharing; color 0 keeps the default
            // color otherwise.
            adapter.add(new MoreOptionsListItem<OverflowOptions>()
                    .setChoice(OverflowOptions.SCREEN_SHARE)
                    .setTitle(ResourceUtils.getString(escalationFragment != null && escalationFragment.isScreenShareEnabled() ? R.string.fuzeloc_stop_screen_share : R.string.lkid_performance_screen_share))
                    .setColor(escalationFragment != null && escalationFragment.isScreenShareEnabled() ? R.color.red : 0)
                    .setResourceId(R.drawable.screenshare_gray));
        }

        if (canAddParticipant() && escalationFragment == null) {
            adapter.add(new MoreOptionsListItem<OverflowOptions>()
                    .setChoice(OverflowOptions.ADD_CALL)
                    .setTitle(getResources().getString(R.string.add_to_call))
                    .setSubtitle(getResources().getString(R.string.fuzeloc_add_call_desc))
                    .setResourceId(R.drawable.plus_gray));
        }

        if (isTransferOptionAvailable()) {
            adapter.add(new MoreOptionsListItem<OverflowOptions>()
                    .setChoice(OverflowOptions.TRANSFER_CALL)
                    .setTitle(getResources().getString(R.string.incall_transfer_call))
                    .setSubtitle(getResources().getString(R.string.blind_transfer_subtitle))
                    .setResourceId(R.drawable.transfer_gray));
        }

        if (canChangeDevice()) {
            adapter.add(new MoreOptionsListItem<OverflowOptions>()
                    .setChoice(OverflowOptions.CHANGE_DEVICE)
                    .setTitle(getResources().getString(R.string.fuzeloc_callscreen_audiohardware_switch))
                    .setSubtitle(getResources().getString(R.string.change_device_subtitle))
                    .setResourceId(R.drawable.change_devices_gray));
        }

        if (canSwitchToCarrier()) {
            adapter.add(new MoreOptionsListItem<OverflowOptions>()
                    .setChoice(OverflowOptions.SWITCH_TO_CARRIER)
                    .setTitle(getResources().getString(R.string.incall_poor_network_redial_option))
                    .setSubtitle(getResources().getString(R.string.fuzeloc_switch_to_carrier_desc))
                    .setResourceId(R.drawable.carrier_call_gray));
        }

        if (adapter.getCount() == 0) {
            return;
        }

        // The button stays checked while the dialog is open; both the dismiss and cancel listeners
        // uncheck it.
        mButtonOverflow.setChecked(true);
        FuzeMaterialDialog.with(mActivity)
                .setTitle(StringUtils.capitalizeFirstLetterEachWordInSentence(getResources().getString(R.string.lkid_meeting_more_options)))
                .setAdapter(adapter, (dialog, itemView, which, text) -> onOverflowOptionClicked(adapter, dialog, itemView, which, text))
                .setOnDismissListener(dialog -> onOverflowDismissed(dialog))
                .setCancelText(R.string.lkid_cancel)
                .setOnCancelListener(() -> onOverflowCancelled())
                .setOkButtonVisibility(false)
                .setOkText("")
                .show();
    }

    @Override
    public void openInCallProfileDrawer() {
        // Opens the drawer only when both the drawer layout and the drawer view exist on this
        // layout.
        if (UiUtil.isNotNull(drawerLayout, mProfileDrawer)) {
            drawerLayout.openDrawer(mProfileDrawer);
        }
    }

    /**
     * Reapplies derived state: warm-transfer toolbar versus call list, the video button,
     * peer-to-peer and queue subscriptions, conference restrictions and the status bar color.
     */
    public void refresh() {
        if (mWarmTransferToolbar != null) {
            // During a warm transfer the toolbar replaces the active call list; in landscape the
            // escalation FAB goes mini on phones but not on tablets.
            if (WarmCallHolder.getInstance().isWarmCallOngoing()) {
                mWarmTransferToolbar.setVisibility(View.VISIBLE);
                mActiveCallList.setVisibility(View.GONE);
                mWarmTransferToolbar.refresh();
                if (escalationFragment != null && getContext() != null && UiUtil.isInLandscape(getContext())) {
                    escalationFragment.setLandFabToMini(!UiUtil.isTablet(getContext()));
                }
            } else {
                if (activeItemAdapter != null) activeItemAdapter.refresh();
                mWarmTransferToolbar.setVisibility(View.GONE);
                if (escalationFragment != null && getContext() != null && UiUtil.isInLandscape(getContext())) {
                    escalationFragment.setLandFabToMini(false);
                }
            }
        }
        // A capable one-to-one call gets an active but unchecked video button, which means video
        // is available but off.
        if (null != mButtonVideo && videoCapable && !(mViewModel.getCall().isConferenceCall())) {
            mButtonVideo.setActivated(true);
            mButtonVideo.setChecked(false);
            dexCallController.enableVideoButton();
        }
        if (SettingManager.getInstance().getCitadelAccountConfig().isCallToVideoEnabled() && mViewModel != null && mViewModel.getCall() != null && !mViewModel.getCall().isConferenceCall()) {
            if (FuzeManager.getInstance().getMedusaManager().isConnected()) {
                FuzeP2PManager.getInstance().subscribe(mViewModel.getCall().getSipId(), getChatAccountIds(), null);
            } else if (getView() != null) {
                FuzeManager.getInstance().getMedusaManager().mConnectionId.observe(getViewLifecycleOwner(), connectionId -> subscribeP2pOnRefresh(connectionId));
            }
        }
        FuzeManager.getInstance().getCallQueuesManager().subscribeQueueCallerEvents();

        // disable overflow options while in a conference call
        if(null != mButtonOverflow && mViewModel != null && mViewModel.getCall() != null && mViewModel.getCall().isConferenceCall()){
            mButtonOverflow.setEnabled(false);
        }
        // The dark status bar is restored only when no call is ringing, so a ringing screen keeps
        // its own color.
        if (mActivity != null && !SipFacade.hasSomeCallRinging()) {
            UiUtil.setStatusBarColor(mActivity, ResourceUtils.getColor(mActivity, R.color.grey14b));
        }
    }

    protected void setCallStatusText(String text) {
        setCallStatusText(text, R.color.white);
    }

    protected void setCallStatusText(String text, int color) {
        // Only the single-call profile view shows status text; other profile views ignore it.
        if (profileViewInCall instanceof ProfileViewInSingleCall) {
            ((ProfileViewInSingleCall) profileViewInCall).setStatusText(text, color);
        }
    }

    public void setHold() {
        if (mViewModel == null) {
            return;
        }
        // Unlike toggleHold, this only puts the call on hold and never shows the warm-transfer
        // dialog.
        mViewModel.hold();
    }

    public void showDexMode() {
        dexCallController.onResumeDeXDualMode();
    }

    /**
     * Tells the escalation the call ended, removes the child fragment and hides its layout; a
     * later showEscalation creates a new instance.
     */
    public void stopEscalations() {
        if (doesEscalationFragmentExist()) {
            escalationFragment.onCallEnded();
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(escalationFragment).commit();

            escalationFragment = null;
            mEscalationFragmentLayout.setVisibility(View.GONE);

            // back to portrait on phones
            if (getActivity() != null && !UiUtil.isTablet(getActivity())) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void timeUpdated(final String time) {
        if (profileViewInCall.getCallDurationTextView() != null) {
            profileViewInCall.getCallDurationTextView().setText(time);
        }

        if (escalationFragment != null) {
            escalationFragment.onTimeUpdated(time);
        }

        // Off Wi-Fi the mobile network class is shown next to the timer; on Wi-Fi the label is
        // hidden.
        if (!new NetworkInfoFacade().isWifiConnection()) {
            mCallNetwork.setText(NetworkUtils.getNetworkClass());
            mCallNetwork.setVisibility(View.VISIBLE);
        } else {
            mCallNetwork.setVisibility(View.GONE);
        }

        // The DeX subtitle joins the elapsed time and the displayed number, for example "02:15 - "
        // followed by the number or private-number text.
        dexCallController.updateSubtitle(time + " - " + getPhoneNumber());
    }

    @OnClick(R.id.active_call_hold_btn)
    protected final void toggleHold() {
        if (mViewModel == null) {
            return;
        }

        // Warm transfer: confirm before resuming a held call
        if (WarmCallHolder.getInstance().isCallPartOfWarmTranfer(mViewModel.getCall().getId()) && mViewModel.isCallHold()) {
            String dialogTitle = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_resume_call_title, StringUtils.getFirstWord(getCurrentCallName()));
            String dialogDescription = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_resume_call_desc, StringUtils.getFirstWord(getCurrentCallName()),
                    StringUtils.getFirstWord(((Name) mWarmTransferToolbar.getToProfileContact().getNames().get(0)).getFullName()));
            // The dialog is attached to whatever activity is current, not to this fragment's host.
            FuzeMaterialDialog dialog = FuzeMaterialDialog.with(ActivityLifecycleMonitor.getInstance().getCurrentActivity());
            dialog.setTitle(dialogTitle)
                    .setMessage(dialogDescription)
                    .setOkText(getString(R.string.continue_button_text))
                    .setCancelText(getString(R.string.lkid_cancel))
                    .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            // Resuming happens only when the user confirms; cancel closes the
                            // dialog and the call stays held.
                            mViewModel.toggleHold();
                        }
                    })
                    .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            mViewModel.toggleHold();
        }
    }

    @OnClick(R.id.active_call_mute_btn)
    protected final void toggleMute() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.toggleMute();
    }

    /**
     * The banner shows only while a supervisor is doing something other than listening and is in
     * the contact cache; if the contact is missing, the banner keeps its previous visibility.
     */
    public void updateBeingSupervisedModeBanner() {
        if (null != mMonitorStatus && !mMonitorStatus.equals(QueueCaller.MonitorStatus.LISTENING.toString()) && null != mSupervisorId) {
            ContactsCacheManager contactsCacheManager = ContactsCacheManager.getInstance();
            String contactKey = NGChatUtil.generateUserKey(mSupervisorId);
            CachedContactSummary contact = contactsCacheManager.getContactByKey(contactKey);

            if (contact != null) {
                FuzeConversation conversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationByEntityId(contactKey);

                // The badge shows the unread count of the conversation with the supervisor; no
                // conversation counts as zero and hides it.
                int listSize = 0;
                if (conversation != null) {
                    listSize = conversation.getUnreadCount();
                }
                if (listSize > 0) {
                    mWhisperModeBadge.setText(String.valueOf(listSize));
                    mWhisperModeBadge.setVisibility(View.VISIBLE);
                } else {
                    mWhisperModeBadge.setVisibility(View.GONE);
                }

                mChatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(IntentUtils.buildIntentContactChatView(contact.getContactId(), contact.getDisplayName(),
                                contact.getPhoneNumber(), contact.getNGAccount(), contact.getConversationId(), false));
                    }
                });

                new ImageLoader(getContext()).loadImageViewAvatar(mWhisperModeProfilePicture, contact.getPicture(), contact.getDisplayName(), null, false);
                mWhisperModeTitle.setText(contact.getDisplayName());

                // Whispering gets its own subtitle; any other non-listening status gets the
                // joining subtitle.
                if (this.mMonitorStatus.equals(QueueCaller.MonitorStatus.WHISPERING.toString())) {
                    mWhisperModeSubtitle.setText(getString(R.string.fuzeloc_supervisorcallview_supervisorwhispering));
                } else {
                    mWhisperModeSubtitle.setText(getString(R.string.fuzeloc_supervisorcallview_supervisorjoining));
                }
                mWhisperModeBanner.setVisibility(View.VISIBLE);
            }
        } else {
            mWhisperModeBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the model only while the current one has no call, so a live call is never swapped
     * out; the new model gets this fragment as listener.
     */
    public void updateCallModel(int callId) {
        if (mViewModel.getCall() == null) {
            this.mCallId = callId;
            mViewModel = createActiveCallViewModel(callId);
            mViewModel.setViewModelListener(this);
        }
    }

    public final void updateNetworkStatusState(int newStatus) {
        // Stored even when the view is gone so onResume can reapply it; the escalation fragment is
        // updated only while the status view exists.
        networkSignalState = newStatus;
        if (callStatusView != null) {
            callStatusView.setSignalState(newStatus);
            if (getEscalationFragment() != null) {
                getEscalationFragment().updateNetworkStatusState(newStatus);
            }
        }
    }

    public void updatePhoneCall(String password, String displayName) {
        if (profileViewInCall instanceof ProfileViewInSingleCall) {
            ((ProfileViewInSingleCall) profileViewInCall).updateContact(password, displayName);
        }
    }

    public void updateProfileViewInCall() {
        /*
         * Do not require implementors to override this method
         */
    }

    /**
     * Runs 3000 ms after onCreateView when a meeting was active, ending the window in which holds
     * are undone.
     */
    private void clearMeetingActive() {
        meetingActive = false;
    }

    /**
     * Status applies only when the monitor belongs to this user's warden id and its connected user
     * is this call's other participant; any mismatch or null monitor clears both status and
     * supervisor.
     */
    private void onMonitorChanged(MonitorModeManager monitorModeManager, CallMonitor callMonitor) {
        String supervisorId = null;
        if (callMonitor != null
                && monitorModeManager.getWardenId().equals(callMonitor.getUserId())
                && callMonitor.getConnectedUserId().equals(NGChatUtil.extractUserKey(getOtherParticipantId()))) {
            mMonitorStatus = callMonitor.getStatus().toString();
            supervisorId = callMonitor.getMonitoringUserId();
        } else {
            mMonitorStatus = null;
        }
        mSupervisorId = supervisorId;
        updateBeingSupervisedModeBanner();
    }

    private void notifyDexPropertiesChanged() {
        // The controller is created in onCreateView, while callbacks such as callHoldToggled can
        // arrive through the view model, so it is null-checked.
        if (dexCallController != null) {
            dexCallController.onPropertiesChanged();
        }
    }

    private boolean isEscalationOrVideoActive() {
        // Because && binds tighter than ||, this is an existing escalation, or else video
        // capability on a non-conference call.
        return escalationFragment != null || videoCapable && !mViewModel.getCall().isConferenceCall();
    }

    /**
     * Releases resources held by this call screen.
     */
    private void releaseResources() {
        // clear the window flags while more than one call is connected
        if (SipFacade.getNumOfConnectedCalls() > 1) {
            // Drops the flags that keep the screen on and show it over the lock screen.
            Window window = mActivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        // Releases the list adapter, profile view and view model created in onCreateView.
        activeItemAdapter.destroy();

        profileViewInCall.destroy();
        mViewModel.destroy();
    }

    private void dismissAddToCallPicker() {
        // Flag 1 pops the picker's back stack entry inclusively, then the call view is shown and
        // the keyboard the picker may have opened is hidden.
        getSupportFragmentManager().popBackStackImmediate(AddToCallPickerFragment.class.getSimpleName(), 1);
        mActiveCallContainer.setVisibility(View.VISIBLE);
        mFrameLayoutContainer.setVisibility(View.GONE);
        addToCallPicker = null;
        UiUtil.hideInputMethod(getAppCompatActivity());
    }

    private void dismissNewCallPicker() {
        getSupportFragmentManager().popBackStackImmediate(NewCallPickerFragment.class.getSimpleName(), 1);
        mActiveCallContainer.setVisibility(View.VISIBLE);
        mFrameLayoutContainer.setVisibility(View.GONE);
        newCallPicker = null;
        UiUtil.hideInputMethod(getAppCompatActivity());
    }

    /**
     * Returns the first chat account id that is not the current user's own id, or null when every
     * id is the user's or there are none.
     */
    @Nullable
    private String getOtherParticipantId() {
        List<String> ids = getChatAccountIds();
        for (String id : ids) {
            if (!NGChatUtil.getNGUserEntityId().equals(id)) return id;
        }
        return null;
    }

    /**
     * Collects chat account ids from the participants, plus the call itself when it is not a
     * conference; calls whose contact has no chat account are skipped, so the list can be shorter
     * than the call count.
     */
    private List<String> getChatAccountIds() {
        List<String> ids = new ArrayList<>();
        List<CallData> calls = new ArrayList<>();
        calls.addAll(mViewModel.getCall().getParticipants());
        if (!mViewModel.getCall().isConferenceCall()) {
            calls.add(mViewModel.getCall());
        }
        for (CallData call : calls) {
            ProfileContact profileContact = ProfileContactsByCallsHolder.getInstance().getProfileContactByCallId(call.getId());
            if (profileContact != null && profileContact.getChats() != null && !TextUtils.isEmpty(profileContact.getChats().getChatAccountID())) {
                ids.add(profileContact.getChats().getChatAccountID());
            }
        }
        return ids;
    }

    /**
     * Allows adding while the participant list holds fewer than 4 entries: 3 participants allows
     * it and 4 does not; a null call or list gives false.
     */
    private boolean canAddParticipant() {
        return mViewModel.getCall() != null && mViewModel.getCall().getParticipants() != null && mViewModel.getCall().getParticipants().size() < 4;
    }

    private boolean canChangeDevice() {
        return mViewModel.isChangeDeviceAvailable();
    }

    private boolean canSwitchToCarrier() {
        // Carrier switching is offered only when the global setting is not VOIP, the call is
        // one-to-one and the build is not RealWear.
        return !SettingManager.getInstance().getGlobalSettings().isCallUsingVOIP()
                && !mViewModel.getCall().isConferenceCall()
                && !FlavorUtils.isRW();
    }

    private boolean isCurrentCall() {
        // Requires the host to be a CallActivity; compares the activity's front call id with this
        // fragment's call.
        return mViewModel.getCall() != null &&
                ((CallActivity) mActivity).getCurrentCallId() == mViewModel.getCall().getId();
    }

    private void onHangupFabClicked(View v) {
        hangup();
    }

    private void onHangupRowClicked(View v) {
        hangup();
    }

    private void subscribeP2pOnConnect(Long connectionId) {
        // Connection ids of zero or less mean no connection yet, so the subscription waits for a
        // later value.
        if (connectionId.intValue() > 0) {
            FuzeP2PManager.getInstance().subscribe(mViewModel.getCall().getSipId(), getChatAccountIds(), null);
        }
    }

    private void subscribeP2pOnRefresh(Long connectionId) {
        if (connectionId > 0) {
            FuzeP2PManager.getInstance().subscribe(mViewModel.getCall().getSipId(), getChatAccountIds(), null);
        }
    }

    private void onOverflowCancelled() {
        mButtonOverflow.setChecked(false);
    }

    private void onOverflowDismissed(DialogInterface dialog) {
        mButtonOverflow.setChecked(false);
    }

    private void onOverflowOptionClicked(
            MoreOptionsMaterialDialogListAdapter<OverflowOptions> adapter, MaterialDialog dialog, View itemView, int which, CharSequence text) {

        MoreOptionsListItem<OverflowOptions> item = adapter.getItem(which);
        // A disabled item does nothing and leaves the dialog open; any enabled item acts and then
        // closes it.
        if (item.isEnabled()) {
            switch (item.getChoice()) {
                case TRANSFER_CALL:
                    showTransferDialog();
                    break;
                case CHANGE_DEVICE:
                    if (escalationFragment != null) {
                        // Screen share stops before the device change, then two star DTMF digits
                        // are sent to the call.
                        if (escalationFragment.isScreenShareEnabled()) escalationFragment.stopScreenShare();
                    }
                    mViewModel.sendDtmf(PressedDigit.STAR.getLabel());
                    mViewModel.sendDtmf(PressedDigit.STAR.getLabel());
                    MixPanelEventsHelper.trackInCall("changeDevice", "app");
                    break;
                case ADD_CALL:
                    // Room accounts skip the bottom sheet and go straight to the add-to-call
                    // picker.
                    if(UserCapabilities.isRoomAccount()) {
                        showAddToCallPicker();
                        break;
                    }
                    showCallActionSheet();
                    break;
                case SWITCH_TO_CARRIER:
                    CallUtil.switchToCarrier(getActivity(), getView(), mCallId);
                    break;
                case SCREEN_SHARE:
                    // With no escalation, one is created that starts screen share on its own;
                    // otherwise screen share is toggled on the existing one.
                    if (escalationFragment == null) {
                        showEscalation(true, false, true);
                    } else if (escalationFragment.isScreenShareEnabled()) {
                        escalationFragment.stopScreenShare();
                    } else {
                        escalationFragment.startScreenShare();
                    }
                    break;
                default:
            }
            dialog.dismiss();
        }
    }

    private void syncButtonStates() {
        // Used in onCreateView so a recreated view shows the model's mute and hold state.
        if (mViewModel != null && mViewModel.getCall() != null) {
            mButtonMute.setChecked(mViewModel.isCallMuted());
            mButtonHold.setChecked(mViewModel.isCallHold());
        }
    }

    private void onAudioSourceChanged(AudioOutputsViewModel.MediaSource mediaSource, boolean isToFront) {
        if (com.valrivio.fuzeapp.data.layer.voip.SipFacade.getActiveCallData(mCallId) != null) {
            // Stores the chosen output as an ordinal on the call data, which is where
            // initAudioSource, onGainAudio and callHoldToggled read it back.
            com.valrivio.fuzeapp.data.layer.voip.SipFacade.getActiveCallData(mCallId).setMediaSource(mediaSource.ordinal());
            // reflect the current audio source on the DeX screen
            dexCallController.changeAudioButtonIconBySource(com.valrivio.fuzeapp.data.layer.voip.SipFacade.getActiveCallData(mCallId).getMediaSource());
        }
    }

    private void showProfileDrawer(ProfileContact profileContact) {
        try {
            // The profile is placed in the drawer only on tablets in landscape;
            // commitAllowingStateLoss lets it commit after state is saved.
            if (UiUtil.isTabletAndInLandscape(requireActivity())) {
                requireFragmentManager().beginTransaction()
                        .replace(R.id.drawer_profile_container,
                                ProfileFragment.newInstance(profileContact, true, true)).commitAllowingStateLoss();
            }
        } catch (IllegalStateException ex) {
            logger.warn(TAG, ex.getLocalizedMessage(), ex);
        }
    }

    private void showProfileDrawerDelayed(ProfileContact profileContact) {
        // Posting to the drawer view's queue runs the transaction after the current layout pass;
        // without the drawer view nothing is scheduled.
        if (mProfileDrawer != null)
            mProfileDrawer.post(() -> showProfileDrawer(profileContact));
    }

    /**
     * Shows a bottom sheet to start a new call or to add someone to the current call.
     */
    private void showCallActionSheet() {
        final FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getActivity());
        List<BottomSheetAdapterItem> items = new ArrayList<>();
        // item type 0: new call, 1: add to current call
        items.add(new BottomSheetAdapterItem(0, getActivity().getString(R.string.new_call),
                R.color.generic_text_color, getActivity().getString(R.string.make_new_call), R.color.generic_description_color,
                0, R.color.bottom_sheet_generic_bg, false));
        // Adding to the current call is offered only while fewer than 4 chat account ids belong to
        // this call, a different count from canAddParticipant's participant limit.
        if (getChatAccountIds().size() < 4) {
            items.add(new BottomSheetAdapterItem(1, getActivity().getString(R.string.add_to_current_call),
                    R.color.generic_text_color, getActivity().getString(R.string.add_into_call), R.color.generic_description_color,
                    0, R.color.bottom_sheet_generic_bg, false));
        }

        final BottomSheetAdapter adapter = new BottomSheetAdapter(getActivity(), items);
        adapter.setOnItemClickListener((itemHolder, position) -> onBottomSheetItemClicked(items, dialog, itemHolder, position));

        // Init RecyclerView
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_round, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        dialog.setContentView(view);
        dialog.show();
    }

    private void onBottomSheetItemClicked(List<BottomSheetAdapterItem> items, FuzeBottomSheetDialog dialog, BottomSheetAdapter.ItemHolder itemHolder, int pos) {
        // Dispatches on the item type 0 or 1 rather than the position, then closes the sheet.
        int type = items.get(pos).getType();
        switch (type) {
            case 0:
                showNewCallPicker();
                break;
            case 1:
                showAddToCallPicker();
                break;
            default:
        }
        dialog.dismiss();
    }

    private void showAddToCallPicker() {
        // The target fragment and request code let the picker report back through
        // onActivityResult, and retaining it keeps it across configuration changes.
        addToCallPicker = AddToCallPickerFragment.newInstance(mCallId, callPhoneNumber);
        addToCallPicker.setTargetFragment(this, START_ADD_TO_CALL_ACTIVITY_FOR_RESULT);
        addToCallPicker.setRetainInstance(true);

        FragmentManager fm = getSupportFragmentManager();
        // The back stack name matches the one dismissAddToCallPicker pops, which is how that pop
        // removes exactly this picker.
        fm.beginTransaction()
                .add(containerId, addToCallPicker, "add_to_a_call_fragment")
                .addToBackStack(AddToCallPickerFragment.class.getSimpleName())  // adds this transaction to back stack
                .commit();
        mActiveCallContainer.setVisibility(View.GONE);
        mFrameLayoutContainer.setVisibility(View.VISIBLE);
    }

    private void showEscalation(boolean isAutoStart, boolean isVideoCallOn, boolean autoStartScreenShare) {
        showEscalationWithMessage(isAutoStart, isVideoCallOn, autoStartScreenShare, null);
    }

    private void showEscalationWithMessage(boolean isAutoStart, boolean isVideoCallOn, boolean autoStartScreenShare, CallMessage message) {

        // Conference calls never get an escalation; callers silently get nothing.
        if (mViewModel.getCall().isConferenceCall()) {
            return;
        }

        // do not re-initialize escalation fragment if created
        if (escalationFragment == null) {
            escalationFragment = EscalationFragment.newInstance(getCallId(), mViewModel.getCall().getSipId(), getOtherParticipantId());
            escalationFragment.setAudioOutputsViewModel(mButtonSpeaker.getViewModel());
            escalationFragment.setProfileInfo(callPhoneNumber, fragmentListener.getProfileContactByCallId(getCallId()));
            escalationFragment.updateNetworkStatusState(networkSignalState);
            escalationFragment.setCallModel(mViewModel);
            escalationFragment.setCallActions(this);
            escalationFragment.onCallReceived(message);
        }

        // set autoStart for escalation fragment
        escalationFragment.setClickEventToStart(isAutoStart);
        escalationFragment.setEnableVideoOnStart(isVideoCallOn);
        escalationFragment.setEnableSSOnStart(autoStartScreenShare);
        escalationFragment.setDexDualModeCallController(dexCallController);
        dexCallController.updateCameraUi(DexDualModeCallController.DexCameraButtonState.ON);
        // Replace is used so calling this again re-attaches the same fragment instead of stacking
        // a second one.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.escalation_fragment_layout, escalationFragment)
                .commit();

        mEscalationFragmentLayout.setVisibility(View.VISIBLE);

        // Make sure that the proximity sensor is off
        setProximitySensorEnable(false);
    }

    private void showNewCallPicker() {
        // Same pattern as the add-to-call picker, with its own request code and back stack name so
        // each can be closed on its own.
        newCallPicker = NewCallPickerFragment.newInstance();
        newCallPicker.setTargetFragment(this, START_NEW_CALL_ACTIVITY_FOR_RESULT);
        newCallPicker.setRetainInstance(true);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .add(containerId, newCallPicker, "make_new_call_fragment")
                .addToBackStack(NewCallPickerFragment.class.getSimpleName())  // adds this transaction to back stack
                .commit();
        mActiveCallContainer.setVisibility(View.GONE);
        mFrameLayoutContainer.setVisibility(View.VISIBLE);
    }


    private void showTransferDialog() {
        // The callback routes blind and warm transfers back to onBlindTransfer and onWarmTransfer.
        transferFragment = TransferFragment.newInstance(mCallId);
        transferFragment.setCallback(this);

        FragmentManager fm = getSupportFragmentManager();
        // Builder order does not matter; the add is recorded under the name
        // dismissTransferCallDialogFragment pops.
        fm.beginTransaction()
        .addToBackStack(TransferFragment.class.getSimpleName())
        .add(containerId, transferFragment, "transfer")
        .commit();
        mActiveCallContainer.setVisibility(View.GONE);
        mFrameLayoutContainer.setVisibility(View.VISIBLE);
    }

    private void startRippleAnimation() {
        // Both ripple methods do nothing when the profile view has no ripple view.
        if (profileViewInCall != null && profileViewInCall.getRipple() != null) {
            UiUtil.showView(profileViewInCall.getRipple());
            profileViewInCall.getRipple().startRippleAnimation();
        }
    }

    private void stopRippleAnimation() {
        if (profileViewInCall != null && profileViewInCall.getRipple() != null) {
            profileViewInCall.getRipple().stopRippleAnimation();
            UiUtil.hideView(profileViewInCall.getRipple());
        }
    }

    /**
     * Runs on the main thread from onCreateView. A default output is picked only while the
     * stored media source is negative, meaning unset.
     */
    private void initAudioSource() {
        // The widget callback is set before the source is applied, so later user changes are
        // stored on the call data.
        mButtonSpeaker.setCallback(this::onAudioSourceChanged);
        if (SipFacade.getActiveCallData(mCallId) != null) {
            if (SipFacade.getActiveCallData(mCallId).getMediaSource() < 0) {
                // Bluetooth wins when connected; otherwise on Marshmallow or later the device's
                // outputs decide, and older versions choose by tablet versus phone.
                if (BluetoothHandler.getInstance(getActivity()).isBTconnected()) {
                    SipFacade.getActiveCallData(mCallId)
                            .setMediaSource(AudioOutputsViewModel.MediaSource.BLUETOOTH.ordinal());
                } else if (SdkUtils.hasMarshmallow()) {
                    AudioHandler audioHandler = AudioHandler.getInstance();
                    // Earpiece for a phone with an earpiece, for a device without a speaker, or
                    // when a USB headset is present; a tablet with a speaker and no USB headset
                    // gets the speaker.
                    if ((!UiUtil.isTablet(requireContext()) && audioHandler.hasEarpiece())
                            || !audioHandler.hasSpeaker() || audioHandler.hasUsbHeadset(requireContext())) {
                        SipFacade.getActiveCallData(mCallId)
                                .setMediaSource(AudioOutputsViewModel.MediaSource.EARPIECE.ordinal());
                    } else {
                        SipFacade.getActiveCallData(mCallId)
                                .setMediaSource(AudioOutputsViewModel.MediaSource.SPEAKER.ordinal());
                    }
                } else {
                    if (!UiUtil.isTablet(requireContext())) {
                        SipFacade.getActiveCallData(mCallId)
                                .setMediaSource(AudioOutputsViewModel.MediaSource.EARPIECE.ordinal());
                    } else {
                        SipFacade.getActiveCallData(mCallId)
                                .setMediaSource(AudioOutputsViewModel.MediaSource.SPEAKER.ordinal());
                    }
                }
            }
            // Whether chosen here or stored earlier, the source is applied to both the widget and
            // the DeX audio icon.
            int activeSource = SipFacade.getActiveCallData(mCallId).getMediaSource();
            mButtonSpeaker.setMediaSource(activeSource);
            dexCallController.changeAudioButtonIconBySource(activeSource);
        }
    }

    private void updateCallingWithInfo() {

        boolean multiLine = UserCapabilities.hasMultipleLines();
        // Shown only for multi-line users with no supervisor status; the text names the selected
        // line's formatted number and its location.
        if (mCallingWithInfo != null && multiLine && StringUtils.isNullOrWhiteSpace(mMonitorStatus)) {
            String selectedNumber = PhoneUtils.formatPhoneNumber(
                    SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount().getDisplayName());
            String callingWithText = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_calling_defaultfuzenumber_regionname,
                    selectedNumber, PhoneUtils.getNumberLocation(selectedNumber));

            SpannableStringBuilder ssb = new SpannableStringBuilder(callingWithText);
            // Bold runs from where the number first appears in the formatted text to its end, so
            // the location after it is bold too.
            ssb.setSpan(new StyleSpan(Typeface.BOLD),
                    callingWithText.indexOf(selectedNumber), callingWithText.length(), 0);
            mCallingWithInfo.setText(ssb);

            mCallingWithInfo.setVisibility(View.VISIBLE);
        } else if (mCallingWithInfo != null) {
            mCallingWithInfo.setVisibility(View.GONE);
        }
    }

    private void updateMuteLabel() {
        if (mButtonMuteLabel != null) {
            // The label follows the button's checked state, so callers update the button before
            // calling this.
            int idLabel = mButtonMute.isChecked() ? R.string.lkid_mic_off : R.string.lkid_mic_on;
            mButtonMuteLabel.setText(idLabel);
            RealWearUtils.setRwContentDescription(mButtonMute, idLabel);
        }
    }

    private void updateHoldLabel() {
        if (mButtonHoldLabel != null) {
            // A held call shows "resume", otherwise "hold", capitalized; the RealWear description
            // uses the same string.
            int idLabel = mButtonHold.isChecked() ? R.string.resume_word : R.string.khold;
            mButtonHoldLabel.setText(StringUtils.capitalize(getString(idLabel)));

            RealWearUtils.setRwContentDescription(mButtonHold, idLabel);
        }
    }

    /**
     * The host activity implements this; besides providing profile contacts it is told when the
     * user hangs up a call.
     */
    public interface ActiveCallFragmentListener extends ProfileContactProvider {
        void onCallHangupByUser(CallData call);
    }

    /**
     * Listens for phone state changes: beeps on an incoming carrier call and
     * holds this call when a carrier call goes off-hook.
     */
    private class CallStateListener extends PhoneStateListener {

        /**
         * -1 means no state has been seen yet, so the first callback, which reports the current
         * state, is not treated as a change.
         */
        private int lastCallState = -1;
        private CallAudio callAudio = CallAudio.INSTANCE;

        CallStateListener(Activity activity) {
        }

        @Override
        public final void onCallStateChanged(int state, String number) {
            super.onCallStateChanged(state, number);
            // Only transitions act; repeated reports of the same state do nothing, and the last
            // state is stored in every case.
            if (state != lastCallState) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // Going off-hook after a known earlier state, such as from idle or
                        // ringing, holds this call and beeps; an initial off-hook report is
                        // ignored.
                        if (lastCallState != -1) {
                            mViewModel.hold();
                            mButtonHold.setChecked(mViewModel.isCallHold());
                            callAudio.beep();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // A ringing carrier call only beeps; this call is held only once the
                        // carrier call is answered.
                        callAudio.beep();
                        break;
                    default:
                        break;
                }
            }
            lastCallState = state;
        }
    }


    /**
     * Choices carried by the overflow dialog items; onOverflowOptionClicked switches on them.
     */
    public enum OverflowOptions {
        TITLE_ROW,
        ADD_CALL,
        TRANSFER_CALL,
        CHANGE_DEVICE,
        SWITCH_TO_CARRIER,
        SCREEN_SHARE,
    }

}
