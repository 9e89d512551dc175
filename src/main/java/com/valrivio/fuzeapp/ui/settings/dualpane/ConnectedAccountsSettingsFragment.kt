/*
 * Drives the connected-accounts settings screen, one switch-like entry per external service plus
 * one for phone contacts. Connector state comes from SocialConnectorFactory.buildMap() into
 * connectorsMap, keyed by SupportedServiceType name; each update method reads its entry to set the
 * checked state, summary and error text, or removes the entry when no connector exists. Taps on an
 * entry never flip it directly: the change listener returns false and routes the tap to
 * ServicesController, a re-sign-in bottom sheet or a permission check. ServicesController reports
 * back through its callback, which rebuilds the map and refreshes the affected entry.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.IconPreference
import com.valrivio.fuzeapp.ui.welcome.connector.ServicesController
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorFactory
import com.valrivio.fuzeapp.ui.welcome.connector.SocialConnectorPresenter
import com.valrivio.fuzeapp.ui.welcome.connector.SupportedServiceType
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

/**
 * Preference fragment shown in the detail pane of DualPaneSettingsActivity; it also receives
 * READ_CONTACTS results as a PermissionsManager listener.
 */
class ConnectedAccountsSettingsFragment : BasePreferenceFragment(), PermissionsManager.PermissionsManagerListener, DualPaneSettingsActivity.MainSettingDetailFragment {

    /**
     * Created in setupServices, so it must not be touched before onCreatePreferences has run;
     * clicks, dialogs and activity results all go through it.
     */
    private lateinit var servicesController: ServicesController
    /**
     * Maps SupportedServiceType.name to its presenter; a missing key means the service is
     * unavailable and its preference gets removed. It is rebuilt on every controller callback, so
     * stale presenters are replaced.
     */
    private lateinit var connectorsMap: HashMap<String, SocialConnectorPresenter>
    /**
     * Guards the one-time full refresh done from the controller callback; the callback clears it
     * after its first run, and later callbacks refresh only the toggled service.
     */
    var shouldSetup = true

    /**
     * A session counts as expired when the presenter is still connected but not active; a null
     * presenter counts as not expired.
     */
    private fun isSessionExpired(presenter: SocialConnectorPresenter?): Boolean {
        return if (presenter == null) {
            false
        } else {
            // Example: isConnected true and isActive false gives true, so tapping the entry opens
            // the re-sign-in sheet instead of the normal flow.
            presenter.isConnected && !presenter.isActive
        }

    }

    /**
     * Target of every service preference's change listener; expired sessions get the
     * sign-in/disconnect choice, all others go straight to the controller.
     */
    private fun onConnectorClicked(presenter: SocialConnectorPresenter) {
        if (isSessionExpired(presenter))
            showConnectorBottomSheet(presenter = presenter)
        else {
            // The presenter is handed over before onServiceClicked, so the controller knows which
            // service a later result or callback belongs to.
            servicesController.setSocialConnectorPresenter(presenter)
            servicesController.onServiceClicked(presenter)
        }
    }

    /**
     * Refreshes only the entry for the reported service and logs a settings event. Example:
     * office365Calendar reported active gives action "connect", runs updateOffice365CalendarPref
     * and tracks ("connect", "settings", "office365Calendar").
     */
    private fun onServiceToggled(type: SupportedServiceType, connected: Boolean) {
        val action = if (connected) "connect" else  "disconnect"
        // Any type not listed in the branches below returns early, so neither a preference update
        // nor a tracking event happens for it.
        val settingName = when(type){
            // Both google and googleContacts share the phone-book entry and are logged under the
            // same setting name.
            SupportedServiceType.google,
            SupportedServiceType.googleContacts -> {
                updateGoogleContactsPref()
                "googleContacts"
            }
            SupportedServiceType.googleCalendar -> {
                updateGoogleCalendarPref()
                "googleCalendar"
            }
            SupportedServiceType.office365Contacts -> {
                updateOffice365ContactsPref()
                "office365Contacts"
            }
            SupportedServiceType.office365Calendar -> {
                updateOffice365CalendarPref()
                "office365Calendar"
            }
            SupportedServiceType.salesforce -> {
                updateSalesforcePref()
                "salesforce"
            }
            SupportedServiceType.googleDrive -> {
                updateGoogleDrivePref()
                "googleDrive"
            }
            SupportedServiceType.office365OneDrive -> {
                updateOffice365OneDrivePref()
                "office365OneDrive"
            }
            else -> return
        }
        // Runs only after one of the branches above has produced a setting name.
        MixPanelEventsHelper.trackSetting(action,"settings",settingName)
    }

    /**
     * Same pattern as the other service entries, but with no room-account check, so the calendar
     * entry stays visible for room accounts when a connector exists.
     */
    private fun updateGoogleCalendarPref() {
        val serviceType = SupportedServiceType.googleCalendar
        // If the key is missing or is not an IconPreference, the method does nothing, not even
        // removing anything.
        val preference = findPreference<Preference>("googleCalendarBusy") as? IconPreference ?: return
        // The entry is filled from the connector if present; otherwise the run block below removes
        // it from the screen.
        connectorsMap[serviceType.name]?.let {connector ->
            preference.isChecked = connector.isActive
            preference.summary = getString(R.string.fuzeloc_settings_redesign_connectedaccounts_googlecalendar_description)
            // The error is cleared before it is re-evaluated, so an expiry message from an earlier
            // refresh disappears once the session is active again.
            preference.error = null
            // Expired sessions show the error text: the generic expired string when the email is
            // null or empty, otherwise the expired message with the email. Active sessions instead
            // append a newline and the connected-to-account line with the email to the
            // description.
            if (isSessionExpired(connector)) {
                preference.error =  connector.email.let { email ->
                    if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                    else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                }
            } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
            // The listener returns false so the preference does not change its own checked state;
            // isChecked is set again only when the controller reports back and this method reruns.
            preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                onConnectorClicked(connector)
                false
            }
        } ?: run {
            // Removal happens when the map has no googleCalendar entry.
            findPreference<IconPreference>("googleCalendarBusy")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * Cloud-drive entry; room accounts lose it even when a connector exists, and the summary is
     * the shared cloud-drive description filled with the Google service name.
     */
    private fun updateGoogleDrivePref() {
        val serviceType = SupportedServiceType.googleDrive
        val preference = findPreference<Preference>("googleDrive") as? IconPreference ?: return
        connectorsMap[serviceType.name]?.let { connector ->
            if (UserCapabilities.isRoomAccount())
                findPreference<IconPreference>("googleDrive")?.let { preferenceScreen.removePreference(it) }
            else {

                preference.isChecked = connector.isActive
                preference.summary = StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_clouddrivedescription, getString(R.string.fuzeloc_chat_clouddrive_service_google))
                preference.error = null
                if (isSessionExpired(connector)) {
                    preference.error =  connector.email.let { email ->
                        if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                        else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                    }
                } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                    onConnectorClicked(connector)
                    false
                }
            }
        } ?: run {
            findPreference<IconPreference>("googleDrive")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * The contacts entry prefers the google connector and only uses the googleContacts one when
     * the first key is absent; if neither exists or the account is a room account, the entry is
     * removed.
     */
    private fun updateGoogleContactsPref() {
        val preference = findPreference<Preference>("importGoogleContacts") as? IconPreference ?: return
        // This branch's lambda always yields a non-null value, so the fallback below runs only
        // when the google key is missing.
        connectorsMap[SupportedServiceType.google.name]?.let { connector ->
            if (UserCapabilities.isRoomAccount())
                preferenceScreen.removePreference(preference)
            else {
                preference.isChecked = connector.isActive
                preference.error = null
                preference.summary = getString(R.string.fuzeloc_settings_redesign_connectedaccounts_googlecontacts_description)
                if (isSessionExpired(connector)) {
                    preference.error = connector.email.let { email ->
                        if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                        else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                    }
                } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                    onConnectorClicked(connector)
                    false
                }
            }
        } ?: connectorsMap[SupportedServiceType.googleContacts.name]?.let {
            // Falls back to the googleContacts connector when no google connector exists
            connectorsMap[SupportedServiceType.googleContacts.name]?.let { connector ->
                if (UserCapabilities.isRoomAccount())
                    findPreference<IconPreference>("importGoogleContacts")?.let { preferenceScreen.removePreference(it) }
                else {
                    preference.isChecked = connector.isActive
                    preference.error = null
                    preference.summary = getString(R.string.fuzeloc_settings_redesign_connectedaccounts_googlecontacts_description)
                    if (isSessionExpired(connector)) {
                        preference.error = connector.email.let { email ->
                            if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                            else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                        }
                    } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
                    preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                        onConnectorClicked(connector)
                        false
                    }
                }
            }
        } ?: run {
            findPreference<IconPreference>("importGoogleContacts")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * Office 365 contacts follow the contacts pattern: removed for room accounts or when no
     * connector exists, otherwise filled from the connector's active and expiry state.
     */
    private fun updateOffice365ContactsPref() {
        val serviceType = SupportedServiceType.office365Contacts
        val preference = findPreference<Preference>("importOffice365Contacts") as? IconPreference ?: return
        connectorsMap[serviceType.name]?.let {connector ->
            if (UserCapabilities.isRoomAccount())
                preferenceScreen.removePreference(preference)
            else {
                preference.isChecked = connector.isActive
                preference.summary = getString(R.string.fuzeloc_settings_redesign_connectedaccounts_o365contacts_description)
                preference.error = null
                if (isSessionExpired(connector)) {
                    preference.error = connector.email.let { email ->
                        if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                        else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                    }
                } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                    onConnectorClicked(connector)
                    false
                }
            }
        } ?: run {
            findPreference<IconPreference>("importOffice365Contacts")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * Salesforce contacts follow the same rules as the other contact sources, with its own
     * description text.
     */
    private fun updateSalesforcePref() {
        val serviceType = SupportedServiceType.salesforce
        val preference = findPreference<Preference>("importSalesforceContacts") as? IconPreference ?: return
        connectorsMap[serviceType.name]?.let {  connector ->
            if (UserCapabilities.isRoomAccount())
                findPreference<IconPreference>("importSalesforceContacts")?.let { preferenceScreen.removePreference(it) }
            else {

                preference.isChecked = connector.isActive
                preference.summary = getString(R.string.fuzeloc_settings_redesign_connectedaccounts_salesforce_description)
                preference.error = null
                if (isSessionExpired(connector)) {
                    preference.error =  connector.email.let { email ->
                        if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                        else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                    }
                } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                    onConnectorClicked(connector)
                    false
                }
            }
        } ?: run {
            findPreference<IconPreference>("importSalesforceContacts")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * Like the Google calendar entry, it has no room-account check; only a missing connector
     * removes it.
     */
    private fun updateOffice365CalendarPref() {
        val serviceType = SupportedServiceType.office365Calendar
        val preference = findPreference<Preference>("office365CalendarBusy") as? IconPreference ?: return
        connectorsMap[serviceType.name]?.let {connector ->
            preference.summary = getString(R.string.fuzeloc_settings_redesign_connectedaccounts_o365calendar_description)
            preference.error = null
            preference.isChecked = connector.isActive
            if (isSessionExpired(connector)) {
                preference.error =  connector.email.let { email ->
                    if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                    else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                }
            } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
            preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                onConnectorClicked(connector)
                false
            }
        } ?: run {
            findPreference<IconPreference>("office365CalendarBusy")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * OneDrive reuses the cloud-drive description with the OneDrive name as argument, and it is
     * removed for room accounts.
     */
    private fun updateOffice365OneDrivePref() {
        val serviceType = SupportedServiceType.office365OneDrive
        val preference = findPreference<Preference>("office365OneDrive") as? IconPreference ?: return
        connectorsMap[serviceType.name]?.let { connector ->
            if (UserCapabilities.isRoomAccount())
                findPreference<IconPreference>("office365OneDrive")?.let { preferenceScreen.removePreference(it) }
            else {
                preference.isChecked = connector.isActive
                preference.summary = StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_clouddrivedescription, getString(R.string.fuzeloc_fileupload_onedrive))
                preference.error = null
                if (isSessionExpired(connector)) {
                    preference.error = connector.email.let { email ->
                        if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                        else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpired, connector.email)
                    }
                } else if (connector.isActive) preference.summary = preference.summary.toString() + "\n" + StringUtils.getFormattedStringApplayer(R.string.settings_redesign_connectedaccounts_connectedtoaccount, connector.email)
                preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                    onConnectorClicked(connector)
                    false
                }
            }
        } ?: run {
            findPreference<IconPreference>("office365OneDrive")?.let { preferenceScreen.removePreference(it) }
        }
    }

    /**
     * Called after READ_CONTACTS is available (or directly on older SDKs); it either asks to
     * confirm turning the import off or turns it on.
     */
    private fun handlePhoneContactsChange() {
        val preference = findPreference<Preference>("importPhoneContacts") as SwitchPreference
        // The stored setting decides the direction: true means the user is turning import off and
        // must confirm first.
        if (SettingManager.getInstance().globalSettings.isImportPhoneContacts) {
            MaterialDialog.Builder(requireContext())
                    .title(requireActivity().getString(R.string.kdisconnectservicepromptmobilecontacts))
                    .content(R.string.ftue_socialconnect_remove_service_description)
                    .positiveText(R.string.lkid_yes)
                    .negativeText(R.string.lkid_no)
                    .cancelable(false)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // On confirmation the controller removes the service, and only then are
                        // the stored flag and the switch cleared. "No" leaves everything
                        // unchanged, and the dialog cannot be dismissed by tapping outside.
                        servicesController.remove()
                        SettingManager.getInstance().globalSettings.setImportNativeContacts(false)
                        preference.isChecked = false

                    }
                    .onNegative { dialog, _ -> dialog.dismiss() }
                    .backgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_bg))
                    .show()
        } else {
            // The import is off here, so the toggle turns it on and logs a "connect" event.
            togglePhoneContacts(preference)
        }
    }

    /**
     * Syncs the phone-contacts switch with the stored setting and routes taps through a permission
     * check; the entry is removed for pure guests and room accounts.
     */
    private fun updatePhoneContactsPref() {
        val preference = findPreference<Preference>("importPhoneContacts") as? SwitchPreference
        preference?.isChecked = SettingManager.getInstance().globalSettings.isImportPhoneContacts
        // Returns false so the switch is changed only by handlePhoneContactsChange or
        // togglePhoneContacts, never by the tap itself.
        preference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
            if (SdkUtils.hasMarshmallow()) {
                // On Marshmallow and later the grant arrives in onSinglePermissionGranted, which
                // then calls handlePhoneContactsChange; a denial goes to onPermissionDenied.
                checkPermission(Manifest.permission.READ_CONTACTS, this@ConnectedAccountsSettingsFragment)
            } else {
                handlePhoneContactsChange()
            }
            false
        }
        // Removal comes after the listener is set, so a removed entry keeps its listener but is no
        // longer on screen.
        if (preference != null && (UserCapabilities.isPureGuest() || UserCapabilities.isRoomAccount()))
            preferenceScreen.removePreference(preference)
    }

    /**
     * Order matters: the controller and its callback are set up before refreshData, and
     * connectorsMap is assigned before any update method reads it, since the field is lateinit.
     */
    private fun setupServices() {
        servicesController = ServicesController(activity)
        // Each callback rebuilds the map first so the update methods see the latest presenters; a
        // null presenter skips the single-entry refresh.
        servicesController.setCallback { presenter ->
            connectorsMap = SocialConnectorFactory.buildMap()
            presenter?.let {
                onServiceToggled(it.service, it.isActive)
            }
            // The first callback does a full refresh of every entry and then clears the flag, so
            // later callbacks update only one entry.
            if (shouldSetup) {
                refreshAllPrefs()
                shouldSetup = false
            }
        }
        // Asks the controller for fresh service data; its results come back through the callback
        // above.
        servicesController.refreshData()

        // Builds an initial map right away so entries can be filled before the controller reports
        // back.
        connectorsMap = SocialConnectorFactory.buildMap()

        // An empty map skips the early refresh; in that case the full refresh (and any removals)
        // waits for the first controller callback.
        if (shouldSetup) {
            if (!connectorsMap.isEmpty()) refreshAllPrefs()
        }

        FuzeManager.getInstance().fuzeMeetingsManager.refreshMeetingsUser()
    }

    /**
     * Refreshes every entry from the current map and settings; each method removes its own entry
     * when there is no data for it.
     */
    private fun refreshAllPrefs() {
        updatePhoneContactsPref()
        updateGoogleContactsPref()
        updateGoogleCalendarPref()
        updateGoogleDrivePref()
        updateOffice365ContactsPref()
        updateOffice365CalendarPref()
        updateOffice365OneDrivePref()
        updateSalesforcePref()
    }

    /**
     * Explains why contacts access is needed. With permanentlyDenied the positive button opens the
     * app's system settings, because asking again would not show a prompt; otherwise it asks for
     * READ_CONTACTS again.
     */
    private fun showPermissionRationale(permanentlyDenied: Boolean) {
        MaterialDialog.Builder(requireContext())
            .title(R.string.welcome_connector_attention)
            .content(R.string.welcome_connector_legend_permissions)
            .positiveText(R.string.welcome_connector_allow)
            .negativeText(R.string.lkid_cancel)
            .onPositive { _, _ ->
                if (permanentlyDenied) IntentUtils.openSettingsActivity(activity as Activity)
                else checkPermission(Manifest.permission.READ_CONTACTS, this@ConnectedAccountsSettingsFragment)
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .backgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_bg))
            .show()
    }

    /**
     * Shown only for expired sessions; the sheet offers a title row, re-sign-in and disconnect,
     * told apart by the type number of each item.
     */
    private fun showConnectorBottomSheet(presenter: SocialConnectorPresenter) {
        val dialog = FuzeBottomSheetDialog(activity, R.style.FuzeBottomSheetDialog)
        val items = ArrayList<BottomSheetAdapterItem>()
        items.apply {
            // Type 0 is the title row: the generic expired text when the email is null or empty,
            // otherwise the expired-options title with the email.
            add(BottomSheetAdapterItem(0, presenter.email
                    .let { email ->
                        if (email.isNullOrEmpty()) getString(R.string.lkid_e_accountexpired)
                        else StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_serviceexpiredoptionstitle, presenter.email)
                    }
                    , R.color.grey6, 0, R.color.app_bg, false))
            // Type 1 uses the service enum name passed through StringUtils.capitalize as the
            // sign-in label argument.
            add(BottomSheetAdapterItem(1, StringUtils.getFormattedStringApplayer(R.string.settings_enterpriseservices_signin, StringUtils.capitalize(presenter.service.name)), R.color.generic_text_color, 0, R.color.app_bg, false))
            // Type 2 is drawn in the expired text color and leads to the controller's own
            // remove-service dialog.
            add(BottomSheetAdapterItem(2, requireActivity().getString(R.string.settings_enterpriseservices_disconnectaccount), R.color.settings_expired_text, 0, R.color.app_bg, false))
        }
        val adapter = BottomSheetAdapter(activity, items)
        // The handler dispatches on items[position].type, not on the position, so reordering the
        // list keeps each action tied to its row.
        adapter.setOnItemClickListener { _, position ->
            when (items[position].type) {
                // The title row does nothing except close the sheet below.
                0 -> {
                }
                1 -> {
                    // The expired service is first removed silently, then reconnected with this
                    // presenter set as current, so the controller's result handling applies to it.
                    servicesController.removeServiceSilent(presenter)
                    servicesController.setSocialConnectorPresenter(presenter)
                    servicesController.connectService(presenter)
                }
                2 -> {
                    servicesController.showRemoveServiceDialog(presenter)
                }
            }
            // Every row, the title included, closes the sheet after its action.
            dialog.dismiss()
        }
        // The sheet's list is built by hand inside the rounded bottom-sheet layout and colored
        // with the app background.
        val customSheet = requireActivity().layoutInflater.inflate(R.layout.bottom_sheet_round, null)
        val recyclerView = customSheet.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        dialog.setContentView(customSheet)
        customSheet.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_bg))
        dialog.show()
    }

    /**
     * A new PermissionsManager is created for each check and the listener is registered before the
     * check starts, so the result reaches the given listener.
     */
    private fun checkPermission(permission: String, listener: PermissionsManager.PermissionsManagerListener) {
        val permissionsManager = PermissionsManager()
        permissionsManager.onRegisterPermissionListener(listener)
        permissionsManager.checkPermission(permission)
    }

    /**
     * Flips the stored import flag, mirrors it on the switch and logs it under "mobile". Example:
     * stored false gives isOn true, which is saved, checked and logged as "connect".
     */
    private fun togglePhoneContacts(preference: SwitchPreference) {
        val isOn = !SettingManager.getInstance().globalSettings.isImportPhoneContacts
        SettingManager.getInstance().globalSettings.setImportNativeContacts(isOn)
        preference.isChecked = isOn
        MixPanelEventsHelper.trackSetting(if (isOn) "connect" else "disconnect","settings","mobile")
    }

    /**
     * Every activity result is passed on to servicesController without filtering by requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        servicesController.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The XML has to be inflated before setupServices, because the update methods look up entries
     * by key and remove them from preferenceScreen.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.connected_accounts_preferences, rootKey)

        setupServices()
    }

    override fun onMultiplePermissionsGranted(permissionsGranted: MutableList<PermissionGrantedResponse>) {
    }

    /**
     * A null response is treated as not permanently denied, so the rationale offers to ask again.
     */
    override fun onPermissionDenied(permission: PermissionDeniedResponse?) {
        showPermissionRationale(permission?.isPermanentlyDenied ?: false)
    }

    /**
     * Only READ_CONTACTS continues into the phone-contacts flow; other granted permissions are
     * ignored here.
     */
    override fun onSinglePermissionGranted(permission: PermissionGrantedResponse?) {
        if (Manifest.permission.READ_CONTACTS == permission?.permissionName) {
            handlePhoneContactsChange()
        }
    }

    companion object {
    }

    /**
     * When hosted by DualPaneSettingsActivity, the activity is told this fragment is showing so it
     * can update its selection; the divider is taken from a color resource.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? DualPaneSettingsActivity)?.updateSelection(this)

        setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
        view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
    }

}
