/*
 * Builds the calls and voicemail settings screen from R.xml.calls_preferences, removing each
 * checkbox whose condition fails and wiring the remaining ones to handlers that write straight
 * into the global settings. onCreatePreferences runs the setup steps once, while onResume
 * refreshes the call network and default number summaries so they show current values when the
 * screen is shown again. The change handlers live in the companion object and each returns true,
 * so the checkbox always keeps the value the user chose. The emergency handler can also start a
 * location permission request that outlives the click.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.call.EmergencyLocationTracker
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.InlineSummaryPreference
import com.valrivio.fuzeapp.ui.widget.FuzeLongTitleCheckBoxPreference
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.FlavorUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

class CallsAndVoicemailsSettingsFragment: BasePreferenceFragment(),
    DualPaneSettingsActivity.MainSettingDetailFragment {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.calls_preferences, rootKey)
        setupVoicemailOverData()
        setupEmergencyServices()
        setupDelegatePreference()
        updateDefaultNumberSummary()
    }

    /**
     * Shown only when pickup groups are enabled in the account config and the current user is a
     * delegate; the checked state mirrors isDelegatePGEnabled.
     */
    private fun setupDelegatePreference() {
        val delegatePreference = findPreference<FuzeLongTitleCheckBoxPreference>("enable_delegate_pg")
        if (!SettingManager.getInstance().citadelAccountConfig.isPickupGroupsEnabled
            || !FuzeManager.getInstance().pickupGroupsManager.isDelegate) {
            // The `!!` requires the XML to define this key, and returning right after removal
            // means no listener is ever attached to a hidden preference.
            preferenceScreen.removePreference(delegatePreference!!)
            return
        }
        delegatePreference?.setOnPreferenceChangeListener { p, v -> onDelegatePreferenceChanged(p, v) }
        delegatePreference?.setChecked(SettingManager.getInstance().globalSettings.isDelegatePGEnabled)
        delegatePreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
    }

    /**
     * Runs at creation and again in onResume; with fewer than two SIP accounts, for example
     * exactly one, the row is removed, and the is-check skips all work when the found preference
     * is not an InlineSummaryPreference.
     */
    private fun updateDefaultNumberSummary() {
        val defaultNumberPreference = findPreference<Preference>("default_fuze_number")
        if (defaultNumberPreference is InlineSummaryPreference) {
            if (SettingManager.getInstance().sipAccountConfig.sipAccounts.size < 2) {
                preferenceScreen.removePreference(defaultNumberPreference)
                return
            }
            // The summary is the selected SIP account's display name passed through
            // PhoneUtils.formatPhoneNumber.
            defaultNumberPreference.inlineSummary = PhoneUtils.formatPhoneNumber(SettingManager.getInstance().sipAccountConfig.selectedSipAccount.displayName)
        }
    }

    /**
     * Shown only when UserCapabilities.isEmergencyDialingDLREnabled() is true; the checkbox is the
     * inverse of the banner-dismissed flag, so checked means the banner is not dismissed.
     */
    private fun setupEmergencyServices() {
        val emergencyPreference = findPreference<FuzeLongTitleCheckBoxPreference>("emergency_services")
        if (!UserCapabilities.isEmergencyDialingDLREnabled()) {
            preferenceScreen.removePreference(emergencyPreference!!)
            return
        }
        emergencyPreference?.setOnPreferenceChangeListener { p, v ->
            onEmergencyServicesChanged(
                this,
                p,
                v
            )
        }
        emergencyPreference?.setChecked(!SettingManager.getInstance().globalSettings.isE911BannerDismissed)
        emergencyPreference?.setBackgroundColor(
            ResourceUtils.getColor(
                requireContext(),
                R.color.app_details_bg
            )
        )
    }

    /**
     * Removed for the RW flavor; otherwise the checked state is read from and written back to
     * isVoicemailOnCarrier.
     */
    private fun setupVoicemailOverData() {
        val voicemailPreference = findPreference<FuzeLongTitleCheckBoxPreference>("voicemail_over_data")
        if (FlavorUtils.isRW()) {
            preferenceScreen.removePreference(voicemailPreference!!)
            return
        }
        voicemailPreference?.setOnPreferenceChangeListener { p, v -> onVoicemailOverDataChanged(p, v) }
        voicemailPreference?.setChecked(SettingManager.getInstance().globalSettings.isVoicemailOnCarrier)
        voicemailPreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
    }

    /**
     * Called only from onResume, so the summary is first filled when the screen resumes. VOIP_ONLY
     * splits on isVoipOnCarrier (true gives the wifi-or-cellular label, false the wifi label), and
     * any callUsing value outside the three listed cases leaves an empty summary.
     */
    private fun updateCallNetworkSummary() {
        val callNetworkPreference = findPreference<Preference>(CALL_NETWORK)
        if (callNetworkPreference is InlineSummaryPreference) {
            val network = when (SettingManager.getInstance().globalSettings.callUsing) {
                CallUsing.VOIP_OR_CARRIER -> getString(R.string.fuzeloc_settings_redesign_callnetwork_networktype_all)
                CallUsing.VOIP_ONLY -> if (GlobalSettings.getInstance()
                        .isVoipOnCarrier) getString(R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifiorcellular) else getString(
                    R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifi
                )
                CallUsing.CARRIER_ONLY -> getString(R.string.fuzeloc_settings_redesign_callnetwork_networktype_cellular)
                else -> ""
            }
            callNetworkPreference.inlineSummary = network
        }
    }


    override fun onResume() {
        super.onResume()
        updateCallNetworkSummary()
        updateDefaultNumberSummary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? DualPaneSettingsActivity)?.updateSelection(this)
        setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
        view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
    }

    companion object {
        const val CALL_NETWORK = "call_network"

        private fun refreshPickupGroups() {
            FuzeManager.getInstance().pickupGroupsManager.refresh()
        }

        /**
         * The banner flag is saved at once as the inverse of the new value, before any permission
         * result. The permission flow starts only when the option is turned on without location
         * permission, and the handler returns true either way, so the box stays checked even if
         * permission is then refused.
         */
        private fun onEmergencyServicesChanged(
            fragment: CallsAndVoicemailsSettingsFragment,
            preferenceName: Preference, value: Any?
        ): Boolean {
            val selected = value as Boolean
            SettingManager.getInstance().globalSettings.setE911BannerDismissed(!selected)

            // If it's disabled or true no option sheet will appear so the user config will be persisted
            val hasPermissions = EmergencyLocationTracker.hasPermissions()
            if (selected && !hasPermissions) {
                val permissionsManager = PermissionsManager()
                permissionsManager.onRegisterPermissionListener(object : PermissionsManager.PermissionsManagerListener {
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        // A denial that is not permanent does nothing more; only a permanent
                        // denial opens the dialog that sends the user to settings.
                        if (permissionsManager.isPermanentlyDenied(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            EmergencyLocationTracker.display911DialogSettings(fragment.requireActivity())
                        }
                    }

                    override fun onMultiplePermissionsGranted(permissionsGranted: List<PermissionGrantedResponse>) {}
                    // Only a single granted permission is tracked; the multiple-grant callback is
                    // left empty.
                    override fun onSinglePermissionGranted(response: PermissionGrantedResponse) {
                        MixPanelManager.trackDLR()
                    }
                })
                permissionsManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            return true
        }


        /**
         * Saves the flag first, so the pickup group refresh scheduled through ExecuteUtils.exec
         * with a delay argument of 200 reads the new value.
         */
        private fun onDelegatePreferenceChanged(preferenceName: Preference, value: Any?): Boolean {
            val globalSettings = SettingManager.getInstance().globalSettings
            globalSettings.setDelegatePGEnabled(value as Boolean)
            ExecuteUtils.exec({ refreshPickupGroups() }, 200)
            return true
        }

        private fun onVoicemailOverDataChanged(preferenceName: Preference, value: Any?): Boolean {
            val globalSettings = SettingManager.getInstance().globalSettings
            globalSettings.setVoicemailOnCarrier(value as Boolean)
            return true
        }
    }

}
