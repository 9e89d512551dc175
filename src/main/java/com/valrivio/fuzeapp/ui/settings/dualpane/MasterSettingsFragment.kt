/*
 * Builds the top-level settings list from the master preferences XML, fills in summaries for the
 * calls and theme rows, drops rows the account cannot use, and wires the sign-out and quiet mode
 * clicks. Sign-out takes one of three paths: an immediate logout when the warning was turned off,
 * a quiet mode prompt when the account supports quiet mode but it is off, or a confirmation
 * through LogoutManager. showingLogoutDialog is set when either dialog opens, cleared when it
 * closes, saved in the instance state and read back in onViewCreated so the dialog reopens after
 * recreation. updateSelection maps a shown detail fragment to the row to highlight and the title
 * to show, and openAtStart names a row to open once the list is up.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.layer.voip.SipFacade
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.databinding.QuietModeConfirmationDialogBinding
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.ui.logout.DefaultLogoutListener
import com.valrivio.fuzeapp.ui.logout.LogoutManager
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.SelectablePreference
import com.valrivio.fuzeapp.util.CallUtil
import com.valrivio.fuzeapp.util.FlavorUtils
import com.valrivio.fuzeapp.util.isQuietModeEnabled
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil

class MasterSettingsFragment : BasePreferenceFragment() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // Must run first, because every later step looks up rows in this inflated screen.
    setPreferencesFromResource(R.xml.master_preferences, rootKey)

    updateCallsSummary()
    setupSignOutClick()
    updateThemesSummary()
    noOp()
    // Runs after the summaries and click listeners are set, so those lookups still find rows that
    // are removed here.
    removeHiddenPreferences()

    // Runs after removal, so the safe call skips wiring when the quiet mode row was dropped.
    setupQuietModeClick()
  }

  private fun setupQuietModeClick() {
    findPreference<Preference>(QUIET_MODE)?.setOnPreferenceClickListener { preference -> onQuietModePreferenceClick(preference) }
  }

  /**
   * Records "settings" as the activity's origin only when none is set yet, so a value such as
   * "signOut" from onQuietEnableClicked is kept. Returning false leaves the click unconsumed, so
   * normal preference handling continues.
   */
  private fun onQuietModePreferenceClick(preference: Preference): Boolean {
    val activity = activity
    val dualPaneSettingsActivity = if (activity is DualPaneSettingsActivity) activity else null

    var origin = dualPaneSettingsActivity?.origin
    if (origin == null && dualPaneSettingsActivity != null) {
      origin = "settings"
      dualPaneSettingsActivity.origin = origin
    }

    return false
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // On a landscape tablet with an empty back stack, the first row's detail is shown beside the
    // list; the back-stack check keeps this from replacing a detail that is already open.
    if (UiUtil.isTabletAndInLandscape(activity) && parentFragmentManager.backStackEntryCount == 0) {
      (activity as? DualPaneSettingsActivity)?.showDetailFragment(this, preferenceScreen.getPreference(0), false)
    }
  }

  override fun onResume() {
    super.onResume()

    // Also called from onViewCreated; because openAtStart is cleared after the first open, the
    // second call does nothing unless a new key was set in between.
    openStartupPreference()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // Read back in onViewCreated to decide whether a logout dialog should be reopened.
    outState.putBoolean("logout_dialog", showingLogoutDialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    listener?.setTitle(getString(R.string.lkid_settings))
    setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
    view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_bg))

    openStartupPreference()

    // With no saved bundle, as on first creation, this falls back to false.
    showingLogoutDialog = savedInstanceState?.getBoolean("logout_dialog") ?: false

    if (showingLogoutDialog) {
      // Repeats the choice made in onSignOutPreferenceClick without its dontShow branch, so the
      // dialog that is reopened depends on the current quiet mode state.
      if (UserCapabilities.isQuietModeEnabled() && !isQuietModeEnabled()) showQuietModeDialog() else signOut()
    }
  }

  interface SettingsListener {
    fun setTitle(title: String?)
  }

  /**
   * Receives the title text from this list and from updateSelection.
   */
  var listener: SettingsListener? = null
  /**
   * Preference key to open once; openStartupPreference consumes it.
   */
  var openAtStart: String? = null
  /**
   * True while the sign-out confirmation or the quiet mode dialog is meant to be visible.
   */
  var showingLogoutDialog = false
  private fun openStartupPreference() {
    openAtStart?.also {
      // "call_network" is redirected to the calls and voicemails row, while the original key is
      // handed to the activity. For example, openAtStart "call_network" opens CALLS_VOICEMAILS
      // here and sets the activity's openAtStart to "call_network".
      if (openAtStart == "call_network") {
        openAtStart = CALLS_VOICEMAILS
        (activity as? DualPaneSettingsActivity)?.openAtStart = "call_network"
      }
      openPreference(openAtStart!!)
      // Cleared so the key is opened only once.
      openAtStart = null
    }
  }

  private fun removeHiddenPreferences() {
    if (!CallUtil.isCallFeatureEnabled()
        || UserCapabilities.isRoomAccount()
    ) {
      // Each removal uses `!!`, so every key removed here must exist in master_preferences.
      preferenceScreen.removePreference(findPreference<Preference>(CALLS_VOICEMAILS)!!)
    }

    if (UserCapabilities.isPureGuest() || FlavorUtils.isRW()) {
      preferenceScreen.removePreference(findPreference<Preference>(CONNECTED_ACCOUNTS)!!)
    }

    if (!UserCapabilities.isQuietModeEnabled()) {
      preferenceScreen.removePreference(findPreference<Preference>(QUIET_MODE)!!)
    }
  }

  private fun signOut() {
    // Set before the dialog shows, so onSaveInstanceState records it if the activity is recreated
    // while the dialog is open.
    showingLogoutDialog = true

    var description = getString(R.string.sign_out_desription)
    var title = getString(R.string.lkid_sign_out)

    // An active call takes precedence over an active meeting when both are true.
    if (SipFacade.hasAtLeastOneActiveCall()) {
      title = getString(R.string.logout_title)
      description = getString(R.string.logout_active_call)
    } else if (MeetingUtils.isMeetingActive()) {
      title = getString(R.string.logout_title)
      description = getString(R.string.logout_active_meeting)
    }

    LogoutManager.getInstance()
        .logout(activity, title, description, MasterSettingsLogoutListener(activity))
  }

  /**
   * Inner so it can clear this fragment's showingLogoutDialog on cancel; everything else is
   * inherited from DefaultLogoutListener.
   */
  inner class MasterSettingsLogoutListener(context: Context?) : DefaultLogoutListener(context) {
    override fun onCancelClickButton() {
      super.onCancelClickButton()

      showingLogoutDialog = false
    }
  }

  private fun showQuietModeDialog() {
    showingLogoutDialog = true

    // Inflated without a parent because the AlertDialog supplies the container.
    val dialogView = layoutInflater.inflate(R.layout.quiet_mode_confirmation_dialog, null)
    val dialogBinding = QuietModeConfirmationDialogBinding.bind(dialogView)

    val dialog = AlertDialog.Builder(activity).setView(dialogView)
        .setOnDismissListener { onQuietDialogDismissed(it) }
        .setOnCancelListener { onQuietDialogCancelled(it) }
        .show()

    // Clears the default dialog window background so only the inflated layout is drawn.
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

    dialogBinding.buttonEnable.setOnClickListener { onQuietEnableClicked(dialog, it) }
    dialogBinding.buttonSignOut.setOnClickListener { onQuietSignOutClicked(dialog, it) }
    dialogBinding.buttonClose.setOnClickListener { onQuietCloseClicked(dialog, it) }
    dialogBinding.checkboxNoMore.setOnClickListener { onNoMoreCheckboxClicked(it) }
  }

  /**
   * Dismissal also follows a cancel or any button's dialog.dismiss(), so clearing the flag here
   * covers every way the dialog closes.
   */
  private fun onQuietDialogDismissed(di: DialogInterface) {
    showingLogoutDialog = false
  }

  private fun onQuietDialogCancelled(di: DialogInterface) {
    showingLogoutDialog = false
  }

  private fun onQuietEnableClicked(dialog: AlertDialog, view: View) {
    dialog.dismiss()

    (activity as? DualPaneSettingsActivity)?.origin = "signOut"
    // The origin is set before the detail opens, and onQuietModePreferenceClick only fills in a
    // missing origin, so "signOut" is not overwritten there.
    openPreference(QUIET_MODE)

    showingLogoutDialog = false
  }

  private fun onQuietSignOutClicked(dialog: AlertDialog, view: View) {
    dialog.dismiss()

    // No extra confirmation is shown, because this dialog already served as the sign-out prompt.
    LogoutManager.getInstance().logoutNoConfirmation(activity, MasterSettingsLogoutListener(activity))

    showingLogoutDialog = false
  }

  private fun onQuietCloseClicked(dialog: AlertDialog, view: View) {
    dialog.dismiss()

    showingLogoutDialog = false
  }

  private fun onNoMoreCheckboxClicked(view: View) {
    // A view that is not a CheckBox counts as unchecked.
    val checked = (view as? CheckBox)?.isChecked ?: false
    // Saved on every click rather than when the dialog closes; once true, onSignOutPreferenceClick
    // logs out without any dialog.
    SettingManager.getInstance().globalSettings.dontShowLogoutWarningAnymore = checked
  }

  /**
   * Returns Unit? because each branch ends in listener?.setTitle, which yields null when no
   * listener is set. Branches that go through resolveTitle show the generic settings title on a
   * landscape tablet. Nested detail screens such as MeetingAudioSettingsFragment always show their
   * own title.
   */
  fun updateSelection(fragment: Fragment): Unit? =
    when {
      fragment is AppBehaviorsSettingsFragment -> {
        selectPreferenceKey("app_behaviors")
        listener?.setTitle(resolveTitle(R.string.fuzeloc_settingsmenu_startupoptionslabel))
      }

      fragment is CallsAndVoicemailsSettingsFragment -> {
        selectPreferenceKey(CALLS_VOICEMAILS)
        listener?.setTitle(resolveTitle(R.string.fuzeloc_settings_redesign_category_call_title))
      }

      fragment is CallSettingsFragment -> {
        selectPreferenceKey(CALLS_VOICEMAILS)
        listener?.setTitle(getString(R.string.fuzeloc_settings_redesign_category_call_title))
      }

      fragment is MultipleDiDSettingsFragment -> {
        selectPreferenceKey(CALLS_VOICEMAILS)
        listener?.setTitle(getString(R.string.fuzeloc_default_fuze_number))
      }

      fragment is MeetingsSettingsFragment -> {
        selectPreferenceKey("meetings")
        listener?.setTitle(resolveTitle(R.string.lkid_meetings))
      }

      fragment is MeetingAudioSettingsFragment -> {
        selectPreferenceKey("meetings")
        listener?.setTitle(getString(R.string.fuzeloc_settingsmeetings_meetingaudio))
      }

      fragment is VideoQualitySettingsFragment -> {
        selectPreferenceKey("meetings")
        listener?.setTitle(getString(R.string.fuzeloc_settingsavmenu_video))
      }

      fragment is ConnectedAccountsSettingsFragment -> {
        selectPreferenceKey(CONNECTED_ACCOUNTS)
        listener?.setTitle(resolveTitle(R.string.fuze_settings_connectedaccounts_title))
      }

      fragment is QuietModeSettingsFragment -> {
        selectPreferenceKey(QUIET_MODE)
        listener?.setTitle(resolveTitle(R.string.fuzeloc_settings_category_quietmode_title))
      }

      fragment is QuietDaysSettingsFragment -> {
        selectPreferenceKey(QUIET_MODE)
        listener?.setTitle(getString(R.string.fuzeloc_settings_quietmode_quietdays))
      }

      fragment is QuietModeMessageSettingsFragment -> {
        selectPreferenceKey(QUIET_MODE)
        listener?.setTitle(getString(R.string.fuzeloc_settings_quietmode_custommessage_title))
      }

      fragment is ThemesChooserFragment -> {
        selectPreferenceKey(THEMES)
        listener?.setTitle(resolveTitle(R.string.themes))
      }

      else -> {
        // An unrecognised fragment clears the highlight, except on rows without a key, and
        // restores the root title.
        selectPreferenceKey(null)
        listener?.setTitle(getString(R.string.lkid_settings))
      }
    }

  private fun noOp() {}

  private fun setupSignOutClick() {
    findPreference<Preference>(SIGN_OUT_KEY)?.setOnPreferenceClickListener { preference -> onSignOutPreferenceClick(preference) }
  }

  private fun onSignOutPreferenceClick(preference: Preference): Boolean {
    val dontShow = SettingManager.getInstance().globalSettings.dontShowLogoutWarningAnymore

    when {
      // dontShow is checked first, so the quiet mode prompt never appears once the box has been
      // ticked.
      dontShow -> LogoutManager.getInstance().logoutNoConfirmation(
          activity,
          DefaultLogoutListener(activity)
      )
      UserCapabilities.isQuietModeEnabled() && !isQuietModeEnabled() -> showQuietModeDialog()
      else -> signOut()
    }
    // True consumes the click, so the sign-out row does nothing beyond this handler.
    return true
  }

  private fun updateCallsSummary() {
    findPreference<Preference>(CALLS_VOICEMAILS)?.also {
      val callUsing = SettingManager.getInstance().globalSettings.callUsing
      // Maps the stored call mode to a summary string, with 0 for any other value.
      @StringRes val callUsingId: Int = when (callUsing) {
        CallUsing.VOIP_ONLY -> R.string.fuzeloc_settings_redesign_category_call_description_networktype_networktype_wifiorcellular
        CallUsing.VOIP_OR_CARRIER -> R.string.fuzeloc_settings_redesign_category_call_description_networktype_all
        CallUsing.CARRIER_ONLY -> R.string.fuzeloc_settings_redesign_category_call_description_networktype_networktype_cellular
        else -> 0
      }
      // Resource ids are positive, so 0 leads to an empty summary.
      it.summary = if (callUsingId > 0) getString(callUsingId) else ""
    }
  }

  private fun updateThemesSummary() {
    findPreference<Preference>(THEMES)?.also {
      // Any mode other than forced light or forced dark, such as following the system, shows the
      // system default summary.
      @StringRes val themesId: Int = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> R.string.themes_light_summary
        AppCompatDelegate.MODE_NIGHT_YES -> R.string.themes_dark_summary
        else -> R.string.themes_system_default_summary
      }
      it.summary = getString(themesId)
    }
  }

  /**
   * On a landscape tablet the list is beside the detail, so the generic settings title is used
   * instead of titleId.
   */
  private fun resolveTitle(@StringRes titleId: Int): String = getString(if (UiUtil.isTabletAndInLandscape(activity)) R.string.lkid_settings else titleId)

  private fun selectPreferenceKey(fragmentKey: String?) {
    // Highlighting is done only in the landscape tablet layout; otherwise the rows are left
    // unchanged.
    if (UiUtil.isTabletAndInLandscape(activity)) {
      for (count in 0 until preferenceScreen.preferenceCount) {
        // Only SelectablePreference rows are touched. A row is selected when its key equals
        // fragmentKey, so a null fragmentKey matches only rows that have no key.
        val preference = preferenceScreen.getPreference(count)
        (preference as? SelectablePreference)?.isSelected = preference.key == fragmentKey
      }
    }
  }

  companion object {
    /**
     * These values must match the keys in master_preferences, because they are used for
     * findPreference, removal, selection and openPreference.
     */
    private const val SIGN_OUT_KEY = "sign_out"
    const val CALLS_VOICEMAILS = "calls_voicemails"
    const val CONNECTED_ACCOUNTS = "connected_accounts"
    const val QUIET_MODE = "quiet_mode"
    const val THEMES = "themes"
  }
}
