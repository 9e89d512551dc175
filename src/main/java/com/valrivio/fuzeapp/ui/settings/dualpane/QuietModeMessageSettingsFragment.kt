package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.presence.PresenceManager
import com.valrivio.fuzeapp.domain.model.presence.QuietMode
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.QuietModeMessagePreference
import com.valrivio.fuzeapp.util.PresenceUtil
import com.valrivio.fuzeapp.util.ResourceUtils

/**
 * Quiet mode sub-screen holding the custom message field. The message is stored when the screen is
 * left; an empty field stores the default message (see QuietModeMessagePreference.getCustomMessage).
 */
class QuietModeMessageSettingsFragment : BasePreferenceFragment() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.quiet_mode_message_preferences, rootKey)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? DualPaneSettingsActivity)?.updateSelection(this)
    setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
    view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
  }

  override fun onPause() {
    super.onPause()
    (findPreference<Preference>(MESSAGE_KEY) as? QuietModeMessagePreference)?.also {
      // The only row of the screen, so it has been bound by the time the screen is left.
      it.hideKeyboard()
      val quietMode = PresenceUtil.getQuietMode() ?: QuietMode()
      PresenceManager.getInstance(activity).setQuietMode(quietMode.copy(message = it.getCustomMessage()))
    }
  }

  companion object {
    private const val MESSAGE_KEY = "quiet_mode_message"
  }
}
