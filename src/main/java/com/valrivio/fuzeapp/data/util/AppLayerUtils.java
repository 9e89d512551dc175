/*
 * Static helpers for the meeting app layer. They choose a writable cache directory path, apply a
 * lab AGC override to the citadel options JSON, read and write the video resolution on the
 * meetings manager, and classify an Application's sign-in state. Every video-resolution call
 * builds a new Application and does nothing useful unless its MeetingsManager is present and
 * valid.
 */
package com.valrivio.fuzeapp.data.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.applayer.model.MeetingsManager;
import com.valrivio.fuzemeeting.jni.application.IApplication;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLayerUtils {

    private static final LogUtils LOG = LogUtils.getInstance();
    private static final String TAG = LogUtils.makeLogTag("AppLayerUtils");

    private AppLayerUtils() {
    }

    /**
     * Returns the external storage root plus "/FuzeLogs" and creates that directory if it is
     * missing, ignoring the mkdir result. Returns an empty string when external storage is
     * unavailable.
     */
    private static String getFuzeLogsPath() {
        String cachePath = "";
        File fuzeMediaLogsDirectory = Environment.getExternalStorageDirectory();

        if (fuzeMediaLogsDirectory != null) {
            cachePath = fuzeMediaLogsDirectory.getAbsolutePath() + "/FuzeLogs";

            File logDirPath = new File(cachePath);

            if (!logDirPath.exists()) {
                logDirPath.mkdir();
            }

        } else {
            LOG.warn(TAG, "[AppLayer] Environment.getExternalStorageDirectory() is null, "
                          + "cannot get cachePath from it");
        }

        return cachePath;
    }

    /**
     * Preference order is the external cache dir, then the FuzeLogs path, then the internal cache
     * dir. The result always ends in a separator, e.g. "/x/cache" becomes "/x/cache/".
     */
    public static String getCachePath(Context context) {
        String cachePath = context.getCacheDir().getAbsolutePath();

        // try to get the oficial app external cache dir
        File extCacheDir = context.getExternalCacheDir();
        if (extCacheDir != null) {
            cachePath = extCacheDir.getAbsolutePath();
        } else {
            LOG.info(TAG, "[AppLayer] externalCacheDir is null, so we're using the one from env");
            String fuzeLogsPath = getFuzeLogsPath();
            if (!TextUtils.isEmpty(fuzeLogsPath)) {
                cachePath = fuzeLogsPath;
            }

        }

        cachePath += File.separator;

        LOG.info(TAG, "[AppLayer] cachePath to be used: " + cachePath);

        return cachePath;
    }

    /**
     * Without an AGC lab preference, the stored options are returned untouched. If the JSON is
     * invalid or lacks featureFlags, the JSONException is swallowed and the original string is
     * returned.
     */
    public static String getCitadelOptions() {
        final SettingManager settingManager = SettingManager.getInstance();
        String citadelOptions = settingManager.getCitadelAccountConfig().getCitadelOptions();
        if (!LabFlags.getInstance().hasAGCPref()) {
            return citadelOptions; // No change.
        }

        try {
            JSONObject optionsJson = new JSONObject(citadelOptions);
            JSONObject featureFlagsJson = optionsJson.getJSONObject("featureFlags");
            String agcValueString = LabFlags.getInstance().getAGCPref();
            // Any casing of "disabled" turns AGC off. Any other value is treated as a gain size,
            // e.g. "12" sets EnableAGC true and AGCGainSize 12.
            boolean agcEnabled = !"disabled".equalsIgnoreCase(agcValueString);
            LOG.info(TAG, "There's a AGC override in LABS - EnableAGC: "
                          + agcEnabled + " - "
                          + agcValueString + "db");
            if (!agcEnabled) {
                featureFlagsJson.put("EnableAGC", false);
            } else {
                featureFlagsJson.put("EnableAGC", true);
                featureFlagsJson.put("AGCGainSize", Integer.parseInt(agcValueString));
            }
            // featureFlagsJson is the nested object itself, so serializing the outer object picks
            // up the changes.
            citadelOptions = optionsJson.toString();
        } catch (JSONException e) {
            // ignore;
        }

        return citadelOptions;
    }

    public static final int getVideoResolution() {
        MeetingsManager meetingsManager = new Application().getMeetingsManager_();

        // Stays 0 when there is no valid meetings manager.
        int vr = 0;
        if (meetingsManager != null && meetingsManager.isValid()) {
            vr = (int) meetingsManager.getVideoResolution();
        }

        return vr;
    }

    public static boolean isFlagChanged(long oldFlag, long currentFlag) {
        // True when the two masks share any set bit. For example, 0b0101 and 0b0100 give true,
        // while 0b01 and 0b10 give false.
        return ((oldFlag & currentFlag) != 0);
    }

    /**
     * A null application counts as not signed in.
     */
    public static boolean isSignedIn(final Application application) {
        if (application == null) {
            return false;
        }
        return (application.getSignInStates() == IApplication.SignInStates.SignedIn);
    }

    public static boolean isSignedOrSigningIn(final Application application) {
        if (application == null) {
            return false;
        }

        final IApplication.SignInStates signInState = application.getSignInStates();
        return ((signInState == IApplication.SignInStates.SignedIn)
                || (signInState == IApplication.SignInStates.SigningIn)
                || (signInState == IApplication.SignInStates.SignedInReconnecting));
    }

    /**
     * A null application also gives false here, so it counts as neither signed in nor signed out.
     */
    public static boolean isSignedOutOrSigningOut(final Application application) {
        if (application == null) {
            return false;
        }
        final IApplication.SignInStates signInState = application.getSignInStates();
        return ((signInState == IApplication.SignInStates.SignedOut)
                || (signInState == IApplication.SignInStates.SigningOut));
    }

    /**
     * Silently does nothing when no valid meetings manager exists.
     */
    public static final void setVideoResolution(int vr) {
        MeetingsManager meetingsManager = new Application().getMeetingsManager_();
        if (meetingsManager != null && meetingsManager.isValid()) {
            meetingsManager.setVideoResolution(vr);
        }
    }
}
