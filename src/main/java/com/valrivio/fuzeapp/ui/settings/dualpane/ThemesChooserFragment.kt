/*
 * Reads the current theme from ThemeUtils to preselect its radio row, then turns each tap back
 * into a theme and hands it to ThemeUtils.setTheme. Both directions go through the key order of
 * OPTIONS_THEME_CHOOSER: setSelected gets a key's position, and the listener gets a position to
 * look up.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.type.ThemesChooser
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.RadioGroupPreference
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.ThemeUtils

/**
 * Top-level screen that picks the app theme. The radio index is the theme's position in
 * RadioGroupPreference.OPTIONS_THEME_CHOOSER; ThemeUtils applies and stores the choice.
 */
class ThemesChooserFragment : BasePreferenceFragment(), DualPaneSettingsActivity.MainSettingDetailFragment {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.themes_preferences, rootKey)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (findPreference<Preference>(THEME_KEY) as? RadioGroupPreference)?.also {
      // indexOf walks the keys in iteration order, so if the current theme is the second key, the
      // second row is checked.
      it.setSelected(RadioGroupPreference.OPTIONS_THEME_CHOOSER.keys.indexOf(ThemeUtils.theme))
      it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { p, newValue -> onThemeSelected(p, newValue) }
    }

    (activity as? DualPaneSettingsActivity)?.updateSelection(this)
    setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
    view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
  }

  private fun onThemeSelected(preference: Preference, newValue: Any): Boolean {
    val keys = ArrayList<ThemesChooser>(RadioGroupPreference.OPTIONS_THEME_CHOOSER.keys)
    ThemeUtils.setTheme(keys[newValue as Int])
    // Returning true tells the preference to accept the new value.
    return true
  }

  companion object {
    private const val THEME_KEY = "theme"
  }
}
