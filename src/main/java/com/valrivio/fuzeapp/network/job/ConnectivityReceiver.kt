package com.valrivio.fuzeapp.network.job

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.valrivio.fuzeapp.network.NetworkInfoFacade

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION; tells the listener whether a network
 * connection is available after each change.
 */
class ConnectivityReceiver(private val listener: ConnectivityReceiverListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            listener.onNetworkConnectionChanged(NetworkInfoFacade().isNetworkConnected)
        }
    }
}
