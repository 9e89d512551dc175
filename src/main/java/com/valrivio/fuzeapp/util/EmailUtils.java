/*
 * Opens an e-mail composer addressed to one recipient and shows a Snackbar on the given view when
 * no app can handle it.
 */
package com.valrivio.fuzeapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * Email utilities
 */
public final class EmailUtils {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag("EmailUtils");

  private EmailUtils() {
  }

  /**
   * Sends an email to <code>email</code>.
   *
   * @param context {@link Context}
   * @param email Email address to send e-mail to
   */
  public static void sendTo(Context context, String email, View view) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
    // The address is carried both in the mailto URI and in EXTRA_EMAIL.
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      logger.debug(logTag, "No activity found to handle Intent " + e);
      // Duration 0 is Snackbar.LENGTH_LONG.
      Snackbar.make(view, context.getString(R.string.error_intent_send_email), 0).show();
    }
  }
}
