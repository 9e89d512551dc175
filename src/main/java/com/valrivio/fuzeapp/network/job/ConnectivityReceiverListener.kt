/*
 * Callback that receives network connectivity changes as a single connected flag.
 */
package com.valrivio.fuzeapp.network.job

interface ConnectivityReceiverListener {
    fun onNetworkConnectionChanged(isConnected: Boolean)
}
