/*
 * Declares the native methods the app layer calls: device and app info setup, logging, surface and
 * window handling, scale and device type, and error-name lookup. Each body lives in native code,
 * so calling one before its library is loaded throws UnsatisfiedLinkError.
 */
package com.valrivio.fuzemeeting.applayer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Surface;

public abstract class AppLayerJNI {
    public native int getDeviceType();

    /**
     * Returns a string resource name that AppLayer.getStringForError lowercases and resolves;
     * renaming this method breaks the native binding, which matches by name.
     */
    protected native String getStringResrouceNameForError(long error);

    public native void initAppInfo(String appVersion, String build, String buildCode, String str4, String appId, String capabilities, String str7, String cacheDir, String caCertPath, String packageName);

    public native void initAres(ConnectivityManager connectivityManager);

    public native void initDeviceInfo(String str, String manufacturer, String osVersion, String sdkVersion, String incrementalVersion, String deviceId, String str7, String brand, String model, String str10, int deviceType);

    public native void initJni(Context context, Activity activity, float scale, String tempDir, String dataDir);

    public native void logDebug(String file, int line, String message);

    public native void logError(String file, int line, String message);

    public native void logInfo(String file, int line, String message);

    public native void logWarn(String file, int line, String message);

    public native long nativeWindowFromSetSurface(Surface surface);

    /**
     * Protected so handles are released through AppLayer.release, which skips zero handles.
     */
    protected native void release(long handle);

    public native long releaseNativeWindow(long nativeWindow);

    public native void setDeviceType(int deviceType);

    public native void setScale(float scale);
}
