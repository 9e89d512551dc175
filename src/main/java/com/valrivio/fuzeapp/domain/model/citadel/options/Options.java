/*
 * Account options grouping entitlements, feature flags, federation, guest settings, messaging and
 * SIP account lists, a string property map and user account settings. Feature flags are the one
 * field whose getter can return something other than the stored value: a labs override from global
 * settings replaces the stored flags whenever the override is set.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

import com.valrivio.fuzeapp.data.preference.SettingManager;

import java.util.List;
import java.util.Map;

public class Options {

    private List<EntitlementsAccountsSettings> entitlements;
    private FeatureFlags featureFlags;
    private Federation federation;
    private GuestSettings guestSettings;
    private List<MessagingAccountsSettings> messagingAccountsSettings;
    private Map<String, String> properties;
    private List<SipAccountSettings> sipAccountSettings;
    private UserAccountSettings userAccountSettings;

    public List<EntitlementsAccountsSettings> getEntitlementsAccountsSettings() {
        return this.entitlements;
    }

    public FeatureFlags getFeatureFlags() {
        // Reads the override from the SettingManager singleton twice, once for the null check and
        // once for the return. A non-null override wins: with stored flags A and override B it
        // returns B, and with no override it returns A.
        return SettingManager.getInstance().getGlobalSettings().getLabsFeatureFlagsOverride() == null ? this.featureFlags : SettingManager.getInstance().getGlobalSettings().getLabsFeatureFlagsOverride();
    }

    public Federation getFederation() {
        return this.federation;
    }

    public GuestSettings getGuestSettings() {
        return this.guestSettings;
    }

    public final List<MessagingAccountsSettings> getMessagingAccountsSettings() {
        return this.messagingAccountsSettings;
    }

    public final Map<String, String> getProperties() {
        return this.properties;
    }

    public final List<SipAccountSettings> getSipAccountSettings() {
        return this.sipAccountSettings;
    }

    public final UserAccountSettings getUserAccountSettings() {
        return this.userAccountSettings;
    }

    /**
     * Setters exist only for the messaging, property, SIP and user settings; the other fields have
     * no setter and are filled through deserialization.
     */
    public final void setMessagingAccountsSettings(List<MessagingAccountsSettings> messagingAccountsSettings) {
        this.messagingAccountsSettings = messagingAccountsSettings;
    }

    public final void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public final void setSipAccountSettings(List<SipAccountSettings> sipAccountSettings) {
        this.sipAccountSettings = sipAccountSettings;
    }

    public final void setUserAccountSettings(UserAccountSettings userAccountSettings) {
        this.userAccountSettings = userAccountSettings;
    }
}
