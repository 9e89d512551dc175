/*
 * Quiet-hours editor row: a switch turns quiet hours on or off, and two time fields, shown only
 * while the switch is on, pick the start and end times. Each bind connects the views with
 * ButterKnife and reloads them from PresenceUtil.getQuietMode(), falling back to 17:00–09:00 when
 * no hours are stored. Every change copies the stored QuietMode, hands the result to
 * PresenceManager.setQuietMode and updates the views at once. A PresenceUpdateFailEvent, received
 * only between onAttached and onDetached, reloads the views from the stored state.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.presence.PresenceManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PresenceUpdateFailEvent
import com.valrivio.fuzeapp.domain.model.presence.QuietMode
import com.valrivio.fuzeapp.util.PresenceUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import com.google.android.material.textfield.TextInputLayout
import com.squareup.otto.Subscribe
import android.transition.TransitionManager
import org.joda.time.LocalTime

class HourIntervalPreference(context: Context, attributeset: AttributeSet) : Preference(context, attributeset) {

    @BindView(R.id.from_wrapper)
    lateinit var fromWrapper: TextInputLayout

    @BindView(R.id.to_wrapper)
    lateinit var toWrapper: TextInputLayout

    @BindView(R.id.from)
    lateinit var from: TextView

    @BindView(R.id.to)
    lateinit var to: TextView

    @BindView(R.id.enable_quiet_hours)
    lateinit var switchCompat: SwitchCompat

    var wrapper: ConstraintLayout?= null

    init {
        layoutResource = R.layout.hour_interval_preference
        // Registered while attached (see onAttached) so a failed presence update can reset the
        // views to the stored quiet mode.
    }

    override fun onAttached() {
        super.onAttached()
        BusProvider.getInstance().register(this)
    }

    override fun onDetached() {
        BusProvider.getInstance().unregister(this)
        super.onDetached()
    }

    private val presenceManager: PresenceManager = PresenceManager.getInstance(context)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Fills the @BindView fields and attaches the @OnClick handlers. This must run before
        // refreshQuietHours, which proceeds only once fromWrapper and toWrapper are bound.
        holder?.itemView?.let { ButterKnife.bind(this, it) }
        wrapper = holder?.itemView as? ConstraintLayout
        (wrapper?.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        holder?.itemView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.app_details_bg))
        refreshQuietHours()
        holder?.apply {
            setDividerAllowedAbove(true)
            setDividerAllowedBelow(true)
        }
    }

    private fun refreshQuietHours() {
        // The bus event can arrive before the first bind, while the @BindView fields are still
        // unset, and the refresh is then skipped.
        if (this::fromWrapper.isInitialized && this::toWrapper.isInitialized) {
            val mQuietMode = PresenceUtil.getQuietMode()
            // A missing quiet mode or missing hours fall back to 17:00 as start and 09:00 as end,
            // the same values getQuietHoursOrDefault uses.
            val fromHour = mQuietMode?.quietHours?.getFromHour() ?: 17
            val fromMinute = mQuietMode?.quietHours?.getFromMinute() ?: 0
            val toHour = mQuietMode?.quietHours?.getToHour() ?: 9
            val toMinute = mQuietMode?.quietHours?.getToMinute() ?: 0

            fromWrapper.styleInputLayout()
            toWrapper.styleInputLayout()

            showTime(fromHour, fromMinute, from)

            showTime(toHour, toMinute, to)

            // Detaching the listener first keeps the programmatic isChecked change from running
            // applyQuietHoursEnabled and sending an update back to PresenceManager.
            switchCompat.setOnCheckedChangeListener(null)
            switchCompat.isChecked = mQuietMode?.quietHoursEnabled ?: false
            if (mQuietMode?.quietHoursEnabled == true) {
                fromWrapper.visibility = View.VISIBLE
                toWrapper.visibility = View.VISIBLE
            } else {
                fromWrapper.visibility = View.GONE
                toWrapper.visibility = View.GONE
            }
            switchCompat.setOnCheckedChangeListener { _, isChecked -> applyQuietHoursEnabled(isChecked) }
        }
    }

    @Subscribe
    fun onPresenceUpdateFailed(ev: PresenceUpdateFailEvent) {
        refreshQuietHours()
    }

    /**
     * Shows or hides the time fields right away, then saves the flag together with the stored
     * hours, or 17:00–09:00 if none exist yet. Enabling for the first time therefore also stores a
     * complete interval.
     */
    private fun applyQuietHoursEnabled(isChecked: Boolean) {
        fromWrapper.visibility = if (isChecked) View.VISIBLE else View.GONE
        toWrapper.visibility = if (isChecked) View.VISIBLE else View.GONE
        val quietModeBefore = PresenceUtil.getQuietMode() ?: QuietMode()
        val quietMode = quietModeBefore.copy(quietHoursEnabled = isChecked, quietHours = getQuietHoursOrDefault())
        presenceManager.setQuietMode(quietMode)
        MixPanelEventsHelper.trackQuietMode(if (isChecked) "enableHours" else "disableHours")

    }

    private fun getQuietHoursOrDefault(): QuietMode.QuietModeHours {
        return PresenceUtil.getQuietMode()?.quietHours ?: QuietMode.QuietModeHours(17, 0, 9, 0)
    }

    @OnClick(R.id.from, R.id.from_wrapper)
    fun onFromClicked() {
        val mQuietMode = PresenceUtil.getQuietMode()
        val fromHour = mQuietMode?.quietHours?.getFromHour() ?: 17
        val fromMinute = mQuietMode?.quietHours?.getFromMinute() ?: 0
        // The picker starts at the stored start time, or 17:00, and follows the device's
        // 12/24-hour setting. The picked hour and minute go to saveFromTime.
        TimePickerDialog(context, R.style.TimePickerDialog,
            { view, hourOfDay, hour -> saveFromTime(hourOfDay, hour) }, fromHour, fromMinute,
            DateFormat.is24HourFormat(context)).show()
    }

    @OnClick(R.id.to, R.id.to_wrapper)
    fun onToClicked() {
        val mQuietMode = PresenceUtil.getQuietMode()
        val toHour = mQuietMode?.quietHours?.getToHour() ?: 9
        val toMinute = mQuietMode?.quietHours?.getToMinute() ?: 0
        // Works like onFromClicked but for the end time, defaulting to 09:00, with the result
        // going to saveToTime.
        TimePickerDialog(context, R.style.TimePickerDialog,
            { view, hourOfDay, hour -> saveToTime(hourOfDay, hour) }, toHour, toMinute,
            DateFormat.is24HourFormat(context)).show()
    }

    /**
     * Re-reads the stored quiet mode and copies in only the end time, so the start time and the
     * enabled flag stay as stored. It shows the new time without waiting for PresenceManager, and
     * a later PresenceUpdateFailEvent restores the stored value.
     */
    private fun saveToTime(hourOfDay: Int, hour: Int) {
        val quietModeBefore = PresenceUtil.getQuietMode() ?: QuietMode()
        val quietHoursBefore = getQuietHoursOrDefault()
        val quietHours = quietHoursBefore.copy(toHour = hourOfDay, toMinute = hour)
        val quietMode = quietModeBefore.copy(quietHours = quietHours)
        presenceManager.setQuietMode(quietMode)
        showTime(hourOfDay, hour, to)
    }

    /**
     * Mirrors saveToTime for the start time: only fromHour and fromMinute change.
     */
    private fun saveFromTime(hourOfDay: Int, hour: Int) {
        val quietModeBefore = PresenceUtil.getQuietMode() ?: QuietMode()
        val quietHoursBefore = getQuietHoursOrDefault()
        val quietHours = quietHoursBefore.copy(fromHour = hourOfDay, fromMinute = hour)
        val quietMode = quietModeBefore.copy(quietHours = quietHours)
        presenceManager.setQuietMode(quietMode)
        showTime(hourOfDay, hour, from)
    }

    @SuppressLint("SetTextI18n")
    private fun showTime(hourOfDay: Int, hour: Int, to: TextView) {
        val time = LocalTime(hourOfDay, hour)
        // Follows the device's clock setting: 17:00 shows as "17:00" in 24-hour mode and as "05:00
        // PM" otherwise, with the AM/PM marker taken from the default locale.
        val format = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        to.text = time.toString(format)
    }

    companion object
}

/**
 * Applied to both time wrappers on every refresh: the hint text goes through
 * StringUtils.wordToProperCase and the box outline is set to R.color.red.
 */
fun TextInputLayout.styleInputLayout(){
    hint = StringUtils.wordToProperCase(hint.toString())
    setBoxStrokeColor(ResourceUtils.getColor(context, R.color.red))
}
