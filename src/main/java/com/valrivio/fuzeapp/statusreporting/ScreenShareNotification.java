/*
 * Shows an alert-once notification during screen sharing; tapping it broadcasts "stop_ss" with the
 * call id as an extra. show always passes true to the base show, and clear cancels
 * NOTIFICATION_ID.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valrivio.fuzeapp.R;

public class ScreenShareNotification extends BaseNotification {

    public static final String STOP_SS_KEY = "stop_ss";

    public static final int NOTIFICATION_ID = 9;
    public static final String INTENT_CALL_ID = "call_id_intent";

    @Override
    public void show() {
        show(true);
    }

    public static void clear() {
        BaseNotification.cancel(NOTIFICATION_ID);
    }

    @Override
    public Notification getNotification() {
        return getBuilder().build();
    }

    private ScreenShareNotification(Context context, int callId) {
        super(context, NOTIFICATION_ID, true);

        getBuilder().setContentTitle(context.getString(R.string.lkid_performance_screen_share));
        getBuilder().setContentText(context.getString(R.string.fuzeloc_tap_to_stop_ss));
        getBuilder().setContentIntent(createStopIntent(callId));
        getBuilder().setSmallIcon(R.drawable.screenshare_white);

        setAlertOnce(true);
    }

    public static ScreenShareNotification with(Context context, int callId) {
        return new ScreenShareNotification(context, callId);
    }

    private PendingIntent createStopIntent(int callId) {
        Intent intent = new Intent(STOP_SS_KEY);
        intent.putExtra(INTENT_CALL_ID, callId);
        // Request code 0 with FLAG_UPDATE_CURRENT: a later share for another call updates the call
        // id extra of the existing pending intent instead of creating a second one.
        return PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }
}
