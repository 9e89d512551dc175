package com.valrivio.fuzejni;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Surface;

import com.valrivio.fuzemeeting.applayer.AppLayerJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.AppLayerJNI, the library's start-up and log entry
 * points (see FuzeJni). It keeps what start-up hands over (the library's directories, the app
 * information, the device type, the scale) and writes the library log to android.util.Log under
 * the tag "FuzeJni" and, as the library does, to its log file in the app's log cache path
 * (LibraryLogFile). release() does nothing: the stand-in holds no native objects.
 */
@Implements(value = AppLayerJNI.class, isInAndroidSdk = false)
public class ShadowAppLayerJNI {
    private static final long APP = FuzeJni.APPLICATION;
    private static final String TAG = "FuzeJni";

    /** True once initJni ran. */
    public static boolean isJniInitialized() {
        return FuzeJni.get(APP, "jniInitialized", false);
    }

    @Implementation
    public void initJni(Context context, Activity activity, float scale, String tempDir, String dataDir) {
        FuzeJni.put(APP, "scale", scale);
        FuzeJni.put(APP, "tempDir", tempDir);
        FuzeJni.put(APP, "dataDir", dataDir);
        FuzeJni.put(APP, "jniInitialized", true);
    }

    @Implementation
    public void initAres(ConnectivityManager connectivityManager) {
        FuzeJni.put(APP, "aresInitialized", true);
    }

    /** The first argument is the app version, which ApplicationInformation.getAppVersion gives back. */
    @Implementation
    public void initAppInfo(String appVersion, String build, String buildCode, String str4, String appId, String capabilities,
                            String str7, String cacheDir, String caCertPath, String packageName) {
        FuzeJni.put(APP, "appVersion", appVersion);
    }

    /** The last argument is the DeviceType value, which getDeviceType gives back. */
    @Implementation
    public void initDeviceInfo(String str, String str2, String str3, String str4, String str5, String str6, String str7,
                               String str8, String str9, String str10, int deviceType) {
        FuzeJni.put(APP, "deviceType", deviceType);
    }

    @Implementation
    public int getDeviceType() {
        return FuzeJni.get(APP, "deviceType", 0);
    }

    @Implementation
    public void setDeviceType(int deviceType) {
        FuzeJni.put(APP, "deviceType", deviceType);
    }

    @Implementation
    public void setScale(float scale) {
        FuzeJni.put(APP, "scale", scale);
    }

    /**
     * The name the library gives an error, which AppLayer looks up among the app's strings: the one
     * error the stand-in returns (FuzeJni.ERROR) is the generic failure; others have none.
     */
    @Implementation
    protected String getStringResrouceNameForError(long error) {
        return error == FuzeJni.ERROR ? "LKID_E_FAILED" : "";
    }

    @Implementation
    public long nativeWindowFromSetSurface(Surface surface) {
        return FuzeJni.newHandle();
    }

    @Implementation
    public void logDebug(String file, int line, String message) {
        Log.d(TAG, file + ":" + line + " " + message);
        LibraryLogFile.append("D", file, line, message);
    }

    @Implementation
    public void logInfo(String file, int line, String message) {
        Log.i(TAG, file + ":" + line + " " + message);
        LibraryLogFile.append("I", file, line, message);
    }

    @Implementation
    public void logWarn(String file, int line, String message) {
        Log.w(TAG, file + ":" + line + " " + message);
        LibraryLogFile.append("W", file, line, message);
    }

    @Implementation
    public void logError(String file, int line, String message) {
        Log.e(TAG, file + ":" + line + " " + message);
        LibraryLogFile.append("E", file, line, message);
    }
}
