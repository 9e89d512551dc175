/*
 * Keeps an ongoing-call notification in the foreground while a call is active. Each start command
 * looks up the OnCallNotification for the call ID carried in the intent and promotes the service
 * with it. Bound clients get the service through LocalBinder, push contact and state changes with
 * update, and end it with stop.
 */
package com.valrivio.fuzeapp.ui.calls.core

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.valrivio.fuzeapp.statusreporting.OnCallNotification
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact

/**
 * Foreground service manages [OnCallNotification]
 *
 */
class OnCallForegroundService : Service() {

    private val localBinder = LocalBinder()
    private var callNotification: OnCallNotification? = null

    override fun onBind(intent: Intent?): IBinder {
        return localBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra falls back to call ID 0.
        callNotification = OnCallNotification.getInstance(intent?.getIntExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", 0) ?: 0)
        startForeground(OnCallNotification.ONCALL_NOTIFICATION, callNotification?.getNotification())
        return START_STICKY
    }

    /**
     * Stops the foreground service and clears [OnCallNotification]
     */
    fun stop() {
        stopSelf()
        OnCallNotification.clear()
    }

    fun update(profileContact: ProfileContact?, state: Int) {
        callNotification?.update(profileContact, state)
    }

    inner class LocalBinder : Binder() {
        val service: OnCallForegroundService
            get() = this@OnCallForegroundService
    }

}
