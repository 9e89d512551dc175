package com.valrivio.fuzeapp.ui.calls.views;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.impl.SIPCallMaker;
import com.valrivio.fuzeapp.call.connection.AnswerCallEvent;
import com.valrivio.fuzeapp.call.connection.CallService;
import com.valrivio.fuzeapp.call.connection.HangupCallEvent;
import com.valrivio.fuzeapp.call.connection.RejectCallEvent;
import com.valrivio.fuzeapp.call.dialogs.ConfirmationDialog;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.communication.sipstack.connectors.SipConnectionInfo;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.CallActivityBackEvent;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.EndAllMeetingsAndCallsRequested;
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent;
import com.valrivio.fuzeapp.data.bus.event.UpdateActiveItemEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallFinishedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.ConferenceCallBecomingSingleEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.ConferenceCallEndedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.MergeCallsEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.NetworkStatusEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipCapabilityChangedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.DismissSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.MergeSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ReceiveSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SetListOfSipCallsToHoldInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SplitSipCallsInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkSettingsFacade;
import com.valrivio.fuzeapp.statusreporting.BaseCallNotification;
import com.valrivio.fuzeapp.statusreporting.FireCallMeetingInterruptedNotification;
import com.valrivio.fuzeapp.statusreporting.OnBackgroundRingingNotification;
import com.valrivio.fuzeapp.statusreporting.OnCallNotification;
import com.valrivio.fuzeapp.ui.base.activities.ProfileAwareActivity;
import com.valrivio.fuzeapp.ui.calls.core.OnCallForegroundService;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.CallSensorFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.CallsCollectionChangedEvent;
import com.valrivio.fuzeapp.ui.calls.views.groupcall.ConferenceActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.supervisor.SupervisorActiveCallFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.main.coordinator.base.CoordinatorFragment;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.FragmentUtil;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCall;
import com.valrivio.fuzemeeting.applayer.model.ConversationAudioCallEvent;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CallActivity
        extends ProfileAwareActivity
        implements IncomingCallFragment.IncomingCallListener,
        ActiveCallFragment.ActiveCallFragmentListener,
        CoordinatorFragment.CoordinatorFragmentParent
{


    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(CallActivity.class);
    public static final String CALL_ID = "com.valrivio.fuzeapp.ui.CallScreen.CALL_ID";
    public static final String CALL_PHONE_NUMBER = "com.valrivio.fuzeapp.ui.CallScreen.CALL_PHONE_NUMBER";
    public static final String IS_CALL_OUTGOING =
            "com.valrivio.fuzeapp.ui.CallScreen.CALL_TYPE_OUTGOING";
    public static final String CALL_ID_TO_BE_ADDED_INTO =
            "com.valrivio.fuzeapp.ui.CallScreen.CALL_ID_TO_BE_ADDED_INTO";
    public static final String CALL_DISPLAY_NAME = "call.display";
    public static final String MONITOR_CALL_ID =
            "com.valrivio.fuzeapp.ui.CallScreen.MONITOR_CALL_ID";
    public static final String SIP_ID = "com.valrivio.fuzeapp.ui.CallScreen.SIP_ID";

    public static final String INITIATED_BY = "com.valrivio.fuzeapp.ui.CallScreen.INITIATED_BY";
    public static final String IS_DELEGATE_CALLGROUP = "is.delegate.callgroup";
    public static final String PICKUP_GROUP = "com.valrivio.fuzeapp.ui.CallScreen.PICKUP_GROUP";


    public static final String PROFILE_ONCREATE = "profile.create";
    private static final String SAVED_CALL_IDS = "saved.call.ids";
    private static final String SAVED_CURRENT_CALL_ID = "saved.current.call.id";

    private IncomingCallFragment incomingCallFragment;
    /**
     * Call id to call data for every call this screen tracks. The activity finishes once this map
     * is empty.
     */
    private Map<Integer, CallData> activeCallData;
    /**
     * Keyed by call id, except pickup-group connecting screens, which are keyed by pickup group
     * id.
     */
    private Map<Integer, ActiveCallFragment> activeCallFragments;
    /**
     * This is the shared map from the holder, not a per-activity one, so entries survive
     * recreation. It is cleared only when the activity finishes. A null value marks a call whose
     * contact has not been loaded yet.
     */
    private Map<Integer, ProfileContact> profileContactsByCallId;

    //call that is currently in view
    private CallData currentCallData;

    /**
     * Numbers of calls that ended or were dismissed. They are posted in CallFinishedEvent when the
     * activity finishes. Conference calls are not added.
     */
    private Set<String> callNumbers;
    /**
     * This is set when SIP registration is possible but dialing is not yet available.
     * onSipAvailable dials it once and then clears it.
     */
    private String pendingDialNumber;
    private String pendingDialContext;

    private BroadcastReceiver actionReceiver;

    private OnCallForegroundService mService;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            OnCallForegroundService.LocalBinder binder = (OnCallForegroundService.LocalBinder) service;
            mService = binder.getService();
            mService.update(getProfileContactByCallId(getCurrentCallId()), getCurrentCallId());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * Limits the over-mobile-data warning to once per activity instance.
     */
    boolean networkWarningShown;

    private ToneGenerator toneGen;

    /**
     * Any cached copy of the conference holding the participant is removed first, so the fresh
     * data gets a new fragment. If the participant is in no conference, showCallFragment receives
     * null and returns, and only the target call is recorded.
     */
    private void mergeIntoCall(final CallData participantCall, final CallData targetCall) {
        logger.info(logTag, "This call of callId: " + participantCall.getId()
                + " and its phoneNumber: " + participantCall.getNumber() +
                " is asking to be added into call of id: " + targetCall.getId() +
                " and its phonenumber: " + targetCall.getNumber());

        final CallData conferenceCall = SipFacade.getConferenceCallWithParticipant(participantCall.getId());
        if (conferenceCall != null) {
            final CallData cachedConferenceCall = activeCallData.get(conferenceCall.getId());
            if (cachedConferenceCall != null) {
                removeCallFromUi(cachedConferenceCall);
            }

            activeCallData.put(conferenceCall.getId(), conferenceCall);
        }

        activeCallData.put(targetCall.getId(), targetCall);
        showCallFragment(conferenceCall);
        stopAllEscalations();
    }

    /**
     * The on-call state is cleared here, before finish(), because onDestroy runs later.
     */
    private void finishIfNoCalls() {
        if (activeCallData.isEmpty()) {
            ActivityLifecycleMonitor.getInstance().setOnCallState(false);
            finish();
        }
    }

    /**
     * Removes the window flags that were set for showing the call over the lock screen.
     */
    private void clearWindowFlags() {
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private ConferenceActiveCallFragment createConferenceFragment(CallData callData) {
        logger.debug(logTag, "Creating ConferenceActiveCallFragment for callId: " + callData.getId()
                + " and its phoneNumber: " + callData.getNumber());

        ConferenceActiveCallFragment conferenceFragment = new ConferenceActiveCallFragment();
        final Bundle extras = new Bundle();
        extras.putInt(CALL_ID, callData.getId());
        extras.putString(CALL_PHONE_NUMBER, callData.getNumber());
        extras.putBoolean(PROFILE_ONCREATE, true);
        conferenceFragment.setArguments(extras);

        return conferenceFragment;
    }

    private SingleActiveCallFragment createSingleCallFragment(CallData callData) {
        logger.debug(logTag, "Creating SingleActiveCallFragment for callId: " + callData.getId()
                + " and its phoneNumber: " + callData.getNumber());

        return SingleActiveCallFragment.newInstance(callData.getId(), callData.getNumber(),
                StringUtils.returnUnknownIfEmpty(callData.getName(), this), true,
                callData.getInitiatedBy());
    }

    private SupervisorActiveCallFragment createSupervisorFragment(CallData callData) {
        logger.debug(logTag, "Creating SupervisorActiveCallFragment for callId: " +
                callData.getMonitoringCallId() + " and its phoneNumber: " + callData.getNumber());

        return SupervisorActiveCallFragment.newSupervisorCallInstance(callData.getId(), callData
                .getMonitoringCallId(), callData.getCallQueueKey());
    }

    /**
     * The dismissed call's number is recorded only when SIP confirms the dismissal.
     */
    private void declineAdditionalIncomingCall(CallData callData) {
        final DismissSipCallInteractor dismissSipCallInteractor =
                VoipInteractorFactory.createDismissSipCallInteractor()
                        .callId(callData.getId());
        dismissSipCallInteractor.callback(new DismissSipCallInteractor.Callback() {
            @Override
            public void onDismissCallSuccess(final CallData callData) {
                trackCallNumber(callData);
            }

            @Override
            public void onSipOperationFail() {
                logger.error(logTag, "Failed in declining an additional incoming call " +
                        "that happens while there's another incoming call currently running");
            }
        });
        dismissSipCallInteractor.postInMain();
    }

    /**
     * Only one ringing screen is allowed. While one is showing, every other incoming call is
     * dismissed. Otherwise the first incoming call is shown. The method returns true whenever any
     * incoming call exists, even if all of them were declined, so the caller does not finish.
     */
    private boolean showPendingIncomingCalls() {
        final List<CallData> incomingCalls = SipFacade.getListOfIncomingCallData();
        if (incomingCalls != null && incomingCalls.size() > 0) {
            if (isIncomingCallShowing()) {
                final int runningIncomingCallId = incomingCallFragment.getCallId();
                for (final CallData otherCall : incomingCalls) {
                    if (runningIncomingCallId != otherCall.getId()) {
                        declineAdditionalIncomingCall(otherCall);
                    }
                }
            } else {
                final CallData incomingCall = incomingCalls.get(0);
                showIncomingCall(incomingCall);
                activeCallData.put(incomingCall.getId(), incomingCall);
                profileContactsByCallId.put(incomingCall.getId(), null);
            }

            return true;
        }

        return false;
    }

    /**
     * @return true if the method call results in hold, resuming call, or merging a call
     * into another call's UI
     */
    private boolean switchOrMergeActiveCall(final int newCallId, final int callIdToBeMergedInto) {
        boolean done = false;
        final CallData callData = SipFacade.getActiveCallData(newCallId);

        if (callData != null) {
            if (Integer.MIN_VALUE == callIdToBeMergedInto) {
                //This will be a new call to place and so, the current call
                //should be put onHold
                if (!activeCallData.containsKey(newCallId)) {
                    activeCallData.put(newCallId, callData);
                    profileContactsByCallId.put(newCallId, null);
                }
                startOutgoingCall(callData);
                done = true;
            } else {
                final CallData existingCallForMerging =
                        SipFacade.getActiveCallData(callIdToBeMergedInto);
                if (existingCallForMerging != null) {
                    mergeIntoCall(callData, existingCallForMerging);
                    done = true;
                }
            }

            // The call is tracked once it is started or after it was successfully merged.
            if (done && !activeCallData.containsKey(newCallId)) {
                activeCallData.put(newCallId, callData);
                profileContactsByCallId.put(newCallId, null);
            }
        }

        return done;
    }

    private ConferenceActiveCallFragment getConferenceFragment() {
        for (ActiveCallFragment fragment : activeCallFragments.values()) {
            if (fragment instanceof ConferenceActiveCallFragment) {
                return (ConferenceActiveCallFragment) fragment;
            }
        }
        return null;
    }

    private PickupGroupConnectingCallFragment getPickupGroupFragment() {
        for (ActiveCallFragment fragment : activeCallFragments.values()) {
            if (fragment instanceof PickupGroupConnectingCallFragment) {
                return (PickupGroupConnectingCallFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Only calls this screen already tracks are handled. The incoming data replaces the cached
     * copy, so endCall sees the latest state, such as whether the call is a conference.
     */
    private void removeEndedCall(final CallData callData) {
        if (callData != null && activeCallData.containsKey(callData.getId())) {
            activeCallData.put(callData.getId(), callData);
            if (!callData.isConferenceCall()) {
                trackCallNumber(callData);
            }
            endCall(callData);
        }
    }

    /**
     * An empty number does nothing, and the activity stays open. If VoIP is disabled or SIP
     * registration is impossible, an error dialog is shown and the activity finishes. If dialing
     * is merely unavailable for now, the number is kept for onSipAvailable.
     */
    private void dialNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            int errorMessageId;

            NetworkSettingsFacade networkSettingsFacade = new NetworkSettingsFacade();
            if (!networkSettingsFacade.isVoipEnabled()) {
                errorMessageId = R.string.calls_are_not_allowed;
            } else if (SipConnectionInfo.canMakeSipRegistration()) {
                if (!FuzeManager.getInstance().getFuzeCallManager().isDialActionAvailable()) {
                    pendingDialNumber = phoneNumber;
                    return;
                }
                new SIPCallMaker(phoneNumber, true, "").execute();
                return;
            } else {
                errorMessageId = R.string.lkid_e_joinfailedmeetingdisconnected;
            }

            String string = FuzeApplication.getContext().getString(errorMessageId);
            ConfirmationDialog.showInformationDialog(string);
            finish();
        }
    }

    /**
     * A missing call id reads as Integer.MIN_VALUE. Pickup-group intents are handled only when the
     * account enables pickup groups; otherwise they take the normal path. Every normal path that
     * does not return reaches finish() below.
     */
    private void handleCallIntent(Intent intent) {
        int newCallId = intent.getIntExtra(CALL_ID, Integer.MIN_VALUE);
        boolean outgoing = intent.getBooleanExtra(IS_CALL_OUTGOING, false);
        PickupGroupEvent pickupGroup = (PickupGroupEvent) intent.getSerializableExtra(PICKUP_GROUP);
        int callIdToBeMergedInto = intent.getIntExtra(CALL_ID_TO_BE_ADDED_INTO, Integer.MIN_VALUE);
        if (pickupGroup != null && SettingManager.getInstance().getCitadelAccountConfig().isPickupGroupsEnabled()) {
            if (intent.getBooleanExtra("accept_call", false)) {
                showPickupGroupConnecting(pickupGroup);
            } else {
                showDelegateIncomingCall(pickupGroup);
            }
        } else {

            if (outgoing) {
                //an outgoing call
                if (switchOrMergeActiveCall(newCallId, callIdToBeMergedInto)) {
                    return;
                }
                MainActivity.bringMainActivityToForeground(this);
            } else {
                // An accept request whose call SIP no longer knows falls through to finish().
                boolean acceptCall = intent.getBooleanExtra("accept_call", false);
                if (acceptCall) {
                    final CallData incomingCallData = SipFacade.getActiveCallData(newCallId);

                    if (incomingCallData != null) {
                        activeCallData.put(newCallId, incomingCallData);
                        acceptCall(newCallId);
                        return;
                    }
                } else {
                    if (showPendingIncomingCalls()) {
                        return;
                    }

                    MainActivity.bringMainActivityToForeground(this);
                }
            }
            finish();
        }
    }

    /**
     * ACTION_CALL dials the number, and ACTION_DELETE hangs up the call with that number. Any
     * other action leaves the activity open. A missing intent or data URI finishes it.
     */
    private void handleSipIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String number = intent.getData().toString();
            number = PhoneUtils.getPhoneNumberFromShema(number);
            number = CallUtil.validatePhoneNumber(number);
            String action = intent.getAction();

            if (Intent.ACTION_CALL.equals(action)) {
                dialNumber(number);
            } else if (Intent.ACTION_DELETE.equals(action)) {
                final CallData existingCall = CallUtil.hangupSipCallFromOutside(number);
                if (existingCall != null) {
                    onCallHangupByUser(existingCall);
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    private void hideIncomingCallFragment() {
        logger.debug(logTag, "Hide IncomingCallFragment and set its reference to null");

        if (!isIncomingCallShowing()) {
            return;
        }

        FragmentUtil.removeFragmentAllowingStateLoss(getSupportFragmentManager(), incomingCallFragment);

        incomingCallFragment = null;
    }

    private void hideOtherFragments(int activeCallFragmentId) {
        for (Integer curId : activeCallFragments.keySet()) {
            if (!curId.equals(activeCallFragmentId)) {
                FragmentUtil.hideFragmentAllowingStateLoss(getSupportFragmentManager(), activeCallFragments.get(curId));
            }
        }
    }

    /**
     * Holding is skipped with a single call. The success callback refreshes whichever call is
     * current when it runs, which may differ from the call passed in.
     */
    private void holdOtherCalls(CallData currentActiveCall) {
        if (activeCallData.size() > 1) {
            VoipInteractorFactory.createSetListOfSipCallsToHoldInteractor()
                    .activeCallList(new ArrayList<>(activeCallData.values()),
                            currentActiveCall)
                    .setHold(true)
                    .callback(new SetListOfSipCallsToHoldInteractor.Callback() {

                        @Override
                        public void onHoldCallsSuccess() {
                            final ActiveCallFragment activeCallFragment = activeCallFragments.get(currentCallData.getId());
                            if (activeCallFragment != null) {
                                activeCallFragment.refresh();
                            }
                        }

                        @Override
                        public void onSipOperationFail() {
                            // DO NOTHING
                        }
                    }).postInMain();
        }
    }

    private void registerPhoneAccount() {
        CallService.INSTANCE.registerPhoneAccount(this);
    }

    /**
     * A reference alone is not enough. The fragment must also be attached.
     */
    private boolean isIncomingCallShowing() {
        return incomingCallFragment != null && incomingCallFragment.isAdded();
    }

    private static void hangupFromDialog(FuzeMaterialDialog materialDialog,
                                         ActiveCallFragment activeCallFragment) {
        materialDialog.dismiss();
        activeCallFragment.hangup();
    }

    private void postCurrentCallSwitch() {
        postActiveItemUpdate(currentCallData);
    }

    private void trackCallNumber(CallData callData) {
        callNumbers.add(callData.getNumber());
    }

    private void postActiveItemUpdate(CallData callData) {
        BusProvider.getInstance().post(
                new UpdateActiveItemEvent(UpdateActiveItemEvent.Type.SINGLE_CALL_SWITCH,
                        callData.getId(), callData.getMonitoringCallId())
        );
    }

    /**
     * Call this method when ever you need the CallActivity to be brought to foreground
     */
    public static void bringCallActivityToForeground(Context context) {
        Intent fIntent = new Intent(context, CallActivity.class);
        fIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        fIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        fIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fIntent.putExtra("bringitup", true);
        context.startActivity(fIntent);
    }

    /**
     * The fragment is removed from the manager only while other call fragments remain. The last
     * one stays in the container while the activity finishes. The map entry is always dropped.
     */
    private void removeCallFromUi(final CallData callData) {
        logger.debug(logTag, "Removing this call from the UI of callId: " + callData.getId() +
                " and its phoneNumber " + callData.getNumber());

        final int callId = callData.getId();
        activeCallData.remove(callId);
        profileContactsByCallId.remove(callId);

        Fragment callFragment = activeCallFragments.get(callId);
        if (callFragment != null) {
            if (activeCallFragments.size() > 1) {
                FragmentUtil.removeFragmentAllowingStateLoss(getSupportFragmentManager(), callFragment);
            }
        }
        activeCallFragments.remove(callId);
    }

    /**
     * Participants are removed as well, because each may have its own tracked data and fragment.
     */
    private void removeConferenceFromUi(final CallData conferenceCallData) {
        logger.debug(logTag, "Removing ConferenceCall from the UI of callId: " +
                conferenceCallData.getId() + " and its phoneNumber "
                + conferenceCallData.getNumber());

        removeCallFromUi(conferenceCallData);
        for (CallData participantCall : conferenceCallData.getParticipants()) {
            removeCallFromUi(participantCall);
        }
    }

    /**
     * Whether the conference was in view is checked before its fragment is removed. Focus moves to
     * the remaining call only in that case.
     */
    private void removeConferenceAndFocus(final int conferenceCallId,
                                          final CallData remainingCall) {
        if (activeCallFragments.containsKey(conferenceCallId)) {
            //record if the conference call fragment is to be in focus
            logger.debug(logTag, "Removing ConferenceCall from the UI of and putting this " +
                    "callId to focus: " +
                    remainingCall.getId() + " and its phoneNumber "
                    + remainingCall.getNumber());

            // This must be read before the removal below, or the container no longer holds the
            // conference fragment.
            boolean shouldFocusOnRemainingCall = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container) instanceof ConferenceActiveCallFragment;

            Fragment callFragment = activeCallFragments.get(conferenceCallId);
            if (callFragment != null) {
                FragmentUtil.removeFragmentAllowingStateLoss(getSupportFragmentManager(), callFragment);
            }
            activeCallFragments.remove(conferenceCallId);
            activeCallData.remove(conferenceCallId);
            if (shouldFocusOnRemainingCall) {
                showCallFragment(remainingCall);
            }
        }
    }

    /**
     * Only calls that SIP still reports as active are restored. Fragments are looked up under the
     * call id as a string, the same key onSaveInstanceState writes. A saved ringing screen takes
     * precedence over showing the saved current call.
     */
    private void restoreState(final Bundle savedInstanceState) {

        if (savedInstanceState.containsKey(SAVED_CALL_IDS)) {
            final List<Integer> savedCallIds = (ArrayList<Integer>) savedInstanceState.
                    getSerializable(
                            SAVED_CALL_IDS);

            for (final int curCallId : savedCallIds) {
                final CallData callData = SipFacade.getActiveCallData(curCallId);

                if (callData != null) {
                    activeCallData.put(curCallId, callData);
                    final Fragment savedFragment = getSupportFragmentManager().getFragment(savedInstanceState,
                            String.valueOf(curCallId));
                    if (savedFragment instanceof ActiveCallFragment) {
                        final ActiveCallFragment savedActiveCallFragment =
                                (ActiveCallFragment) savedFragment;
                        final int callId = savedActiveCallFragment.getCallId();
                        activeCallFragments.put(callId, savedActiveCallFragment);
                    }
                }
            }
        }

        if (savedInstanceState.containsKey(IncomingCallFragment.class.getName())) {

            final Fragment savedFragment = getSupportFragmentManager().getFragment(savedInstanceState,
                            IncomingCallFragment.class.getName());

            if (savedFragment instanceof IncomingCallFragment) {
                incomingCallFragment = (IncomingCallFragment) savedFragment;
            }
        }

        int savedCallId = Integer.MIN_VALUE;
        if (savedInstanceState.containsKey(SAVED_CURRENT_CALL_ID)) {
            savedCallId = (Integer) savedInstanceState.getSerializable(SAVED_CURRENT_CALL_ID);
        }

        if (incomingCallFragment == null && savedCallId != Integer.MIN_VALUE) {
            showCallFragment(SipFacade.getActiveCallData(savedCallId));
        }

        // Ringing is restarted here because onStop silenced it while the configuration change was
        // in progress.
        if (incomingCallFragment != null) {
            getCallAudio().startRingtone();
        }
    }

    /**
     * This must run before super.onCreate and setContentView, because requestWindowFeature is only
     * accepted before content is added. Pie and later use the activity lock-screen APIs. Older
     * releases use window flags, which clearWindowFlags removes again in onDestroy.
     */
    private void setupWindowForCall() {
        if (SdkUtils.hasPie()) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);

            // Keep the screen on during the call
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            km.requestDismissKeyguard(this, null);
        } else {
            final Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The receiver is not exported, so only broadcasts sent from inside this app reach it. A
     * missing call_id defaults to 0 for "decline" and "accept", and to -1 for "stop_ss".
     */
    private void registerActionReceiver() {

        final IntentFilter filter = new IntentFilter();
        filter.addAction("hangup");
        filter.addAction("decline");
        filter.addAction("accept");
        filter.addAction("stop_ss");
        filter.addAction("dual_mode");
        filter.addAction("open_call");
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action == null) {
                    return;
                }
                switch (action) {
                    case "hangup":
                        // Every tracked call that has a matching fragment is hung up, not just the
                        // one in view.
                        for (Map.Entry<Integer, CallData> currentCall : activeCallData.entrySet()) {
                            CallData callData = currentCall.getValue();

                            if (callData != null) {
                                for (ActiveCallFragment fragment : activeCallFragments.values()) {
                                    if (fragment.getCallId() == callData.getId()) {
                                        fragment.hangup();
                                        break;
                                    }
                                }
                            }
                        }
                        return;
                    case "dual_mode":
                        ActiveCallFragment fragment = activeCallFragments.get(getCurrentCallId());
                        if (fragment != null) {
                            fragment.showDexMode();
                        }
                        return;
                    case "decline":
                        int callId = intent.getIntExtra("call_id", 0);
                        declineCall(callId);
                        return;
                    case "stop_ss":
                        int screenShareCallId = intent.getIntExtra("call_id_intent", -1);
                        ActiveCallFragment activeCallFragment = activeCallFragments.get(screenShareCallId);
                        if (activeCallFragment != null) {
                            activeCallFragment.getEscalationFragment().stopScreenShare();
                            bringCallActivityToForeground(CallActivity.this);
                        }
                        return;
                    case "accept":
                        int acceptedCallId = intent.getIntExtra("call_id", 0);
                        acceptCall(acceptedCallId);
                        bringCallActivityToForeground(context);
                        return;
                    case "open_call":
                        bringCallActivityToForeground(CallActivity.this);
                }
            }
        };

        ContextCompat.registerReceiver(this, actionReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A null call is ignored. Fragments are chosen in three ways. A call with a non-empty
     * monitoring mode gets a supervisor fragment keyed by call id. A call with a pickup group id
     * of 0 or more reuses the fragment already keyed by that group id, and none is created here.
     * Any other call gets a conference or single fragment keyed by call id. The fragment is shown
     * with the call id as its tag, which onSaveInstanceState relies on.
     */
    private void showCallFragment(CallData callData) {
        if (callData == null) {
            return;
        }
        currentCallData = callData;

        postActiveItemUpdate(callData);
        ActiveCallFragment activeCallFragment;

        int lastFragmentId = Integer.MIN_VALUE;
        logger.debug(logTag, "Showing ActiveCallFragment for callId: " +callData.getId()
                + " and phoneNumber " + callData.getNumber() + " and PG: " +
                callData.getPickupGroupId());

        if (callData.getMonitoringMode() != null && !callData.getMonitoringMode().isEmpty()) {
            activeCallFragment = activeCallFragments.get(callData.getId());
            lastFragmentId = callData.getId();
            if (activeCallFragment == null) {
                activeCallFragment = createSupervisorFragment(callData);
            } else {
                activeCallFragment.updateProfileViewInCall();
            }
            activeCallFragments.put(callData.getId(), activeCallFragment);
        } else if (callData.getPickupGroupId() >= 0) {
            activeCallFragment = activeCallFragments.get(callData.getPickupGroupId());
            if (activeCallFragment != null) {
                activeCallFragment.updateCallModel(callData.getId());
            }
            // Pickup-group screens are keyed by group id, so this id, not the call id, is the one
            // kept visible by hideOtherFragments.
            lastFragmentId = callData.getPickupGroupId();
        } else {
            activeCallFragment = activeCallFragments.get(callData.getId());
            lastFragmentId = callData.getId();

            if (activeCallFragment == null) {
                if (callData.isConferenceCall()) {
                    activeCallFragment = createConferenceFragment(callData);
                } else {
                    activeCallFragment = createSingleCallFragment(callData);
                }

                activeCallFragments.put(callData.getId(), activeCallFragment);
            } else {
                activeCallFragment.updateProfileViewInCall();
            }
            activeCallFragments.put(callData.getId(), activeCallFragment);
        }

        FragmentUtil.showFragmentAllowingStateLoss(getSupportFragmentManager(), R.id.fragment_container,
                activeCallFragment, String.valueOf(callData.getId()));
        if (activeCallFragments.size() > 1) {
            hideOtherFragments(lastFragmentId);
        }
        if (activeCallFragment != null) {
            activeCallFragment.refresh();
        }

        // The service is started and bound again on every switch, so it always receives the id of
        // the call now in view.
        bindForegroundService();
    }

    /**
     * The service is both started and bound, so unbinding in onDestroy does not by itself stop it.
     * It is stopped explicitly when finishing. The extra carries -1 when no call is current.
     */
    private void bindForegroundService() {

        if (mConnection != null) {
            final Intent startServiceIntent = new Intent(this, OnCallForegroundService.class);
            startServiceIntent.putExtra(CALL_ID, getCurrentCallId());
            startService(startServiceIntent);
            bindService(new Intent(this, OnCallForegroundService.class),
                    mConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The connecting screen is stored under the pickup group id, matching the lookup in
     * showCallFragment and onBackPressed.
     */
    private void showPickupGroupConnecting(PickupGroupEvent pickupGroup) {
        getCallAudio().stopRingtones();
        int lastFragmentId = pickupGroup.getPickupGroupId();
        final ActiveCallFragment activeCallFragment = PickupGroupConnectingCallFragment.
                newPickupGroupInstance(pickupGroup);
        activeCallFragments.put(lastFragmentId, activeCallFragment);

        FragmentUtil.showFragmentAllowingStateLoss(getSupportFragmentManager(), R.id.fragment_container,
                activeCallFragment, String.valueOf(lastFragmentId));
        if (activeCallFragments.size() > 1) {
            hideOtherFragments(lastFragmentId);
        }
        activeCallFragment.refresh();
    }

    /**
     * On Pie and later, the call is also registered with CallService, labelled "name (number)"
     * when a name exists, for example "Desk (1001)". The URI is parsed from the number alone.
     */
    private void showIncomingCall(CallData incomingCall) {
        if (incomingCall == null) {
            return;
        }
        if (SdkUtils.hasPie()) {
            String number = incomingCall.getNumber();
            if (!TextUtils.isEmpty(incomingCall.getCName())) {
                number = incomingCall.getCName() + " (" + incomingCall.getNumber() + ")";
            }
            Uri uri = Uri.parse(incomingCall.getNumber());
            CallService.INSTANCE.addIncomingCall(this, uri, number);
        }
        if (FuzeManager.getInstance().getPickupGroupsManager().isMember()) {
            incomingCallFragment = CallGroupIncomingCallFragment.Companion.newMemberInstance(incomingCall.getId(), incomingCall.getNumber(), false);

        } else {
            incomingCallFragment = SliderIncomingCallFragment.Companion.newInstance(incomingCall.getId(), incomingCall.getNumber(), false);
        }
        logger.debug(logTag, "Created then Showing IncomingCallFragment for callId: "
                + incomingCall.getId() + " and phoneNumber " + incomingCall.getNumber());

        FragmentUtil.showFragment(getSupportFragmentManager(), R.id.fragment_container,
                incomingCallFragment, "Ringing");
        hideOtherFragments(incomingCall.getId());

        // The background ringing notification is silenced, so only this screen's ringtone plays.
        if (OnBackgroundRingingNotification.getInstance() != null) {
            OnBackgroundRingingNotification.getInstance().stopRingtone();
        }
        getCallAudio().startRingtone();
    }

    private void showDelegateIncomingCall(PickupGroupEvent pickupGroup) {
        if (pickupGroup == null) {
            return;
        }

        incomingCallFragment = CallGroupIncomingCallFragment.Companion.newDelegateInstance(pickupGroup);
        FragmentUtil.showFragment(getSupportFragmentManager(), R.id.fragment_container,
                incomingCallFragment, "Ringing");

        if (OnBackgroundRingingNotification.getInstance() != null) {
            OnBackgroundRingingNotification.getInstance().stopRingtone();
        }
        getCallAudio().startRingtone();
    }

    /**
     * Show a conference call as the priority
     */
    private void showNextCall() {
        boolean callFragmentShown = false;
        final Iterator<CallData> iterator = activeCallData.values().iterator();
        while (iterator.hasNext()) {
            CallData callData = iterator.next();

            if (callData.isConferenceCall()) {
                callFragmentShown = true;
                showCallFragment(callData);
                break;
            }
        }

        if (!callFragmentShown) {
            final Iterator<CallData> iteratorAgain = activeCallData.values().iterator();
            if (iteratorAgain.hasNext()) {
                showCallFragment(iteratorAgain.next());
            }
        }
    }

    /**
     * The activity finishes when the intent is null, no user is logged in, or the intent has no
     * scheme. A "sip" scheme is treated as a dial or hangup request. Any other scheme is treated
     * as a call intent.
     */
    private void handleIntent(final Intent intent) {
        boolean handled = true;
        if (intent != null) {

            if (!AccountHelper.getInstance().isNotLoggedIn()) {
                String scheme = intent.getScheme();

                if (!TextUtils.isEmpty(scheme)) {
                    if ("sip".equals(scheme)) {
                        handleSipIntent(intent);
                    } else {
                        handleCallIntent(intent);
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }

        if (!handled) {
            finish();
        }

    }

    private void mergeCalls(final List<CallData> callsToMergeTogether) {
        final MergeSipCallsInteractor mergeSipCallsInteractor =
                VoipInteractorFactory.createMergeSipCallsInteractor();
        mergeSipCallsInteractor.participantList(callsToMergeTogether)
                .callback(new MergeSipCallsInteractor.Callback() {
                    @Override
                    public void onConferenceCallCreated(CallData convertedConferenceCall) {
                        MixPanelEventsHelper.trackInCall("merge", "app");
                        activeCallData.put(convertedConferenceCall.getId(), convertedConferenceCall);
                        showCallFragment(convertedConferenceCall);
                        stopAllEscalations();
                        onCallsCollectionChanged(null);
                    }

                    @Override
                    public void onSipOperationFail() {
                        logger.error(logTag, "Merging calls when starting a conference call failed");
                    }
                }).postInMain();
    }

    /**
     * Registration with CallService needs Pie or later and the CALL_PHONE permission. Audio
     * switches to in-call mode before other calls are held and the new call is shown.
     */
    private void startOutgoingCall(CallData callData) {
        if (callData == null) {
            return;
        }

        if (SdkUtils.hasPie() && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            String number = callData.getNumber();
            if (!TextUtils.isEmpty(callData.getCName())) {
                number = callData.getCName() + " (" + callData.getNumber() + ")";
            }
            Uri uri = Uri.parse(callData.getNumber());
            CallService.INSTANCE.addOutgoingCall(this, uri, number);
        }

        logger.info(logTag, "Start outgoing call UI for callId: " + callData.getId() +
                " and its phoneNumber: " + callData.getNumber());

        getCallAudio().setAudioInCallMode();

        holdOtherCalls(callData);
        showCallFragment(callData);
    }

    private void stopAllEscalations() {
        for (ActiveCallFragment fragment : activeCallFragments.values()) {
            if (fragment != null && fragment.getEscalationFragment() != null) {
                fragment.stopEscalations();
            }
        }
    }

      /**
       * An attached fragment is bound directly. A fragment not yet attached receives the data as
       * arguments instead, with PROFILE_ONCREATE true, so it can bind when it is created.
       */
      private void bindFragmentToContact(CallSensorFragment activeCallFragment, CallData callData,
                                         ProfileContact profileContact) {
          if (mService != null) {
              mService.update(profileContact, callData.getId());
          }
        if (activeCallFragment != null) {
            if (activeCallFragment.isAdded()) {
                activeCallFragment.bindFromProfileContact(callData.getId(), profileContact);
            } else {
                final Bundle extras = new Bundle();
                extras.putInt(CALL_ID, callData.getId());
                extras.putString(CALL_PHONE_NUMBER, callData.getNumber());
                extras.putString(CALL_DISPLAY_NAME, StringUtils.returnUnknownIfEmpty(callData.getName(), this));
                extras.putString(INITIATED_BY, callData.getInitiatedBy());
                extras.putString(MONITOR_CALL_ID, callData.getMonitoringCallId());
                extras.putBoolean(PROFILE_ONCREATE, true);
                activeCallFragment.setArguments(extras);
            }
        }
    }

    /**
     * The order matters: clear the ringing screen, remove the call's screens, show another call if
     * one remains, and only then finish if none is left.
     */
    private void endCall(CallData callData) {
        if (callData.getNumber() != null) {
            BusProvider.getInstance().post(new RejectCallEvent(callData.getNumber()));
        }
        hideIncomingCallFragment();
        if (callData.isConferenceCall()) {
            removeConferenceFromUi(callData);
        } else {
            removeCallFromUi(callData);
        }
        showNextCall();
        finishIfNoCalls();
    }

    /**
     * Ringtones stop and the ringing screen hides immediately, before SIP confirms the answer. On
     * failure the activity finishes only if no other call remains.
     */
    @Override
    public void acceptCall(int callId) {

        CallLogger.info(logTag, "Accepting callId: " + callId);

        final ReceiveSipCallInteractor receiveSipCallInteractor =
                VoipInteractorFactory.createReceiveSipCallInteractor().callId(callId);

        receiveSipCallInteractor
                .callback(new ReceiveSipCallInteractor.Callback() {
                    @Override
                    public void onReceiveCallSuccess(CallData callData) {
                        if (callData.getNumber() != null) {
                            BusProvider.getInstance().post(new AnswerCallEvent(callData.getNumber()));
                        }
                        bindForegroundService();
                        getCallAudio().setAudioInCallMode();
                        holdOtherCalls(callData);
                        showCallFragment(callData);

                        CallLogger.info(logTag, "Accepting callId: " + callId + " - succeeded");
                    }

                    @Override
                    public void onSipOperationFail() {
                        CallLogger.info(logTag, "Failed in accepting an incoming call");
                        finishIfNoCalls();
                    }
                })
                .postInMain();

        // This runs right after the answer is posted, not after it succeeds, so ringing stops at
        // once.
        logger.info(logTag, "[CallAudio] Stop ringtones as we just accepted the call");
        getCallAudio().stopRingtones();
        hideIncomingCallFragment();
        BaseCallNotification.clearNotification();
    }

    @Override
    public void acceptPickupGroupCall(PickupGroupEvent pickupGroup) {
        showPickupGroupConnecting(pickupGroup);
    }

    /**
     * This works even for an id that is not tracked. The ringing screen is still hidden, and the
     * activity may finish. The call is flagged as cancelled by the user before the end request is
     * posted.
     */
    @Override
    public void declineCall(int callId) {
        final CallData callData = activeCallData.get(callId);
        logger.info(logTag, "Declining callId: " + callId + " and is it in our list of ActiveCalls: "
                + (callData != null));
        if (callData != null) {
            if (callData.getNumber() != null) {
                BusProvider.getInstance().post(new RejectCallEvent(callData.getNumber()));
            }
            callData.setIsCancelledByUser(true);

            final EndSipCallInteractor endSipCallInteractor =
                    VoipInteractorFactory.createEndSipCallInteractor().callId(callData.getId());
            endSipCallInteractor.callback(new EndSipCallInteractor.Callback() {
                @Override
                public void onEndCallSuccess(CallData endedCall) {
                    // EMPTY
                }

                @Override
                public void onSipOperationFail() {
                    logger.error(logTag, "Failed in declining an incoming call");
                }
            }).postInMain();

            logger.info(logTag, "[CallAudio] Stop ringtones as user just declined the call");
            getCallAudio().stopRingtones();

            activeCallData.remove(callData.getId());
        }

        hideIncomingCallFragment();
        showNextCall();
        finishIfNoCalls();
        BaseCallNotification.clearNotification();
    }

    /**
     * While a ringing screen exists, volume and power keys silence the ringtone and are consumed.
     * The volume therefore does not change, and the call keeps ringing silently.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();

        if (incomingCallFragment != null && (
                keyCode == KeyEvent.KEYCODE_VOLUME_MUTE ||
                        keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                        keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                        keyCode == KeyEvent.KEYCODE_POWER
        )) {
            logger.info(logTag, "[CallAudio] Stop ringtones as user pressed the key down");
            getCallAudio().stopRingtones();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getCoordinatorContainerViewId() {
        return R.id.call_activity_main_container;
    }

    public int getCurrentActiveCallCount() {
        return activeCallData.size();
    }

    /**
     * Returns -1 when no call is in view.
     */
    public int getCurrentCallId() {
        if (currentCallData != null)
            return currentCallData.getId();
        else return -1;
    }

    @Override
    public ProfileContact getProfileContactByCallId(int callId) {
        return profileContactsByCallId.get(callId);
    }

    /**
     * Same flow as declineCall, except the call is dismissed rather than ended.
     */
    @Override
    public void ignorePickupGroupCall(int callId) {
        final CallData callData = activeCallData.get(callId);
        logger.info(logTag, "dismissing callId: " + callId + " and is it in our list of ActiveCalls: "
                + (callData != null));
        if (callData != null) {
            if (callData.getNumber() != null) {
                BusProvider.getInstance().post(new RejectCallEvent(callData.getNumber()));
            }
            callData.setIsCancelledByUser(true);

            final DismissSipCallInteractor dismissSipCallInteractor =
                    VoipInteractorFactory.createDismissSipCallInteractor().callId(callData.getId());
            dismissSipCallInteractor.callback(new DismissSipCallInteractor.Callback() {
                @Override
                public void onDismissCallSuccess(CallData dismissedCall) {
                    // EMPTY
                }

                @Override
                public void onSipOperationFail() {
                    logger.error(logTag, "Failed in dismissing an incoming call");
                }
            }).postInMain();

            logger.info(logTag, "[CallAudio] Stop ringtones as user just declined the call");
            getCallAudio().stopRingtones();

            activeCallData.remove(callData.getId());
        }

        hideIncomingCallFragment();
        showNextCall();
        finishIfNoCalls();
        BaseCallNotification.clearNotification();
    }

    @Override
    public boolean isAudioNeeded() {
        return true;
    }

    /**
     * A pickup group id other than -1 is used as the fragment key instead of the call id. An open
     * transfer dialog is closed first and the back press ends there. Room accounts must confirm in
     * a dialog whose OK hangs up, while other users are sent back to the main list. The
     * current-call switch is posted again after 200 ms.
     */
    @Override
    public void onBackPressed() {
        UiUtil.hideInputMethod(this);
        if (currentCallData != null) {
            final int currentCallId = currentCallData.getPickupGroupId() != -1 ?
                    currentCallData.getPickupGroupId() : currentCallData.getId();

            final ActiveCallFragment activeCallFragment = activeCallFragments.get(currentCallId);

            if (activeCallFragment != null && activeCallFragment.getTransferFragment() != null) {
                activeCallFragment.dismissTransferCallDialogFragment();
                return;
            }

            logger.debug(logTag, "back button clicked");

            BusProvider.getInstance().post(new CallActivityBackEvent());

            // A missing fragment counts as consumed, so the activity does not navigate away.
            boolean eventConsumed = activeCallFragment == null || activeCallFragment.onBackPressed();

            if (UserCapabilities.isRoomAccount() && activeCallFragment != null && !eventConsumed) {

                final FuzeMaterialDialog exitCallDialog = FuzeMaterialDialog.with(this);

                exitCallDialog
                        .setMessage(getString(R.string.call_exit_confirmation))
                        .setCancelText(getString(R.string.lkid_cancel))
                        .setOnOkListener(() -> hangupFromDialog(exitCallDialog, activeCallFragment))
                        .show();
            } else {
                if (!isIncomingCallShowing() && !eventConsumed) {
                    MixPanelEventsHelper.trackInCall("backToList", "app");
                    MainActivity.bringMainActivityToForeground(this);
                }
            }

            new Handler().postDelayed(this::postCurrentCallSwitch, 200);
        }
    }

    @Override
    public void onBasicInfoUpdated() {
        // Unimplemented
    }

    @Subscribe
    public void onCallEndedEvent(CallEndedEvent callEndedEvent) {
        final CallData callData = callEndedEvent.getSipCallData();

        if (callData == null) {
            return;
        }

        logger.info(logTag, "[CallAudio] Stop ringtones as the call ended from SIP, callId: " +
                callData.getId() + " phoneNumber: " + callData.getNumber());
        getCallAudio().stopRingtones();
        removeEndedCall(callData);
    }

    @Override
    public void onCallHangupByUser(CallData callData) {
        if (callData == null) {
            return;
        }
        if (callData.getNumber() != null) {
            BusProvider.getInstance().post(new HangupCallEvent(callData.getNumber()));
        }
        CallLogger.info(logTag, "Call ended by user, callId: " + callData.getId()
                + " phoneNumber: " + callData.getNumber());

        // Hanging up before the call was answered is recorded as a user cancellation.
        if (!callData.isAnswered()) {
            callData.setIsCancelledByUser(true);
        }
        removeEndedCall(callData);
    }

    /**
     * The event may be null; mergeCalls calls this directly with null.
     */
    @Subscribe
    public void onCallsCollectionChanged(final CallsCollectionChangedEvent event) {
        if (activeCallFragments != null && activeCallFragments.entrySet().size() > 0) {
            for (Map.Entry<Integer, ActiveCallFragment> fragment : activeCallFragments.entrySet()) {
                ActiveCallFragment activeCallFragment = fragment.getValue();
                if (activeCallFragment != null && activeCallFragment.isAdded()) {
                    activeCallFragment.onCallsCollectionChanged();
                }
            }
        }
    }

    /**
     * Nothing happens unless the remaining single call is tracked here.
     */
    @Subscribe
    public final void onConferenceCallBecomingSingleEvent(
            ConferenceCallBecomingSingleEvent conferenceCallBecomingSingleEvent) {

        logger.info(logTag, "All calls except one have ended in the conference call which makes " +
                "that conference call of id: " + conferenceCallBecomingSingleEvent.getConferenceCallId() +
                " now to be just a single call. That single call id is: " +
                conferenceCallBecomingSingleEvent.getSingleCallId());

        final CallData stayingCallData = activeCallData.get(conferenceCallBecomingSingleEvent.getSingleCallId());
        if (stayingCallData != null) {
            removeConferenceAndFocus(conferenceCallBecomingSingleEvent.getConferenceCallId(), stayingCallData);
        }
    }

    @Subscribe
    public void onConferenceCallEndedEvent(ConferenceCallEndedEvent conferenceCallEndedEvent) {
        if (currentCallData != null) {
            final ActiveCallFragment activeCallFragment = activeCallFragments.get(currentCallData.getId());
            if (activeCallFragment != null) {
                activeCallFragment.refresh();
            }
        }
    }

    @Subscribe
    public final void onContactSyncDoneEvent(ContactSyncDoneEvent repeat) {
        mProfileContactViewModel.setListener(this);
        getProfileContactViewModel().update();
    }

    /**
     * The renamed call's fragment is updated and the profile is reloaded for the new number.
     * Escalations stop only if the call in view is connected.
     */
    @Subscribe
    public final void onConversationNumberChanged(ConversationAudioCallEvent event) {
        ConversationAudioCall call = event.getCall();
        if (call != null) {
            if (activeCallFragments != null && currentCallData != null) {
                ActiveCallFragment activeCallFragment = activeCallFragments.get(call.getId());
                if (activeCallFragment != null) {
                    activeCallFragment.updatePhoneCall(call.getNumber(), call.getName());
                }
                updateParams(UriUtils.buildPhoneContactUri(call.getNumber()), getDisplayName(), getIMAccount(), getNgAccount(), call.getNumber());
                activeCallFragment = activeCallFragments.get(currentCallData.getId());
                if (activeCallFragment != null && currentCallData.isConnected()) {
                    activeCallFragment.stopEscalations();
                    activeCallFragment.callConnected();
                }
            }
        }
    }

    /**
     * The maps must exist before restoreState or handleIntent run. On a fresh start only, the app
     * is marked as on a call. A recreate restores state instead of handling the launch intent
     * again. The bus is registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupWindowForCall();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.call_activity);
        ButterKnife.bind(this);

        // Phones are locked to portrait, while tablets keep their current orientation.
        if (!UiUtil.isTablet(this) && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        activeCallData = new ConcurrentHashMap<>();
        profileContactsByCallId = ProfileContactsByCallsHolder.getInstance().getProfileContactsMap();
        activeCallFragments = new ConcurrentHashMap<>();
        callNumbers = new HashSet<>();

        if (SdkUtils.hasPie()) {
            registerPhoneAccount();
        }
        setFinishOnTouchOutside(false);

        registerActionReceiver();


        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            ActivityLifecycleMonitor.getInstance().setOnCallState(true);
            handleIntent(getIntent());
        }
        UiUtil.hideInputMethod(this);

        BusProvider.getInstance().register(this);

        logger.info(logTag, "CallActivity onCreate finished");
    }

    /**
     * Ending every SIP call is tied to isFinishing(), so a configuration-change recreate keeps the
     * calls alive and the new instance rebuilds its screens from the call ids saved in
     * onSaveInstanceState. Receiver unregistration and service unbinding run on every destroy.
     * Their exceptions are swallowed. mConnection is set to null afterwards, so
     * bindForegroundService does nothing from then on.
     */
    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);

        if (actionReceiver != null) {
            try {
                unregisterReceiver(actionReceiver);
            } catch (Exception ignored) {

            }
        }

        if (mConnection != null) {
            try {
                unbindService(mConnection);
            } catch (Exception e){

            }
            mConnection = null;
        }

        activeCallData.clear();
        activeCallFragments.clear();
        clearWindowFlags();
        if (toneGen != null) {
            toneGen.release();
            toneGen = null;
        }

        // CALL_END is posted with Integer.MIN_VALUE as the id because no call remains.
        if (isFinishing()) {
            VoipInteractorFactory.createEndAllSipCallsInteractor().postInMain();

            BusProvider.getInstance().post(new CallFinishedEvent(callNumbers));
            BusProvider.getInstance().post(new UpdateActiveItemEvent(UpdateActiveItemEvent.Type
                    .CALL_END, Integer.MIN_VALUE, ""));
            OnCallNotification.clear();

            profileContactsByCallId.clear();
            ActivityLifecycleMonitor.getInstance().setOnCallState(false);
            getCallAudio().stopRingtones();
            BaseCallNotification.clearNotification();
            OnCallNotification.clear();
            if (mService != null) {
                mService.stop();
            }
        }

        // After the call ends, the connection manager reconnects when on mobile data with VoIP
        // over carrier disabled and the app in the foreground.
        if (!SettingManager.getInstance().getGlobalSettings().isVoipOnCarrier() &&
                ActivityLifecycleMonitor.getInstance().isInForeground() &&
                (new NetworkInfoFacade().isMobileConnection()))
        {
            FuzeConnectionManager.getInstance().connectWhenInForeground();
        }

        super.onDestroy();

        logger.info(logTag, "CallActivity onDestroy finished");
    }

    @Subscribe
    public final void onEndAllMeetingsAndCallsRequested(EndAllMeetingsAndCallsRequested
            endAllMeetingsAndCallsRequested) {
        FireCallMeetingInterruptedNotification.with(this)
                .show();
        finish();
    }

    @Subscribe
    public void onEscalationEvent(EscalationEvent escalationEvent) {
       if (currentCallData != null) {
           final ActiveCallFragment fragment = activeCallFragments.get(currentCallData.getId());

           if (fragment != null) {
               fragment.onEscalationEvent(escalationEvent);
           }
       }
    }

    @Subscribe
    public void onMergeCallsEvent(MergeCallsEvent mergeCallsEvent) {
        final List<CallData> callsToMergeTogether = new ArrayList<>(mergeCallsEvent
                .getCallsToMerge());
        for (CallData curCallToMerge : callsToMergeTogether) {
            ActiveCallFragment fragment = activeCallFragments.get(curCallToMerge.getId());
            if (fragment != null) {
                fragment.refresh();
                fragment.stopEscalations();
            }
        }
        mergeCalls(callsToMergeTogether);
    }

    /**
     * The warning needs all of the following: a mobile connection, VoIP over carrier disabled, no
     * earlier warning, and at least one call screen. The dialog is attached to whichever activity
     * is currently in front. The warning also plays a beep at volume 100 on the voice-call stream
     * and vibrates for 100 ms.
     */
    @Subscribe
    public final void onNetworkConnectionStateChanged(NetworkChangeEvent changeEvent) {

        boolean showWarning = false;

        NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();

        if (networkInfoFacade.isMobileConnection() &&
                !SettingManager.getInstance().getGlobalSettings().isVoipOnCarrier() &&
                !networkWarningShown) {
            showWarning = true;
        }

        if (showWarning && !activeCallFragments.isEmpty()) {
            final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(ActivityLifecycleMonitor.getInstance().getCurrentActivity());

            dialog.setTitle(getString(R.string.call_over_data_warning_title))
                    .setMessage(getString(R.string.call_over_data_warning_message))
                    .setOkText(getString(R.string.lkid_ok))
                    .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                        }
                    }).show();

            toneGen = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100);
            toneGen.startTone(ToneGenerator.TONE_PROP_BEEP);
            Vibrator vibrator = (Vibrator) FuzeApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100);
            }
            networkWarningShown = true;
        }
    }

    @Subscribe
    public final void onNetworkStatusEvent(NetworkStatusEvent networkStatusEvent) {
        final int networkStatus = networkStatusEvent.getNetworkStatus();

        logger.debug(logTag, "NetworkStatusEvent: " + networkStatus);
        for (final int key : activeCallFragments.keySet()) {
            final ActiveCallFragment activeCallFragment = activeCallFragments.get(key);
            if (activeCallFragment != null) {
                activeCallFragment.updateNetworkStatusState(networkStatus);
            }
        }
    }

    /**
     * "bringitup" intents only bring the screen forward. A "switchcall" id switches the call in
     * view, but an incoming call that has not connected is left alone. A warm transfer switches
     * without holding the other calls. Without a switch id, the intent is handled like a launch
     * intent.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        final boolean shouldBringCallActivityToFront = intent.getBooleanExtra("bringitup", false);
        if (shouldBringCallActivityToFront) {
            return;
        }
        int callIdAfterSwitch = intent.getIntExtra("switchcall", Integer.MIN_VALUE);
        boolean warmTransfer = intent.getBooleanExtra("warm_transfer_flag", false);

        CallData curCallData = activeCallData.get(callIdAfterSwitch);

        if (curCallData != null && curCallData.isIncoming() && !curCallData.isConnected()) {
            return;
        }

        if (Integer.MIN_VALUE != callIdAfterSwitch) {
            final CallData newActiveCall =
                    SipFacade.getActiveCallData(callIdAfterSwitch);
            onSetNewActiveCall(newActiveCall, warmTransfer);
        } else {
            super.onNewIntent(intent);
            if (getIntent() != null) {
                handleIntent(intent);
            }
        }
    }

    /**
     * A call matches on its own number only while it has no transfer number. Otherwise it matches
     * on the transfer number. PhoneNumberUtils.compare tolerates formatting differences.
     * Conference calls are skipped, but the conference fragment is refreshed for every
     * non-conference call.
     */
    @Override
    public void onProfileContactLoaded(final Pair<Uri, ProfileContact> profileDataUriPair) {
        if (profileDataUriPair.first != null) {
            logger.debug(logTag, "Profile - Contact data loaded of uri: " + profileDataUriPair.first +
                    " and is ProfileContact not null: " + (profileDataUriPair.second != null));
        }

        for(CallData callData : activeCallData.values()) {
            String number = callData.getNumber();
            // A non-null transfer number means the call was transferred, and matching uses that
            // number.
            String transfer = callData.getTransferredPhoneNumber();

            if (callData.isConferenceCall()) {
                continue;
            }

            if ((PhoneNumberUtils.compare(number, UriUtils.getUriValue(profileDataUriPair.first)) && transfer == null) ||
                    (PhoneNumberUtils.compare(transfer, UriUtils.getUriValue(profileDataUriPair.first)))) {

                profileContactsByCallId.put(callData.getId(), profileDataUriPair.second);
                if (isIncomingCallShowing()) {
                    bindFragmentToContact(incomingCallFragment, callData, profileDataUriPair.second);
                }
                if (activeCallFragments.containsKey(callData.getId())) {
                    bindFragmentToContact(activeCallFragments.get(callData.getId()),
                            callData, profileDataUriPair.second);
                }
            }

            final ConferenceActiveCallFragment conferenceFragment = getConferenceFragment();
            if (conferenceFragment != null && conferenceFragment.getView() != null) {
                conferenceFragment.updateProfileViewInCall();
            }
        }
        if (getPickupGroupFragment() != null) {
            int callId = getPickupGroupFragment().getCallId();
            getPickupGroupFragment().bindFromProfileContact(callId, profileDataUriPair.second);
            profileContactsByCallId.put(callId, profileDataUriPair.second);
        }

        if (incomingCallFragment != null) {
            final int callId = incomingCallFragment.getCallId();
            // Negative ids are skipped, so no contact is stored under an invalid key.
            if (callId >= 0) {
                profileContactsByCallId.put(callId, profileDataUriPair.second);
                incomingCallFragment.bindFromProfileContact(callId, profileDataUriPair.second);
            }
        }
    }

    /**
     * Only fragments found in the manager under their call-id tag are saved. restoreState reads
     * them back under the same keys. The list of call ids and the current call id are stored
     * separately, so a call can be restored even without a saved fragment.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (incomingCallFragment != null) {
            getSupportFragmentManager().putFragment(outState, IncomingCallFragment.class.getName(), incomingCallFragment);
        }

        for(final ActiveCallFragment fragment : activeCallFragments.values()) {
            if (getSupportFragmentManager().findFragmentByTag(String.valueOf(fragment.getCallId())) != null) {
                getSupportFragmentManager().putFragment(outState, String.valueOf(fragment.getCallId()), fragment);
            }
        }

        final List<Integer> callIds = new ArrayList<>(activeCallData.keySet());
        outState.putSerializable(SAVED_CALL_IDS, (Serializable) callIds);

        if (currentCallData != null) {
            outState.putSerializable(SAVED_CURRENT_CALL_ID, currentCallData.getId());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The check compares references, so different data objects for the same call still cause a
     * hold. A warm transfer skips holding because both calls take part.
     */
    public void onSetNewActiveCall(CallData activeCall, boolean warmTransfer) {
        if (activeCall != null) {
            logger.info(logTag, "Setting another call to be active: " + activeCall.getId()
                    + " phoneNumber: " + activeCall.getNumber());
            if (currentCallData != activeCall && !warmTransfer) {
                holdOtherCalls(activeCall);
            }
            showCallFragment(activeCall);
        }
    }

    /**
     * Any capability change triggers the pending dial, and it is dialed only once.
     */
    @Subscribe
    public void onSipAvailable(final SipCapabilityChangedEvent event) {
        if (!TextUtils.isEmpty(pendingDialNumber)) {
            new SIPCallMaker(pendingDialNumber, true, pendingDialContext).execute();
            pendingDialNumber = null;
            pendingDialContext = "";
        }
    }

    /**
     * After a successful split, the conference screen is removed and the first participant becomes
     * active, which holds the other participants.
     */
    public void onSplitCallRequested(final CallData splitCall) {
        logger.info(logTag, "The Conference call is requested to be splitted: " + splitCall.getId() +
                "phoneNumber: " + splitCall.getNumber());

        final SplitSipCallsInteractor splitSipCallsInteractor =
                VoipInteractorFactory.createSplitSipCallsInteractor().conferenceCall(splitCall);

        splitSipCallsInteractor.callback(new SplitSipCallsInteractor.Callback() {
            @Override
            public void onSipOperationFail() {
                logger.error(logTag, "Failed in trying to split the conference call back to single calls");
            }

            @Override
            public void onSplitCallsSuccess() {
                removeCallFromUi(splitCall);
                onSetNewActiveCall(splitCall.getParticipants().get(0), false);
            }
        }).postInMain();
    }

    @Override
    protected void onStart() {
        super.onStart();
        UiUtil.hideInputMethod(this);
    }

    @Override
    protected void onStop() {
        // Ringtones are stopped during a rotation or other configuration change. restoreState
        // starts them again when the recreated activity still has a ringing screen.
        if (isChangingConfigurations()) {
            getCallAudio().stopRingtones();
        }
        super.onStop();
    }
}
