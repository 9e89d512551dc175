/*
 * Turns a list of entitlement codes into four boolean feature switches and keeps each one in
 * SharedPreferences, backed by a per-flag Boolean cache. Each public getter loads its flag from
 * preferences on first use, with false as the default, and then serves the cached value. Only
 * setFeatures writes the flags: it scans every entitlement once and then calls all four private
 * setters. clear() removes the four keys and nulls the caches, so the next read goes back to
 * preferences.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.citadel.options.EntitlementsAccountsSettings;

import java.util.Arrays;
import java.util.List;

public final class FeatureFlags extends TransientSettings {

    private final static LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("FeatureFlags");

    // Premium entitlements
    private final static List<String> premiumCodes = Arrays.asList("fuze-pro", "fuze-premium");
    // Call entitlements
    private final static List<String> callCodes = Arrays.asList("pbx-exten", "mobile");

    private static final String MEETINGS_ENABLED = "meeting.feature.enabled";
    private static final String CALLS_ENABLED = "call.feature.enabled";
    private static final String ROOMS_ENABLED = "room.feature.enabled";
    private static final String SALESFORCE_ENABLED = "salesforce.feature.enabled";

    /**
     * A null field means the flag has not been read from preferences yet.
     */
    private Boolean callFeature;
    private Boolean meetingFeature;
    private Boolean salesforceFeature;
    private Boolean roomFeature;

    /**
     * Package-private; SettingManager in the same package constructs it.
     */
    FeatureFlags(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void clear() {
        clear(MEETINGS_ENABLED, CALLS_ENABLED, SALESFORCE_ENABLED, ROOMS_ENABLED);

        // Clear cached version
        this.callFeature = null;
        this.meetingFeature = null;
        this.salesforceFeature = null;
        this.roomFeature = null;
    }

    public boolean isCallFeatureEnabled() {
        if (callFeature == null) {
            callFeature = preferences.getBoolean(CALLS_ENABLED, false);
        }
        return callFeature;
    }

    private void setCallFeatureEnabled(final boolean enabled) {
        // The cache is set before the editor check, so the in-memory value changes even when
        // nothing is written.
        callFeature = enabled;
        final Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(CALLS_ENABLED, enabled);
            editor.apply();
        }
    }

    public boolean isMeetingFeatureEnabled() {
        if (meetingFeature == null) {
            meetingFeature = preferences.getBoolean(MEETINGS_ENABLED, false);
        }
        return meetingFeature;
    }

    private void setMeetingFeatureEnabled(final boolean enabled) {
        meetingFeature = enabled;
        final Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(MEETINGS_ENABLED, enabled);
            editor.apply();
        }
    }

    public boolean isRoomFeatureEnabled() {
        if (roomFeature == null) {
            roomFeature = preferences.getBoolean(ROOMS_ENABLED, false);
        }
        return roomFeature;
    }

    private void setRoomFeatureEnabled(final boolean enabled) {
        roomFeature = enabled;
        final Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(ROOMS_ENABLED, enabled);
            editor.apply();
        }
    }

    public boolean isSalesforceEnabled() {
        if (salesforceFeature == null) {
            salesforceFeature = preferences.getBoolean(SALESFORCE_ENABLED, false);
        }
        return salesforceFeature;
    }

    private void setSalesforceFeatureEnabled(final boolean enabled) {
        salesforceFeature = enabled;
        final Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(SALESFORCE_ENABLED, enabled);
            editor.apply();
        }
    }

    /**
     * Sets the features enabled in each account depending on the Entitlements.
     *
     * @param accountsSettings the entitlement settings of the accounts
     */
    public void setFeatures(final List<EntitlementsAccountsSettings> accountsSettings) {
        // The method returns early here without calling any setter, so the flags keep whatever
        // values were stored before.
        if (accountsSettings == null || accountsSettings.isEmpty()) {
            logger.error(logTag, "We're not getting any Entitlements from the backend, both meetings and calls will be disabled");
            return;
        }

        boolean salesforceEnabled = false;
        boolean roomEnabled = false;
        // Counts entries whose code is in callCodes. It does not count distinct codes, so the same
        // code listed twice adds 2.
        int callCapability = 0;
        boolean meetingsEnabled = false;
        for (final EntitlementsAccountsSettings setting : accountsSettings) {
            // An entry with a null code is logged and skipped without touching any flag.
            if (setting.getCode() == null) {
                logger.error(logTag, "The entitlement with id: " + setting.getId() + " has null code");
                continue;
            }
            logger.info(logTag, "Checking for entitlement id: " + setting.getId() + " and code: " + setting.getCode());
            if (premiumCodes.contains(setting.getCode())) {
                meetingsEnabled = true;
            }
            if (callCodes.contains(setting.getCode())) {
                callCapability++;
            }
            if ("sf-connector".equals(setting.getCode())) {
                salesforceEnabled = true;
            }
            // This code turns on both rooms and meetings, independent of premiumCodes.
            if ("fuze-rooms".equals(setting.getCode())) {
                meetingsEnabled = true;
                roomEnabled = true;
            }
        }

        // All four setters run on every call, so a feature whose code is missing from this list is
        // stored as false.
        setMeetingFeatureEnabled(meetingsEnabled);
        // We enable calls only if we have all the need entitlements
        setCallFeatureEnabled(callCapability == callCodes.size());
        setSalesforceFeatureEnabled(salesforceEnabled);
        setRoomFeatureEnabled(roomEnabled);
    }

}
