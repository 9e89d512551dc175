package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Intent;

import com.valrivio.fuzeapp.R;

/**
 * Sharing through the system share sheet.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Offers link as plain text, with subject as the message subject. Nothing happens without an
     * activity.
     */
    public static void shareLink(String link, String subject, Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.chooser_title)));
    }
}
