/*
 * Keeps the service in the foreground with an ongoing meeting notification, and lets bound clients
 * reach the service instance through LocalBinder. onStartCommand builds the notification from the
 * meeting id extra and promotes the service. update and stop then act on that notification, so
 * they should follow a start.
 */
package com.valrivio.fuzeapp.ui.meetings

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.valrivio.fuzeapp.statusreporting.ActiveMeetingNotification

class ActiveMeetingForegroundService : Service() {

    companion object {
        const val MEETING_ID = "meetingId"
    }

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        val service: ActiveMeetingForegroundService
            get() = this@ActiveMeetingForegroundService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    private var notification: ActiveMeetingNotification? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra or a null intent, which START_STICKY recreation can deliver, gives an
        // empty meeting id instead of failing.
        val meetingId = intent?.getStringExtra(MEETING_ID) ?: ""
        notification = ActiveMeetingNotification(this, meetingId)
        startForeground(ActiveMeetingNotification.Static.NOTIFICATION_ID, notification?.getNotification())
        return START_STICKY
    }

    fun stop() {
        stopSelf()
        ActiveMeetingNotification.Static.clear()
    }

    fun update(video: Boolean, audio: Boolean) {
        // Before onStartCommand has run there is no notification, so this call does nothing.
        notification?.update(video, audio)
    }
}
