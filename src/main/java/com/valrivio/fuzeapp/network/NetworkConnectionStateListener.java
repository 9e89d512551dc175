/*
 * Reacts to connectivity broadcasts by comparing the current network readings with the last ones
 * it cached. When any reading differs, or on the very first check, it logs the change, tells
 * FuzeConnectionManager to connect or disconnect, and posts a NetworkChangeEvent on the bus.
 * enableNetworkReceiver and disableNetworkReceiver switch the package component on or off and
 * register or unregister one shared instance. All cached state is static, so every instance of
 * this receiver reads and writes the same flags. NetworkMonitor gets the cached state after every
 * check, whether or not anything changed.
 */
package com.valrivio.fuzeapp.network;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzemeeting.applayer.NetworkMonitor;

public final class NetworkConnectionStateListener extends BroadcastReceiver
{
    private final static LogUtils logger = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag("NetworkConnectionStateListener");

    /**
     * The single dynamically registered instance. It is created lazily by enableNetworkReceiver
     * and kept here so disableNetworkReceiver can unregister that same object; it is never reset
     * to null.
     */
    private static NetworkConnectionStateListener receiver;

    /**
     * Readings from the previous check. checkConnectivity compares fresh readings against these so
     * repeated broadcasts with no real change do nothing; all start false.
     */
    private static boolean connected = false;
    private static boolean mobileConnected = false;
    private static boolean wifiConnected = false;

    /**
     * Makes the first check count as a change even when the fresh readings equal the false
     * defaults, so connect or disconnect always runs once.
     */
    private static boolean firstEvent = true;

    /**
     * Runs on any change while connected, not only offline-to-online. For example, moving from
     * wifi to mobile flips wifiConnected true to false and mobileConnected false to true while
     * connected stays true, so connect() is called again.
     */
    private static void onConnected()
    {
        logger.info(logTag, "Connected to a network");
        FuzeConnectionManager.getInstance().connect();
    }

    private static void onDisconnected()
    {
        logger.info(logTag, "Disconnected from all networks");
        FuzeConnectionManager.getInstance().disconnect();
    }

    private static void checkConnectivity()
    {
        // A new facade is built on each check, and each is* call queries ConnectivityManager
        // again, so the logged, cached and tested readings can differ if the network changes
        // mid-check.
        NetworkInfoInterface info = new NetworkInfoFacade();

        if(firstEvent || info.isConnected() != connected || info.isWifiConnection() != wifiConnected ||
                info.isMobileConnection() != mobileConnected)
        {
            logger.info(logTag, "Network change Connected? " + info.isConnected() + " Wifi:" +
                    (info.isWifiConnection()) + " Mobile:" + (info.isMobileConnection()));

            // Called only on the first change, before the cached flags are overwritten and before
            // onConnectivityChanged at the end of this method.
            if(firstEvent)
            {
                NetworkMonitor.forceSendNextEvent();
            }

            // The cache is updated before onConnected or onDisconnected runs, and the values are
            // read from the facade again rather than reused from the test above.
            firstEvent = false;
            connected = info.isConnected();
            wifiConnected = info.isWifiConnection();
            mobileConnected = info.isMobileConnection();

            if(info.isConnected())
            {
                onConnected();
            }
            else
            {
                onDisconnected();
            }

            BusProvider.getInstance().post(new NetworkChangeEvent());
        }

        // Runs on every broadcast, even with no change, and passes the cached values, which are
        // the current ones after a change.
        NetworkMonitor.onConnectivityChanged(connected, mobileConnected);
    }

    /**
     * Disabling the component stops the system delivering broadcasts to it, and the shared
     * instance is then unregistered. An exception from unregisterReceiver, for example when it was
     * never registered, is swallowed. The instance is kept, so a later enable reuses it.
     */
    public static void disableNetworkReceiver()
    {
        Context context = FuzeApplication.getContext();
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, NetworkConnectionStateListener.class);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        if(receiver != null)
        {
            try
            {
                context.unregisterReceiver(receiver);
            }
            catch (Exception e)
            {
                return;
            }
        }
    }

    public static void enableNetworkReceiver()
    {
        Context context = FuzeApplication.getContext();
        ComponentName component = new ComponentName(context, NetworkConnectionStateListener.class);
        PackageManager pm = context.getPackageManager();

        // The setting is written unless it already reads ENABLED, so a component in its default
        // state is also set to ENABLED explicitly.
        if(pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        {
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }

        if(receiver == null)
        {
            receiver = new NetworkConnectionStateListener();
        }

        // Only the connectivity action is in this filter. BOOT_COMPLETED, which onReceive also
        // handles, can arrive only through the component. Registration happens on every call to
        // this method.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Both accepted actions lead to the same check, and every other action is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();

        if ("android.intent.action.BOOT_COMPLETED".equals(action) || "android.net.conn.CONNECTIVITY_CHANGE".equals(action))
        {
            NetworkConnectionStateListener.checkConnectivity();
        }
    }
}
