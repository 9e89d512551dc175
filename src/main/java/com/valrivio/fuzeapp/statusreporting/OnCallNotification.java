/*
 * Builds the ongoing-call notification (id 7) with the caller display as title, a fixed message, a
 * hang-up action that broadcasts "hangup", and a tap target that reopens the app; clear cancels id
 * 7.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.valrivio.fuzeapp.R;

public class OnCallNotification extends BaseCallNotification {

    public static final int ONCALL_NOTIFICATION = 7;
    public static final String HANGUP_KEY = "hangup";
    public static final String BRING_IT_UP = "bringitup";
    public static final String SWITCH_CALL = "switchcall";

    private OnCallNotification(int callId) {
        super(ONCALL_NOTIFICATION, callId);

        // Initialize the builder with our information
        String messageString = context.getString(R.string.call_notification_message);
        normalNotificationBuilder.setContentTitle(getPhoneNumberDisplay());
        normalNotificationBuilder.setContentText(messageString);
        normalNotificationBuilder.setTicker(messageString);
        normalNotificationBuilder.setAutoCancel(false);

        normalNotificationBuilder.addAction(R.drawable.hangup, context
                .getString(R.string.call_notification_hang_up), createHangupIntent());
        normalNotificationBuilder.setContentIntent(getOpenPendingIntent());
    }

    public static void clear() {
        BaseNotification.cancel(ONCALL_NOTIFICATION);
    }

    /**
     * Nothing is cached: each call returns a new notification with its own builder state.
     */
    public static OnCallNotification getInstance(int callId) {
        return new OnCallNotification(callId);
    }

    private PendingIntent createHangupIntent() {
        Intent intent = new Intent(HANGUP_KEY);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds anew on every call, so builder changes made after construction appear in later
     * results.
     */
    public Notification getNotification() {
        return normalNotificationBuilder.build();
    }

}
