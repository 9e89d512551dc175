/*
 * Shows the alert rules of one call queue and lets the user add, edit and delete them. open() puts
 * the queue in the intent under "CALL_QUEUE", and onCreate reads it back; the view model, the
 * add-alert form, the list and the queueAlerts observer are set up only when that queue is
 * present. Each queueAlerts emission redraws the list, re-derives the add button and refills the
 * spinner with the types not yet created. In the add form, a spinner change resets the fields
 * through updateAlertTypeUi, and each text change runs validateInputs, which arms the confirm
 * button only for valid thresholds. Edits and deletes arrive from the list adapter through
 * AlertsCallback.
 */
package com.valrivio.fuzeapp.ui.fuzecc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.ContactcenterAlertsSetupActivityBinding
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType
import com.valrivio.fuzeapp.domain.model.sit.AlertRules
import com.valrivio.fuzeapp.domain.model.sit.QueueAlerts
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.ui.fuzecc.adapters.AlertsListAdapter
import com.valrivio.fuzeapp.ui.fuzecc.adapters.AlertsSelectorAdapter
import com.valrivio.fuzeapp.ui.fuzecc.utils.InputFilterMinMax
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.alerts.ContactCenterAlertsViewModel
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.alerts.ContactCenterAlertsViewModelFactory
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

/**
 * The list adapter calls back into onAlertEdited and onDeleteClicked, and both hand the rule to
 * the view model.
 */
class ContactCenterAlertsSetupActivity : BaseActivity(), AlertsListAdapter.AlertsCallback {

    companion object {

        /**
         * The queue travels as an extra under "CALL_QUEUE", the same key that onCreate reads and
         * onSaveInstanceState writes.
         */
        fun open(context: Context, queue: CallQueue) {
            val intent = Intent(context, ContactCenterAlertsSetupActivity::class.java)
            // NEW_TASK lets a Context that is not an Activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("CALL_QUEUE", queue)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the extra is missing or is not a CallQueue, and in that case viewModel is
     * never assigned.
     */
    var queue: CallQueue? = null
    /**
     * Assigned only inside the queue?.let block of onCreate, so any path that touches it needs a
     * queue to have been present.
     */
    lateinit var viewModel: ContactCenterAlertsViewModel

    private lateinit var binding: ContactcenterAlertsSetupActivityBinding
    /**
     * Set to the activity itself in onCreate and used as the lifecycle for observing queueAlerts.
     */
    private lateinit var owner: LifecycleOwner

    /**
     * Built when the activity is constructed, with this activity as its callback. onBackPressed
     * asks it whether a row is being edited.
     */
    private val alertsAdapter = AlertsListAdapter(this)
    /**
     * Built in setupAddAlertListeners from the missing types, so refreshMissingAlerts and
     * resetAddAlertForm must not run before that.
     */
    private lateinit var spinnerAdapter: AlertsSelectorAdapter

    /**
     * The dialog only asks viewModel.deleteAlert to remove the rule. The list itself is redrawn
     * only by the queueAlerts observer.
     */
    private fun showDeleteDialog(alert: AlertRules) {

        val dialog = FuzeMaterialDialog.with(this)

        dialog.setTitle(StringUtils.getFormattedStringApplayer(R.string.fuzeloc_alerts_deletetitle))
        dialog.setMessage(
                StringUtils.getFormattedStringApplayer(
                    R.string.fuzecc_alert_setup_delete_description,
                    SITHelpers.getAlertString(alert.type)
                )
            )
            .setOkText(StringUtils.getFormattedStringApplayer(R.string.fuzeloc_alerts_deleteconfirm))
            .setCancelText(StringUtils.getFormattedStringApplayer(R.string.fuzeloc_alerts_deletecancel))
            .setOnOkListener {
                viewModel.deleteAlert(alert)
                dialog.dismiss()
            }
            .setOnCancelListener {
                dialog.dismiss()
            }

        dialog.show()
    }

    /**
     * The only button just dismisses the dialog. The activity stays open, and the open form or row
     * edit is kept as it is.
     */
    private fun showDiscardDialog() {

        val dialog = FuzeMaterialDialog.with(this)

        dialog.setTitle(StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_discard_title))
        dialog.setMessage(StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_discard_description))
            .setOkText(StringUtils.getFormattedStringApplayer(R.string.lkid_ok))
            .setOnOkListener {
                dialog.dismiss()
            }

        dialog.show()
    }

    /**
     * The placeholder is hidden only when there are no alerts (null or empty), because that is the
     * only case in which updateAlertsList shows it.
     */
    private fun showAddAlertForm() {

        if (binding.addAlert.root.visibility != View.VISIBLE) {
            binding.addAlert.root.show()
            if (viewModel.queueAlerts.value.isNullOrEmpty()) {
                binding.alertsEmpty.hide()
            }
        }

        // Because the form is now visible, this puts the button into its greyed "adding" state.
        updateAddAlertButton()
    }

    /**
     * Three states are checked in order: an open form disables the button, then the case where
     * every type already exists (allAlertsCreate) disables it, and otherwise it is enabled.
     * Disabling only fades the button and clears isClickable; the earlier listener stays attached.
     */
    private fun updateAddAlertButton() {

        val addAlertButton = binding.actionAddAlert

        if (binding.addAlert.root.visibility == View.VISIBLE) {
            addAlertButton.text =
                StringUtils.getFormattedStringApplayer(R.string.fuzeloc_alerts_addingalert)
            addAlertButton.alpha = 0.5f
            addAlertButton.isClickable = false
        } else if (viewModel.allAlertsCreate()) {
            addAlertButton.text =
                StringUtils.getFormattedStringApplayer(R.string.fuzeloc_alerts_addalertallsetup)
            addAlertButton.alpha = 0.5f
            addAlertButton.isClickable = false
        } else {
            addAlertButton.text =
                StringUtils.getFormattedStringApplayer(R.string.fuzeloc_alerts_addalert)
            addAlertButton.alpha = 1f
            addAlertButton.isClickable = true
            addAlertButton.setOnClickListener {
                // The button is greyed at once on tap, before showAddAlertForm re-derives its
                // text.
                binding.actionAddAlert.alpha = 0.5f
                binding.actionAddAlert.isClickable = false
                showAddAlertForm()
            }
        }
    }

    /**
     * An empty list is never passed to the adapter, so the adapter keeps its previous rows while
     * the recycler is hidden and the placeholder is shown.
     */
    private fun updateAlertsList(alerts: List<QueueAlerts>) {

        if (alerts.isEmpty()) {
            binding.alertsRecyclerview.hide()
            binding.alertsEmpty.show()
        } else {
            alertsAdapter.setAlerts(alerts)
            binding.alertsRecyclerview.show()
            binding.alertsEmpty.hide()
        }
    }

    private fun refreshMissingAlerts() {
        val shownAlert = binding.addAlert.alertsSpinner.selectedItem
        spinnerAdapter.setItems(viewModel.getMissingAlerts())
        // Replacing the items at the same position fires no selection callback, so the form is
        // brought in line with the type now shown when that type changed.
        val selectedAlert = binding.addAlert.alertsSpinner.selectedItem as? CCAlertType ?: return
        // Example: SERVICE_LEVEL sits at position 0 and has just been created, so position 0 now
        // holds the next missing type and the form is reset to it. If the type at that position
        // did not change, whatever the user typed is kept.
        if (selectedAlert == shownAlert) return
        updateAlertTypeUi(selectedAlert)
        validateInputs()
    }

    /**
     * Clears all three thresholds and sets the subtitle and instruction texts for the type.
     * SERVICE_LEVEL and ACTIVE_AGENTS get the "lower values" wording, and every other type gets
     * the plain wording.
     */
    private fun updateAlertTypeUi(alertType: CCAlertType) {

        binding.addAlert.tvAlert1Value.text?.clear()
        binding.addAlert.tvAlert2Value.text?.clear()
        binding.addAlert.tvAlert3Value.text?.clear()

        binding.addAlert.tvAlertSubtitle.text = SITHelpers.getAlertUnitDescription(alertType)

        when (alertType) {
            CCAlertType.SERVICE_LEVEL, CCAlertType.ACTIVE_AGENTS -> {
                binding.addAlert.tvAlertInfo.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_threshold_description_prefix)
                binding.addAlert.tvAlertInfo2.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_threshold_description_suffix_lower_values)
                binding.addAlert.tvAlertInfo3.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_threshold_instructional_primary_lower_values)
            }
            CCAlertType.ABANDONED_CALLS,
            CCAlertType.AVERAGE_CALL_WAIT,
            CCAlertType.CALLS_WAITING,
            CCAlertType.CALL_WAIT_TIME,
            CCAlertType.AGENT_TALK_TIME,
            CCAlertType.AGENT_IDLE_TIME,
            CCAlertType.AGENT_PAUSE_TIME,
            CCAlertType.LONGEST_CALL_WAIT_TIME -> {
                binding.addAlert.tvAlertInfo.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_threshold_description_prefix)
                binding.addAlert.tvAlertInfo2.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_threshold_description_suffix)
                binding.addAlert.tvAlertInfo3.text =
                    StringUtils.getFormattedStringApplayer(R.string.fuzecc_alert_setup_threshold_instructional_primary)
            }
        }

        // SERVICE_LEVEL and ABANDONED_CALLS limit each field to the range 0 to 100 through
        // InputFilterMinMax. The same filter array is shared by all three fields.
        val inputFilter: Array<InputFilter> = arrayOf(InputFilterMinMax(0, 100))
        when (alertType) {
            CCAlertType.SERVICE_LEVEL, CCAlertType.ABANDONED_CALLS -> {
                binding.addAlert.tvAlert1Value.filters = inputFilter
                binding.addAlert.tvAlert2Value.filters = inputFilter
                binding.addAlert.tvAlert3Value.filters = inputFilter
            }
            else -> {
                // An empty filter array removes a cap left by a previously selected type. Without
                // it, switching from SERVICE_LEVEL to another type would keep the 0 to 100 limit.
                binding.addAlert.tvAlert1Value.filters = emptyArray()
                binding.addAlert.tvAlert2Value.filters = emptyArray()
                binding.addAlert.tvAlert3Value.filters = emptyArray()
            }
        }
    }

    /**
     * toIntOrNull turns empty or non-numeric text into null, and SITHelpers.validateThresholds
     * judges the three values. The cast below requires the spinner to have a selected item.
     */
    private fun validateInputs() {

        val alert1 = binding.addAlert.tvAlert1Value.text.toString().toIntOrNull()
        val alert2 = binding.addAlert.tvAlert2Value.text.toString().toIntOrNull()
        val alert3 = binding.addAlert.tvAlert3Value.text.toString().toIntOrNull()

        val alertType = binding.addAlert.alertsSpinner.selectedItem as CCAlertType
        var validate = false
        when (alertType) {
            // These types take their thresholds in reverse order
            CCAlertType.SERVICE_LEVEL, CCAlertType.ACTIVE_AGENTS -> {
                // Example: fields 1 to 3 hold 90, 80 and 70, so validateThresholds receives them
                // as (70, 80, 90).
                validate = SITHelpers.validateThresholds(alert3, alert2, alert1)
            }
            CCAlertType.ABANDONED_CALLS,
            CCAlertType.AVERAGE_CALL_WAIT,
            CCAlertType.CALLS_WAITING,
            CCAlertType.CALL_WAIT_TIME,
            CCAlertType.AGENT_TALK_TIME,
            CCAlertType.AGENT_IDLE_TIME,
            CCAlertType.AGENT_PAUSE_TIME,
            CCAlertType.LONGEST_CALL_WAIT_TIME -> {
                validate = SITHelpers.validateThresholds(alert1, alert2, alert3)
            }
        }

        with(binding.addAlert.tvAlertInfo3) {

            if (validate) {
                setTextColor(ResourceUtils.getColor(R.color.cc_alert_instructional_text))
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                binding.addAlert.alertConfirm.apply {
                    alpha = 1f
                    // The listener captures the alert1 to alert3 values of this run. Every text
                    // change re-runs validateInputs and replaces the listener, so the values match
                    // the fields when it is tapped. The type is read again at tap time.
                    setOnClickListener {

                        val alertType = binding.addAlert.alertsSpinner.selectedItem as CCAlertType
                        // A null id marks a new rule. The queue name falls back to an empty string
                        // when the queue or its attributes are missing.
                        val alert = AlertRules(
                            null, alertType, SITHelpers.getAlertName(alertType),
                            queue?.attributes?.queueName ?: "",
                            AlertRules.AlertsThresholds(
                                alert1,
                                alert2,
                                alert3
                            ),
                            binding.addAlert.alertEnableSwitch.isChecked
                        )

                        viewModel.createAlert(alert)
                        UiUtil.hideInputMethod(this)
                        // Hides the form and restores its defaults once the rule has been handed
                        // to the view model.
                        resetAddAlertForm()

                    }
                }

            } else {

                // A fully empty form counts as neutral and shows the normal instruction text. Any
                // partial or invalid entry turns the text red and adds the warning icon.
                if (alert1 == null && alert2 == null && alert3 == null) {
                    setTextColor(ResourceUtils.getColor(R.color.cc_alert_instructional_text))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    setTextColor(ResourceUtils.getColor(R.color.base_red_080))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_alert_warning_circle,
                        0,
                        0,
                        0
                    )
                }

                binding.addAlert.alertConfirm.apply {
                    alpha = 0.5f
                    // Removing the listener makes the faded confirm button do nothing when tapped.
                    setOnClickListener(null)

                }
            }
        }
    }

    /**
     * Runs even without a queue. The toolbar title is blanked so that only the custom back text
     * shows the queue's display name.
     */
    private fun setupToolbar() {
        binding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.toolbar.actionbarBacktext.text = queue?.displayName
        binding.toolbar.root.title = ""
        setSupportActionBar(binding.toolbar.root)
    }

    /**
     * Restores the form's defaults: the enable switch turned on, the first spinner item selected
     * in both the spinner and its adapter, and all three fields cleared.
     */
    private fun resetAddAlertForm() {
        if (binding.addAlert.root.visibility == View.VISIBLE) {
            binding.addAlert.root.hide()
        }
        binding.addAlert.alertEnableSwitch.isChecked = true
        binding.addAlert.alertsSpinner.setSelection(0)
        spinnerAdapter.setSelection(0)
        binding.addAlert.tvAlert1Value.text?.clear()
        binding.addAlert.tvAlert2Value.text?.clear()
        binding.addAlert.tvAlert3Value.text?.clear()
    }

    /**
     * shouldIgnore always returns false, so a divider is drawn for every row.
     */
    private fun setupAlertsList() {

        binding.alertsRecyclerview.adapter = alertsAdapter
        val list = ContextCompat.getDrawable(this, R.drawable.fuze_divider_list)

        binding.alertsRecyclerview.addItemDecoration(object : FuzeItemDecorator(list) {

            override fun shouldIgnore(position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * Needs viewModel because the spinner's first items come from getMissingAlerts.
     */
    private fun setupAddAlertListeners() {

        spinnerAdapter = AlertsSelectorAdapter(
            this,
            android.R.layout.simple_spinner_item,
            viewModel.getMissingAlerts()
        )
        binding.addAlert.alertsSpinner.adapter = spinnerAdapter
        // Copies the spinner's starting position into the adapter, which keeps its own record of
        // the selection.
        spinnerAdapter.setSelection(binding.addAlert.alertsSpinner.selectedItemPosition)

        // Cancel also brings back the empty placeholder when there are no alerts, and re-enables
        // the add button through updateAddAlertButton.
        binding.addAlert.alertCancel.setOnClickListener {
            UiUtil.hideInputMethod(this@ContactCenterAlertsSetupActivity)
            resetAddAlertForm()
            if (viewModel.queueAlerts.value.isNullOrEmpty()) {
                binding.alertsEmpty.show()
            }
            updateAddAlertButton()
        }

        // A tap on the surrounding wrapper opens the spinner's dropdown.
        binding.addAlert.dropdownWrapper.setOnClickListener {
            binding.addAlert.alertsSpinner.performClick()
        }

        binding.addAlert.alertsSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Syncs the adapter's selection, resets the form for the new type and
                // re-validates, so the confirm button matches the cleared fields.
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    spinnerAdapter.setSelection(binding.addAlert.alertsSpinner.selectedItemPosition)
                    val selectedAlert = binding.addAlert.alertsSpinner.selectedItem as CCAlertType
                    updateAlertTypeUi(selectedAlert)
                    validateInputs()

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // Each threshold field re-validates on every text change, so the confirm button always
        // reflects the current input.
        binding.addAlert.tvAlert1Value.setListener(object : FuzeEditText.FuzeEditTextListener {
            override fun onTextChanged(text: String, oldText: String, length: Int) {
                validateInputs()
            }

            override fun onSelectionChanged(end: Int, ends: Int) {
            }
        })

        binding.addAlert.tvAlert2Value.setListener(object : FuzeEditText.FuzeEditTextListener {
            override fun onTextChanged(text: String, oldText: String, length: Int) {
                validateInputs()
            }

            override fun onSelectionChanged(end: Int, ends: Int) {
            }
        })

        binding.addAlert.tvAlert3Value.setListener(object : FuzeEditText.FuzeEditTextListener {
            override fun onTextChanged(text: String, oldText: String, length: Int) {
                validateInputs()
            }

            override fun onSelectionChanged(end: Int, ends: Int) {
            }
        })
    }

    /**
     * Edits made in a list row go straight to the view model.
     */
    override fun onAlertEdited(alert: AlertRules) {
        viewModel.editAlert(alert)
    }

    /**
     * While the add form is open or any row is being edited, back shows the discard dialog instead
     * of leaving. That dialog discards nothing.
     */
    override fun onBackPressed() {

        if (binding.addAlert.root.visibility == View.VISIBLE || alertsAdapter.anyAlertInEdit()) {
            showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContactcenterAlertsSetupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The owner is set here so that the observer below has a lifecycle.
        owner = this

        intent.extras?.let { args ->
            if (args.containsKey("CALL_QUEUE")) {
                // The safe cast leaves the queue null when the extra has another type.
                queue = intent.extras?.getSerializable("CALL_QUEUE") as? CallQueue
            }
        }

        queue?.let {queue ->

            viewModel =
                ViewModelProvider(
                    this,
                    ContactCenterAlertsViewModelFactory(queue)
                )[ContactCenterAlertsViewModel::class.java]

            // The form and the list must be set up before observing, because the observer's
            // refreshMissingAlerts uses spinnerAdapter.
            setupAddAlertListeners()
            setupAlertsList()

            // Every emission redraws the list, re-derives the add button and refills the spinner's
            // missing types, in that order.
            viewModel.queueAlerts.observe(owner) { queueAlerts ->
                updateAlertsList(queueAlerts)
                updateAddAlertButton()
                refreshMissingAlerts()
            }

            binding.tvAlertsTitle.text = StringUtils.getFormattedStringApplayer(
                R.string.fuzecc_alert_setup_title,
                queue.displayName
            )
        }

        // The toolbar is set up whether or not a queue was found.
        setupToolbar()
    }

    override fun onDeleteClicked(alert: AlertRules) {
        showDeleteDialog(alert)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the queue under the same key that open() uses.
        outState.putSerializable("CALL_QUEUE", queue)
    }
}
