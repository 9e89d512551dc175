/*
 * Sets the last call-log sync to one minute ago, writes three call rows into the history provider,
 * asks FireMissedCallNotification to show, and polls the NotificationManager shadow for its id.
 * The title must count only calls that are both missed and later than the sync, on the chat
 * channel.
 */
package com.valrivio.fuzeapp.statusreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call missed since the last call-log sync is shown as a missed-call notification on the chat channel. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallNotificationTest {

    @Test
    public void missedCallSinceLastSyncIsNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The sync at now − 60 s is the cut: the row at now − 120 s lies before it, and the two
        // rows at now − 1 s lie after it.
        SettingManager.getInstance().getGlobalSettings().setCallLogsTimestampLastSynced(now - 60_000);
        insertCall("old", "missed", now - 120_000);
        // This row is newer than the sync, but its state is "answered", so it must not count.
        insertCall("answered", "answered", now - 1_000);
        insertCall("missed", "missed", now - 1_000);

        FireMissedCallNotification.with(app).show();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Up to 300 rounds of a 50 ms real sleep followed by a looper drain, because the
        // notification may be built away from the main thread.
        for (int i = 0; i < 300 && notification == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            notification = shadowOf(manager).getNotification(FireMissedCallNotification.NOTIFICATION_ID);
        }
        assertNotNull(notification);
        assertEquals(NotificationUtil.CHANNEL_ID_CHAT, notification.getChannelId());
        // Only the call missed after the sync counts: one missed call.
        assertEquals("1 missed call", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /**
     * Each row gets the call mime type and a number whose last digit is the id's length: "old"
     * gives +15551234563, "answered" +15551234568 and "missed" +15551234566, so no two rows share
     * a number.
     */
    private static void insertCall(String id, String state, long timestamp) {
        ContentValues call = new ContentValues();
        call.put("history_id", id);
        call.put("history_mime", "call");
        call.put("history_info5", state);
        call.put("history_info1", "+1555123456" + id.length());
        call.put("history_timestamp", timestamp);
        RuntimeEnvironment.getApplication().getContentResolver().insert(FuzeContract.History.CONTENT_URI, call);
    }
}
