/*
 * Shows the meetings settings screen in the dual-pane settings activity. It inflates the meetings
 * preference XML, sets listeners on the host PIN, meeting reminder and default country entries,
 * and fills inline summaries for video quality, meeting audio and default country from
 * SettingManager's global settings. Changes are written straight back to global settings. PIN and
 * reminder changes also act on the central service proxy or the notifications manager. Summaries
 * are filled once during setup and again shortly after every resume, and setupPreferences must run
 * after the XML is inflated.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode
import com.valrivio.fuzeapp.domain.type.VideoQualityMode
import com.valrivio.fuzeapp.ui.settings.MeetingPinPreference
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.InlineSummaryPreference
import com.valrivio.fuzeapp.ui.widget.FuzeLongTitleCheckBoxPreference
import com.valrivio.fuzeapp.util.CountryCodeUtils
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.ResourceUtils

class MeetingsSettingsFragment : BasePreferenceFragment(), DualPaneSettingsActivity.MainSettingDetailFragment {

    companion object

    /**
     * Maps the stored video quality mode to a label and puts it into the preference's inline
     * summary. A preference that is not an InlineSummaryPreference, including null, is left
     * untouched. It returns early when the fragment is not attached, because reading resources
     * needs a context and would throw otherwise.
     */
    private fun updateVideoQualitySummary(preference: Preference?) {
        if (!isAdded) {
            return
        }
        val videoQuality = SettingManager.getInstance().globalSettings.videoQualityMode
        var summary: String

        when (videoQuality) {
            VideoQualityMode.LOW -> {
                summary = resources.getString(R.string.fuzeloc_settingsavmenu_videomodelow)
            }
            VideoQualityMode.HIGHEST -> {
                summary = resources.getString(R.string.fuzeloc_settingsavmenu_videomodehighest)
            }
            VideoQualityMode.HIGH -> {
                summary = resources.getString(R.string.fuzeloc_settingsavmenu_videomodehigh)
            }
            VideoQualityMode.AUDIO -> {
                summary = resources.getString(R.string.fuzeloc_settingsavmenu_videomodeaudioonly)
            }
            // GOOD and any unlisted value both show the medium label.
            VideoQualityMode.GOOD -> {
                summary = resources.getString(R.string.fuzeloc_settingsavmenu_videomodemedium)
            }
            else -> {
                summary = resources.getString(R.string.fuzeloc_settingsavmenu_videomodemedium)
            }
        }

        if (preference is InlineSummaryPreference) {
            preference.inlineSummary = summary
        }
    }

    private fun setupPreferences() {
        // These are hard casts: the XML must define "meeting_pin" as a MeetingPinPreference and
        // "meetings_reminder" as a FuzeLongTitleCheckBoxPreference, or setup throws.
        val meetingPinPreference = findPreference<Preference>("meeting_pin") as MeetingPinPreference
        meetingPinPreference.setContext(this)
        meetingPinPreference.setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                // The handler accepts the change only when the preference is this same PIN
                // instance; returning true lets the preference keep the new value.
                return onMeetingPinChanged(meetingPinPreference, this@MeetingsSettingsFragment, preference, newValue)
            }
        })

        meetingPinPreference.title = getString(R.string.lkid_host_pin) + ": "

        val meetingsReminderPreference = findPreference<Preference>("meetings_reminder") as FuzeLongTitleCheckBoxPreference
        meetingsReminderPreference.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_bg))
        // The checked state comes from global settings, not from the preference's own stored
        // value.
        meetingsReminderPreference.isChecked = SettingManager.getInstance().globalSettings.isMeetingsReminderEnabled
        meetingsReminderPreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                return onMeetingsReminderChanged(meetingsReminderPreference, preference, newValue)
            }
        }

        val videoQualityPreference = findPreference<Preference>("video_quality")
        updateVideoQualitySummary(videoQualityPreference)

        // Guests and users without the meeting feature lose both the reminder and PIN entries; the
        // listeners set above stay attached to the removed preferences.
        if (UserCapabilities.isPureGuest() || !UserCapabilities.isMeetingFeatureEnabled()) {
            preferenceScreen.removePreference(meetingsReminderPreference)
            preferenceScreen.removePreference(meetingPinPreference)
        }

        val meetingAudioPreference = findPreference<Preference>("meeting_audio")
        updateMeetingAudioSummary(meetingAudioPreference)

        // This reference is used only for the click listener; updateDefaultCountrySummary looks
        // the preference up again on its own.
        val defaultCountryPreference = findPreference<Preference>("default_country")
        updateDefaultCountrySummary()

        defaultCountryPreference?.setOnPreferenceClickListener { preference ->
            onDefaultCountryClicked(this@MeetingsSettingsFragment, preference)
        }
    }


    /**
     * Stores the new PIN string in global settings, schedules the display update through
     * ExecuteUtils.exec with 200, then resets the central service proxy. newValue must be a String
     * or the cast throws. A change from any other preference returns false and is rejected.
     */
    private fun onMeetingPinChanged(meetingPinPreference: MeetingPinPreference, fragment: MeetingsSettingsFragment, preference: Preference, newValue: Any?): Boolean {
        if (preference === meetingPinPreference) {
            val serverMeetingPin = SettingManager.getInstance().globalSettings
            serverMeetingPin.meetingPin = newValue as String

            ExecuteUtils.exec({ updatePinPreference(fragment, newValue) }, 200)

            FuzeCentralServiceProxy.getInstance().reset()
            return true
        }
        return false
    }

    /**
     * Looks the PIN preference up through the given fragment instead of reusing the earlier
     * reference, then shows the new PIN on it.
     */
    private fun updatePinPreference(fragment: MeetingsSettingsFragment, newPin: String) {
        val meetingPinPreference = fragment.findPreference<Preference>("meeting_pin") as MeetingPinPreference
        meetingPinPreference.setPin(newPin)
    }

    /**
     * Acts only when the new checkbox value differs from the stored flag: it subscribes to or
     * unsubscribes from reminder push first, then saves the flag. For example, stored true and new
     * false calls unsubscribe and stores false, while stored true and new true does nothing. It
     * returns true either way, so the checkbox accepts the value.
     */
    private fun onMeetingsReminderChanged(meetingsReminderPreference: FuzeLongTitleCheckBoxPreference, preference: Preference, newValue: Any?): Boolean {
        if (preference === meetingsReminderPreference) {
            val enabled = SettingManager.getInstance().globalSettings.isMeetingsReminderEnabled

            val enabledNow = newValue as Boolean
            if (enabled != enabledNow) {
                // Handle request to subscribe/unsubscribe to the meeting reminder
                val notificationsManager = FuzeManager.getInstance().notificationsManager
                if (enabledNow) {
                    notificationsManager.subscribeForMeetingReminderPush()
                } else {
                    notificationsManager.unsubscribeFromMeetingReminderPush()
                }

                SettingManager.getInstance().globalSettings.setIsMeetingsReminderEnabled(enabledNow)
            }
            return true
        }
        return false
    }

    private fun onDefaultCountryClicked(fragment: MeetingsSettingsFragment, preference: Preference): Boolean {
        fragment.showDefaultCountryDialog()
        return true
    }

    private fun showDefaultCountryDialog() {
        DefaultCountryBottomSheetDialog.show(parentFragmentManager)
    }

    /**
     * A null ISO code leaves whatever summary the preference already shows; otherwise the summary
     * becomes the country name from CountryCodeUtils.
     */
    private fun updateDefaultCountrySummary() {
        val defaultCountryPreference = findPreference<Preference>("default_country")
        val isoCode = SettingManager.getInstance().globalSettings.defaultIsoCode
        if (isoCode != null) {
            if (defaultCountryPreference is InlineSummaryPreference) {
                defaultCountryPreference.inlineSummary = CountryCodeUtils.getCountryNameByIso(isoCode)
            }
        }
    }

    /**
     * Uses the same attach guard and InlineSummaryPreference rule as the video summary, but takes
     * its labels from ResourceUtils.
     */
    private fun updateMeetingAudioSummary(preference: Preference?) {
        if (!isAdded) {
            return
        }
        val joinMode = SettingManager.getInstance().globalSettings.joinAudioOption

        var summary: String
        when (joinMode) {
            // NONE shows the same Wi-Fi or cellular label as VOIP; any unlisted value, including
            // null, gives an empty summary.
            MeetingAudioMode.NONE, MeetingAudioMode.VOIP -> summary = ResourceUtils.getString(R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifiorcellular)
            MeetingAudioMode.CALLME -> summary = ResourceUtils.getString(R.string.meeting_audio_mode_callme_title)
            MeetingAudioMode.DIALIN -> summary = ResourceUtils.getString(R.string.meeting_audio_mode_dialin_title)
            MeetingAudioMode.NOVOICE -> summary = ResourceUtils.getString(R.string.fuzeloc_no_audio_title)
            else -> summary = ""
        }

        if (preference is InlineSummaryPreference) {
            preference.inlineSummary = summary
        }
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must be inflated before setupPreferences, since every lookup there depends on
        // it.
        setPreferencesFromResource(R.xml.meetings_preferences, rootKey)
        FuzeManager.getInstance().fuzeMeetingsManager.refreshMeetingsUser()
        setupPreferences()
    }

    override fun onResume() {
        super.onResume()
        // Summaries are rebuilt on the main thread 200 ms after each resume, so values changed
        // while this screen was away get picked up. If the fragment has detached by then, the
        // video and audio updates return early through their isAdded checks.
        Handler(Looper.getMainLooper()).postDelayed(Runnable { refreshSummaries(this@MeetingsSettingsFragment) }, 200)
    }

    private fun refreshSummaries(fragment: MeetingsSettingsFragment) {
        fragment.updateVideoQualitySummary(fragment.findPreference<Preference>("video_quality"))
        fragment.updateMeetingAudioSummary(fragment.findPreference<Preference>("meeting_audio"))
        fragment.updateDefaultCountrySummary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = activity
        // Tells the dual-pane host which detail fragment is showing; any other host is skipped.
        if (parent is DualPaneSettingsActivity) {
            parent.updateSelection(this)
        }
        setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
        view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
    }
}
