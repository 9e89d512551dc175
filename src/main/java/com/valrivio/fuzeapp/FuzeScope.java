/*
 * Picks one environment configuration when the class is first loaded and copies its service
 * addresses and keys into public constants, so the rest of the app reads endpoints from static
 * fields instead of from the configuration object. The environment setting is read only once,
 * during static initialization, so changing it later does not change these values within the same
 * process.
 */
package com.valrivio.fuzeapp;

import com.valrivio.fuzeapp.config.FuzeScopeDev;
import com.valrivio.fuzeapp.config.FuzeScopeInterface;
import com.valrivio.fuzeapp.config.FuzeScopeLive;
import com.valrivio.fuzeapp.config.FuzeScopeStage;
import com.valrivio.fuzeapp.data.preference.SettingManager;

public class FuzeScope {
    /**
     * Must stay the first static field: Java runs static initializers in textual order, so every
     * constant below reads from a scope that is already built.
     */
    private static final FuzeScopeInterface scope = createScope();
    public static final String MIXPANEL_TOKEN = scope.getMixpanelToken();

    public static final String WARDEN_KEY_VALUE = scope.getWardenKeyValue();
    public static final String CHAT_URL = scope.getChatUrl();
    public static final String CITADEL_URL = scope.getCitadelUrl();
    public static final String CONTACTIVE_URL = scope.getContactiveUrl();
    public static final String INVITE_URL = scope.getInviteUrl();
    public static final String PRESENCE_URL = scope.getPresenceUrl();
    public static final String MEETINGS_URL = scope.getMeetingsUrl();
    public static final String MEETINGS_UC_URL = scope.getMeetingsUCUrl();
    public static final String WARDEN_URL = scope.getWardenUrl();
    public static final String FLOPPY_URL = scope.getFloppyUrl();
    public static final String POSTBOX_URL = scope.getPostboxUrl();
    public static final String ROLODEX_URL = scope.getRolodexUrl();
    public static final String SYNAPSE_URL = scope.getSynapseUrl();
    public static final String AMAZONS3_URL = scope.getAmazons3Url();

    /**
     * Unlike the constants around it, this address is fixed and does not depend on the chosen
     * environment.
     */
    public static final String FUZE_MEETING_URL = "https://www.meetings.example/web/mobile?meeting_url=";
    public static final String FUZE_FULL_URL = "https://" + scope.getFuzeShortUrl();
    public static final String[] FUZE_MEETING_URL_LIST = new String[] { scope.getFuzeShortUrl(), "meetings.example/web/" };

    /**
     * Depends on WARDEN_KEY_VALUE being initialized above it; the auth URL is concatenated
     * directly, so any separator before the path must come from getAuthUrl().
     */
    public static final String FORGOT_PASSWORD_URL = scope.getAuthUrl() + String.format("forgotPassword?accessToken=%1$s", WARDEN_KEY_VALUE);
    public static final String FORGOT_USERNAME_URL = scope.getAuthUrl() + String.format("forgotUsername?accessToken=%1$s", FuzeScope.WARDEN_KEY_VALUE);

    private static FuzeScopeInterface createScope() {
        // Any value other than STAGE or DEV falls back to the live configuration.
        switch (SettingManager.getInstance().getGlobalSettings().getEnvironment()) {
            case STAGE:
                return new FuzeScopeStage();
            case DEV:
                return new FuzeScopeDev();
            default:
                return new FuzeScopeLive();
        }
    }
}
