/*
 * Declares two static native methods; one reports connectivity as two booleans.
 */
package com.valrivio.fuzemeeting.applayer;

public class NetworkMonitor {
    public static native void forceSendNextEvent();

    public static native void onConnectivityChanged(boolean connected, boolean mobileConnected);
}
