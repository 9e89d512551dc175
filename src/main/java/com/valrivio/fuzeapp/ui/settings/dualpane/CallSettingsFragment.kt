/*
 * Lets the user choose which networks carry calls (the Wi-Fi, cellular and voipOnCarrier rows) and
 * edit the mobile number, storing the result as a CallUsing mode in GlobalSettings.
 * onCreatePreferences inflates XML and runs the setup steps in a fixed order. refresh then removes
 * rows depending on flavor and mode. Each toggle goes through onCallUsingChanged, which merges the
 * new value with the other rows' current states, derives the mode, reconnects and refreshes.
 * Turning voipOnCarrier on goes through a local broadcast that this fragment both sends and
 * receives; its receiver is registered during setup and unregistered in onDestroy.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.UserAccountConfig
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.sync.SyncHelper
import com.valrivio.fuzeapp.ui.settings.MobileNumberPreference
import com.valrivio.fuzeapp.ui.widget.FuzeLongTitleCheckBoxPreference
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.FlavorUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils

class CallSettingsFragment : BasePreferenceFragment() {

    /**
     * Captured once when the fragment is constructed; some methods below use this field, while
     * others call GlobalSettings.getInstance() directly.
     */
    private var globalSettings: GlobalSettings = SettingManager.getInstance().globalSettings
    private val userAccountConfig: UserAccountConfig = SettingManager.getInstance().userAccountConfig
    private var voipOnCarrierPreference: FuzeLongTitleCheckBoxPreference? = null
    private var cellularCallingPreference: FuzeLongTitleCheckBoxPreference? = null
    private var voipOnCarrierTogglePreference: FuzeLongTitleCheckBoxPreference? = null
    private var wifiCallingPreference: FuzeLongTitleCheckBoxPreference? = null
    private var recommendCarrierCallPreference: FuzeLongTitleCheckBoxPreference? = null
    private var mobileNumberPreference: MobileNumberPreference? = null
    /**
     * Created and registered in registerVoipConfirmedReceiver and unregistered in onDestroy; being
     * lateinit, it must be assigned before onDestroy runs.
     */
    private lateinit var voipOnCarrierConfirmedReceiver: BroadcastReceiver
    /**
     * Shared by the Wi-Fi and cellular rows; the voipOnCarrier row gets its own lambda, which also
     * runs the voipOnCarrier click handling.
     */
    private val preferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        onCallUsingChanged(this, preference, newValue)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.call_using_preferences, rootKey)
        setupPreferences()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(voipOnCarrierConfirmedReceiver)

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DualPaneSettingsActivity)?.updateSelection(this)
        view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
        setDivider(null)
    }

    /**
     * Order matters. The voipOnCarrier listener is set before setupCallUsingPreferences replaces
     * it, and refresh runs last so that every field it may remove is already assigned.
     */
    private fun setupPreferences() {
        setupVoipOnCarrierPreference()
        setupMobileNumberPreference()
        voipOnCarrierPreference?.let {
            registerVoipConfirmedReceiver(it)
        }
        setupCallUsingPreferences()
        setupRecommendCarrierCall()
        refresh()
    }

    private fun registerVoipConfirmedReceiver(preference: CheckBoxPreference) {
        voipOnCarrierConfirmedReceiver = object : BroadcastReceiver() {
            // Fires for the broadcast that onVoipOnCarrierClicked sends when the option was off,
            // so turning it on completes here: store true, reconnect VoIP and check the row.
            override fun onReceive(context: Context, intent: Intent) {
                setVoipOnCarrier(preference, true /* isVoipOnCarrier */)
            }

        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(voipOnCarrierConfirmedReceiver, IntentFilter("com.valrivio.fuzeapp.CONFIRMED_VOIP_ON_CARRIER"))
    }

    @SuppressLint("StaticFieldLeak")
    private fun setupMobileNumberPreference() {
        mobileNumberPreference = findPreference("mobileNumber")
        mobileNumberPreference?.apply {
            setContext(this@CallSettingsFragment)
            setNumber(userAccountConfig.mobilePhoneNumber)
            setOnPreferenceChangeListener { preference, newValue ->
                onMobileNumberChanged(this@CallSettingsFragment, preference, newValue)
            }
            setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
        }
    }

    /**
     * Rejects changes coming from any other preference. For a String value it saves the number,
     * may fall back to VOIP_ONLY when the number is empty, re-syncs the checkboxes, resets the
     * central service proxy and re-authenticates on a background AsyncTask. It returns true even
     * for a non-String value, which is then not saved.
     */
    private fun onMobileNumberChanged(fragment: CallSettingsFragment, preference: Preference, newValue: Any?): Boolean {
        if (preference !== fragment.mobileNumberPreference)
            return false

        if (newValue is String) {
            fragment.userAccountConfig.mobilePhoneNumber = newValue
            // Runs after saving so that the emptiness check sees the new number; for example,
            // clearing it while in CARRIER_ONLY switches the mode to VOIP_ONLY.
            fallbackToVoipIfNoMobileNumber()
            setupCallUsingPreferences()
            SettingManager.getInstance().globalSettings.setShouldAskForMobilePhone(true)
            FuzeCentralServiceProxy.getInstance().reset()
            object : AsyncTask<Void, Void, Void>() {
                override fun doInBackground(vararg params: Void): Void? {
                    SyncHelper.authenticateUserWithWarden(activity, true)
                    return null
                }
            }.execute()
        }
        return true
    }

    private fun setupCallUsingPreferences() {
        // voipOnCarrierTogglePreference resolves the same "voipOnCarrier" key as
        // voipOnCarrierPreference. Because this runs after setupVoipOnCarrierPreference, the
        // listener set at the end of this method replaces the earlier one, so it runs both the
        // mode calculation and the voipOnCarrier handling.
        wifiCallingPreference = findPreference<Preference>("callusing_wifi") as? FuzeLongTitleCheckBoxPreference
        voipOnCarrierTogglePreference = findPreference<Preference>("voipOnCarrier") as? FuzeLongTitleCheckBoxPreference
        cellularCallingPreference = findPreference<Preference>("callusing_cellular") as? FuzeLongTitleCheckBoxPreference
        wifiCallingPreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
        voipOnCarrierTogglePreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
        cellularCallingPreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
        cellularCallingPreference?.setSummary(StringUtils.getFormattedStringApplayer(R.string.fuzeloc_settings_redesign_callnetwork_carrier_description, userAccountConfig.phoneNumber))
        // Maps the stored mode to checkbox states: VOIP_ONLY checks Wi-Fi only, VOIP_OR_CARRIER
        // checks both, and CARRIER_ONLY checks cellular only. The voipOnCarrier box follows
        // isVoipOnCarrier only in the two VoIP modes, and any other mode or a null instance clears
        // all three.
        when (GlobalSettings.getInstance()?.callUsing) {
            CallUsing.VOIP_ONLY -> {
                cellularCallingPreference?.setChecked(false)
                wifiCallingPreference?.setChecked(true)
                voipOnCarrierTogglePreference?.setChecked(GlobalSettings.getInstance().isVoipOnCarrier)
            }
            CallUsing.VOIP_OR_CARRIER -> {
                cellularCallingPreference?.setChecked(true)
                wifiCallingPreference?.setChecked(true)
                voipOnCarrierTogglePreference?.setChecked(GlobalSettings.getInstance().isVoipOnCarrier)
            }
            CallUsing.CARRIER_ONLY -> {
                cellularCallingPreference?.setChecked(true)
                wifiCallingPreference?.setChecked(false)
                voipOnCarrierTogglePreference?.setChecked(false)
            }
            else -> {
                cellularCallingPreference?.setChecked(false)
                wifiCallingPreference?.setChecked(false)
                voipOnCarrierTogglePreference?.setChecked(false)
            }
        }

        cellularCallingPreference?.onPreferenceChangeListener = preferenceChangeListener
        // Returns onVoipOnCarrierPreferenceClicked's result, which is always false, so the library
        // never flips this box itself and setVoipOnCarrier sets its state instead.
        // onCallUsingChanged has already recomputed the mode from the requested value.
        voipOnCarrierTogglePreference?.setOnPreferenceChangeListener { preference, newValue ->
            onCallUsingChanged(this, preference, newValue)
            onVoipOnCarrierPreferenceClicked(this, preference, newValue)
        }
        wifiCallingPreference?.onPreferenceChangeListener = preferenceChangeListener
    }

    private fun setupRecommendCarrierCall() {
        recommendCarrierCallPreference = findPreference("recomend_carrier_call")
        recommendCarrierCallPreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
    }

    /**
     * Acts only when the mobile number is null or empty and the mode uses the carrier; it then
     * forces VOIP_ONLY, reconnects and refreshes. VOIP_ONLY and NONE are left unchanged.
     */
    private fun fallbackToVoipIfNoMobileNumber() {
        if (userAccountConfig.mobilePhoneNumber.isNullOrEmpty()) {
            if (globalSettings.callUsing == CallUsing.CARRIER_ONLY || globalSettings.callUsing == CallUsing.VOIP_OR_CARRIER) {
                globalSettings.callUsing = CallUsing.VOIP_ONLY
                FuzeConnectionManager.getInstance().connect()
                FuzeCentralServiceProxy.getInstance().refreshNetworkNotification()
                refresh()
            }
        }
    }

    private fun setVoipOnCarrier(preference: CheckBoxPreference, isVoipOnCarrier: Boolean) {
        // The row is checked by hand because the change listener on it returns false, which keeps
        // the library from updating it.
        globalSettings.isVoipOnCarrier = isVoipOnCarrier
        FuzeConnectionManager.getInstance().reconnectVoIP()
        preference.setChecked(isVoipOnCarrier)
    }

    private fun onVoipOnCarrierClicked(preference: CheckBoxPreference) {
        // Turning the option on goes through the CONFIRMED_VOIP_ON_CARRIER broadcast, which the
        // receiver registered during setup picks up; turning it off applies directly. Either way,
        // the network notification is refreshed.
        if (!globalSettings.isVoipOnCarrier) {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                Intent("com.valrivio.fuzeapp.CONFIRMED_VOIP_ON_CARRIER")
            )
        } else {
            setVoipOnCarrier(preference, false /* isVoipOnCarrier */)
        }
        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification()
    }

    private fun showEmptyMobileNumberWarning() {
        FuzeMaterialDialog.with(activity)
            .setMessage(ResourceUtils.getString(R.string.kemptymobilenumberwarning)).show()
    }

    /**
     * Starts from the three rows' current checked states and replaces the changed one with
     * newValue, because the library updates a row only after its listener returns true. Linked
     * rows are adjusted too: unchecking Wi-Fi unchecks voipOnCarrier, and checking voipOnCarrier
     * checks Wi-Fi.
     */
    private fun onCallUsingChanged(fragment: CallSettingsFragment, preference: Preference?, newValue: Any?): Boolean {
        var callUsingVoIPOnly = fragment.voipOnCarrierTogglePreference?.isChecked == true
        var callUsingWiFi = fragment.wifiCallingPreference?.isChecked == true
        var callUsingCellular = fragment.cellularCallingPreference?.isChecked == true

        if ("callusing_wifi" == preference?.key) {
            callUsingWiFi = newValue as Boolean
            if (newValue == false) {
                fragment.voipOnCarrierTogglePreference?.setChecked(false)
                callUsingVoIPOnly = false
            }
        }

        if ("voipOnCarrier" == preference?.key) {
            callUsingVoIPOnly = newValue as Boolean
            when {
                newValue == true -> {
                    fragment.wifiCallingPreference?.setChecked(true)
                    callUsingWiFi = true
                }
            }
        }

        if ("callusing_cellular" == preference?.key) {
            // Enabling cellular without a mobile number shows a warning and returns false before
            // any mode change, so the stored mode and the connection stay untouched.
            if (newValue == true && !fragment.userAccountConfig.hasMobilePhoneNumber()) {
                fragment.showEmptyMobileNumberWarning()
                fragment.cellularCallingPreference?.setChecked(false)
                return false
            }
            callUsingCellular = newValue as Boolean
        }

        when {
            // Examples: Wi-Fi plus cellular gives VOIP_OR_CARRIER, cellular alone gives
            // CARRIER_ONLY, and Wi-Fi or voipOnCarrier without cellular gives VOIP_ONLY. With all
            // three off, the mode is NONE.
            !callUsingWiFi && !callUsingVoIPOnly || callUsingCellular ->  {
                when {
                    callUsingCellular && (callUsingWiFi || callUsingVoIPOnly) ->
                        GlobalSettings.getInstance().callUsing = CallUsing.VOIP_OR_CARRIER
                    callUsingCellular && !callUsingWiFi && !callUsingVoIPOnly ->
                        GlobalSettings.getInstance().callUsing = CallUsing.CARRIER_ONLY
                    else ->
                        GlobalSettings.getInstance().callUsing = CallUsing.NONE
                }
            }
            else ->
                GlobalSettings.getInstance().callUsing = CallUsing.VOIP_ONLY
        }

        // Each accepted change reconnects and refreshes the notification, even when the derived
        // mode equals the previous one.
        FuzeConnectionManager.getInstance().connect()
        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification()
        fragment.refresh()
        return true
    }

    private fun setupVoipOnCarrierPreference() {
        voipOnCarrierPreference = findPreference("voipOnCarrier")
        voipOnCarrierPreference?.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
        voipOnCarrierPreference?.setOnPreferenceChangeListener { preference, newValue ->
            onVoipOnCarrierPreferenceClicked(this, preference, newValue)
        }
    }

    /**
     * Ignores its preference and newValue arguments and acts on voipOnCarrierPreference, choosing
     * on or off from the stored flag rather than from the requested value.
     */
    private fun onVoipOnCarrierPreferenceClicked(fragment: CallSettingsFragment, preference: Preference?, newValue: Any?) : Boolean {
        voipOnCarrierPreference?.let {
            fragment.onVoipOnCarrierClicked(it)
        }
        return false
    }

    fun refresh() {
        // When FlavorUtils.isRW() is true, the voipOnCarrier, cellular, recommendation and
        // mobile-number rows are removed and none are added back, leaving the Wi-Fi row.
        if (FlavorUtils.isRW()) {
            voipOnCarrierTogglePreference?.let { preferenceScreen.removePreference(it) }
            cellularCallingPreference?.let { preferenceScreen.removePreference(it) }
            recommendCarrierCallPreference?.let { preferenceScreen.removePreference(it) }
            mobileNumberPreference?.let { preferenceScreen.removePreference(it) }
            return
        } else {
            // The row is removed first and re-added only for VOIP_ONLY or VOIP_OR_CARRIER, so
            // repeated refresh calls never add it twice, and in other modes it stays hidden.
            recommendCarrierCallPreference?.let { preferenceScreen.removePreference(it) }
            when (globalSettings.callUsing) {
                CallUsing.VOIP_ONLY, CallUsing.VOIP_OR_CARRIER -> {
                    recommendCarrierCallPreference?.let { preferenceScreen.addPreference(it) }
                }
                CallUsing.CARRIER_ONLY -> { }
                else -> {}
            }
        }
    }

    companion object
}
