/*
 * Lets the user pick the weekdays for quiet mode. Each FuzeLongTitleCheckBoxPreference on the
 * screen stands for one day key, and toggling it rewrites the QuietMode through PresenceManager.
 * Current days are always read through PresenceUtil.getQuietMode, falling back to
 * QuietMode.DEFAULT_QUIET_DAYS when there is none. The fragment registers on the event bus when it
 * is constructed and unregisters in onDestroy; a failed presence update reloads the checkboxes.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.presence.PresenceManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PresenceUpdateFailEvent
import com.valrivio.fuzeapp.domain.model.presence.QuietMode
import com.valrivio.fuzeapp.ui.widget.FuzeLongTitleCheckBoxPreference
import com.valrivio.fuzeapp.util.PresenceUtil
import com.valrivio.fuzeapp.util.keyToDayOfWeek
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import com.squareup.otto.Subscribe
import org.joda.time.LocalDate

class QuietDaysSettingsFragment : BasePreferenceFragment() {
    private val presenceManager = PresenceManager.getInstance(activity)

    /**
     * The bus registration lasts for the object's whole life, from construction until onDestroy.
     */
    init {
        BusProvider.getInstance().register(this)
    }

    private fun getQuietDays() : List<String> {
        val quietMode = PresenceUtil.getQuietMode()
        return quietMode?.quietDays ?: QuietMode.DEFAULT_QUIET_DAYS
    }

    /**
     * Writes the enabled flag together with the current days, using DEFAULT_QUIET_DAYS when
     * enabling with an empty list, then tracks the action and syncs the checkboxes. Disabling
     * keeps the stored days, so enabling again brings them back.
     */
    private fun setQuietDaysEnabled(enabled : Boolean) {
        // Use the default days if enabling with no days selected
        var quietDays = if (enabled && getQuietDays().isEmpty()) {
            QuietMode.DEFAULT_QUIET_DAYS
        } else {
            getQuietDays()
        }

        var quietMode = PresenceUtil.getQuietMode() ?: QuietMode()
        quietMode = quietMode.copy(quietDays = quietDays, quietDaysEnabled = enabled)
        presenceManager.setQuietMode(quietMode)

        val action = if (enabled) "enableDays" else "disableDays"
        MixPanelEventsHelper.trackQuietMode(action)

        updateDayCheckboxes()
    }

    /**
     * Adds or removes one day key and stores the result; quietDaysEnabled follows whether any day
     * remains. For example, unchecking the last remaining day stores an empty list with the flag
     * off. setQuietDaysEnabled(false) then writes the empty list again, tracks "disableDays" and
     * refreshes the checkboxes.
     */
    private fun updateQuietDay(dayKey : String, enabled : Boolean) {
        val daysMutableList = getQuietDays().toMutableList()
        if (enabled) {
            daysMutableList.add(dayKey)
        } else {
            daysMutableList.remove(dayKey)
        }

        // Disable the global switch if all are disabled
        val quietDaysEnabled = daysMutableList.isNotEmpty()

        var quietMode = PresenceUtil.getQuietMode() ?: QuietMode()
        quietMode = quietMode.copy(quietDays = daysMutableList, quietDaysEnabled = quietDaysEnabled)
        presenceManager.setQuietMode(quietMode)

        // Turn off the global quiet days switch
        if (!quietDaysEnabled) {
            setQuietDaysEnabled(false)
        }
    }

    /**
     * Each checkbox is checked exactly when its key is in the current quiet days.
     */
    private fun updateDayCheckboxes() {
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference: Preference = preferenceScreen.getPreference(i)
            if (preference is FuzeLongTitleCheckBoxPreference) {
                preference.isChecked = getQuietDays().contains(preference.key)
            }
        }
    }

    private fun initDayPreferences() {
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference: Preference = preferenceScreen.getPreference(i)
            if (preference is FuzeLongTitleCheckBoxPreference) {
                preference.isChecked = getQuietDays().contains(preference.getKey())
                // Each call sets the listener again, replacing the old one, so repeated calls
                // leave one listener per checkbox.
                preference.setOnPreferenceChangeListener { preferenceObj, newValue ->
                    onDayPreferenceChanged(this, preferenceObj, newValue)
                }

                // Move to current week view so we can see the day names
                val date = LocalDate.now()
                val dayOfWeek = keyToDayOfWeek(preference.getKey())
                // The key is mapped to a weekday, and this week's date for that weekday is
                // formatted as the full day name in the default locale.
                preference.setTitle(date.withDayOfWeek(dayOfWeek).toString("EEEE"))
            }
        }
    }

    private fun onDayPreferenceChanged(fragment: QuietDaysSettingsFragment, preference : Preference, newValue:Any?): Boolean {
        // newValue must be a Boolean; returning true lets the checkbox take the new state.
        fragment.updateQuietDay(preference.getKey(), newValue as Boolean)
        return true
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.quiet_days_preferences, rootKey)

        // Set the default background for preferences
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference: Preference = preferenceScreen.getPreference(i)
            if (preference is FuzeLongTitleCheckBoxPreference) {
                preference.setBackgroundColor(ResourceUtils.getColor(requireContext(), R.color.app_details_bg))
            }
        }

        // This relies on the preference XML having been inflated at the start of this method.
        initDayPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notify about the selection
        val parent = activity
        if (parent is DualPaneSettingsActivity) {
            parent.updateSelection(this)
        }
        setDivider(ContextCompat.getDrawable(view.context, R.color.mutable_separator))
        view.setBackgroundColor(ResourceUtils.getColor(view.context, R.color.app_details_bg))
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onPresenceUpdateFailed(event : PresenceUpdateFailEvent) {
        initDayPreferences()
    }
}
