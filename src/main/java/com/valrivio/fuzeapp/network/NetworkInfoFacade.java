/*
 * Answers questions about the device's network state from ConnectivityManager and the
 * airplane-mode global setting. isAllowedToConnectToVoip combines these answers with call settings
 * from SettingManager and NetworkSettingsFacade and the call state from SipFacade. Each instance
 * captures ConnectivityManager once, in its constructor, and every query reads fresh state from
 * it.
 */
package com.valrivio.fuzeapp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;

public class NetworkInfoFacade implements NetworkInfoInterface
{
    private static final LogUtils logger = LogUtils.getInstance();
    private final ConnectivityManager connectivityManager;

    /**
     * Returns a new instance on each call; no instance is shared.
     */
    public static NetworkInfoFacade getInstance()
    {
        return new NetworkInfoFacade();
    }

    public NetworkInfoFacade()
    {
        connectivityManager = (ConnectivityManager) FuzeApplication.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isAirplaneModeOn()
    {
        // A missing setting defaults to 0, which reads as off.
        return Settings.Global.getInt(FuzeApplication.getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * The checks fail fast in order: this device must be the active calling device, VoIP must be
     * enabled, and some network must be connected. After that, the result is true on wifi, on a
     * non-wifi network when VoIP over carrier is allowed, or while a call is connected. For
     * example, on mobile data with VoIP over carrier off it returns false with no call and true
     * during a connected call.
     */
    @Override
    public final boolean isAllowedToConnectToVoip()
    {
        // The checks are held as 0 and 1 ints, and TRUE is compared against them in the final
        // expression.
        final int TRUE = 1;
        int isDeviceSipActive = SettingManager.getInstance().getGlobalSettings().isActiveDeviceForCalls() ? 1 : 0;

        if(isDeviceSipActive == 0)
        {
            logger.info("NetworkInfoFacade", "isAllowedToConnectToVoip isDeviceSipActive = " + false);
            return false;
        }

        NetworkSettingsFacade nsci = new NetworkSettingsFacade();
        int isVoipEnabled = (nsci.isVoipEnabled() ? 1 : 0);

        if(isVoipEnabled == 0)
        {
            logger.info("NetworkInfoFacade", "isAllowedToConnectToVoip isVoipEnabled = " + false);
            return false;
        }

        int isConnected = (isConnected() ? 1 : 0);

        if(isConnected == 0)
        {
            logger.info("NetworkInfoFacade", "isAllowedToConnectToVoip isConnected = " + false);
            return false;
        }

        int isAllowedOnCarrier = (nsci.isVoipOnCarrier() && !isWifiConnection() ? 1 : 0);
        int isAllowedOnWifi = (isWifiConnection() ? 1 : 0);
        int isCallOnGoing = (SipFacade.hasAtLeastOneConnectedCall() ? 1 : 0);

        logger.info("NetworkInfoFacade", "isAllowedToConnectToVoip isAllowedOnCarrier = " + (isAllowedOnCarrier != 0) +
                ", isAllowedOnWifi = " + (isAllowedOnWifi != 0) + ", isCallOnGoing = " + (isCallOnGoing != 0));

        return (isAllowedOnCarrier == TRUE || isAllowedOnWifi == TRUE || isCallOnGoing == TRUE);
    }

    /**
     * A network that is still connecting also counts, unlike isNetworkConnected, which needs a
     * network that is connected and available.
     */
    @Override
    public final boolean isConnected()
    {
        boolean connected = false;

        if(connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, which gives
            // false.
            connected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
        }

        return connected;
    }

    @Override
    public final boolean isMobileConnection()
    {
        boolean connected = false;

        if(connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Only the active network's type is read. Because isWifiConnection checks the wifi
            // network whether or not it is the default, both methods can be true together.
            connected = (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
        }

        return connected;
    }

    /**
     * Needs an active network that is connected and available. With airplane mode on, the result
     * holds only if wifi is also connected, so airplane mode over a mobile-only link gives false.
     * The result is logged only when airplane mode is off.
     */
    @Override
    public final boolean isNetworkConnected()
    {
        boolean result = false;

        if(connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected() &&
                connectivityManager.getActiveNetworkInfo().isAvailable())
        {
            result = true;
        }

        /* Airplane mode is enabled in phone settings */
        if(isAirplaneModeOn())
        {
            /* Airplane mode is enabled in phone settings & wifi on */
            if(isWifiConnection() && result)
            {
                return true;
            }
        }
        else
        {
            logger.info("NetworkInfoFacade", "isNetworkConnected = " + result);
            return result;
        }

        return false;
    }

    @Override
    public final boolean isWifiConnection()
    {
        if(connectivityManager == null)
        {
            return false;
        }

        // Queries the wifi network directly rather than the active one, so wifi that is up but not
        // the default still counts.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return info != null && info.isConnected();
    }
}
