package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

/**
 * Top-level quiet mode screen: the quiet hours row (HourIntervalPreference), and the entries that
 * open QuietDaysSettingsFragment and QuietModeMessageSettingsFragment through their fragment
 * attribute.
 */
class QuietModeSettingsFragment : BasePreferenceFragment(), DualPaneSettingsActivity.MainSettingDetailFragment {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.quiet_mode_preferences, rootKey)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (activity as? DualPaneSettingsActivity)?.updateSelection(this)
    setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
    view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
  }
}
