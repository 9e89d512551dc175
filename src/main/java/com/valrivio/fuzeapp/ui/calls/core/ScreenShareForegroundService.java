package com.valrivio.fuzeapp.ui.calls.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valrivio.fuzeapp.statusreporting.ScreenShareNotification;

/**
 * Foreground service that holds the screen-share notification while the screen is captured
 * (screen capture needs a running foreground service). FuzeScreenShareCapture starts it with the
 * call id under "callid" before asking for the capture permission and stops it when sharing ends
 * or is declined.
 */
public class ScreenShareForegroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart can deliver a null intent; the call id then falls back to 0.
        int callId = intent != null ? intent.getIntExtra("callid", 0) : 0;
        startForeground(ScreenShareNotification.NOTIFICATION_ID,
                ScreenShareNotification.with(this, callId).getNotification());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        ScreenShareNotification.clear();
        super.onDestroy();
    }
}
