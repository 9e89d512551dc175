package com.valrivio.fuzeapp.data.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.BuildConfig;
import com.valrivio.fuzeapp.base.FuzeApplication;

/**
 * Facts about the device and this build of the app, for user agents, logs and reports.
 */
public final class SystemUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private SystemUtils() {
    }

    /** The version name of this build, e.g. "6.26.1". */
    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /** Version name and code together, e.g. "6.26.1-220627221". */
    public static String getVersionNameWithCode() {
        return BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE;
    }

    /**
     * The release as major.minor, the form the "what's new" items carry; e.g. "6.26.1" gives 6.26.
     * A version name that does not start with numbers gives 0.
     */
    public static double getReleaseVersion() {
        String[] parts = BuildConfig.VERSION_NAME.split("\\.");
        try {
            return Double.parseDouble(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The Android release, e.g. "14". */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The label of the application, or its package name when it has no label. */
    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }

    /** One line a fact: manufacturer, model, Android release and API level. */
    public static String getDeviceInfo() {
        return "Manufacturer: " + Build.MANUFACTURER + LINE_SEPARATOR
                + "Model: " + Build.MODEL + LINE_SEPARATOR
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the user restricted this app's background work (Android 9 and later). */
    public static boolean isBackgroundRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager activityManager =
                (ActivityManager) FuzeApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isBackgroundRestricted();
    }
}
