package com.valrivio.fuzeapp.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

import com.valrivio.fuzeapp.authenticator.AccountHelper
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.communication.AppLayerFacade
import com.valrivio.fuzeapp.communication.CommunicationStatus
import com.valrivio.fuzeapp.data.layer.voip.SipFacade
import com.valrivio.fuzeapp.data.util.PermissionUtils
import com.valrivio.fuzeapp.network.NetworkInfoFacade
import com.valrivio.fuzeapp.network.NetworkSettingsFacade

/**
 * Utility class that contains network related helpers.
 */
object NetworkUtils {
    private const val NETWORK_2G = "2G"
    private const val NETWORK_3G = "3G"
    private const val NETWORK_4G = "4G"

    /**
     * Get the connection status: whether fuze is
     * available or not, which method is available to make a call, etc.
     *
     * @return communicationStatus indicating which data network is available
     */
    @JvmStatic
    fun getCallConnectionState(): CommunicationStatus {
        val networkInfoFacade = NetworkInfoFacade()
        val networkSettingsFacade = NetworkSettingsFacade()
        // if the user is still not logged in, don't bother with the rest
        if (AccountHelper.getInstance().isNotLoggedIn) return CommunicationStatus.disconnected
        // are we connected to the internet?
        if (!networkInfoFacade.isConnected) return CommunicationStatus.no_data_connection
        // has the use disabled the call feature?
        if (!CallUtil.isCallFeatureEnabled()) return CommunicationStatus.fuze_available
        // has the user set the gsm-call-mode setting?
        if (networkSettingsFacade.isCarrierOnly) return CommunicationStatus.gsm_mode
        // is there a connection at all to voip at all?
        if (networkInfoFacade.isAllowedToConnectToVoip) {
            // is a voip connection present and available?
            if (SipFacade.isSipAccountRegistered() || (AppLayerFacade.isLoaded()
                        && !ActivityLifecycleMonitor.getInstance().isInForeground())
            ) {
                return CommunicationStatus.voip_available
            }
            if (networkSettingsFacade.isVoipOnly) return CommunicationStatus.voip_unavailable
            return CommunicationStatus.gsm_mode
        }

        // is a gsm connection present and available (and the user
        // has not explicitly disabled gsm sync?)
        if (networkSettingsFacade.isCarrierEnabled) return CommunicationStatus.gsm_mode
        if (networkSettingsFacade.isVoipOnly) return CommunicationStatus.voip_unavailable
        return CommunicationStatus.disconnected
    }

    /**
     * Returns the type of mobile data connection which includes:<br></br>
     * - [.NETWORK_2G]<br></br>
     * - [.NETWORK_3G]<br></br>
     * - [.NETWORK_4G]
     *
     * @return String (a value from described above) indicating the type of the mobile data connection.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkClass(): String {
        var networkClass = ""
        val mTelephonyManager = FuzeApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val isPermissionGranted = PermissionUtils.isPermissionGranted(
            FuzeApplication.getContext(),
            Manifest.permission.READ_PHONE_STATE
        )
        if (!isPermissionGranted) return networkClass
        val networkType: Int
        networkType = if (SdkUtils.hasNougat()) {
            mTelephonyManager.dataNetworkType
        } else {
            mTelephonyManager.networkType
        }
        when (networkType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN -> networkClass = NETWORK_2G
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS -> networkClass =
                NETWORK_3G
            TelephonyManager.NETWORK_TYPE_LTE -> networkClass = NETWORK_4G
        }
        return networkClass
    }

    /**
     * @return If we have a connection to the internet.
     */
    @JvmStatic
    val isNetworkConnected: Boolean
        get() = NetworkInfoFacade().isNetworkConnected
}
