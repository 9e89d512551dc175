/*
 * Places a call outside the app's SIP path. execute validates the call and, if allowed, passes the
 * number to CallDirectlyDialog. makeDirectCall is a separate static entry that fires an
 * ACTION_CALL intent for a number, asking for the CALL_PHONE permission first if it is missing.
 * When a check fails, the reason is stored in the error field for getError, so getError is
 * meaningful only after execute has returned false.
 */
package com.valrivio.fuzeapp.call.callmaker.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.CallMakerError;
import com.valrivio.fuzeapp.call.callmaker.CallMakerInterface;
import com.valrivio.fuzeapp.call.callmaker.FourDigitOnlyError;
import com.valrivio.fuzeapp.call.dialogs.CallDirectlyDialog;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkInfoInterface;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.util.List;

public class DirectCallMaker implements CallMakerInterface {
    private String phoneNumber;
    private boolean fourDigitOnly;
    private Context context;

    /**
     * Stays null until checkCallAllowed rejects a call. It then holds the latest rejection, and
     * nothing in this class clears it.
     */
    private CallMakerError error;

    public DirectCallMaker(String phoneNumber, boolean fourDigitOnly) {
        this.phoneNumber = phoneNumber;
        context = FuzeApplication.getContext();
        this.fourDigitOnly = fourDigitOnly;
    }

    /**
     * Airplane mode is checked before the four-digit rule, so when both apply the airplane error
     * wins. The four-digit rule rejects only when the caller's flag and the global setting are
     * both on and the length isn't 4: "12345" fails, "1234" passes.
     */
    private boolean checkCallAllowed() {
        boolean retVal = false;
        NetworkInfoInterface networkInfo = new NetworkInfoFacade();

        if (networkInfo.isAirplaneModeOn()) {
            error = new CallMakerError(context.getString(R.string.air_plane_mode_on), 500);
        } else if (fourDigitOnly && phoneNumber.length() != 4 && (SettingManager.getInstance().getGlobalSettings().isNativeDialerIntegrationFourDigit())) {
            error = new FourDigitOnlyError();
        } else {
            retVal = true;
        }
        return retVal;
    }

    public static void makeDirectCall(final String number) {
        final Uri callUri = Uri.fromParts("tel", number, null);
        final Intent callIntent = new Intent(Intent.ACTION_CALL, callUri);
        // NEW_TASK is required because the intent is started from the application context rather
        // than from an activity.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!PermissionUtils.isPermissionGranted(FuzeApplication.getContext(), android.Manifest.permission.CALL_PHONE)) {
            final PermissionsManager permissionsManager = new PermissionsManager();
            permissionsManager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
                @Override
                public void onSinglePermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    // Recurses after the grant. The second pass checks the permission again and,
                    // now that it is granted, starts the call intent.
                    makeDirectCall(number);
                }

                @Override
                public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> permissionGrantedResponses) {
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                }
            });
            permissionsManager.checkPermission(android.Manifest.permission.CALL_PHONE);
            return;
        }

        FuzeApplication.getContext().startActivity(callIntent);
    }

    @Override
    public final boolean execute() {
        if (checkCallAllowed()) {
            CallDirectlyDialog.showCallDirectlyDialog(phoneNumber);
            return true;
        }
        return false;
    }

    @Override
    public final CallMakerError getError() {
        return error;
    }

}
