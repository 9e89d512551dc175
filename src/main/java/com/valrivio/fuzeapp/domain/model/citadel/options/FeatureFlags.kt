/*
 * Holds server-driven switches and tuning values for calls, surveys, contact center actions and
 * related features. An instance is filled either by Gson from the JSON keys named in
 * @SerializedName, or from stored preferences through currentFeatureFlags. Every property starts
 * at a default from its initializer or a companion constant. currentFeatureFlags reads
 * SettingManager's SIP account config, global settings and CitadelAccountConfig and copies their
 * values onto a fresh instance, so each read sees the preferences as they are at that moment.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options

import com.valrivio.fuzeapp.data.preference.CitadelAccountConfig
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.callmonitor.LWJType
import com.valrivio.fuzeapp.domain.model.citadel.walkietalkie.WalkieTalkieEnablement
import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class has a no-argument constructor. Gson can use it,
 * and a key missing from the JSON then leaves that property at its default.
 */
class FeatureFlags {

    @SerializedName("disableTLS")
    var isDisableTLS: Boolean = false

    @SerializedName("baseUrls")
    var baseUrls: BaseUrls? = null

    @SerializedName("MeetingQualityRatingSurveyFrequency")
    var meetingQualityRatingSurveyFrequency = DEFAULT_MEETING_QUALITY_RATING_SURVEY_FREQUENCEY

    @SerializedName("CallQualityRatingSurveyFrequency")
    var callQualityRatingSurveyFrequency = DEFAULT_CALL_QUALITY_RATING_SURVEY_FREQUENCEY

    /**
     * The Long fields are built from Int constants with toLong(), so the defaults match the Long
     * type that values from settings are converted to.
     */
    @SerializedName("CallQualityRatingMinCallDuration")
    var callQualityRatingMinCallDuration = DEFAULT_CALL_QUALITY_MIN_CALL_DURATION.toLong()

    @SerializedName("CallQualityRatingSurveyExpiration")
    var callQualityRatingSurveyExpiration = DEFAULT_CALL_QUALITY_RATING_SURVEY_EXPIRATION.toLong()

    @SerializedName("enableVideoCall")
    var isVideoCallEnabled: Boolean = false

    @SerializedName("enableP2PVideo")
    var isCallToVideoEnabled: Boolean = false

    @SerializedName("Enable3rdPartyJoin")
    var enable3rdPartyJoin: Boolean = false

    @SerializedName("rolodexEnabled")
    var isRolodexEnabled: Boolean = false

    @SerializedName("rolodexFullyEnabled")
    var isRolodexFullyEnabled: Boolean = false

    @SerializedName("quietModeEnabled")
    var isQuietModeEnabled: Boolean = false

    @SerializedName("disableUrlPreview")
    var disableUrlPreview: Boolean = false

    /**
     * Defaults to 0 when neither the JSON nor currentFeatureFlags supplies a value.
     */
    @SerializedName("appRatingsDays")
    var appRatingsFrequency: Int = 0

    @SerializedName("externalCallsConversationsLimit")
    var externalCallsConversationsLimit: Int = 0

    @SerializedName("callQueuesEnabled")
    var isCallQueuesEnabled: Boolean = false

    @SerializedName("allowedSearchModes")
    var allowedSearchModes: Array<String>? = null

    @SerializedName("visualCallPickup")
    var pickupGroupsEnabled: Boolean = false

    @SerializedName("mdmIntuneEnabled")
    var mdmIntuneEnabled: Boolean = false

    @SerializedName("mdmIntuneClientId")
    var mdmIntuneClientId: String? = null

    @SerializedName("FuzeCCEnableAgentBulkOperations")
    var agentsBulkOperationsEnabled: Boolean = false

    @SerializedName("FuzeCCEnableAgentSingleOperations")
    var agentsSingleOperationsEnabled: Boolean = false

    /**
     * Starts empty, unlike fuzeCCEnableActionsLWJ below, which starts with JOIN, LISTEN and
     * WHISPER.
     */
    @SerializedName("individualLWJ")
    var enabledLWJActions : ArrayList<LWJType> = arrayListOf()

    @SerializedName("FuzeCCEnableActionsWLJ")
    var fuzeCCEnableActionsLWJ : ArrayList<LWJType> = arrayListOf(LWJType.JOIN, LWJType.LISTEN, LWJType.WHISPER)

    @SerializedName("FuzeCCAvailability")
    var fuzeCCAvailability: ArrayList<String>? = null

    @SerializedName("enableScreenshareFromChat")
    var isScreenshareFromChatEnabled: Boolean = false

    @SerializedName("fuzerTenants")
    var fuzerTenants: Array<String>? = null

    /**
     * currentFeatureFlags never assigns this flag, emergencyDialingByCountry,
     * isDynamicLocationRoutingEnabled or mobilePreferencesExpirationDays. In an instance built
     * there they keep false, an empty list, true and 3.
     */
    @SerializedName("gpsLocationTrackingEnabled")
    var isGpsLocationTrackingEnabled: Boolean = false

    @SerializedName("CallQualityRatingCategories")
    var callQualityRatingCategories: Array<RatingCategory>? = null

    @SerializedName("MeetingQualityRatingCategories")
    var meetingQualityRatingCategories: Array<RatingCategory>? = null

    @SerializedName("presenceDelayForAndroidAppHook")
    var presenceDelayForAndroidAppHook: Int = DEFAULT_PRESENCE_DELAY_FOR_ANDROID_APP_HOOK

    @SerializedName("emergencyDialingByCountry")
    var emergencyDialingByCountry: ArrayList<String> = arrayListOf()

    @SerializedName("dynamicLocationRoutingEnabled")
    var isDynamicLocationRoutingEnabled = true

    @SerializedName("WalkieTalkieEnablements")
    var enableWalkieTalkie : ArrayList<WalkieTalkieEnablement> = arrayListOf()

    /**
     * Derived rather than stored, so it always mirrors disableUrlPreview and has no JSON key of
     * its own.
     */
    val isEnableUrlPreviews: Boolean
        get() = !disableUrlPreview

    @SerializedName("FuzeCCEnableQueueCallRecordingVisibility")
    var enableQueueCallRecordingVisibility: Boolean = true

    @SerializedName("FuzeCCEnableAlertsConfig")
    var enableFuzeCCAlertsConfig: Boolean = true

    @SerializedName("MobilePreferencesExpirationDays")
    var mobilePreferencesExpirationDays: Int = 3

    companion object {

        /**
         * Used only as the initial survey frequency when no value arrives from JSON or settings.
         */
        const val DEFAULT_MEETING_QUALITY_RATING_SURVEY_FREQUENCEY = 99
        const val DEFAULT_CALL_QUALITY_RATING_SURVEY_FREQUENCEY = 99
        private const val DEFAULT_QUIET_MODE_ENABLED = false

        // Default to 20 seconds
        const val DEFAULT_CALL_QUALITY_MIN_CALL_DURATION = 20000

        // Default to 2 hours
        const val DEFAULT_CALL_QUALITY_RATING_SURVEY_EXPIRATION = 7200000

        const val DEFAULT_PRESENCE_DELAY_FOR_ANDROID_APP_HOOK = 1

        /**
         * Computed on every access, not cached. Two reads can return different objects with
         * different values if SettingManager's settings change in between.
         */
        val currentFeatureFlags: FeatureFlags
            get() {
                // Inside apply the new instance is the receiver, so bare property names assign its
                // fields. The vals sipAccountConfig and settings exist only within this block.
                val featureFlags = FeatureFlags().apply {
                    val sipAccountConfig = SettingManager.getInstance().sipAccountConfig
                    isDisableTLS = sipAccountConfig.isTLSDisabled
                    // The TLS flag comes from the SIP account config and base URLs from the global
                    // settings. Everything below comes from the Citadel account config.
                    baseUrls = SettingManager.getInstance().globalSettings.baseUrls

                    val settings: CitadelAccountConfig = SettingManager.getInstance().citadelAccountConfig
                    // Settings hold these durations as Int, so they are widened to the Long
                    // fields. For example, 20000 becomes 20000L.
                    callQualityRatingMinCallDuration =
                        settings.callQualityRatingMinCallDuration.toLong()
                    callQualityRatingSurveyExpiration =
                        settings.callRatingSurveyExpiration.toLong()
                    callQualityRatingSurveyFrequency = settings.callQualityRatingSurveyFrequency
                    meetingQualityRatingSurveyFrequency =
                        settings.meetingQualityRatingSurveyFrequency

                    isVideoCallEnabled = settings.isVideoCallEnabled
                    isCallToVideoEnabled = settings.isCallToVideoEnabled
                    isRolodexEnabled = settings.isRolodexEnabled
                    // Settings store the positive form and this class stores the negated one.
                    // isPreviewUrlEnabled = true gives disableUrlPreview = false, and
                    // isEnableUrlPreviews then reads true again.
                    disableUrlPreview = !settings.isPreviewUrlEnabled
                    appRatingsFrequency = settings.appRatingsFrequency
                    isCallQueuesEnabled = settings.isCallQueuesEnabled
                    allowedSearchModes = settings.allowedSearchModes
                    callQualityRatingCategories = settings.callQualityRatingCategories
                    meetingQualityRatingCategories = settings.meetingQualityRatingCategories
                    presenceDelayForAndroidAppHook = settings.presenceDelayForAndroidAppHook
                    isQuietModeEnabled = settings.isQuietModeEnabled
                    fuzerTenants = settings.fuzerTenants
                    allowedSearchModes = settings.allowedSearchModes
                    isRolodexFullyEnabled = settings.isRolodexFullyEnabled
                    pickupGroupsEnabled = settings.isPickupGroupsEnabled
                    mdmIntuneClientId = settings.mdmClientId
                    mdmIntuneEnabled = settings.isMdmIntuneEnabled
                    agentsBulkOperationsEnabled = settings.isAgentsBulkOperationsEnabled
                    agentsSingleOperationsEnabled = settings.isAgentsSingleOperationsEnabled
                    // These two lines replace both lists outright, including the three-action
                    // default of fuzeCCEnableActionsLWJ, with whatever the settings hold.
                    enabledLWJActions = settings.enabledLWJActions
                    fuzeCCEnableActionsLWJ = settings.enabledFuzeCCLWJActions
                    fuzeCCAvailability = settings.fuzeCCAvailability
                    isScreenshareFromChatEnabled = settings.isScreenshareFromChatEnabled
                    externalCallsConversationsLimit = settings.externalCallsConversationsLimit
                    enable3rdPartyJoin = settings.is3rdPartyMeetingJoinEnabled
                    enableWalkieTalkie = settings.walkieTalkieEnablements
                    enableQueueCallRecordingVisibility = settings.isCCRecordingVisibilityEnabled
                    enableFuzeCCAlertsConfig = settings.isFuzeCCAlertsConfigEnabled
                }
                // The result is a detached snapshot. Changing its fields does not write anything
                // back to SettingManager.
                return featureFlags
            }
    }
}
