package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.NetworkMonitor;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.NetworkMonitor (see FuzeJni). The connectivity the
 * app reports becomes the application's network reachability; a change, or the first report after
 * forceSendNextEvent, sends PropertiesChanged with the NetworkReachability flag.
 */
@Implements(value = NetworkMonitor.class, isInAndroidSdk = false)
public class ShadowNetworkMonitor {
    private static final long APP = FuzeJni.APPLICATION;

    @Implementation
    public static void forceSendNextEvent() {
        FuzeJni.put(APP, "forceNetworkEvent", true);
    }

    @Implementation
    public static void onConnectivityChanged(boolean connected, boolean mobileConnected) {
        long status = (connected ? IApplication.NetworkStatus.NetworkStatusAvailable
                : IApplication.NetworkStatus.NetworkStatusUnavailable).swigValue();
        long previous = FuzeJni.get(APP, "networkReachability", IApplication.NetworkStatus.NetworkStatusAvailable.swigValue());
        boolean force = FuzeJni.get(APP, "forceNetworkEvent", false);
        FuzeJni.put(APP, "networkReachability", status);
        FuzeJni.put(APP, "forceNetworkEvent", false);
        if (force || status != previous) {
            FuzeJni.propertiesChanged(APP, IApplication.Properties.NetworkReachability.swigValue());
        }
    }
}
