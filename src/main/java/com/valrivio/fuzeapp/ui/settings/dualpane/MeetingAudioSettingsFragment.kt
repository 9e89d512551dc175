/*
 * Shows the meeting audio choice as a radio group whose positions follow the key order of
 * RadioGroupPreference.OPTIONS_MEETING_AUDIO, and saves the picked MeetingAudioMode to global
 * settings. On view creation it preselects the stored option, wires the change and no-audio info
 * callbacks, and asks the host activity to update the list selection for this screen.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode
import com.valrivio.fuzeapp.ui.base.bottomsheets.CommonFullBottomSheetDialogFragment
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.RadioGroupPreference
import com.valrivio.fuzeapp.util.ResourceUtils

class MeetingAudioSettingsFragment : BasePreferenceFragment() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.meeting_audio_preferences, rootKey)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (findPreference<Preference>(AUDIO_MODE_KEY) as? RadioGroupPreference)?.also {
      // indexOf gives -1 when the stored option is not among the keys.
      it.setSelected(RadioGroupPreference.OPTIONS_MEETING_AUDIO.keys.indexOf(SettingManager.getInstance().globalSettings.joinAudioOption))
      it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { p, newValue -> onAudioModeSelected(p, newValue) }
      it.onNoAudioInfoClick = { openNoAudioInfoDialog() }
    }

    (activity as? DualPaneSettingsActivity)?.updateSelection(this)
    setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
    view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
  }

  private fun onAudioModeSelected(preference: Preference, newValue: Any): Boolean {
    val keys = ArrayList<MeetingAudioMode>(RadioGroupPreference.OPTIONS_MEETING_AUDIO.keys)
    // newValue is taken as the selected position; copying the keys into a list indexes them in the
    // same order used by setSelected above. Returning true accepts the change.
    val meetingAudioMode = keys[newValue as Int]
    SettingManager.getInstance().globalSettings.joinAudioOption = meetingAudioMode

    return true
  }

  private fun openNoAudioInfoDialog() {
    val dialogFragment = CommonFullBottomSheetDialogFragment.newInstance(R.layout.fragment_no_voice_info)
    (activity as? DualPaneSettingsActivity)?.supportFragmentManager?.also {
      dialogFragment.show(it, CommonFullBottomSheetDialogFragment::class.java.simpleName)
    }
  }

  companion object {
    private const val AUDIO_MODE_KEY = "audio_mode"
  }
}
