/*
 * Places an outgoing call by trying each usable call route in turn, and tells the user why when
 * none works. The constructor splits the dialled string at commas into a main number and post-dial
 * digits. placeCall drops a missing number and sends emergency numbers to DirectCallMaker when the
 * app may not route them. It also skips a repeat of the same number within one second, using the
 * last number and time stored in global settings. It then builds a SIP, gateway, carrier list from
 * CallAvailability and hands it to tryCallMakers. The SIP maker's callback removes it from that
 * same list and runs the rest again.
 */
package com.valrivio.fuzeapp.call;

import android.app.Activity;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.CallMakerError;
import com.valrivio.fuzeapp.call.callmaker.CallMakerInterface;
import com.valrivio.fuzeapp.call.callmaker.impl.DirectCallMaker;
import com.valrivio.fuzeapp.call.callmaker.impl.GatewayCallMaker;
import com.valrivio.fuzeapp.call.callmaker.impl.SIPCallMaker;
import com.valrivio.fuzeapp.call.dialogs.ConfirmationDialog;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkSettingsFacade;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MakeCall {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(MakeCall.class);
    /**
     * Converting milliseconds to milliseconds leaves 1000, so this is a one-second window.
     */
    private static final long minCallIntervalMillis = TimeUnit.MILLISECONDS.toMillis(1000);

    /**
     * Stays null when the input is null or its first segment validates to empty, and placeCall
     * then does nothing.
     */
    private String phoneNumber;
    private String displayName;
    private String postDialDigits;

    public MakeCall(String phoneNumber, String displayName) {
        // An empty name is left as null rather than stored.
        if (!TextUtils.isEmpty(displayName)) {
            this.displayName = displayName;
        }

        parsePhoneNumber(phoneNumber);
    }

    public final void execute() {
        placeCall();
    }

    private CallMakerInterface createDirectCallMaker() {
        return new DirectCallMaker(phoneNumber, false);
    }

    private CallMakerInterface createGatewayCallMaker() {
        return new GatewayCallMaker(phoneNumber, false);
    }

    private SIPCallMaker createSipCallMaker() {
        // Passes Integer.MIN_VALUE where AddToACall passes an existing call id, and also forwards
        // the display name and post-dial digits.
        return new SIPCallMaker(phoneNumber, false, Integer.MIN_VALUE, displayName, postDialDigits);
    }

    /**
     * Returns null for success, so a failed maker whose getError returns null also ends the loop
     * in tryCallMakers.
     */
    private CallMakerError executeMaker(CallMakerInterface maker) {
        boolean callMakerWorked = maker.execute();
        if (callMakerWorked) return null;

        return maker.getError();
    }

    private void tryCallMakers(List<CallMakerInterface> makerList) {
        CallMakerError errorToShow = null;
        for (CallMakerInterface maker : makerList) {
            CallMakerError errorFromMaker = executeMaker(maker);
            // Only a strictly higher severity replaces the kept error, so ties keep the earlier
            // one; with SIP at 300 and then gateway and carrier both at 400, the gateway error is
            // shown.
            if (errorFromMaker != null && (errorToShow == null ||
                    (errorFromMaker.getSeverity() > errorToShow.getSeverity()))) {
                errorToShow = errorFromMaker;
            } else if (errorFromMaker == null) {
                // The first maker that succeeds stops the loop, and the makers after it never run.
                return;
            }
        }

        final String errorMessage;
        // The loop returns on any success and stores the first failure it sees, so errorToShow is
        // null here only when the list was empty.
        if (errorToShow != null) {
            errorMessage = errorToShow.getErrorMessage();
        } else {
            NetworkSettingsFacade networkSettingsFacade = new NetworkSettingsFacade();
            boolean onCellular = NetworkInfoFacade.getInstance().isMobileConnection();
            // When on mobile data with VoIP over the carrier turned off, this explains that calls
            // are not allowed; otherwise a retry dialog is offered.
            if (onCellular && !networkSettingsFacade.isVoipOnCarrier()) {
                errorMessage = FuzeApplication.getContext().getString(R.string.calls_are_not_allowed);
            } else {
                log.error(logTag, "None of the CallMakerInterface were able to be created");

                final String callFailedTitle = FuzeApplication.getContext()
                        .getString(R.string.lkid_call_failed);
                final String unableToPlaceCallMessage = FuzeApplication.getContext()
                        .getString(R.string.lkid_unable_to_place_call);
                final String tryAgainString = FuzeApplication.getContext()
                        .getString(R.string.fuzeloc_generic_tryagain);

                final String cancelStr = FuzeApplication.getContext()
                        .getString(R.string.lkid_cancel);

                showRetryDialog(callFailedTitle, unableToPlaceCallMessage,
                        tryAgainString, cancelStr, phoneNumber, displayName);
                return;
            }
        }

        ConfirmationDialog.showInformationDialog(errorMessage);
    }

    /**
     * Changes the very list placeCall built, then runs tryCallMakers on what remains, which may
     * show its own error or dialog.
     */
    private void retryWithoutSipMaker(List<CallMakerInterface> makerList,
                                      SIPCallMaker sipCallMaker) {
        makerList.remove(sipCallMaker);
        tryCallMakers(makerList);
    }

    private void placeCall() {
        log.info(logTag, "Trying to call " + phoneNumber);
        if (phoneNumber == null) {
            log.error(logTag, "No phone number specified to call");
            return;
        }

        // Emergency numbers skip the duplicate check and are not recorded as the previous call.
        if (CallUtil.isEmergencyNumber(phoneNumber) && !CallUtil.allowEmergencyNumbers()) {
            log.info(logTag, "It's an emergency number, user direct call maker instead");
            DirectCallMaker.makeDirectCall(phoneNumber);
            return;
        }

        long now = System.currentTimeMillis();

        // The check runs before recording, so a skipped call does not reset the timer: a call at 0
        // ms is recorded, a repeat at 600 ms is skipped, and one at 1200 ms goes ahead.
        if (shouldSkipDuplicateCall(now)) {
            log.info(logTag, "MakeCall failed the shouldNotMakeCall check, removing call");
            return;
        }

        // Remember this call for future duplicate checks
        SettingManager.getInstance().getGlobalSettings().setPrevCalledNumber(phoneNumber);
        SettingManager.getInstance().getGlobalSettings().setPrevCalledTime(now);

        // The order in which makers are added is the order they are tried: SIP, gateway, then
        // carrier.
        List<CallMakerInterface> callMakerInterfaceList = new ArrayList<>();
        if (CallAvailability.isSipCallAvailable()) {
            SIPCallMaker sipCallMaker = createSipCallMaker();

            // The callback drops the SIP call maker and retries the remaining call makers.
            sipCallMaker.setCallback(() -> retryWithoutSipMaker(callMakerInterfaceList,
                    sipCallMaker));

            callMakerInterfaceList.add(sipCallMaker);
        }
        if (CallAvailability.isGatewayCallAvailable()) {
            callMakerInterfaceList.add(createGatewayCallMaker());
        }
        if (CallAvailability.isCarrierCallAvailable()) {
            callMakerInterfaceList.add(createDirectCallMaker());
        }

        tryCallMakers(callMakerInterfaceList);
    }

    /**
     * Skips only when a previous number and a positive time are stored, the number matches
     * exactly, and less than minCallIntervalMillis has passed.
     */
    private boolean shouldSkipDuplicateCall(long now) {
        String prevCalledNumber = SettingManager.getInstance().getGlobalSettings().getPrevCalledNumber();
        long prevCalledTime = SettingManager.getInstance().getGlobalSettings().getPrevCalledTime();

        return !TextUtils.isEmpty(prevCalledNumber)
                && prevCalledTime > 0
                && phoneNumber.equals(prevCalledNumber)
                && (now - prevCalledTime) < minCallIntervalMillis; // Same number called within the interval, skip
    }

    private void showRetryDialog(String title, String message, String retryButtonLabel,
                                 String cancelButtonLabel, final String phoneNumberToCall,
                                 final String contactName) {
        // With no current activity, no dialog appears and the failure goes unseen.
        Activity activity = ActivityLifecycleMonitor.getInstance().getCurrentActivity();
        if (activity != null) {
            final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(activity);
            dialog.setTitle(title)
                    .setMessage(message)
                    .setOkText(retryButtonLabel)
                    .setCancelText(cancelButtonLabel)
                    .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            // Retry starts a fresh call through CallUtil with the same number and
                            // name, not through this instance.
                            CallUtil.call(phoneNumberToCall, contactName);
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new OkCancelBaseDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    });
            // Auto-dismiss is off, so each button closes the dialog itself; back and outside
            // touches cannot close it, so the user must pick one.
            dialog.setAutoDismiss(false);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void parsePhoneNumber(String phoneNumber) {
        if (phoneNumber == null) return;

        String untrimmedNumber;
        String[] splitNumbers = phoneNumber.split(",");
        // An input made only of commas splits to an empty array, so the raw string is kept as the
        // number.
        if (splitNumbers.length > 0) {
            untrimmedNumber = CallUtil.validatePhoneNumber(splitNumbers[0]);
        } else {
            untrimmedNumber = phoneNumber;
        }

        // For "5551234,9", "5551234" is validated as the number and the remaining segment "9"
        // becomes the post-dial digits.
        if (splitNumbers.length > 1) {
            postDialDigits = StringUtils.join(Arrays.asList(splitNumbers).subList(1,
                    splitNumbers.length), "", "");
        }

        if (!TextUtils.isEmpty(untrimmedNumber)) this.phoneNumber = untrimmedNumber;
    }
}
