/*
 * Stores and reads a single push-token string in SharedPreferences under its own key, and clear()
 * removes only that key.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PostBoxConfig extends TransientSettings {
    private static final String PB_FCMTOKEN = "PostBoxFCMToken";

    public PostBoxConfig(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void clear() {
        clear(PB_FCMTOKEN);
    }

    /* Gets PostBox FCM token */
    public final String getPostBoxFCMToken() {
        return this.preferences.getString(PB_FCMTOKEN, null);
    }

    /*set PostBox's FCM token */
    public final boolean setPostBoxFCMToken(final String token) {
        final Editor editor = this.preferences.edit();
        // With no editor, nothing is written and the method returns false. A null token is passed
        // on to putString as is.
        if (editor != null) {
            editor.putString(PB_FCMTOKEN, token);
            editor.apply();
            return true;
        }
        return false;
    }
}
