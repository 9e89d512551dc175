/*
 * A RecyclerView adapter that lists queue alerts, showing each row either as a read-only summary
 * or as an editable form. The row's layout is picked by checking whether its alert type is in
 * alertsInEdit: tapping edit adds it there and rebinds the row, and confirm or cancel take it out
 * again. Edits, toggles and deletes are never written to alertsList here; they go out through
 * AlertsCallback, and fresh data comes back through setAlerts, which applies a DiffUtil diff. Both
 * lists are shared by the adapter and its two inner holders.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.ContactcenterAlertsSetupEditItemBinding
import com.valrivio.fuzeapp.databinding.ContactcenterAlertsSetupItemBinding
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.model.sit.AlertRules
import com.valrivio.fuzeapp.domain.model.sit.QueueAlerts
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.ViewTooltip
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

/**
 * The callback receives every change the user makes; the adapter itself only tracks which rows are
 * being edited.
 */
class AlertsListAdapter(val callback: AlertsCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole in setAlerts, never mutated in place, so positions stay in step with
     * what DiffUtil dispatched.
     */
    private var alertsList = listOf<QueueAlerts>()
    /**
     * Entries are matched by alert type, not by identity. Any row whose type matches an entry here
     * gets the edit layout.
     */
    private var alertsInEdit = mutableListOf<QueueAlerts>()

    private fun isTypeBeingEdited(position: Int): Boolean {
        // Because the match is on attributes.type, edit mode survives setAlerts swapping in new
        // QueueAlerts instances, as long as the type is unchanged.
        return alertsInEdit.any { it.attributes.type == alertsList[position].attributes.type }
    }

    /**
     * Runs on every bind of an edit row and after every keystroke in any of its three fields. It
     * recomputes whether the current values can be confirmed and restyles the hint text and
     * confirm button to match.
     */
    internal fun updateConfirmState(alert: AlertRules, alert1: Int?, alert2: Int?, alert3: Int?, alertInfo3: TextView, alertConfirm: ImageView, alertSwitch: SwitchCompat, position: Int) {
        // enable or disable based on data being valid
        var isEnableable: Boolean = false
        // ACTIVE_AGENTS and SERVICE_LEVEL pass the levels to validateThresholds with level3 first;
        // the other listed types pass them in level order. Any type not listed stays not
        // enableable.
        when (alert.type) {
            CCAlert.CCAlertType.ACTIVE_AGENTS, CCAlert.CCAlertType.SERVICE_LEVEL -> {
                isEnableable = SITHelpers.validateThresholds(alert3, alert2, alert1)
            }
            CCAlert.CCAlertType.AVERAGE_CALL_WAIT, CCAlert.CCAlertType.CALL_WAIT_TIME, CCAlert.CCAlertType.LONGEST_CALL_WAIT_TIME,
                CCAlert.CCAlertType.CALLS_WAITING, CCAlert.CCAlertType.ABANDONED_CALLS -> {
                isEnableable = SITHelpers.validateThresholds(alert1, alert2, alert3)
            }
            CCAlert.CCAlertType.AGENT_TALK_TIME, CCAlert.CCAlertType.AGENT_IDLE_TIME, CCAlert.CCAlertType.AGENT_PAUSE_TIME-> {
                isEnableable = SITHelpers.validateThresholds(alert1, alert2, alert3)
            }
            else -> {
                // Other types are never valid
            }
        }
        // In the valid state the hint loses its warning icon, and confirm becomes fully opaque and
        // clickable.
        if (isEnableable) {
            // Conditions met. Alert text should be nice looking, imageview full alpha and on click active

            alertInfo3.setTextColor(ResourceUtils.getColor(R.color.cc_alert_instructional_text))
            alertInfo3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )

            alertConfirm.alpha = 1F

            // The listener captures the values passed to this call. Since every text change calls
            // this method again, a click always confirms the latest validated numbers.
            alertConfirm.setOnClickListener { view ->

                onConfirmClicked(alert, alert1, alert2, alert3, alertSwitch, alertConfirm, this, position, view)
            }
        } else {
            // Conditions not met. Alert text should show error and imageview have alpha and no clicks
            if (alert1 == null && alert2 == null && alert3 == null) {
                // Empty values and not ready - apply instructional layout
                alertInfo3.setTextColor(ResourceUtils.getColor(R.color.cc_alert_instructional_text))
                alertInfo3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                // Not ready. Fill invalid value - apply error layout
                alertInfo3.setTextColor(ResourceUtils.getColor(R.color.base_red_080))
                alertInfo3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_alert_warning_circle,
                    0,
                    0,
                    0
                )
            }
            // The listener must be cleared as well as dimming the button. Otherwise a listener set
            // during an earlier valid state would still confirm stale values.
            alertConfirm.alpha = 0.5F
            alertConfirm.setOnClickListener(null)
        }
    }

    /**
     * Builds the edited rules from the captured values and the switch's current checked state,
     * then takes the row out of edit mode.
     */
    private fun onConfirmClicked(
        alert: AlertRules,
        alert1: Int?,
        alert2: Int?,
        alert3: Int?,
        alertSwitch: SwitchCompat,
        alertConfirm: ImageView,
        adapter: AlertsListAdapter,
        position: Int,
        view: View
    ) {
        // Identity fields are copied from the original; only thresholds and enabled can differ
        // from alert.
        val newData = AlertRules(
            alert.id,
            alert.type,
            alert.name,
            alert.queueName,
            AlertRules.AlertsThresholds(
                alert1,
                alert2,
                alert3
            ),
            alertSwitch.isChecked
        )

        // Dismisses the keyboard that was open for the threshold fields.
        UiUtil.hideInputMethod(alertConfirm)
        // It is not on editmode anymore
        adapter.alertsInEdit.removeAll { it.attributes.type == alert.type }

        // Compared with equals against the original. On the changed branch nothing is notified
        // here, so the row is redrawn only when the adapter is next updated, e.g. through
        // setAlerts.
        if (newData != alert) {
            // Send new data for processing
            adapter.callback.onAlertEdited(newData)
        } else {
            // No edits were made, but we still need to come back out of edit mode
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Read-only row: shows the three thresholds, an enable switch, and edit, delete and optional
     * help actions.
     */
    inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ContactcenterAlertsSetupItemBinding.bind(itemView)

        private fun onEnableToggled(holder: AlertViewHolder, adapter: AlertsListAdapter, alert: QueueAlerts, view: View) {
            // Disabling the switch blocks further toggles until the row is rebound; bindView turns
            // it back on.
            holder.binding.alertEnableSwitch.isEnabled = false
            // Sends the alert with its stored thresholds unchanged; only the enabled flag comes
            // from the switch.
            adapter.callback.onAlertEdited(
                AlertRules(
                alert.attributes.id,
                alert.attributes.type,
                alert.attributes.name,
                alert.attributes.queueName,
                    alert.attributes.thresholds,
                    holder.binding.alertEnableSwitch.isChecked
            ))
        }

        /**
         * After the add, getItemViewType for this position returns 1, so the rebind swaps the row
         * to an AlertEditViewHolder.
         */
        private fun onEditClicked(adapter: AlertsListAdapter, alert: QueueAlerts, position: Int, view: View) {
            adapter.alertsInEdit.add(alert)
            adapter.notifyItemChanged(position)
        }

        private fun onHelpClicked(holder: AlertViewHolder, view: View) {
            // Tooltip is capped at 200dp wide, hides on tap, and hides by itself after 3000 ms.
            ViewTooltip
                .on(holder.binding.alertHelp)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.TOP)
                .maxWidth(UiUtil.convertDpToPixel(200F, holder.binding.alertHelp.context).toInt())
                .corner(30)
                .textColor(ResourceUtils.getColor(holder.binding.alertHelp.context, R.color.app_bg))
                .text(StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_callwaittime_info))
                .color(ResourceUtils.getColor(holder.binding.alertHelp.context, R.color.generic_text_color))
                .clickToHide(true)
                .autoHide(true, 3000L)
                .withShadow(false)
                .show()
        }

        /**
         * Only forwards the request; the row disappears only when setAlerts delivers a list
         * without it.
         */
        private fun onDeleteClicked(adapter: AlertsListAdapter, alert: QueueAlerts, view: View) {
            adapter.callback.onDeleteClicked(alert.attributes)
        }

        /**
         * Every view property is set on each bind, because recycled holders still carry state from
         * their previous alert.
         */
        fun bindView(alert: QueueAlerts, position: Int) {

            // For enable toggling
            binding.alertEnableSwitch.isChecked = alert.attributes.enabled
            binding.alertEnableSwitch.isEnabled = true
            // A click listener rather than a checked-change listener, so setting isChecked above
            // does not send an edit.
            binding.alertEnableSwitch.setOnClickListener { view ->  onEnableToggled(this@AlertViewHolder, this@AlertsListAdapter, alert, view) }

            binding.tvAlertTitle.text = SITHelpers.getAlertString(alert.attributes.type)
            binding.tvAlertSubtitle.text = SITHelpers.getAlertUnitDescription(alert.attributes.type)
            binding.tvAlertInfo2.text = SITHelpers.getAlertMeasureString(alert.attributes.type)

            // The help icon and its tooltip appear only for CALL_WAIT_TIME.
            if (alert.attributes.type == CCAlert.CCAlertType.CALL_WAIT_TIME) {
                binding.alertHelp.show()
                binding.alertHelp.setOnClickListener { view -> onHelpClicked(this, view) }
            } else {
                binding.alertHelp.hide()
            }

            // A present level is shown via toInt at full opacity. A missing one shows a dash, and
            // its wrapper is dimmed to 0.5.
            if (alert.attributes.thresholds.level1 != null) {
                binding.tvAlert1Value.text = "${alert.attributes.thresholds.level1?.toInt()?.toString()}"
                binding.alertWrapper1.alpha = 1F
            } else {
                binding.tvAlert1Value.text = "—"
                binding.alertWrapper1.alpha = 0.5F
            }

            if (alert.attributes.thresholds.level2 != null) {
                binding.tvAlert2Value.text = "${alert.attributes.thresholds.level2?.toInt()?.toString()}"
                binding.alertWrapper2.alpha = 1F
            } else {
                binding.tvAlert2Value.text = "—"
                binding.alertWrapper2.alpha = 0.5F
            }

            if (alert.attributes.thresholds.level3 != null) {
                binding.tvAlert3Value.text = "${alert.attributes.thresholds.level3?.toInt()?.toString()}"
                binding.alertWrapper3.alpha = 1F
            } else {
                binding.tvAlert3Value.text = "—"
                binding.alertWrapper3.alpha = 0.5F
            }

            // A disabled alert dims every label and wrapper. The enabled branch leaves wrapper
            // alpha as the threshold checks above set it, so empty levels stay dimmed.
            if (alert.attributes.enabled == false) {
                binding.tvAlertTitle.alpha = 0.5F
                binding.tvAlertSubtitle.alpha = 0.5F
                binding.tvAlertInfo.alpha = 0.5F
                binding.tvAlertInfo2.alpha = 0.5F
                binding.alertWrapper1.alpha = 0.5F
                binding.alertWrapper2.alpha = 0.5F
                binding.alertWrapper3.alpha = 0.5F
            } else {
                binding.tvAlertTitle.alpha = 1F
                binding.tvAlertSubtitle.alpha = 1F
                binding.tvAlertInfo.alpha = 1F
                binding.tvAlertInfo2.alpha = 1F
            }

            binding.alertDelete.setOnClickListener { view ->  onDeleteClicked(this@AlertsListAdapter, alert, view) }
            // Uses adapterPosition at click time rather than the bound position, so the right row
            // is rebound even if items moved since binding.
            binding.alertEdit.setOnClickListener { view ->  onEditClicked(this@AlertsListAdapter, alert, adapterPosition, view) }
        }
    }

    /**
     * Edit row: threshold EditTexts, a switch, and confirm/cancel buttons.
     */
    inner class AlertEditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ContactcenterAlertsSetupEditItemBinding.bind(itemView)

        private fun onHelpClicked(holder: AlertEditViewHolder, view: View) {
            ViewTooltip
                .on(holder.binding.alertHelp)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.TOP)
                .maxWidth(UiUtil.convertDpToPixel(200F, holder.binding.alertHelp.context).toInt())
                .corner(30)
                .textColor(ResourceUtils.getColor(holder.binding.alertHelp.context, R.color.app_bg))
                .text(StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_callwaittime_info))
                .color(ResourceUtils.getColor(holder.binding.alertHelp.context, R.color.generic_text_color))
                .clickToHide(true)
                .autoHide(true, 3000L)
                .withShadow(false)
                .show()
        }

        /**
         * Leaves edit mode without sending anything, so the rebind shows the stored values again.
         */
        private fun onCancelClicked(adapter: AlertsListAdapter, holder: AlertEditViewHolder, position: Int, alert: QueueAlerts, view: View) {
            adapter.alertsInEdit.removeAll { it.attributes.type == alert.attributes.type }
            UiUtil.hideInputMethod(holder.binding.alertCancel)
            adapter.notifyItemChanged(position)
        }

        /**
         * Fills the fields from the stored thresholds, then validates them at once, so a row
         * opened with valid data is confirmable without typing.
         */
        fun bindView(alert: QueueAlerts, position: Int) {
            // For enable toggling
            binding.alertEnableSwitch.isChecked = alert.attributes.enabled
            // No listener is attached to the switch in this layout. Its state is only read when
            // confirm is clicked.
            binding.alertEnableSwitch.isEnabled = true

            binding.tvAlertTitle.text = SITHelpers.getAlertString(alert.attributes.type)
            binding.tvAlertSubtitle.text = SITHelpers.getAlertUnitDescription(alert.attributes.type)
            binding.tvAlertInfo2.text = SITHelpers.getAlertMeasureString(alert.attributes.type)
            binding.tvAlertInfo3.text = SITHelpers.getAlertMeasureInfoString(alert.attributes.type)

            if (alert.attributes.type == CCAlert.CCAlertType.CALL_WAIT_TIME) {
                binding.alertHelp.show()
                binding.alertHelp.setOnClickListener { view -> onHelpClicked(this@AlertEditViewHolder, view) }
            } else {
                binding.alertHelp.hide()
            }

            // Missing levels clear the field so a recycled holder shows no old number. Text is
            // parsed back with toIntOrNull, so empty or non-numeric input counts as null.
            if (alert.attributes.thresholds.level1 != null) {
                binding.tvAlert1Value.setText("${alert.attributes.thresholds.level1?.toInt()?.toString()}")
            } else {
                binding.tvAlert1Value.text?.clear()
            }
            if (alert.attributes.thresholds.level2 != null) {
                binding.tvAlert2Value.setText("${alert.attributes.thresholds.level2?.toInt()?.toString()}")
            } else {
                binding.tvAlert2Value.text?.clear()
            }
            if (alert.attributes.thresholds.level3 != null) {
                binding.tvAlert3Value.setText("${alert.attributes.thresholds.level3?.toInt()?.toString()}")
            } else {
                binding.tvAlert3Value.text?.clear()
            }

            // Update confirm state
            updateConfirmState(
                alert.attributes,
                binding.tvAlert1Value.text.toString().toIntOrNull(),
                binding.tvAlert2Value.text.toString().toIntOrNull(),
                binding.tvAlert3Value.text.toString().toIntOrNull(),
                binding.tvAlertInfo3,
                binding.alertConfirm,
                binding.alertEnableSwitch,
                position
            )

            // Listen for input into the EditTexts
            binding.tvAlert1Value.setListener(object : FuzeEditText.FuzeEditTextListener {
                // Cursor movement has no effect on validity.
                override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                    // Do nothing
                }

                // Re-reads all three fields rather than using newText, because validity depends on
                // how the levels combine. Example: typing 10 into level 1 while level 2 holds 5 is
                // checked as the set (10, 5, level 3).
                override fun onTextChanged(newText: String, oldText: String, index: Int) {
                    updateConfirmState(
                        alert.attributes,
                        binding.tvAlert1Value.text.toString().toIntOrNull(),
                        binding.tvAlert2Value.text.toString().toIntOrNull(),
                        binding.tvAlert3Value.text.toString().toIntOrNull(),
                        binding.tvAlertInfo3,
                        binding.alertConfirm,
                        binding.alertEnableSwitch,
                        position
                    )
                }
            })

            // Same revalidation as level 1, triggered by edits to level 2.
            binding.tvAlert2Value.setListener(object : FuzeEditText.FuzeEditTextListener {
                override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                    // Do nothing
                }

                override fun onTextChanged(newText: String, oldText: String, index: Int) {
                    updateConfirmState(
                        alert.attributes,
                        binding.tvAlert1Value.text.toString().toIntOrNull(),
                        binding.tvAlert2Value.text.toString().toIntOrNull(),
                        binding.tvAlert3Value.text.toString().toIntOrNull(),
                        binding.tvAlertInfo3,
                        binding.alertConfirm,
                        binding.alertEnableSwitch,
                        position
                    )
                }
            })

            // Same revalidation as level 1, triggered by edits to level 3.
            binding.tvAlert3Value.setListener(object : FuzeEditText.FuzeEditTextListener {
                override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                    // Do nothing
                }

                override fun onTextChanged(newText: String, oldText: String, index: Int) {
                    updateConfirmState(
                        alert.attributes,
                        binding.tvAlert1Value.text.toString().toIntOrNull(),
                        binding.tvAlert2Value.text.toString().toIntOrNull(),
                        binding.tvAlert3Value.text.toString().toIntOrNull(),
                        binding.tvAlertInfo3,
                        binding.alertConfirm,
                        binding.alertEnableSwitch,
                        position
                    )
                }
            })

            // Cancel resolves its position when clicked, via adapterPosition.
            binding.alertCancel.setOnClickListener { view ->  onCancelClicked(this@AlertsListAdapter, this@AlertEditViewHolder, adapterPosition, alert, view) }
        }
    }

    /**
     * One row per alert, whichever layout it uses.
     */
    override fun getItemCount(): Int {
        // Sets the quantity of items to be bound
        return alertsList.size
    }

    /**
     * 1 means the edit layout and 0 the read-only one; onCreateViewHolder relies on these same
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        // Decides which layout to assign to a given position
        return if(isTypeBeingEdited(position)) 1 else 0
    }

    /**
     * Both holder types read their alert from alertsList by the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlertViewHolder -> {
                holder.bindView(alertsList[position], position)
            }
            is AlertEditViewHolder -> {
                holder.bindView(alertsList[position], position)
            }
        }
    }

    /**
     * Row views are inflated without attaching to the parent; RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any nonzero type produces the edit layout.
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.contactcenter_alerts_setup_item, parent, false)
            AlertViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.contactcenter_alerts_setup_edit_item, parent, false)
            AlertEditViewHolder(view)
        }
    }

    /**
     * Replaces the whole list and notifies only the rows that changed.
     */
    fun setAlerts(alerts: List<QueueAlerts>) {
        // The diff must be computed before alertsList is replaced, since it needs both the old and
        // the new list.
        val diffCallback = AlertsDiffCallback(alertsList, alerts)
        val diff = DiffUtil.calculateDiff(diffCallback)
        // Assigned before dispatch so that binds triggered by the dispatched updates read the new
        // list.
        alertsList = alerts
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Implemented by the owner of the list. Both methods receive AlertRules; delete gets the row's
     * current attributes.
     */
    interface AlertsCallback {
        fun onAlertEdited(alert: AlertRules)
        fun onDeleteClicked(alert: AlertRules)
    }

    /**
     * True while any row is in edit mode, including after a changed confirm until the next rebind.
     */
    fun anyAlertInEdit(): Boolean {
        return alertsInEdit.isNotEmpty()
    }
}
