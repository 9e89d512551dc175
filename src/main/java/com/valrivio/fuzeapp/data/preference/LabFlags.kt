/*
 * Reads and writes experimental feature toggles and two string preferences held in a
 * SharedPreferences store. The store is handed to the inherited preferences field at construction.
 * Every getter reads the store again, so it always returns the value stored at that moment.
 * clear() removes only a subset of the keys.
 */
package com.valrivio.fuzeapp.data.preference

import android.annotation.SuppressLint
import android.content.SharedPreferences

class LabFlags(preferences: SharedPreferences) : TransientSettings() {
    companion object {
        /**
         * Returns the instance held by SettingManager, so it works only once that manager has been
         * set up.
         */
        @JvmStatic
        fun getInstance(): LabFlags = SettingManager.getInstance().labFlags
    }

    /**
     * Assigns the inherited field that every getter and the editor below read from.
     */
    init {
        this.preferences = preferences
    }

    /**
     * Each access opens a new Editor, so each put chain is committed or applied on its own.
     */
    private val editor get() = preferences.edit()

    private val quickQuoteReplyKey = "pref_quick_quote_reply"
    private val walkieTalkieKey = "pref_walkie_talkie"
    private val shakerLogsKey = "pref_shaker_logs"
    private val agcPrefKey = "agc_pref"
    private val rolodexPrefKey = "rolodex_pref"
    private val overrideMuteKey = "override_mute_automation"
    private val webviewDebugKey = "enableDebugOnWebviews"
    private val emergency911Key = "enable911"
    private val emergency911GpsKey = "enable911DLRGPS"
    private val noChatKey = "noChat"

    /**
     * Quick quote reply is the only flag here that defaults to true; the other flags default to
     * false.
     */
    val isQuickQuoteReplyEnabled get() = preferences.getBoolean(quickQuoteReplyKey, true)
    val isWalkieTalkieEnabled get() = preferences.getBoolean(walkieTalkieKey, false)
    val isShakerLogsEnabled get() = preferences.getBoolean(shakerLogsKey, false)
    val isWebviewDebugEnabled get() = preferences.getBoolean(webviewDebugKey, false)
    val isEmergencyDialingEnabled get() = preferences.getBoolean(emergency911Key, false)
    val isEmergencyDialingGpsEnabled get() = preferences.getBoolean(emergency911GpsKey, false)

    fun shouldOverrideMuteTime() = preferences.getBoolean(overrideMuteKey, false)

    @SuppressLint("ApplySharedPref")
    fun setAGCPref(value: String?) {
        // commit() writes synchronously and its Boolean result is discarded; the SuppressLint
        // annotation above silences the lint warning about it. A null value removes the key, as
        // Android documents for putString.
        editor.putString(agcPrefKey, value).commit()
    }

    /**
     * Returns "Default" when no value is stored.
     */
    val AGCPref: String? get() = preferences.getString(agcPrefKey, "Default")

    /**
     * Unlike setAGCPref, the setter uses apply(), so the disk write is asynchronous.
     */
    var rolodexPref: String?
        get() = preferences.getString(rolodexPrefKey, "Default")
        set(value) = editor.putString(rolodexPrefKey, value).apply()

    /**
     * Removes five keys; the rolodex, mute override, webview debug and both 911 keys keep their
     * values.
     */
    override fun clear() = clear(quickQuoteReplyKey, shakerLogsKey, agcPrefKey, walkieTalkieKey,
            noChatKey)

    /**
     * Returns true only if a value is stored and it is not "default" in any letter case; for
     * example, a stored "DEFAULT" gives false, and a missing key gives false.
     */
    fun hasAGCPref() = preferences.contains(agcPrefKey) && !AGCPref.equals("Default", true)

    /**
     * Uses the same rule as hasAGCPref, applied to the rolodex preference.
     */
    fun hasRolodexPref() = preferences.contains(rolodexPrefKey) && !rolodexPref.equals("Default",
            true)

    val isChatDisabled get() = preferences.getBoolean(noChatKey, false)
}
