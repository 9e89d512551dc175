/*
 * Places an outgoing VoIP call over SIP, either as a new call or as a call added to an existing
 * one. execute first enforces the four-digit rule and then branches on SIP registration. When
 * registered, it dials once CALL_PHONE and RECORD_AUDIO are granted, requesting them if needed.
 * When not registered, it triggers a VoIP reconnect, shows a waiting screen, arms a timeout and
 * subscribes to the event bus. Whichever arrives first, the SipCapabilityChangedEvent or the
 * timeout, shuts out the other: the event re-runs execute, while the timeout flags the maker and
 * notifies the Callback.
 */
package com.valrivio.fuzeapp.call.callmaker.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.CallMakerError;
import com.valrivio.fuzeapp.call.callmaker.CallMakerInterface;
import com.valrivio.fuzeapp.call.callmaker.FourDigitOnlyError;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.base.Interactor;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.SipCapabilityChangedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.AddCallToACallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.MakeSipCallInteractor;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SIPCallMaker implements CallMakerInterface {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(SIPCallMaker.class);
    /**
     * Evaluates to 3000 ms, since the source and target units are both milliseconds.
     */
    private static final long registrationTimeoutMillis = TimeUnit.MILLISECONDS.toMillis(3000L);
    private String phoneNumber;
    private boolean fourDigitOnly;
    /**
     * Integer.MIN_VALUE marks a fresh call. Any other value is the id of an existing call that
     * this number is added to.
     */
    private int callId;
    private Context context;
    /**
     * Volatile so the timeout task's write is visible to whichever thread delivers onSipAvailable.
     * Once true, a late capability event no longer restarts the call.
     */
    private volatile boolean timedOut;
    /**
     * Runs on the main looper after registrationTimeoutMillis unless onSipAvailable removes it
     * first. It also unregisters from the bus so that no later event can restart the call.
     */
    private Runnable registrationTimeoutTask = new Runnable() {
        @Override
        public void run() {
            SIPCallMaker.this.timedOut = true;
            BusProvider.getInstance().unregister(SIPCallMaker.this);
            if (SIPCallMaker.this.callback != null) {
                SIPCallMaker.this.callback.timedOutWaitingForSipRegistration();
            }
        }
    };
    private Handler handler;
    private CallMakerError error;
    private Callback callback;
    private String initiatedBy;
    private String dtmfCodes;

    public SIPCallMaker(String phoneNumber, boolean fourDigitOnly, int callId, String initiatedBy) {
        this(phoneNumber, fourDigitOnly, callId, initiatedBy, null);
    }

    public SIPCallMaker(String phoneNumber, boolean fourDigitOnly, int callId, String initiatedBy, String dtmfCodes) {
        this.phoneNumber = phoneNumber;
        this.fourDigitOnly = fourDigitOnly;
        this.callId = callId;
        this.context = FuzeApplication.getContext();
        this.initiatedBy = initiatedBy;
        this.dtmfCodes = dtmfCodes;
        timedOut = false;
        handler = new Handler(context.getMainLooper());
    }

    public SIPCallMaker(String phoneNumber, boolean fourDigitOnly, String initiatedBy) {
        // Passes the Integer.MIN_VALUE sentinel, so this constructor always starts a new call
        // rather than adding to an existing one.
        this(phoneNumber, fourDigitOnly, Integer.MIN_VALUE, initiatedBy);
    }

    /**
     * Rejects only when both the flag and the global setting are on and the length isn't 4, e.g.
     * "123" fails and "1234" passes. On rejection it sets error for getError.
     */
    private boolean checkFourDigitOnly() {
        if (fourDigitOnly && phoneNumber.length() != 4 && (SettingManager.getInstance().getGlobalSettings().isNativeDialerIntegrationFourDigit())) {
            error = new FourDigitOnlyError();
            return false;
        }
        return true;
    }

    private void startCall() {
        Interactor interactor;
        if (Integer.MIN_VALUE == callId) {
            MakeSipCallInteractor makeSipCallInteractor = VoipInteractorFactory.createMakeSipCallInteractor();
            // Null or empty DTMF codes are not passed to the interactor.
            if (!TextUtils.isEmpty(dtmfCodes)) {
                makeSipCallInteractor.dtmfCodes(dtmfCodes);
            }
            interactor = makeSipCallInteractor.phoneNumberToCall(phoneNumber).callback(new MakeSipCallInteractor.Callback() {
                @Override
                public void onCallDialled() {
                    MixPanelManager.getInstance().addCallInitiatedBy(phoneNumber, initiatedBy);
                }

                @Override
                public void onSipOperationFail() {
                    log.error(logTag, "Failed to initialize and create outgoing call to " + phoneNumber);
                }
            });
        } else {
            // Add-call path: the existing callId is the target, and once the new leg is created
            // the call screen is opened for its id.
            interactor = VoipInteractorFactory.createAddCallToACallInteractor().idCallToAddTo(callId)
                    .callToDial(phoneNumber)
                    .callback(new AddCallToACallInteractor.Callback() {
                        @Override
                        public void onCallCreated(int activeCallId, int newCallId) {
                            showCallScreen(newCallId);
                        }

                        @Override
                        public void onSipOperationFail() {
                            log.error(logTag, "Failed to add a call " + phoneNumber + " to callId: " + callId);
                        }
                    });
        }
        interactor.postInMain();
    }

    private void showCallScreen(int newCallId) {
        // Looks up the new call's data and hands it to the call activity together with the
        // original callId.
        CallUtil.invokeCallActivity(SipFacade.getActiveCallData(newCallId), 0L, callId);
    }

    @Override
    public final boolean execute() {
        if (!checkFourDigitOnly()) {
            return false;
        }
        log.info(logTag, "Initiating a VoIP call to DID: " + phoneNumber);
        if (SipFacade.isSipAccountRegistered()) {
            // Both permissions are needed. If either one is missing, both are requested together
            // through PermissionsManager.
            if (ContextCompat.checkSelfPermission(FuzeApplication.getContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(FuzeApplication.getContext(), android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startCall();
                return true;
            } else {
                final PermissionsManager permissionsManager = new PermissionsManager();
                permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
                    // Single grants can arrive one at a time, so the call starts only after both
                    // are recorded. callStarted stops a repeated grant from dialling twice.
                    boolean callPermissionGranted = false;
                    boolean audioPermissionGranted = false;
                    boolean callStarted = false;

                    @Override
                    public void onSinglePermissionGranted(PermissionGrantedResponse response) {

                        if (response.getPermissionName().equalsIgnoreCase(android.Manifest.permission.CALL_PHONE)) {
                            callPermissionGranted = true;
                        } else if (response.getPermissionName().equalsIgnoreCase(android.Manifest.permission.RECORD_AUDIO)) {
                            audioPermissionGranted = true;
                        }
                        if (callPermissionGranted && audioPermissionGranted && !callStarted) {
                            callStarted = true;
                            startCall();
                        }
                    }

                    @Override
                    public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> permissionGrantedResponses) {
                        // A combined grant starts the call directly, without consulting the
                        // per-permission flags.
                        startCall();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        log.info(logTag, "onPermissionDenied " + permissionDeniedResponse.getPermissionName());
                        // Only a permanent denial is shown to the user, with the permission name
                        // appended to the message. Any other denial is only logged.
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            Toaster.toast(context.getResources().
                                    getString(R.string.permission_denied) +
                                    permissionDeniedResponse.getPermissionName());
                        }
                    }
                });

                permissionsManager.checkPermissions(android.Manifest.permission.CALL_PHONE, android.Manifest.permission.RECORD_AUDIO);
            }
        } else {
            log.info(logTag, "No [SIP] account available or registered. Will delay the call until we have sip registration");
            // Not registered, so the call is deferred. The timeout is posted before subscribing,
            // so onSipAvailable always has a scheduled task to remove.
            FuzeConnectionManager.getInstance().reconnectVoIP();
            final Intent intent = new Intent(context, WaitingForSipActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            handler.postDelayed(this.registrationTimeoutTask, registrationTimeoutMillis);
            BusProvider.getInstance().register(this);
        }
        // Also returns true in the deferred and permission-request paths, so true means the call
        // was accepted for handling, not that it was dialled.
        return true;
    }

    @Override
    public final CallMakerError getError() {
        return error;
    }

    @Subscribe
    public void onSipAvailable(SipCapabilityChangedEvent event) {
        // Cancels the pending timeout and unsubscribes first, so each wait ends with a single
        // outcome. If the timeout has already run, execute is skipped. A re-run that still finds
        // SIP unregistered starts a new wait.
        handler.removeCallbacks(registrationTimeoutTask);
        BusProvider.getInstance().unregister(this);
        if (!timedOut) {
            execute();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Notified only when the registration timeout fires before any SipCapabilityChangedEvent
     * arrives. Set it before calling execute to receive the notice.
     */
    public interface Callback {
        void timedOutWaitingForSipRegistration();
    }
}
