/*
 * Binds each call queue to a table row showing its name, service level, wait times, agent counts
 * and call counts, with an alert marker beside each metric. Alerts are held apart from the queues
 * and matched to a row by queue id at bind time, so setAlerts can refresh every row's markers
 * without replacing the queues. The width of the screen the list takes, measured when a holder is
 * created, together with the device orientation, decides which column groups each row shows. Taps
 * on a row or on an alert icon go to the Callback.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringHighlighter
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import kotlin.math.roundToInt

/**
 * rootView is only used to measure the width ratio. queryString, when not empty, is highlighted
 * inside each queue name.
 */
class CCQueueListAdapter(val rootView: View?, queueList: List<CallQueue>,
        val callback: Callback, private val queryString: String): RecyclerView.Adapter<CCQueueListHolder>() {

    /**
     * Holds the list passed to the constructor. No method here replaces it, so only alerts and
     * width can change after construction.
     */
    private val queues = queueList
    /**
     * setAlerts turns null into an empty list. A null set directly makes each row's filter yield
     * null, so the row gets level 0 and no alerts.
     */
    var queuesAlerts: List<CCAlert>? = emptyList()
    /**
     * Stays 0 until onCreateViewHolder runs with a non-null rootView. A row bound at 0 falls in
     * the narrowest case and hides every optional section.
     */
    var widthRatioToScreen: Float = 0F

    /**
     * Each show/hide helper sets all six views, not just the ones that change, so a recycled
     * holder never keeps a section from its last layout.
     */
    private fun hideAllSections(holder: CCQueueListHolder) {
                holder.binding.waitingtime.hide()
                holder.binding.agents.hide()
                holder.binding.calls.hide()
                holder.binding.waitingContainer.hide()
                holder.binding.completedContainer.hide()
                holder.binding.abandonedContainer.hide()
    }

    private fun showCallsAndAbandoned(holder: CCQueueListHolder) {
                holder.binding.waitingtime.hide()
                holder.binding.agents.hide()
                holder.binding.calls.show()
                holder.binding.waitingContainer.hide()
                holder.binding.completedContainer.hide()
                holder.binding.abandonedContainer.show()
    }

    private fun showAllExceptWaitingTime(holder: CCQueueListHolder) {
                holder.binding.waitingtime.hide()
                holder.binding.agents.show()
                holder.binding.calls.show()
                holder.binding.waitingContainer.show()
                holder.binding.completedContainer.show()
                holder.binding.abandonedContainer.show()
    }

    private fun showCompletedAndAbandoned(holder: CCQueueListHolder) {
                holder.binding.waitingtime.hide()
                holder.binding.agents.hide()
                holder.binding.calls.show()
                holder.binding.waitingContainer.hide()
                holder.binding.completedContainer.show()
                holder.binding.abandonedContainer.show()
    }

    private fun showWaitingCompletedAndAbandoned(holder: CCQueueListHolder) {
                holder.binding.waitingtime.hide()
                holder.binding.agents.hide()
                holder.binding.calls.show()
                holder.binding.waitingContainer.show()
                holder.binding.completedContainer.show()
                holder.binding.abandonedContainer.show()
    }

    private fun showAllSections(holder: CCQueueListHolder) {
                holder.binding.waitingtime.show()
                holder.binding.agents.show()
                holder.binding.calls.show()
                holder.binding.waitingContainer.show()
                holder.binding.completedContainer.show()
                holder.binding.abandonedContainer.show()
    }

    override fun onBindViewHolder(holder: CCQueueListHolder, position: Int) {
        // Alerts are matched by comparing the alert's queueName identifier with the queue's id.
        // queueMax is the highest trigger level, with a missing level counted as 0 and no alerts
        // giving 0; it sets the row background color.
        val queue = queues[position]
        val attrs = queue.attributes
        val nameText = queue.displayName
        val queueAlerts = queuesAlerts?.filter { it.entityIdentifiers.queueName == queue.id }
        val queueMax = queueAlerts?.maxOfOrNull { it.trigger.level ?: 0 } ?: 0

        holder.binding.run {
            SITHelpers.setRowBackgroundColor(root, queueMax, root.context, R.color.transparent)
            queueName.text = if (queryString.isNotEmpty()) {
                StringHighlighter.highlight(nameText, queryString,
                        ResourceUtils.getColor(queueName.context, R.color.fuchsia),
                        StringHighlighter.HighlightType.ANY, StringHighlighter.HighlightValidation.NAME)
            } else {
                nameText
            }

            val slaAlert = queueAlerts?.find {
                it.type == CCAlert.CCAlertType.SERVICE_LEVEL
            }
            // Each metric's alert is the first one of its type for this queue; with none, level 0
            // is passed. The SLA touch handler sends the queue's service level setting, while the
            // others send the alert's threshold text.
            SITHelpers.handleAlert(slaAlertWrapper, holder.binding.slaAlertIcon, slaAlert?.trigger?.level
                    ?: 0, slaAlertWrapper.context, sla) {
                callback.onAlertTouched(CCAlert.CCAlertType.SERVICE_LEVEL, attrs.serviceLevel.toString(),
                        slaAlertIcon)
            }
            // A queue with no service level setting shows empty text, and one with no completed
            // calls shows a dash instead of a percentage. Otherwise the rounded performance value
            // is passed with 100 as the base, so 87.6 is passed as 88.
            sla.text = when {
                attrs.serviceLevel == null -> ""
                attrs.queueStats.callsCompleted == 0 -> "-"
                else -> SITHelpers.getSLAPercentageText(attrs.queueStats.serviceLevelPerf.roundToInt(),
                        100)
            }

            val longestCallWaittimeAlert = queueAlerts?.find { it.type == CCAlert.CCAlertType.LONGEST_CALL_WAIT_TIME }
            SITHelpers.handleAlert(longestCallWaittimeAlertWrapper, longestCallWaittimeAlertIcon, longestCallWaittimeAlert?.trigger?.level
                    ?: 0, longestCallWaittimeAlertWrapper.context, longest) {
                callback.onAlertTouched(CCAlert.CCAlertType.LONGEST_CALL_WAIT_TIME,
                        longestCallWaittimeAlert?.trigger?.threshold.toString(),
                        longestCallWaittimeAlertIcon)
            }
            // Shows how long the oldest waiting call has waited, as the current time minus its
            // join time. A join time of 0 or less means no call is waiting and shows a zero
            // duration.
            longest.text = if(attrs.queueStats.earliestCurrentJoinTime > 0) {
                DateStringsUtil.formatDurationFromTimestamp(System.currentTimeMillis() - attrs.queueStats.earliestCurrentJoinTime)
            } else {
                DateStringsUtil.formatDurationFromTimestamp(0)
            }

            val averageCallWaittimeAlert = queueAlerts?.find {
                it.type == CCAlert.CCAlertType.AVERAGE_CALL_WAIT
            }
            SITHelpers.handleAlert(averageCallWaittimeAlertWrapper, averageCallWaittimeAlertIcon, averageCallWaittimeAlert?.trigger?.level
                    ?: 0, averageCallWaittimeAlertWrapper.context, average) {
                callback.onAlertTouched(CCAlert.CCAlertType.AVERAGE_CALL_WAIT,
                        averageCallWaittimeAlert?.trigger?.threshold.toString(),
                        averageCallWaittimeAlertIcon)
            }
            average.text = SITHelpers.formatHoldTime(attrs.queueStats.avgHoldTime)

            onCall.text = attrs.queueStats.agentsOnQueueCalls.toString()

            val activeAgentsAlert = queueAlerts?.find {
                it.type == CCAlert.CCAlertType.ACTIVE_AGENTS
            }
            SITHelpers.handleAlert(activeAgentsAlertWrapper, activeAgentsAlertIcon, activeAgentsAlert?.trigger?.level
                    ?: 0, activeAgentsAlertWrapper.context, active) {
                callback.onAlertTouched(CCAlert.CCAlertType.ACTIVE_AGENTS,
                        activeAgentsAlert?.trigger?.threshold.toString(),
                        activeAgentsAlertIcon)
            }

            active.text = attrs.queueStats.agentsActive.toString()

            val callsWaitingAlert = queueAlerts?.find {
                it.type == CCAlert.CCAlertType.CALLS_WAITING
            }
            SITHelpers.handleAlert(callsWaitingAlertWrapper, callsWaitingAlertIcon, callsWaitingAlert?.trigger?.level
                    ?: 0, callsWaitingAlertWrapper.context, waiting) {
                callback.onAlertTouched(CCAlert.CCAlertType.CALLS_WAITING,
                        callsWaitingAlert?.trigger?.threshold.toString(),
                        callsWaitingAlertIcon)
            }
            waiting.text = attrs.queueStats.callsWaiting.toString()
            completed.text = attrs.queueStats.callsCompleted.toString()

            val abandonedCallsAlert = queueAlerts?.find {
                it.type == CCAlert.CCAlertType.ABANDONED_CALLS
            }
            SITHelpers.handleAlert(abandonedCallsAlertWrapper, abandonedCallsAlertIcon, abandonedCallsAlert?.trigger?.level
                    ?: 0, abandonedCallsAlertWrapper.context, abandoned) {
                callback.onAlertTouched(CCAlert.CCAlertType.ABANDONED_CALLS,
                        abandonedCallsAlert?.trigger?.threshold.toString(),
                        abandonedCallsAlertIcon)
            }
            abandoned.text = attrs.queueStats.callsAbandoned.toString()

            // Completed and abandoned percentages share one base. With 30 completed and 10
            // abandoned, 30 and 10 are each taken against 40.
            val totalCalls = attrs.queueStats.callsCompleted + attrs.queueStats.callsAbandoned
            completedPercentage.text =
                    SITHelpers.getPercentageText(attrs.queueStats.callsCompleted, totalCalls)

            // When an abandoned-calls alert exists, the percentage is hidden and only the count
            // and alert are shown.
            if (abandonedCallsAlert != null) {
                abandonedPercentage.hide()
            } else {
                abandonedPercentage.show()
                abandonedPercentage.text =
                        SITHelpers.getPercentageText(attrs.queueStats.callsAbandoned, totalCalls)
            }

            // The active percentage compares available agents with configured agents, while oncall
            // compares agents on queue calls with agents logged in.
            if (activeAgentsAlert != null) {
                activePercentage.hide()
            } else {
                activePercentage.show()
                activePercentage.text = SITHelpers.getPercentageText(attrs.queueStats.agentsAvailable,
                        attrs.queueStats.agentsConfigured)
            }
            oncallPercentage.text =
                    SITHelpers.getPercentageText(attrs.queueStats.agentsOnQueueCalls,
                            attrs.queueStats.agentsLoggedIn)

        }

        // Set again on every bind, because a recycled holder would otherwise still report the
        // queue it showed before.
        holder.itemView.setOnClickListener {
            callback.onQueueTouched(queue)
        }

        val isPortrait = !UiUtil.isDeviceInLandscape(holder.binding.root.context)

        // The wider the row relative to the screen, the more columns are shown; landscape shows one step more
        when {
            widthRatioToScreen in 0.75.rangeTo(1.0) -> {
                if (!isPortrait) {
                    holder.run {
                        showAllSections(this)
                    }
                } else {
                    holder.run {
                        showAllExceptWaitingTime(this)
                    }
                }
            }
            widthRatioToScreen in 0.6.rangeTo(0.75) -> {
                if (!isPortrait) {
                    holder.run {
                        showAllExceptWaitingTime(this)
                    }
                } else {
                    holder.run {
                        showWaitingCompletedAndAbandoned(this)

                    }
                }
            }
            // A ratio of 0.5 in portrait shows calls with completed and abandoned, and in
            // landscape adds the waiting column.
            widthRatioToScreen in 0.48.rangeTo(0.6) -> {
                if (!isPortrait) {
                    holder.run {
                        showWaitingCompletedAndAbandoned(this)
                    }
                } else {
                    holder.run {
                        showCompletedAndAbandoned(this)
                    }
                }

            }
            widthRatioToScreen in 0.4.rangeTo(0.48) -> {
                if (!isPortrait) {
                    holder.run {
                        showCompletedAndAbandoned(this)
                    }
                } else {
                    holder.run {
                        showCallsAndAbandoned(this)
                    }
                }

            }
            widthRatioToScreen in 0.35.rangeTo(0.4) -> {
                if (!isPortrait) {
                    holder.run {
                        showCallsAndAbandoned(this)
                    }
                } else {
                    holder.run {
                        hideAllSections(this)
                    }
                }
            }
            // Below 0.35 both orientations hide all six sections, so only the columns outside
            // these groups stay.
            widthRatioToScreen in 0.0.rangeTo(0.35) -> {
                holder.run {
                    hideAllSections(this)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return queues.size
    }

    /**
     * The ratio is measured again for every new holder, and every row bound later uses the newest
     * value. Rows already bound keep their layout until they are bound again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCQueueListHolder {
        val listItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.contactcenter_queues_table_item, parent, false)
        rootView?.let {
            widthRatioToScreen = UiUtil.getWidthRatioToScreen(it).toFloat()
        }
        return CCQueueListHolder(listItem)
    }

    /**
     * Rebinds every row, since any queue's alert level, markers and percentage visibility may
     * change.
     */
    fun setAlerts(alerts: List<CCAlert>?) {
        queuesAlerts = alerts ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * onAlertTouched gets the alert type, the text described at the SLA and threshold handlers,
     * and the icon view that was touched.
     */
    interface Callback {
        fun onQueueTouched(queue: CallQueue)
        fun onAlertTouched(type: CCAlert.CCAlertType, value: String, view: View)
    }
}
