package com.valrivio.fuzeapp.data.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Identifiers of this device and installation.
 */
public final class UserUtils {

    private static final String PREFERENCES = "unique_id";
    private static final String KEY_UNIQUE_ID = "uniqueId";

    private UserUtils() {
    }

    /** Settings.Secure.ANDROID_ID of this device (null where the device has none). */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made on the first call and kept in the app's preferences, so it stays the same
     * for this installation.
     */
    public static synchronized String getUniqueID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uniqueId = preferences.getString(KEY_UNIQUE_ID, null);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
        }
        return uniqueId;
    }
}
