/*
 * Static access to the default preferences; setContext must run before getString or setString,
 * which otherwise dereference null fields.
 */
package com.valrivio.fuzemeeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {
    private static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;

    /**
     * Copies the value into result[0] and returns true only when the key holds a string; otherwise
     * result is left untouched.
     */
    public static boolean getString(String key, String[] result) {
        String value = preferences.getString(key, null);
        boolean found = value != null;
        if (found) {
            result[0] = value;
        }
        return found;
    }

    public static void setContext(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences = defaultSharedPreferences;
        editor = defaultSharedPreferences.edit();
    }

    public static void setString(String key, String value) {
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the in-memory value updates at once.
        editor.apply();
    }
}
