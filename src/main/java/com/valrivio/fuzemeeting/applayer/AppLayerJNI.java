package com.valrivio.fuzemeeting.applayer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Surface;

/**
 * Native entry points. getStringResrouceNameForError supplies the names that AppLayer turns into
 * string resources.
 */
public abstract class AppLayerJNI {
    public native int getDeviceType();

    protected native String getStringResrouceNameForError(long j);

    public native void initAppInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10);

    public native void initAres(ConnectivityManager connectivityManager);

    public native void initDeviceInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i);

    public native void initJni(Context context, Activity activity, float f, String str, String str2);

    public native void logDebug(String str, int i, String str2);

    public native void logError(String str, int i, String str2);

    public native void logInfo(String str, int i, String str2);

    public native void logWarn(String str, int i, String str2);

    public native long nativeWindowFromSetSurface(Surface surface);

    /**
     * Takes a raw handle. AppLayer.release passes it only nonzero handles.
     */
    protected native void release(long j);

    public native long releaseNativeWindow(long j);

    public native void setDeviceType(int i);

    public native void setScale(float f);
}
