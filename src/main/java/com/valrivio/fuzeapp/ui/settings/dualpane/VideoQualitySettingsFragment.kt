/*
 * Preselects the radio row for the video quality mode stored in SettingManager's global settings,
 * and writes a new mode back there on each tap. Positions are translated through the key order of
 * OPTIONS_VIDEO_QUALITY in both directions, and the hosting dual-pane activity is told which
 * screen is shown.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.type.VideoQualityMode
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.RadioGroupPreference
import com.valrivio.fuzeapp.util.ResourceUtils

/**
 * Meetings sub-screen that picks the video quality. The radio index is the mode's position in
 * RadioGroupPreference.OPTIONS_VIDEO_QUALITY, as in MeetingAudioSettingsFragment.
 */
class VideoQualitySettingsFragment : BasePreferenceFragment() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.video_quality_preferences, rootKey)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (findPreference<Preference>(VIDEO_QUALITY_KEY) as? RadioGroupPreference)?.also {
      it.setSelected(RadioGroupPreference.OPTIONS_VIDEO_QUALITY.keys.indexOf(SettingManager.getInstance().globalSettings.videoQualityMode))
      it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { p, newValue -> onVideoQualitySelected(p, newValue) }
    }

    (activity as? DualPaneSettingsActivity)?.updateSelection(this)
    // A color resource loads as a plain drawable, so the divider between rows is drawn in that
    // colour.
    setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
    view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
  }

  private fun onVideoQualitySelected(preference: Preference, newValue: Any): Boolean {
    // newValue is the tapped position, mapped back through the order of OPTIONS_VIDEO_QUALITY.
    val keys = ArrayList<VideoQualityMode>(RadioGroupPreference.OPTIONS_VIDEO_QUALITY.keys)
    SettingManager.getInstance().globalSettings.setVideoQualityMode(keys[newValue as Int])
    // Returning true accepts the change, so the preference goes on to apply it.
    return true
  }

  companion object {
    /**
     * Key of the radio group in video_quality_preferences; findPreference returns null for a key
     * that is not there, and the as? cast then skips the setup.
     */
    private const val VIDEO_QUALITY_KEY = "video_quality_mode"
  }
}
