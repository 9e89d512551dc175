/*
 * Keeps per-account settings for one signed-in account in the SharedPreferences object passed to
 * the constructor. These are feature flags, numeric limits and defaults, and lists stored as JSON
 * strings through the shared FuzeGsonUtil instance. Most getters read the preference directly and
 * return a fixed default when the key is missing. A few values (device id, phone number, raw
 * options, session, federation domains, invitation TTL and policy, two voicemail values) are
 * cached in fields, with a sentinel meaning "not loaded yet". Their setters update both the
 * preference and the field. clear() removes a fixed list of keys and puts every cache back to its
 * sentinel, and getDevice() assembles a Device from other settings objects.
 */
package com.valrivio.fuzeapp.data.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.callmonitor.LWJType;
import com.valrivio.fuzeapp.domain.model.citadel.options.Federation;
import com.valrivio.fuzeapp.domain.model.citadel.options.InvitePolicy;
import com.valrivio.fuzeapp.domain.model.citadel.options.RatingCategory;
import com.valrivio.fuzeapp.domain.model.citadel.user.Device;
import com.valrivio.fuzeapp.domain.model.citadel.walkietalkie.WalkieTalkieEnablement;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The preferences field and the varargs clear(String...) used here come from TransientSettings.
 * This class only adds typed accessors around them.
 */
public final class CitadelAccountConfig extends TransientSettings {

    /**
     * These key constants are public, so other code can read or write the same preference entries
     * directly, bypassing the field caches below.
     */
    public static final String PRESENCE_DELAY_FOR_ANDROID_APP_HOOK = "citadel.delayapphook.v2";
    public static final String CITADEL_FEDERATION_DOMAINS = "citadel.federation.domains";
    public static final String CITADEL_INVITATION_TTL = "citadel.invitation.ttl";
    public static final String CITADEL_INVITATION_POLICY = "citadel.invitation.policy";
    public static final String VIDEO_CALL_FF = "video_call_ff";
    public static final String CALL_TO_VIDEO_FF = "call_to_video_ff";
    public static final String CHAT_SEARCH_FF = "chat_search_ff";
    public static final String CHAT_PREVIEW_URL_FF = "chat_preview_url_ff";
    public static final String ROLODEX_FF = "rolodex_ff";
    public static final String PICKUP_GROUPS_FF = "pickup_groups_ff";
    public static final String CITADEL_DEVICE_PHONENUMBER = "citadel.user.phonenumber";
    public static final String CITADEL_OPTIONS_RAW = "citadel.options.raw";
    public static final String APP_NAME = "fuzeapp";
    /**
     * Only reachable through getCitadelTipiSession and setCitadelTipiSession, which keep the
     * tipiSession cache in step with it.
     */
    private static final String CITADEL_TIPI_SESSION = "citadel.tipi.session";

    /**
     * Cache for "citadel.user.clientId". Null means not yet read, and clear() resets it to null.
     */
    private String deviceId;
    private String devicePhoneNumber;
    /**
     * Cache for CITADEL_OPTIONS_RAW. Its getter reloads whenever this is null or empty, not only
     * when null.
     */
    private String options;
    private String tipiSession;
    private List<Federation.Domain> federationDomains;
    /**
     * Zero doubles as the "not loaded" marker, so a stored TTL of 0 is re-read from preferences on
     * every call.
     */
    private int invitationTtl;
    /**
     * NONE doubles as the "not loaded" marker for getInvitationPolicy, which retries the
     * preference lookup while the field is NONE.
     */
    private InvitePolicy invitationPolicy = InvitePolicy.NONE;
    /**
     * -1 is both the default and the "not loaded" marker, so a stored -1 is re-read on every call.
     */
    private long voicemailCloudRevision = -1;
    private long latestUndeletedVoicemailTimestamp = -1;
    /**
     * One static instance is shared by all objects of this class for every JSON conversion.
     */
    private static FuzeGsonUtil gson = FuzeGsonUtil.getInstance();

    /**
     * Package-private, so instances are created within this package. Every accessor dereferences
     * preferences, so the argument must be non-null.
     */
    CitadelAccountConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns a boxed Boolean, but it is never null because getBoolean falls back to false.
     */
    public Boolean isRolodexFullyEnabled() {
        return preferences.getBoolean("rolodexFullyEnabled", false);
    }

    /**
     * The argument must not be null: putBoolean takes a primitive, so a null Boolean would fail
     * when it is unboxed.
     */
    public void setRolodexFullyEnabled(Boolean enableRolodex) {
        SharedPreferences.Editor editor = preferences.edit();
        // Each setter follows this pattern: write only if edit() returned an editor, then apply().
        // apply() updates the in-memory preferences at once and persists to disk asynchronously.
        if (editor != null) {
            editor.putBoolean("rolodexFullyEnabled", enableRolodex);
            editor.apply();
        }
    }

    public boolean isCallQueuesEnabled() {
        return preferences.getBoolean("call.queues.ff", false);
    }

    public void setCallQueuesEnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("call.queues.ff", enable);
            editor.apply();
        }
    }

    public boolean isFuzeCCAlertsConfigEnabled() {
        // Defaults to true, so the feature reads as on until false has been stored explicitly.
        return preferences.getBoolean("enableFuzeCCAlertsConfig", true);
    }

    public void setFuzeCCAlertsConfigEnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("enableFuzeCCAlertsConfig", enable);
            editor.apply();
        }
    }

    public boolean isAgentsBulkOperationsEnabled() {
        return preferences.getBoolean("agentsBulkOperationsFF", false);
    }

    public void setAgentsBulkOperationsEnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("agentsBulkOperationsFF", enable);
            editor.apply();
        }
    }

    public boolean isAgentsSingleOperationsEnabled() {
        return preferences.getBoolean("agentsSingleOperationsFF", false);
    }

    public void setAgentsSingleOperationsEnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("agentsSingleOperationsFF", enable);
            editor.apply();
        }
    }

    public boolean isE911GpsEnabled() {
        // Defaults to true, like emergencyDLREnabled below, while emergencyDialingEnabled defaults
        // to false.
        return preferences.getBoolean("emergencyGpsLocationTrackingEnabled", true);
    }

    public void setE911GpsEnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("emergencyGpsLocationTrackingEnabled", enable);
            editor.apply();
        }
    }

    public boolean isE911DLREnabled() {
        return preferences.getBoolean("emergencyDLREnabled", true);
    }

    public void setE911DLREnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("emergencyDLREnabled", enable);
            editor.apply();
        }
    }

    public final boolean isEmergencyDialingEnabled() { return preferences.getBoolean("emergencyDialingEnabled", false); }

    public void setEnableEmergencyDialing(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("emergencyDialingEnabled", enable);
            editor.apply();
        }
    }

    public final boolean isQuietModeEnabled() {
        return preferences.getBoolean("citadel.quietmodeenabled", false);
    }

    /**
     * Unlike the void setters above, this one reports whether an editor was obtained. It returns
     * true once the value is queued with apply(), and false if nothing was written.
     */
    public final boolean setQuietModeEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("citadel.quietmodeenabled", enabled);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean isVideoCallEnabled() {
        return preferences.getBoolean(VIDEO_CALL_FF, false);
    }

    public final boolean setVideoCallEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(VIDEO_CALL_FF, enabled);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean isCallToVideoEnabled() {
        return preferences.getBoolean(CALL_TO_VIDEO_FF, false);
    }

    public final boolean setCallToVideoEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(CALL_TO_VIDEO_FF, enabled);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean isChatSearchEnabled() {
        return preferences.getBoolean(CHAT_SEARCH_FF, false);
    }

    public final boolean setChatSearchEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(CHAT_SEARCH_FF, enabled);
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean isPreviewUrlEnabled() {
        // Defaults to true, so URL previews are on unless false has been stored.
        return preferences.getBoolean(CHAT_PREVIEW_URL_FF, true);
    }

    public void setEnableUrlPreview(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(CHAT_PREVIEW_URL_FF, enabled);
            editor.apply();
        }
    }

    public final int getPresenceDelayForAndroidAppHook() {
        // Returns 1 when the key has never been written.
        return preferences.getInt(PRESENCE_DELAY_FOR_ANDROID_APP_HOOK, 1);
    }

    public final boolean setPresenceDelayForAndroidAppHook(int presenceDelay) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt(PRESENCE_DELAY_FOR_ANDROID_APP_HOOK, presenceDelay);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * The cached list from setFederationDomains wins. Without it, the stored JSON is parsed with a
     * TypeToken so Gson builds Federation.Domain elements instead of generic maps.
     */
    public final List<Federation.Domain> getFederationDomains() {
        if(federationDomains != null) {
            return federationDomains;
        }

        String value = preferences.getString(CITADEL_FEDERATION_DOMAINS, null);
        if(!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<List<Federation.Domain>>() {}.getType();
            // The parsed list is returned but not assigned to federationDomains. Until
            // setFederationDomains runs, each call parses the JSON again.
            return gson.fromJson(value, type);
        }

        // Null both when the key is absent and when it holds an empty string. isFederationAllowed
        // treats either case as "no federation".
        return null;
    }

    public final boolean setFederationDomains(List<Federation.Domain> domains) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString(CITADEL_FEDERATION_DOMAINS, gson.toJson(domains));
            editor.apply();
            // The field keeps the caller's list object itself. Later changes to that list are seen
            // by getFederationDomains but are not written to preferences.
            this.federationDomains = domains;
            return true;
        }
        return false;
    }

    public final InvitePolicy getInvitationPolicy() {
        if (invitationPolicy == InvitePolicy.NONE) {
            // A missing key passes null to valueOf, and an unknown name fails there too. The catch
            // turns both into NONE, and the lookup is tried again on the next call.
            try {
                invitationPolicy = InvitePolicy.valueOf(preferences.getString(CITADEL_INVITATION_POLICY, null));
            }
            catch (Exception ignored) {
                invitationPolicy = InvitePolicy.NONE;
            }
        }
        return invitationPolicy;
    }

    public final boolean setInvitationPolicy(InvitePolicy invitePolicy) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // name() is called on the argument, so a null policy throws before anything is
            // written.
            editor.putString(CITADEL_INVITATION_POLICY, invitePolicy.name());
            editor.apply();
            this.invitationPolicy = invitePolicy;
            return true;
        }
        return false;
    }

    public final int getInvitationTtl() {
        // With nothing stored, getInt returns 0, so the field stays 0 and later calls keep
        // querying preferences.
        if (invitationTtl == 0) {
            invitationTtl = preferences.getInt(CITADEL_INVITATION_TTL, 0);
        }
        return invitationTtl;
    }

    public final boolean setInvitationTtl(int ttl) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt(CITADEL_INVITATION_TTL, ttl);
            editor.apply();
            this.invitationTtl = ttl;
            return true;
        }
        return false;
    }

    public boolean isRolodexEnabled() {
        return preferences.getBoolean(ROLODEX_FF, false);
    }

    public void setRolodexEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(ROLODEX_FF, enabled);
            editor.apply();
        }
    }

    public boolean isPickupGroupsEnabled() {
        return preferences.getBoolean(PICKUP_GROUPS_FF, false);
    }

    public void setPickupGroupsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(PICKUP_GROUPS_FF, enabled);
            editor.apply();
        }
    }

    public final long getVoicemailCloudRevision() {
        // Lazily loads the revision. If the stored value is -1 (for example after
        // resetVoicemailRevision), the lookup repeats on every call.
        if (voicemailCloudRevision == -1) {
            voicemailCloudRevision = preferences.getLong("citadel.voicemail.revision", -1);
        }
        return voicemailCloudRevision;
    }

    /**
     * Not cached, unlike the revision and latest-timestamp values. It reads preferences on every
     * call.
     */
    public final long getVoicemailStorageCreated() {
        return preferences.getLong("citadel.voicemail.storage.created", -1);
    }

    public final boolean setVoicemailCloudRevision(long voicemailCloudRevision) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("citadel.voicemail.revision", voicemailCloudRevision);
            editor.apply();
            this.voicemailCloudRevision = voicemailCloudRevision;
            return true;
        }
        return false;
    }

    public final boolean setVoicemailStorageCreated(long voicemailStorageCreated) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("citadel.voicemail.storage.created", voicemailStorageCreated);
            editor.apply();
            return true;
        }
        return false;
    }

    public final long getLatestUndeletedVoicemailTimestamp() {
        // Same lazy load with -1 as both default and marker as getVoicemailCloudRevision.
        if (latestUndeletedVoicemailTimestamp == -1) {
            latestUndeletedVoicemailTimestamp = preferences.getLong("citadel.voicemail.latest.created", -1);
        }
        return latestUndeletedVoicemailTimestamp;
    }

    public final boolean setLatestUndeletedVoicemailTimestamp(long latestUndeletedVoicemailTimestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("citadel.voicemail.latest.created", latestUndeletedVoicemailTimestamp);
            editor.apply();
            this.latestUndeletedVoicemailTimestamp = latestUndeletedVoicemailTimestamp;
            return true;
        }
        return false;
    }

    /**
     * Writes -1 into all three voicemail keys rather than removing them. The getters then return
     * -1, the same value they give when the keys are absent, and the two cached fields are set to
     * -1 as well.
     */
    public final void resetVoicemailRevision() {
        setVoicemailCloudRevision(-1);
        setVoicemailStorageCreated(-1);
        setLatestUndeletedVoicemailTimestamp(-1);
    }

    /**
     * Arrays.asList wraps the array so it is written as a JSON array of strings. getFuzerTenants
     * reads that same form back as a String array.
     */
    public final boolean setFuzerTenants(String[] fuzers) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString("FuzerTenants", gson.toJson(Arrays.asList(fuzers)));
            editor.apply();
            return true;
        }
        return false;
    }

    public final String[] getFuzerTenants(){
      // Passes the raw stored string, which is null when nothing has been saved, straight to the
      // JSON parser.
      return gson.fromJson(preferences.getString("FuzerTenants",null), String[].class);
    }

    /**
     * Calls getFederationDomains twice. When no list is cached, the stored JSON is parsed on both
     * calls.
     */
    public boolean isFederationAllowed() {
        return getFederationDomains() != null && !getFederationDomains().isEmpty();
    }

    public final boolean setAllowedSearchModes(String[] modes){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // Stored in the same JSON-array form as FuzerTenants and read back as String[] by
            // getAllowedSearchModes.
            editor.putString("AllowedSearchModes", gson.toJson(Arrays.asList(modes)));
            editor.apply();
            return true;
        }
        return false;
    }

    public final String[] getAllowedSearchModes(){
        return gson.fromJson(preferences.getString("AllowedSearchModes", null), String[].class);
    }

    public final boolean setCallQualityRatingSurveyFrequency(int frequency){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("CallQualityRatingSurveyFrequency", frequency);
            editor.apply();
            return true;
        }
        return false;
    }

    public final int getCallQualityRatingSurveyFrequency(){
        // Returns 99 when no frequency has been saved. The meeting variant below uses the same
        // default.
        return preferences.getInt("CallQualityRatingSurveyFrequency", 99);
    }

    public final boolean setMeetingQualityRatingSurveyFrequency(int frequency){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("MeetingQualityRatingSurveyFrequency", frequency);
            editor.apply();
            return true;
        }
        return false;
    }

    public final int getMeetingQualityRatingSurveyFrequency(){
        return preferences.getInt("MeetingQualityRatingSurveyFrequency", 99);
    }

    public final boolean setCallRatingLastShowTime(long time){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("callRatingLastShowTime", time);
            editor.apply();
            return true;
        }
        return false;
    }

    public final long getCallRatingLastShowTime(){
        // Returns 0 when no time has been recorded yet.
        return preferences.getLong("callRatingLastShowTime", 0);
    }

    public final boolean setCallQualityRatingCategories(RatingCategory[] categories){
        // The array is serialized before an editor is requested, so the JSON string is built even
        // when no editor is returned.
        String list = gson.toJson(categories);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString("CallQualityRatingCategories", list);
            editor.apply();
            return true;
        }
        return false;
    }

    public final RatingCategory[] getCallQualityRatingCategories(){
        // Defaults to an empty string rather than null, so TextUtils.isEmpty catches a missing key
        // and the method returns null instead of parsing.
        String catList = preferences.getString("CallQualityRatingCategories", "");

        if(!TextUtils.isEmpty(catList)) {
            // The anonymous TypeToken subclass captures RatingCategory[] as the target type for
            // deserialization.
            Type type = new TypeToken<RatingCategory[]>() {
            }.getType();
            return gson.fromJson(catList, type);
        }

        return null;
    }

    public final boolean setMeetingQualityRatingCategories(RatingCategory[] categories){
        String list = gson.toJson(categories);
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString("MeetingQualityRatingCategories", list);
            editor.apply();
            return true;
        }
        return false;
    }

    public final RatingCategory[] getMeetingQualityRatingCategories(){
        // Same missing-key handling as getCallQualityRatingCategories, but for the meeting key.
        String meetingList = preferences.getString("MeetingQualityRatingCategories", "");

        if(!TextUtils.isEmpty(meetingList)) {
            Type type = new TypeToken<RatingCategory[]>() {
            }.getType();
            return gson.fromJson(meetingList, type);
        }

        return null;
    }

    public final boolean setCallQualityRatingMinCallDuration(long duration){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("CallQualityRatingMinCallDuration", duration);
            editor.apply();
            return true;
        }
        return false;
    }

    public final long getCallQualityRatingMinCallDuration(){
        // Returns 20000 when no minimum duration has been stored.
        return preferences.getLong("CallQualityRatingMinCallDuration", 20000);
    }

    public final boolean setCallRatingSurveyExpiration(long time){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putLong("CallQualityRatingSurveyExpiration", time);
            editor.apply();
            return true;
        }
        return false;
    }

    public final long getCallRatingSurveyExpiration(){
        // Returns 7200000 when no expiration has been stored.
        return preferences.getLong("CallQualityRatingSurveyExpiration", 7200000);
    }

    public final void setAppRatingsFrequency(int frequency){
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("app.ratings.frequency", frequency);
            editor.apply();
        }
    }

    public final int getAppRatingsFrequency(){
        // Returns 0 when no frequency has been stored.
        return preferences.getInt("app.ratings.frequency", 0);
    }

    /**
     * Returns 3 when no value has been stored.
     */
    public int getMobilePreferencesExpirationDays() { return preferences.getInt("MobilePreferencesExpirationDays", 3); }

    public void setMobilePreferencesExpirationDays(int days) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("MobilePreferencesExpirationDays", days);
            editor.apply();
        }
    }

    /**
     * Removes the listed keys only. The in-memory copies in deviceId, devicePhoneNumber, options,
     * tipiSession, federationDomains, invitationTtl, invitationPolicy and the voicemail fields
     * are reset to their not-loaded values. Keys not listed here survive, for example
     * rolodexFullyEnabled, ROLODEX_FF, PICKUP_GROUPS_FF, mdmClientId, mdmIntuneEnabled,
     * WalkieTalkieEnablements, externalCallsConversationsLimit and
     * MobilePreferencesExpirationDays. Flags whose getter defaults to true read as true again
     * after this runs. These include emergencyGpsLocationTrackingEnabled, emergencyDLREnabled,
     * CHAT_PREVIEW_URL_FF, enableFuzeCCAlertsConfig and enableQueueCallRecordingVisibility.
     */
    public void clear() {
        // Removes the keys through the inherited helper. The field caches below must be reset too,
        // because each cached getter returns its field without reading preferences.
        clear(
                "citadel.user.clientId",
                "citadel.voicemail.revision",
                "citadel.voicemail.storage.created",
                "citadel.voicemail.latest.created",
                CITADEL_TIPI_SESSION,
                CITADEL_OPTIONS_RAW,
                CITADEL_DEVICE_PHONENUMBER,
                CITADEL_INVITATION_TTL,
                "FuzerTenants",
                "AllowedSearchModes",
                "CallQualityRatingSurveyExpiration",
                "CallQualityRatingMinCallDuration",
                "CallQualityRatingSurveyFrequency",
                "CallQualityRatingCategories",
                "MeetingQualityRatingCategories",
                "MeetingQualityRatingSurveyFrequency",
                "callRatingLastShowTime",
                CITADEL_INVITATION_POLICY,
                CITADEL_FEDERATION_DOMAINS,
                PRESENCE_DELAY_FOR_ANDROID_APP_HOOK,
                VIDEO_CALL_FF,
                CALL_TO_VIDEO_FF,
                CHAT_SEARCH_FF,
                CHAT_PREVIEW_URL_FF,
                "citadel.quietmodeenabled",
                "emergencyDialingEnabled",
                "emergencyDLREnabled",
                "emergencyGpsLocationTrackingEnabled",
                "app.ratings.frequency",
                "call.queues.ff",
                "agentsBulkOperationsFF",
                "agentsSingleOperationsFF",
                "enabledLWJActions",
                "enabledFuzeCCLWJActions",
                "fuzeCCAvailability",
                "sreenshareFromChatEnabled",
                "3rdPartyJoinEnabled",
                "enableQueueCallRecordingVisibility",
                "enableFuzeCCAlertsConfig"
        );
        // Without these resets, getters such as getCitadelDeviceId or getInvitationPolicy would
        // keep returning the previous account's cached values after the keys were removed.
        deviceId = null;
        devicePhoneNumber = null;
        options = null;
        tipiSession = null;
        federationDomains = null;
        // Each reset value is exactly the sentinel its getter tests: 0 for the TTL, NONE for the
        // policy and -1 for the voicemail values. The next read therefore goes back to
        // preferences.
        invitationTtl = 0;
        invitationPolicy = InvitePolicy.NONE;
        voicemailCloudRevision = -1;
        latestUndeletedVoicemailTimestamp = -1;
    }

    public void setFuzeCCAvailability(ArrayList<String> modes) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // The list is written as JSON. getFuzeCCAvailability parses it back as a list of
            // String.
            editor.putString("fuzeCCAvailability", gson.toJson(modes));
            editor.apply();
        }
    }
    public ArrayList<String> getFuzeCCAvailability() {
        // The parsed result may be null, for example when the key is missing. In that case an
        // empty ArrayList is returned instead, so callers always receive a list.
        List<String> availabilityModes = gson.fromJsonList(preferences.getString("fuzeCCAvailability", null), String.class);
        return availabilityModes != null ? new ArrayList<>(availabilityModes) : new ArrayList<>();
    }

    public final boolean setEnabledLWJActions(ArrayList<LWJType> actions) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null list is rejected here, and the method returns false without writing anything.
        if (editor != null && actions != null) {
            editor.putString("enabledLWJActions", gson.toJson(actions));
            editor.apply();
            return true;
        }
        return false;
    }

    public final boolean setEnabledFuzeCCLWJActions(ArrayList<LWJType> actions) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null && actions != null) {
            editor.putString("enabledFuzeCCLWJActions", gson.toJson(actions));
            editor.apply();
            return true;
        }
        return false;
    }

    public final ArrayList<LWJType> getEnabledLWJActions() {
        // Defaults to the JSON text "[]", so a missing key parses to an empty list instead of
        // handing null to the parser.
        List<LWJType> slotList = gson.fromJsonList(preferences.getString("enabledLWJActions", "[]"), LWJType.class);
        return new ArrayList<>(slotList);
    }

    public final ArrayList<LWJType> getEnabledFuzeCCLWJActions() {
        // Unlike getEnabledLWJActions, a missing key is detected here and an empty list returned
        // without parsing.
        String actionsList = preferences.getString("enabledFuzeCCLWJActions", null);
        if(actionsList == null){
            return new ArrayList<>();
        }
        List<LWJType> slotList = gson.fromJsonList(actionsList, LWJType.class);
        // Copies the parsed list into a new ArrayList, which matches the declared return type.
        return new ArrayList<>(slotList);
    }

    public final int getExternalCallsConversationsLimit() {
        // Returns 0 when no limit has been stored. This key is not among those removed by clear().
        return preferences.getInt("externalCallsConversationsLimit", 0);
    }

    public final void setExternalCallsConversationsLimit(int limit) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt("externalCallsConversationsLimit", limit);
            editor.apply();
        }
    }

    public void setScreenshareFromChatEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // The key string must match the one in isScreenshareFromChatEnabled and in the clear()
            // list character for character, or the flag would be written and read under different
            // entries.
            editor.putBoolean("sreenshareFromChatEnabled", enabled);
            editor.apply();
        }
    }

    public boolean isScreenshareFromChatEnabled() {
        return preferences.getBoolean("sreenshareFromChatEnabled", false);
    }

    public void set3rdPartyMeetingJoinEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("3rdPartyJoinEnabled", enabled);
            editor.apply();
        }
    }

    public boolean is3rdPartyMeetingJoinEnabled() {
        return preferences.getBoolean("3rdPartyJoinEnabled", false);
    }

    public void setCCRecordingVisibilityEnabled(boolean enable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("enableQueueCallRecordingVisibility", enable);
            editor.apply();
        }
    }

    public boolean isCCRecordingVisibilityEnabled() {
        // Defaults to true, so recording visibility is shown unless false has been stored.
        return preferences.getBoolean("enableQueueCallRecordingVisibility", true);
    }

    public String getMdmClientId() {
        // Null when no client id has been stored.
        return preferences.getString("mdmClientId", null);
    }

    public void setMdmClientId(String mdmClientId) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString("mdmClientId", mdmClientId);
            editor.apply();
        }
    }

    public boolean isMdmIntuneEnabled() {
        return preferences.getBoolean("mdmIntuneEnabled", false);
    }

    public void setMdmIntuneEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean("mdmIntuneEnabled", enabled);
            editor.apply();
        }
    }

    public ArrayList<WalkieTalkieEnablement> getWalkieTalkieEnablements() {
        // A missing key yields an empty list. Otherwise the stored JSON is parsed into
        // WalkieTalkieEnablement elements and copied into an ArrayList.
        String enablementsList = preferences.getString("WalkieTalkieEnablements", null);
        if(enablementsList == null){
            return new ArrayList<>();
        }
        List<WalkieTalkieEnablement> enablements = gson.fromJsonList(enablementsList, WalkieTalkieEnablement.class);
        return new ArrayList<>(enablements);
    }

    public void setWalkieTalkieEnabled(ArrayList<WalkieTalkieEnablement> enablements) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            // Stores the whole list as one JSON string under "WalkieTalkieEnablements", replacing
            // any earlier list.
            editor.putString("WalkieTalkieEnablements", gson.toJson(enablements));
            editor.apply();
        }
    }

    /* CITADEL DEVICE ID*/
    public final String getCitadelDeviceId() {
        // Only a null field triggers a read. Once a value has been loaded or set, later calls
        // return it without touching preferences.
        if (deviceId == null) {
            deviceId = preferences.getString("citadel.user.clientId", null);
        }
        return deviceId;
    }

    public final boolean setCitadelDeviceId(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString("citadel.user.clientId", value);
            editor.apply();
            deviceId = value;
            return true;
        }
        return false;
    }

    /* CITADEL DEVICE PHONENUMBER*/
    public final String getCitadelDevicePhoneNumber() {
        // Reloads only while the field is null, so an empty string that has been set stays cached.
        if (devicePhoneNumber == null) {
            devicePhoneNumber = preferences.getString(CITADEL_DEVICE_PHONENUMBER, null);
        }
        // Returns an empty string instead of null when no number is known, so callers never
        // receive null from this getter.
        return TextUtils.isEmpty(devicePhoneNumber) ? "" : devicePhoneNumber;
    }

    public final boolean setCitadelDevicePhoneNumber(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString(CITADEL_DEVICE_PHONENUMBER, value);
            editor.apply();
            devicePhoneNumber = value;
            return true;
        }
        return false;
    }

    /* CITADEL OPTIONS */
    public final String getCitadelOptions() {
        // Reloads whenever the cache is null or empty. An empty value set through
        // setCitadelOptions is therefore replaced by whatever the preference holds on the next
        // read.
        if (TextUtils.isEmpty(options)) {
            options = preferences.getString(CITADEL_OPTIONS_RAW, null);
        }
        return options;
    }

    public final boolean setCitadelOptions(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString(CITADEL_OPTIONS_RAW, value);
            editor.apply();
            options = value;
            return true;
        }
        return false;
    }

    /* CITADEL TIPI SESSION*/
    public final String getCitadelTipiSession() {
        // Same null-or-empty reload rule as getCitadelOptions.
        if (TextUtils.isEmpty(tipiSession)) {
            tipiSession = preferences.getString(CITADEL_TIPI_SESSION, null);
        }
        return tipiSession;
    }

    public final boolean setCitadelTipiSession(String value) {
        // Skips the write when the cached session already matches, ignoring case. For example,
        // with "AbC" cached, passing "abc" returns true and keeps "AbC" stored. When the cache is
        // null or empty, the value is always written.
        if (!TextUtils.isEmpty(tipiSession) && tipiSession.equalsIgnoreCase(value)) {
            return true;
        }

        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString(CITADEL_TIPI_SESSION, value);
            editor.apply();
            tipiSession = value;
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh Device on each call from SettingManager's global and user-account settings.
     * It does not use this object's cached device id or phone number.
     */
    public Device getDevice() {
        SettingManager settingManager = SettingManager.getInstance();
        Device device = new Device();
        device.setAppName(APP_NAME);
        device.setAppPlatform("android");
        // The same global client id fills both the client id and the IMEI fields of the Device.
        device.setClientId(settingManager.getGlobalSettings().getClientId());
        device.setImei(settingManager.getGlobalSettings().getClientId());
        device.setPhoneNumber(settingManager.getUserAccountConfig().getMobilePhoneNumber());
        return device;
    }
}
