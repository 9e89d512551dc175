/*
 * Reads and writes on/off switches for several logging categories, plus a native call number and
 * timestamp pair, in SharedPreferences. Nothing is cached: each getter reads preferences directly,
 * and the flags default to false. dumpSettings copies every entry of the preference store into a
 * Properties object as strings, skipping one key. getSettingsForLog builds on that, removes
 * another key and renders the result as Properties text for logs.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.LogUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;

public class LogSettings extends TransientSettings {

    /*@formatter:off*/

    public static final String NATIVE_CALL_NUMBER    = "com.thinkingphones.NATIVE_CALL_NUMBER";
    /**
     * These keys are public so that other code can read and write the same entries.
     */
    public static final String NATIVE_CALL_TIMESTAMP = "com.thinkingphones.NATIVE_CALL_TIMESTAMP";

    public static final String XMPP_LOGS             = "xmppLogs";
    public static final String SIP_LOGS              = "sipLogs";
    public static final String RETROFIT_LOGS         = "retrofitLogs";
    public static final String DATABASE_LOGS         = "databaseLogs";
    public static final String MIXPANEL_LOGS         = "mixpanelLogs";

    /*@formatter:on*/

    private static final LogUtils logger = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag("LogSettings");

    public LogSettings(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Both keys are removed in one edit so the number and the timestamp disappear together. The
     * method returns false only when there is no editor.
     */
    public final boolean cleanNativeCall() {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.remove(NATIVE_CALL_NUMBER);
            editor.remove(NATIVE_CALL_TIMESTAMP);
            editor.apply();
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        // Removes the native call pair and all five logging switches.
        clear(NATIVE_CALL_NUMBER, NATIVE_CALL_TIMESTAMP, DATABASE_LOGS, MIXPANEL_LOGS, RETROFIT_LOGS, SIP_LOGS, XMPP_LOGS);
    }

    public final Properties dumpSettings() {
        final Properties properties = new Properties();
        // SettingManager gives every settings class the same default preferences, so this map also
        // holds keys owned by those other classes.
        final Map<String, ?> map = this.preferences.getAll();
        if (map != null) {
            for (final String key : map.keySet()) {
                if (!"sip.p.v3".equals(key)) {
                    final Object object = map.get(key);
                    // Null values are skipped because Properties, being a Hashtable, rejects null
                    // values.
                    if (object != null) {
                        // Every value is stored by its toString(), so a boolean becomes "true" or
                        // "false".
                        properties.setProperty(key, object.toString());
                    }
                }
            }
        }
        return properties;
    }

    public final String getNativeCallNumber() {
        return this.preferences.getString(NATIVE_CALL_NUMBER, null);
    }

    public final long getNativeCallTimestamp() {
        return this.preferences.getLong(NATIVE_CALL_TIMESTAMP, 0L);
    }

    public final synchronized String getSettingsForLog() {
        final Properties properties = dumpSettings();

        // Remove values that we don't want to log
        properties.remove("sip.p.v3");
        // This key stays in dumpSettings output but is removed from the log text.
        properties.remove("citadel.options.raw");

        final StringWriter stringWriter = new StringWriter();
        try {
            // store() writes a comment line with the header and a date line, then one escaped
            // key=value line per entry. If it fails, the error is logged and whatever was already
            // written is returned.
            properties.store(stringWriter, "Mobile settings");
        } catch (final IOException e) {
            logger.error(logTag, "Failed to get settings", e);
        }
        return stringWriter.toString();
    }

    public final boolean isDatabaseLoggingEnabled() {
        return this.preferences.getBoolean(DATABASE_LOGS, false);
    }

    public final boolean isMixpanelLoggingEnabled() {
        return this.preferences.getBoolean(MIXPANEL_LOGS, false);
    }

    public final boolean isRetrofitLoggingEnabled() {
        return this.preferences.getBoolean(RETROFIT_LOGS, false);
    }

    public final boolean isSipLoggingEnabled() {
        return this.preferences.getBoolean(SIP_LOGS, false);
    }

    public final boolean isXmppLoggingEnabled() {
        return this.preferences.getBoolean(XMPP_LOGS, false);
    }

    public final boolean setNativeCallNumber(final String nativeCallNumber) {
        final Editor editor = this.preferences.edit();
        // A null or empty number is not stored, and the method returns false.
        if (!TextUtils.isEmpty(nativeCallNumber) && editor != null) {
            editor.putString(NATIVE_CALL_NUMBER, nativeCallNumber);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean setNativeCallTimestamp(final long nativeCallTimestamp) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putLong(NATIVE_CALL_TIMESTAMP, nativeCallTimestamp);
            editor.apply();
            return true;
        }
        return false;
    }

}
