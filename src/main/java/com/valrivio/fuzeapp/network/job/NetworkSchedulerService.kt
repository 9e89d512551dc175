/*
 * A job service that listens for connectivity changes while its job runs. onCreate builds a
 * ConnectivityReceiver with this service as its listener. onStartJob registers the receiver for
 * CONNECTIVITY_ACTION, and onStopJob unregisters it. While registered, a change to connected with
 * Do Not Disturb active makes the presence manager refresh preferences and then presence.
 * START_NOT_STICKY keeps the system from restarting the service through the plain start path.
 */
package com.valrivio.fuzeapp.network.job

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.valrivio.fuzeapp.communication.presence.PresenceManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.util.PresenceUtil

class NetworkSchedulerService: JobService(), ConnectivityReceiverListener {

    private lateinit var connectivityReceiver: ConnectivityReceiver

    override fun onCreate() {
        super.onCreate()
        // The receiver is created once per service instance and reused by each register and
        // unregister call in the job callbacks.
        connectivityReceiver = ConnectivityReceiver(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_NOT_STICKY
    }

    companion object {
        val LOGGER = LogUtils.getInstance()
        val TAG = NetworkSchedulerService::class.java.simpleName
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Returning true keeps the job active after this method returns, so the receiver stays
        // registered until onStopJob.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged here instead of crashing.
            unregisterReceiver(connectivityReceiver)
        } catch (e: IllegalArgumentException) {
            LOGGER.error(TAG, "Cannot stop NetworkSchedulerServive Job", e)
        }
        // Returning true asks JobScheduler to reschedule the job after it is stopped.
        return true
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        val presence = PresenceManager.getInstance(applicationContext)
        LOGGER.info(TAG, "onNetworkConnectionChanged: isConnected=${isConnected} | dnd=${PresenceUtil.isDoNotDisturbModeActive()}")
        // Presence is refreshed only when the device becomes connected while Do Not Disturb is
        // active. Disconnects and non-DND states only log.
        if(isConnected) {
            if (PresenceUtil.isDoNotDisturbModeActive()) {
                presence.refreshPreference()
                presence.refreshPresence()
            }
        }
    }
}
