/*
 * Process-wide holder for the settings objects, which init() creates over a single shared default
 * SharedPreferences. Every getter returns null until init() has run.
 * deleteAllPreferencesSettings() clears and nulls most of the objects, so init() has to run again
 * before those getters are used. Calling init() again replaces every object, which discards the
 * caches held by the earlier instances.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SettingManager {

    /**
     * The holder class is initialised on first access, so INSTANCE is created lazily, and the
     * class-loading rules make that creation thread-safe.
     */
    private static class SingletonHolder {

        private static final SettingManager INSTANCE = new SettingManager();

        static SettingManager getInstance() {
            return INSTANCE;
        }

    }

    public static synchronized SettingManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private CitadelAccountConfig citadelAccountConfig;

    private ContactiveAccountConfig contactiveAccountConfig;

    private GlobalSettings globalSettings;

    private LogSettings logSettings;

    private MessagingAccountConfig messagingAccountConfig;

    private PostBoxConfig postBoxConfig;

    private SipAccountConfig sipAccountConfig;

    private UserAccountConfig userAccountConfig;

    private WardenAccountConfig wardenAccountConfig;

    private FeatureFlags featureFlags;

    private SynapseConfig synapseConfig;

    private UserOrganizationsConfig userOrganizationsConfig;

    private LabFlags labFlags;

    /**
     * The private constructor forces all access through getInstance().
     */
    private SettingManager() {
    }

    /**
     * Requires init() to have run first, since each field is dereferenced without a null check.
     * postBoxConfig is nulled without being cleared, so its token stays in preferences.
     * synapseConfig and userOrganizationsConfig are neither cleared nor nulled, so their getters
     * keep returning the same objects.
     */
    public void deleteAllPreferencesSettings() {
        this.userAccountConfig.clear();
        this.userAccountConfig = null;
        this.sipAccountConfig.clear();
        this.sipAccountConfig = null;
        this.messagingAccountConfig.clear();
        this.messagingAccountConfig = null;
        this.globalSettings.clear();
        this.globalSettings = null;
        this.logSettings.clear();
        this.logSettings = null;
        this.contactiveAccountConfig.clear();
        this.contactiveAccountConfig = null;
        this.wardenAccountConfig.clear();
        this.wardenAccountConfig = null;
        this.citadelAccountConfig.clear();
        this.citadelAccountConfig = null;
        this.postBoxConfig = null;
        this.featureFlags.clear();
        this.featureFlags = null;
        this.labFlags.clear();
        this.labFlags = null;
    }

    public CitadelAccountConfig getCitadelAccountConfig() {
        return this.citadelAccountConfig;
    }

    public ContactiveAccountConfig getContactiveAccountConfig() {
        return this.contactiveAccountConfig;
    }

    public FeatureFlags getFeatureFlags() {
        return this.featureFlags;
    }

    public GlobalSettings getGlobalSettings() {
        return this.globalSettings;
    }

    public LabFlags getLabFlags() {
        return labFlags;
    }

    public LogSettings getLogSettings() {
        return this.logSettings;
    }

    public MessagingAccountConfig getMessagingAccountConfig() {
        return this.messagingAccountConfig;
    }

    public PostBoxConfig getPostBoxAccountConfig() {
        return this.postBoxConfig;
    }

    public SipAccountConfig getSipAccountConfig() {
        return this.sipAccountConfig;
    }

    public SynapseConfig getSynapse() {
        return this.synapseConfig;
    }

    public UserAccountConfig getUserAccountConfig() {
        return this.userAccountConfig;
    }

    public UserOrganizationsConfig getUserOrganizationsConfig() {
        return userOrganizationsConfig;
    }

    public WardenAccountConfig getWardenAccountConfig() {
        return this.wardenAccountConfig;
    }

    public void init(final Context context) {
        // This one SharedPreferences instance is shared by every settings object, so all of their
        // keys live in the same store.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        this.userAccountConfig = new UserAccountConfig(context, preferences);
        this.sipAccountConfig = new SipAccountConfig(preferences);
        this.messagingAccountConfig = new MessagingAccountConfig(preferences);
        this.globalSettings = new GlobalSettings(context, preferences);
        this.logSettings = new LogSettings(preferences);
        this.contactiveAccountConfig = new ContactiveAccountConfig(preferences);
        this.wardenAccountConfig = new WardenAccountConfig(preferences);
        this.citadelAccountConfig = new CitadelAccountConfig(preferences);
        this.postBoxConfig = new PostBoxConfig(preferences);
        this.featureFlags = new FeatureFlags(preferences);
        this.synapseConfig = new SynapseConfig(preferences);
        this.userOrganizationsConfig = new UserOrganizationsConfig(preferences);
        this.labFlags = new LabFlags(preferences);
    }

}
