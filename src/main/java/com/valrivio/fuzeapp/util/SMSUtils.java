package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.valrivio.fuzeapp.base.FuzeApplication;

/**
 * Sending text messages through the device's own messaging app.
 */
public final class SMSUtils {

    private SMSUtils() {
    }

    /**
     * The device has telephony, so it can hand a text message to a messaging app.
     */
    public static boolean isSmsAvailable() {
        return FuzeApplication.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * The device has telephony and a ready SIM card, so a native text message can go out now.
     */
    public static boolean isNativeSmsAvailable(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Opens the messaging app with a message to phoneNumber, prefilled with body.
     */
    public static void smsIntent(Context context, String phoneNumber, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNumber == null ? "" : phoneNumber)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
