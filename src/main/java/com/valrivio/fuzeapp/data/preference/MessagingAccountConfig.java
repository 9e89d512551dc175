package com.valrivio.fuzeapp.data.preference;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.QuietMode;
import com.valrivio.fuzeapp.domain.model.presence.Session;
import com.valrivio.fuzeapp.domain.model.presence.type.Reason;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;

/**
 * Presence, quiet mode, DND and messaging settings in shared preferences. Objects are stored as
 * JSON through FuzeGsonUtil. Nothing is cached, so every getter reads preferences.
 */
public class MessagingAccountConfig extends TransientSettings {

    /*@formatter:off*/

    // The user presence description
    private static final String PRESENCE_DESCRIPTION = "NGPresenceDescription";
    // The user previous presence description
    private static final String PRESENCE_DESCRIPTION_BEFORE_DRIVING = "NGPresenceDescriptionDrivingKey";

    // The user presence reason data
    private static final String PRESENCE_REASON = "NGPresenceReason";
    // The user presence session data
    private static final String PRESENCE_SESSION = "NGPresenceSession";
    // The user presence type data
    private static final String PRESENCE_STATUS = "NGPresenceStatus";
    // The user messaging time limit settings in mobile
    private static final String  MESSAGE_SYNC_PERIOD = "syncretentionperiod";

    private static final String MESSAGING_ENABLED = "MessagingEnabled";

    private static final String DND_ENABLED = "NGPresenceDoNotDisturb";

    private static final String  TIMEZONE = "Timezone";

    private static final String QUIET_MODE           = "QuietMode";

    private static final String  PRESENCE = "Presence";

    /*@formatter:on*/

    MessagingAccountConfig(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void clear() {
        // Removes all eleven keys of this class and leaves other keys in the shared file
        // untouched.
        clear(PRESENCE_DESCRIPTION,
                PRESENCE_DESCRIPTION_BEFORE_DRIVING,
                DND_ENABLED,
                PRESENCE_REASON,
                PRESENCE_SESSION,
                PRESENCE_STATUS,
                MESSAGE_SYNC_PERIOD,
                MESSAGING_ENABLED,
                QUIET_MODE,
                TIMEZONE,
                PRESENCE);
    }

    /* @return The last valid presence saved, or null if there's none */
    public final Presence getLastValidPresence() {
        Presence presence = null;
        // With an empty default, a missing key and an empty stored string both give null.
        final String presenceJson = this.preferences.getString(PRESENCE, "");
        if (!TextUtils.isEmpty(presenceJson)) {
            presence = FuzeGsonUtil.getInstance().fromJson(presenceJson, Presence.class);
        }
        return presence;
    }

    /**
     * @return Session user presence session data, or null if there's none set.
     */
    public final Session getNGPresenceSession() {
        Session presenceSession = null;
        final String presenceSessionJson = this.preferences.getString(PRESENCE_SESSION, "");
        if (!TextUtils.isEmpty(presenceSessionJson)) {
            presenceSession = FuzeGsonUtil.getInstance().fromJson(presenceSessionJson, Session.class);
        }
        return presenceSession;
    }

    /**
     * @return The user presence description or an empty string if there's none set.
     */
    public final String getPresenceDescription() {
        return this.preferences.getString(PRESENCE_DESCRIPTION, "");
    }

    public final String getPresenceDescriptionBeforeDriving() {
        return this.preferences.getString(PRESENCE_DESCRIPTION_BEFORE_DRIVING, "");
    }

    /**
     * @return The user presence reason data. Default to Reason.NONE
     */
    public final Reason getPresenceReason() {
        try {
            // The stored name must match a Reason constant exactly. Any unknown value falls back
            // to NONE through the catch.
            return Reason.valueOf(this.preferences.getString(PRESENCE_REASON, String.valueOf(Reason.NONE)));
        } catch (final Exception e) {
            return Reason.NONE;
        }
    }

    /**
     * @return The user presence type data
     */
    public final Status getPresenceStatus() {
        try {
            // Same rule as the reason: any stored text that is not a Status constant name yields
            // AVAILABLE.
            return Status.valueOf(this.preferences.getString(PRESENCE_STATUS, String.valueOf(Status.AVAILABLE)));
        } catch (final Exception e) {
            return Status.AVAILABLE;
        }
    }

    /* @return The saved quiet mode, or null if there's none */
    public final QuietMode getQuietMode() {
        QuietMode quietMode = null;
        final String quietModeJson = this.preferences.getString(QUIET_MODE, "");
        if (!TextUtils.isEmpty(quietModeJson)) {
            quietMode = FuzeGsonUtil.getInstance().fromJson(quietModeJson, QuietMode.class);
        }
        return quietMode;
    }

    /* @return User messaging time limit settings in mobile screen */
    public final long getSyncRetentionPeriod() {
        // 90 × 86,400,000 ms = 7,776,000,000. This is above the int maximum of 2,147,483,647, so
        // the literal must stay long.
        return this.preferences.getLong(MESSAGE_SYNC_PERIOD, 7776000000L); // 90 days in milliseconds
    }

    /* @return The last timezone update */
    public final String getTimezone() {
        // Returns null when unset, unlike the description getters, which return "".
        return this.preferences.getString(TIMEZONE, null);
    }

    /* @return Get DND mode status */
    public final boolean isDoNotDisturbModeActive() {
        return this.preferences.getBoolean(DND_ENABLED, false);
    }

    /* @return If messaging feature is enabled for user */
    public final boolean isMessagingEnabled() {
        return this.preferences.getBoolean(MESSAGING_ENABLED, false);
    }

    /* @return True when the presence is stored as a json string */
    public final boolean saveValidPresence(final Presence presence) {
        final String presenceJson = FuzeGsonUtil.getInstance().toJson(presence);
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString(PRESENCE, presenceJson);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * Utility to set the user Do Not Disturb mode in-app.
     *
     * @param isOn True if Do Not Disturb mode is on, false otherwise.
     * @return True when the data is stored
     */
    @SuppressLint("ApplySharedPref")
    public final boolean setDoNotDisturbMode(final boolean isOn) {
        // commit() writes synchronously on the calling thread, so the value is on disk before
        // returning. Its result is ignored: true only means an editor was available.
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putBoolean(DND_ENABLED, isOn);
            editor.commit();
            return true;
        }
        return false;
    }

    /**
     * @param enabled Flag to set if the messaging feature is enable or not
     * @return True when the data is stored
     */
    public final boolean setMessagingEnabled(final boolean enabled) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putBoolean(MESSAGING_ENABLED, enabled);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * @param session user presence session
     * @return True when the data is stored
     */
    public final boolean setNGPresenceSession(final Session session) {
        final String presenceSessionJson = FuzeGsonUtil.getInstance().toJson(session);
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString(PRESENCE_SESSION, presenceSessionJson);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * @param presenceDescription The user provided presence description
     * @return True when the data is stored
     */
    public final boolean setPresenceDescription(final String presenceDescription) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString(PRESENCE_DESCRIPTION, presenceDescription);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean setPresenceDescriptionBeforeDriving(final String presenceDescription) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString(PRESENCE_DESCRIPTION_BEFORE_DRIVING, presenceDescription);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * @param reason The user provided presence reason
     * @return True when the data is stored
     */
    public final boolean setPresenceReason(final Reason reason) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            // Putting null removes the key, so getPresenceReason then returns NONE.
            editor.putString(PRESENCE_REASON, (reason == null) ? null : reason.toString());
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * @param presenceStatus The user provided presence type data
     * @return True when the data is stored
     */
    public final boolean setPresenceStatus(final Status presenceStatus) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            // presenceStatus must not be null, because toString() on null throws.
            editor.putString(PRESENCE_STATUS, presenceStatus.toString());
            editor.apply();
            return true;
        }
        return false;
    }

    /* Saving Quiet mode object model as json str */
    public final boolean setQuietMode(final QuietMode quietMode) {
        final String quietModeJson = FuzeGsonUtil.getInstance().toJson(quietMode);
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString(QUIET_MODE, quietModeJson);
            editor.apply();
            return true;
        }
        return false;
    }

    /* Saving User messaging time limit settings in mobile screen */
    public final boolean setSyncRetentionPeriod(final long timelimit) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putLong(MESSAGE_SYNC_PERIOD, timelimit);
            editor.apply();
            return true;
        }
        return false;
    }

    /* @param timezone Last updated timezone */
    public final boolean setTimezone(final String timezone) {
        final Editor editor = this.preferences.edit();
        if (editor != null) {
            editor.putString(TIMEZONE, timezone);
            editor.apply();
            return true;
        }
        return false;
    }

}
