/*
 * Shows two switches whose checked state is the inverse of two stored global flags: one hides a
 * text-formatting guide and one disables call and meeting surveys. Preferences are inflated from
 * XML. Each switch is then checked from its flag's negation and given a listener that writes the
 * negated new value back, so a checked switch means the guide or the surveys are on.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.util.ResourceUtils

class AppBehaviorsSettingsFragment : BasePreferenceFragment(), DualPaneSettingsActivity.MainSettingDetailFragment {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.app_behaviors_preferences, rootKey)
        setupPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DualPaneSettingsActivity)?.updateSelection(this)
        // Runs after super.onViewCreated, which paints the view white, so the background set on
        // the next line replaces that white.
        setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
        view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
    }

    private fun setupPreferences() {
        // The listener is attached in apply before the cast, so any Preference with this key gets
        // it even if it is not a SwitchPreference; only a switch has its checked state set.
        findPreference<Preference>("text_formatting_guide")?.apply {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                onTextFormatGuideChanged(preference, newValue)
            }
        }?.let {  it as? SwitchPreference }
            ?.setChecked(!SettingManager.getInstance().globalSettings.hideTextFormatGuide())

        findPreference<Preference>("quality_surveys")?.apply {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                onQualitySurveysChanged(preference, newValue)
            }
        }?.let {  it as? SwitchPreference }
            ?.setChecked(!SettingManager.getInstance().globalSettings.shouldDisableCallAndMeetingSurveys())
    }

    private fun onTextFormatGuideChanged(preference: Preference, value: Any?): Boolean {
        (value as? Boolean)?.let { isChecked ->
            SettingManager.getInstance().globalSettings.setHideTextFormatGuide(!isChecked)
        }
        // Returning true always lets the switch accept the toggle; a non-Boolean value is ignored
        // and nothing is saved.
        return true
    }

    private fun onQualitySurveysChanged(preference: Preference, value: Any?): Boolean {
        (value as? Boolean)?.let { isChecked ->
            SettingManager.getInstance().globalSettings.setShouldDisableCallAndMeetingSurveys(!isChecked)
        }
        return true
    }

    companion object
}
