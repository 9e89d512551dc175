/*
 * Opens the phone dialer prefilled with a number, using a static context that setContext must set
 * first.
 */
package com.valrivio.fuzemeeting.applayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Phone {
    static Context context;

    public static void dialNumber(String number) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
        // Required when starting an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setContext(Context context) {
        Phone.context = context;
    }
}
