/*
 * Checks runtime permission grants for the given context through ContextCompat.
 */
package com.valrivio.fuzeapp.data.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Stops at the first permission not granted; with no permissions passed, it returns true.
     */
    public static boolean arePermissionsGranted(Context context, String... permissions) {
        for (String it : permissions) {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
