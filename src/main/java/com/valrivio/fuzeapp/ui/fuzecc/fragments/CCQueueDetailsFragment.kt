/*
 * Shows one call queue's supervision details: today's completed, abandoned and service-level
 * figures, the calls waiting or ringing in the queue, and a paged, searchable list of its agents,
 * each with alert indicators and tooltips. onViewCreated builds a CCQueueDetailViewModel from
 * queue and queueAlerts and observes its supervisedQueueCalls, queueAlerts and queue LiveData.
 * Each emission re-renders the matching sections through the update methods, and all of these read
 * binding and viewModel, so they only work after the view exists. The fragment is also the
 * callback for the waiting-calls adapter, the agent adapter and both pagers, routing taps to
 * details, profile, login, transfer or cherry-pick actions. Nearly every interaction first closes
 * the single shared alert tooltip.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.databinding.ContactcenterQueueDetailsFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls.Attributes
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls.CurrentState
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterAlertsSetupActivity
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragmentCallback
import com.valrivio.fuzeapp.ui.fuzecc.adapters.AgentListAdapter
import com.valrivio.fuzeapp.ui.fuzecc.adapters.WaitingCallsAdapter
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel.Order
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModelFactory
import com.valrivio.fuzeapp.ui.fuzecc.widgets.SITPagerView
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment
import com.valrivio.fuzeapp.ui.widget.ViewTooltip
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.FuzeConstants
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.show
import kotlin.math.min

class CCQueueDetailsFragment : SearchableFragment(), WaitingCallsAdapter.WaitingCallCallback,
    AgentListAdapter.Callback,
    SITPagerView.SITPagerViewCallback {

    /**
     * Bound in onCreateView. Every update method reads it, so none may run before the view is
     * created.
     */
    private lateinit var binding: ContactcenterQueueDetailsFragmentBinding
    /**
     * The queue being shown. It is restored from the "CALL_QUEUE" key, its queueName filters the
     * supervised calls, and its id goes to the agent adapter.
     */
    var queue: CallQueue? = null
    /**
     * Alerts used to build the view model and for the first header render. Within this file it is
     * reassigned only when state is restored; later alert changes arrive through
     * viewModel.queueAlerts.
     */
    var queueAlerts: ArrayList<CCAlert>? = ArrayList()
    lateinit var recyclerView: RecyclerView
    /**
     * When true, the back button is hidden instead of getting a click listener.
     */
    var isOnlyQueue: Boolean = false
    /**
     * Replaced by a new adapter on every non-empty agents render. The alerts observer only updates
     * whichever adapter is current, and it is null until the first non-empty page.
     */
    private var agentListAdapter: AgentListAdapter? = null
    lateinit var viewModel: CCQueueDetailViewModel
    /**
     * The open transfer dialog, kept so updateTransferCall can dismiss it once its call leaves the
     * supervised list.
     */
    var transferFragment: CCTransferQueueCallFragment? = null
    var callback: ContactCenterFragmentCallback? = null

    /**
     * At most one alert tooltip is shown at a time: showAlertTooltip closes the previous one
     * before building the next.
     */
    private var tooltip: ViewTooltip? = null
    /**
     * Kept in step by the tooltip's onDisplay and onHide callbacks, and cleared by hideTooltip.
     */
    var tooltipVisible = false

    private lateinit var owner: LifecycleOwner

    /**
     * Built once per fragment instance with this fragment as its callback. setupWaitingCalls
     * attaches it to the list.
     */
    val waitingCallsAdapter = WaitingCallsAdapter(this)

    /**
     * Sort direction of the waiting calls. It is flipped by the wait-time header and mirrored by
     * its arrow icon.
     */
    var order = Order.DESC

    /**
     * Current agent sort column and direction, starting as status descending. Only sortAgentsBy
     * changes it.
     */
    var agentListOrder: Pair<OrderBy, Order> =
        Pair(
            OrderBy.STATUS,
            Order.DESC
        )

    /**
     * One-based page into the filtered agent list. It is set by pager clicks and reset to 1 by
     * invalidate.
     */
    var currentPage = 1

    companion object {
        /**
         * Sets the callback before the fragment is added. onResume reports to it, and the show-all
         * link calls its clearSearch.
         */
        fun getInstance(callback: ContactCenterFragmentCallback) =
            CCQueueDetailsFragment().apply {
                this.callback = callback
            }
    }

    /**
     * updateSortIcons maps AGENTS, STATUS and CALLS to header toggles; CALL_TIME has no toggle
     * there.
     */
    enum class OrderBy {
        AGENTS,
        STATUS,
        CALL_TIME,
        CALLS
    }

    /**
     * Called from an adapter row; value becomes the tooltip text anchored on the touched view.
     */
    override fun onAlertTouched(alertType: CCAlertType, value: String, view: View) {
        showAlertTooltip(alertType, value, view)
    }

    override fun onRowTouched(agent: Agent) {
        hideTooltip()
        showAgentDetails(agent)
    }

    override fun onAvatarTouched(agent: Agent) {
        hideTooltip()
        showAgentProfile(agent)
    }

    override fun onDisplayNameTouched(agent: Agent) {
        hideTooltip()
        showAgentProfile(agent)
    }

    /**
     * Resolves the agent's endpoints through SITHelpers. The peer selection dialog opens from
     * inside that callback, with CCQueueDetailsLoginAgentLambda handling the chosen peer.
     */
    override fun onLoginTouched(agent: Agent) {
        hideTooltip()
        SITHelpers.getUserEndpoints(agent) {
            PeerSelectionDialogFragment.show(requireActivity(), CCQueueDetailsLoginAgentLambda(this), it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Alerts are read only when the queue key exists, because onSaveInstanceState always
        // writes both keys together.
        if (savedInstanceState != null && savedInstanceState.containsKey("CALL_QUEUE")) {
            queue = savedInstanceState.getSerializable("CALL_QUEUE") as? CallQueue
            queueAlerts = savedInstanceState.getSerializable("CALL_QUEUE_ALERTS") as ArrayList<CCAlert>
        }

        // The retained instance keeps queue, currentPage, order, agentListOrder and both adapters
        // across configuration changes. For that retained instance, onCreate does not run again.
        setRetainInstance(true)
        // Observers are bound to the view's lifecycle; owner is set again in onViewCreated.
        this.owner = this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.contactcenter_queue_details_fragment, container, false)

        binding = ContactcenterQueueDetailsFragmentBinding.bind(root)

        // Returning false leaves the touch to the scroll view; the listener only dismisses the
        // tooltip.
        binding.scrollView.setOnTouchListener { _, _ ->
            hideTooltip()
            false
        }

        // When the window's bottom edge moves, the tooltip's anchor position may have shifted, so
        // the tooltip is closed.
        root.rootView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->

            if (oldBottom != bottom) {
                hideTooltip()
            }
        }

        // Bottom padding only in portrait
        var heightInDp = 130f
        if (UiUtil.isInLandscape(context)) {
            heightInDp = 0f
        }

        // The 130dp portrait padding, or none in landscape, is converted to pixels and applied to
        // the bottom edge only.
        binding.root.setPadding(0, 0, 0, UiUtil.convertDpToPixel(heightInDp).toInt())
        /* Alert setup entry, shown only when enabled */
        binding.tvAlertSetup.let {
            if (UserCapabilities.isSITAlertSetupEnabled()) {
                it.show()
                it.setOnClickListener { openAlertsSetup() }
            } else {
                it.hide()
            }
        }

        return binding.root
    }

    /**
     * A hidden fragment's anchors are not visible, so the tooltip is closed before hiding.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            hideTooltip()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        hideTooltip()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Both pagers get the same page and batch so they stay in sync. The agent slice is then
     * re-rendered for the new page.
     */
    override fun onPageClicked(page: Int, pageBatch: Int, next: Boolean) {
        hideTooltip()
        currentPage = page
        binding.pagerTop.selectedPage = page
        binding.pagerBottom.selectedPage = page
        binding.pagerTop.pageBatch = pageBatch
        binding.pagerBottom.pageBatch = pageBatch
        updateAgentsSection()
    }

    /**
     * Paging goes back to page 1 before re-rendering. A shorter list would otherwise be sliced
     * from a page past its end, which yields an empty slice and the empty-state message.
     */
    override fun invalidate() {
        super.invalidate()
        currentPage = 1
        updateAgentsSection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        owner = viewLifecycleOwner

        // viewModel is created only when queue is non-null, yet the code after this block reads it
        // unconditionally.
        queue?.let { queue ->

            val factory =
                CCQueueDetailViewModelFactory(queue, queueAlerts ?: emptyList())
            // Scoped to this fragment, so the provider hands back the same view model after the
            // view is recreated. The factory's queue and alerts only matter on first creation.
            viewModel =
                ViewModelProvider(this, factory).get(CCQueueDetailViewModel::class.java)

            // Each batch of supervised calls refreshes the waiting list and the agents, since the
            // agent adapter gets the same waiting or ringing calls. It also closes the transfer
            // dialog if its call vanished.
            viewModel.supervisedQueueCalls.observe(owner) { supervisedQueueCalls ->

                updateWaitingCalls(supervisedQueueCalls)

                updateAgentsSection()

                updateTransferCall(supervisedQueueCalls)
            }

            // Call-level alerts go to the waiting-calls adapter and queue-level alerts to the
            // header. Agent-level list alerts go to the adapter that currently exists.
            viewModel.queueAlerts.observe(owner) { alerts ->
                updateCallAlerts(alerts)
                updateHeaderAlerts(alerts)
                agentListAdapter?.setAlerts(alerts.filter { it.entityIdentifiers.agentId != null && it.isAgentListAlert() })
            }

            // Results arrive through the supervisedQueueCalls observer above.
            viewModel.fetchSupervisedQueuesCalls()

        }

        // setupWaitingCalls reads viewModel.queueAlerts, so it has to run after the view model is
        // created.
        setupWaitingCalls()

        // Renders the header from the saved or initial alerts before the alerts observer first
        // emits.
        updateHeaderAlerts(queueAlerts)

        binding.tvQueueName.text = queue?.displayName

        if (isOnlyQueue) {
            binding.queueDetailsBackButton.hide()
        } else {
            binding.queueDetailsBackButton.setOnClickListener {
                hideTooltip()
                requireActivity().onBackPressed()
            }
        }

        // A changed queue updates the day statistics and the agent counts and list.
        viewModel.queue.observe(owner) {

            updateCallsToday()

            updateAgentsSection()
        }

        // Only the top pager is seeded here; updateAgentsSection sets up both pagers fully.
        binding.pagerTop.selectedPage = currentPage

        updateCallsToday()

        // The adapter's empty flag toggles the "no calls" label.
        waitingCallsAdapter.empty.observe(owner) {
            if (it) binding.waitingCalls.waitingCallsNoCalls.show() else binding.waitingCalls.waitingCallsNoCalls.hide()
        }
    }

    /**
     * Both keys are written together, which the check in onCreate relies on.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("CALL_QUEUE", queue)
        outState.putSerializable("CALL_QUEUE_ALERTS", queueAlerts)
    }

    override fun onResume() {
        super.onResume()

        callback?.onFragmentShowed()
    }

    override fun onPause() {
        super.onPause()
        hideTooltip()
    }

    /**
     * The completed and abandoned counts and percentages come straight from the view model. The
     * service-level row is shown only when serviceLevel is non-null, and its subtitle formats the
     * completedInServiceLevel count.
     */
    private fun updateCallsToday() = with(binding.callsToday) {

        // Update completedCalls stats
        with(todayCallsCompleted) {
            text = viewModel.completedCalls.toString()
        }
        with(todayCallsCompletedSubtitle) {
            text = viewModel.completedCallsPercentage
        }

        // Update abandonedCalls stats
        with(todayCallsAbandoned) {
            text = viewModel.abandonedCalls.toString()
        }
        with(todayCallsAbandonedSubtitle) {
            text = viewModel.abandonedCallsPercentage
        }

        viewModel.serviceLevel?.let {
            serviceLevelWrapper.show()
            with(todayCallsServiceLevel) {
                text = viewModel.serviceLevel
            }

            with(todayCallsServiceLevelSubtitle) {
                text =
                    StringUtils.getFormattedStringApplayer(
                        R.string.fuzecc_queue_details_number_calls,
                        viewModel.completedInServiceLevel
                    )
            }
        } ?: run {
            serviceLevelWrapper.hide()
        }

        // Average hold time is converted with toInt() and defaults to 0 when the queue value, its
        // attributes, stats or hold time is missing. It is then formatted as seconds.
        val time = (viewModel.queue.value as CallQueue?)
            ?.attributes
            ?.queueStats
            ?.avgHoldTime?.toInt() ?: 0

        with(binding.waitingCalls.waitingCallsAverageWait) {
            text = DateStringsUtil.secondsToStringNoLeadingZeroInMinutes(time)
        }
    }

    private fun setupWaitingCalls() {

        // Without the details permission, the whole waiting-calls section stays hidden.
        if (UserCapabilities.hasFuzeCCDetailsPermission()) {

            binding.waitingCalls.root.show()

            binding.waitingCalls.waitingCallsList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.waitingCalls.waitingCallsList.adapter =
                waitingCallsAdapter

            // Seeds the adapter with the current call-level alerts, meaning those carrying a
            // callId. Later changes come through updateCallAlerts.
            waitingCallsAdapter.callsAlerts = viewModel.queueAlerts.value?.filter { it.entityIdentifiers.callId != null }

            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.fuze_divider_list)

            binding.waitingCalls.waitingCallsList.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    // Draws the list divider below every row but the last one
                    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                        divider ?: return
                        val left = parent.paddingLeft
                        val right = parent.width - parent.paddingRight
                        // With 3 visible rows, i takes the values 0 and 1, so dividers are drawn
                        // under the first two rows only.
                        for (i in 0 until parent.childCount - 1) {
                            val top = parent.getChildAt(i).bottom
                            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                            divider.draw(c)
                        }
                    }
                }
            )

            updateWaitTimeSortIcon()

            binding.waitingCalls.waitingCallsWaittimeToggle.setOnClickListener {

                hideTooltip()

                // Each tap flips between ascending and descending. viewModel.orderBy gets the new
                // direction, and the icon is updated right away.
                order = if (order == Order.ASC) Order.DESC else Order.ASC

                viewModel.orderBy(order)

                updateWaitTimeSortIcon()
            }
        } else {

            binding.waitingCalls.root.hide()
        }
    }

    /**
     * The dialog is kept in transferFragment so a later supervised-calls update can dismiss it.
     */
    override fun onTransferClicked(call: Attributes) {
        hideTooltip()
        transferFragment =
            CCTransferQueueCallFragment.getInstance(
                call, CCQueueDetailsTransferCallback(call, this)
            )

        transferFragment?.show(childFragmentManager, "transferfrag")
    }

    /**
     * Records the analytics event first, then asks the view model to pick the call by queue name
     * and call id.
     */
    override fun onCherryPickCallClicked(call: Attributes) {
        hideTooltip()
        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.CHERRY_PICK, MixPanelManager.FROM_QUEUEDETAIL)
        viewModel.cherryPickCall(call.queueName, call.id)
    }


    /**
     * The lint suppression covers passing a raw millisecond value as the Toast duration instead of
     * one of its length constants.
     */
    @SuppressLint("WrongConstant")
    private fun updateTransferCall(supervisedCallsList: List<Attributes>) {
        // Finds the transfer dialog's call by id in the latest list.
        val call = supervisedCallsList.firstOrNull { it.id == transferFragment?.call?.id }

        // If the call is gone while the dialog is still added, the dialog is dismissed, the
        // reference dropped, and the user told why.
        if (call == null && transferFragment?.isAdded == true) {
            transferFragment?.dismiss()
            transferFragment = null
            Toast.makeText(context, getString(R.string.fuzeloc_transfer_call_removed), 2500).show()
        }
    }

    private fun updateWaitTimeSortIcon() {

        // Descending shows a down arrow and ascending an up arrow. The relative setter places it
        // at the end side, which follows the layout direction.
        val right = if (order == Order.DESC) R.drawable.ic_cc_arrow_down else R.drawable.ic_cc_arrow_up

        binding.waitingCalls.waitingCallsWaittimeToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, right, 0
        )
    }

    private fun updateWaitingCalls(supervisedCallsList: List<Attributes>) {

        // Keeps only this queue's calls, matched by queueName, that are WAITING or RINGING.
        val calls =
            supervisedCallsList.filter { it.queueName == queue?.attributes?.queueName && (it.currentState == CurrentState.WAITING || it.currentState == CurrentState.RINGING)}

        // Zero calls shows the no-records text and one call shows the singular lowercased. Any
        // larger count, such as 4, is formatted into the plural string.
        binding.waitingCalls.waitingCallsTitle.text = when {
            calls.isEmpty() -> {
                getString(R.string.fuzeloc_waitingcalls_norecords)
            }
            calls.size == 1 -> {
                getString(R.string.one_callwaiting).lowercase()
            }
            else -> {
                StringUtils.getFormattedStringApplayer(
                    R.string.fuzecc_queue_details_calls_waiting,
                    calls.size
                )
            }
        }

        waitingCallsAdapter.setCalls(calls)
    }

    private fun updateCallAlerts(alerts: List<CCAlert>?) {

        // Keeps only alerts tied to a call id; a null list is passed through as null.
        val callAlerts = alerts?.filter { it.entityIdentifiers.callId != null }

        waitingCallsAdapter.setAlerts(callAlerts)
    }

    private fun updateHeaderAlerts(alerts: List<CCAlert>?) {

        // Each metric takes the level of the first alert of its type, or 0 when there is none. The
        // trailing lambda shows that alert's threshold in a tooltip on the metric's icon.
        SITHelpers.handleAlert(
            binding.callsToday.abandonedCallsAlertWrapper,
            binding.callsToday.abandonedCallsAlertIcon,
            alerts?.find { it.type == CCAlertType.ABANDONED_CALLS }?.trigger?.level ?: 0,
            binding.callsToday.abandonedCallsAlertWrapper.context,
            binding.callsToday.todayCallsAbandoned,
            binding.callsToday.todayCallsAbandonedSubtitle,
            binding.callsToday.todayCallsAbandonedTitle
        ) {

            showAlertTooltip(
                CCAlertType.ABANDONED_CALLS,
                alerts?.find { it.type == CCAlertType.ABANDONED_CALLS }?.trigger?.threshold.toString(),
                binding.callsToday.abandonedCallsAlertIcon
            )

        }

        SITHelpers.handleAlert(
            binding.callsToday.serviceLevelAlertWrapper,
            binding.callsToday.serviceLevelAlertIcon,
            alerts?.find { it.type == CCAlertType.SERVICE_LEVEL }?.trigger?.level ?: 0,
            binding.callsToday.serviceLevelAlertWrapper.context,
            binding.callsToday.todayCallsServiceLevel,
            binding.callsToday.todayCallsServiceLevelSubtitle,
            binding.callsToday.todayCallsServiceLevelTitle
        ) {

            // Unlike the other metrics, the service-level tooltip shows the queue's serviceLevel
            // attribute rather than an alert threshold.
            showAlertTooltip(
                CCAlertType.SERVICE_LEVEL,
                queue?.attributes?.serviceLevel.toString(),
                binding.callsToday.serviceLevelAlertIcon
            )

        }

        SITHelpers.handleAlert(
            binding.waitingCalls.callsWaitingAlertWrapper,
            binding.waitingCalls.callsWaitingAlertIcon,
            alerts?.find { it.type == CCAlertType.CALLS_WAITING }?.trigger?.level ?: 0,
            binding.waitingCalls.callsWaitingAlertWrapper.context,
            binding.waitingCalls.waitingCallsTitle) {

            showAlertTooltip(
                CCAlertType.CALLS_WAITING,
                alerts?.find { it.type == CCAlertType.CALLS_WAITING }?.trigger?.threshold.toString(),
                binding.waitingCalls.callsWaitingAlertIcon
            )

        }

        SITHelpers.handleAlert(
            binding.waitingCalls.averageCallWaitAlertWrapper,
            binding.waitingCalls.averageCallWaitAlertIcon,
            alerts?.find { it.type == CCAlertType.AVERAGE_CALL_WAIT }?.trigger?.level ?: 0,
            binding.waitingCalls.averageCallWaitAlertWrapper.context,
            binding.waitingCalls.waitingCallsAverageWait) {
            showAlertTooltip(
                CCAlertType.AVERAGE_CALL_WAIT,
                alerts?.find { it.type == CCAlertType.AVERAGE_CALL_WAIT }?.trigger?.threshold.toString(),
                binding.waitingCalls.averageCallWaitAlertIcon
            )
        }

        // The active-agents alert goes through its own method because it is suppressed while a
        // search is applied.
        updateActiveAgentsAlert(alerts?.firstOrNull { it.type == CCAlertType.ACTIVE_AGENTS })

    }

    private fun updateActiveAgentsAlert(alert: CCAlert?) {
        // No active agents alert while a search is applied
        val activeAgentsAlert = if (queryString?.trim()?.isNotEmpty() == true) null else alert
        SITHelpers.handleAlert(
            binding.activeAgentsAlertWrapper,
            binding.activeAgentsAlertAlertIcon,
            activeAgentsAlert?.trigger?.level ?: 0,
            binding.activeAgentsAlertWrapper.context,
            binding.agentNumber
        ) {
            showAlertTooltip(
                CCAlertType.ACTIVE_AGENTS,
                activeAgentsAlert?.trigger?.threshold.toString(),
                binding.activeAgentsAlertAlertIcon
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAgentsSection() {
        // Without the agents permission, the agent card, its alert, the total and the show-all
        // link are all hidden.
        if (UserCapabilities.hasFuzeCCAgentsPermission()) {
            binding.agentCard.show()
            binding.activeAgentsAlertWrapper.show()

            ContextCompat.getDrawable(requireContext(), R.drawable.fuze_divider_list).also { divider ->
                if (binding.agentsRecyclerview.itemDecorationCount == 0)
                    binding.agentsRecyclerview.addItemDecoration(
                        object : RecyclerView.ItemDecoration() {
                            // Draws the list divider below every row but the last one
                            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                                divider ?: return
                                val left = parent.paddingLeft
                                val right = parent.width - parent.paddingRight
                                for (i in 0 until parent.childCount - 1) {
                                    val top = parent.getChildAt(i).bottom
                                    divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                                    divider.draw(c)
                                }
                            }
                        }
                    )
            }

            // prepare first the agents list

            var agents =
                (viewModel.queue.value as CallQueue?)?.attributes?.agents

            // The filter is a case-insensitive substring match of the trimmed query against
            // displayName.
            queryString?.trim()?.let { query ->
                if (query.isNotEmpty())
                    agents = agents?.filter { it.displayName.contains(query, true) }
            }

            // With a page size of 10 and 23 agents, page 3 gives start 20 and end 23. Page 4 gives
            // start 30 and end 23, and min(start, end) turns that into an empty slice rather than
            // an invalid range.
            val start = (currentPage - 1) * FuzeConstants.SIT_PAGE_SIZE
            val end = min(agents?.size ?: 0, currentPage * FuzeConstants.SIT_PAGE_SIZE)

            // The slice is copied because subList is a view onto agents.
            val agentSubList = agents?.subList(min(start, end), end)?.toList()

            if (agentSubList.isNullOrEmpty()) {

                // With no query this shows the plain no-records text; otherwise it shows the
                // quoted query in the no-match message.
                binding.agentsEmpty.text =
                    if (queryString?.trim().isNullOrEmpty()) getString(R.string.fuzeloc_agents_norecords)
                    else StringUtils.getFormattedStringApplayer(
                        R.string.no_matching_agents,
                        "\"$queryString\""
                    )

                binding.agentNumberTotal.hide()
                binding.agentsEmpty.show()
                binding.agentShowAll.hide()
                binding.agentsRecyclerview.hide()
            } else {

                // A new adapter gets the page slice, the trimmed query, the queue id, and this
                // queue's waiting or ringing calls, using the same filter as updateWaitingCalls.
                agentListAdapter = AgentListAdapter(
                    agentSubList,
                    this,
                    queryString?.trim() ?: "",
                    queue?.id,
                    viewModel.supervisedQueueCalls.value?.filter {
                        it.queueName == queue?.attributes?.queueName &&
                        (it.currentState == CurrentState.WAITING || it.currentState == CurrentState.RINGING)
                    }
                )

                // The alerts observer only reaches the adapter that existed when it fired, so each
                // new adapter is seeded from the current alerts.
                agentListAdapter?.agentsAlerts = viewModel.queueAlerts.value?.filter { it.entityIdentifiers.agentId != null && it.isAgentListAlert() }

                binding.agentsRecyclerview.adapter = agentListAdapter

                binding.agentsEmpty.hide()
                binding.agentsRecyclerview.show()
            }

            // The filtered count drives the pagers and the match text; agentsTotal is the
            // unfiltered count.
            val totalFilteredAgents = agents?.size ?: 0

            val agentsTotal = (viewModel.queue.value as CallQueue?)?.attributes?.agents?.size

            // While searching, the active-agents alert is cleared and the label shows matching
            // against total agents with " -" appended. The separate total is hidden and the
            // show-all link is offered.
            if (!queryString?.trim().isNullOrEmpty()) {

                updateActiveAgentsAlert(null)

                with(binding.agentNumber) {
                    text = StringUtils.getFormattedStringApplayer(
                        R.string.number_of_matching_agents,
                        totalFilteredAgents,
                        agentsTotal
                    ) + " -"
                }

                binding.agentNumberTotal.hide()


                // show "show all"
                binding.agentShowAll.let {
                    it.show()
                    it.setOnClickListener {
                        hideTooltip()
                        mQueryString = ""
                        callback?.clearSearch()
                    }
                }

            } else {

                // With no search, the active-agents alert is restored from the current alerts. The
                // label uses queueStats.agentsActive, which requires viewModel.queue to hold a
                // value here.
                updateActiveAgentsAlert(viewModel.queueAlerts.value?.find { it.type == CCAlertType.ACTIVE_AGENTS })

                binding.agentShowAll.hide()

                with(binding.agentNumber) {
                    text =
                        StringUtils.getFormattedStringApplayer(
                            R.string.number_of_active_agents,
                            (viewModel.queue.value!! as CallQueue).attributes.queueStats.agentsActive
                        )
                }

                with(binding.agentNumberTotal) {
                    text =
                        StringUtils.getFormattedStringApplayer(
                            R.string.number_of_total_agents,
                            agentsTotal ?: 0
                        )
                    show()
                }
            }

            // Listeners are reassigned on every render; setOnClickListener replaces the previous
            // one, so taps never fire twice.
            updateSortIcons()

            binding.queuesHeader.agentToggle.setOnClickListener {
                hideTooltip()

                sortAgentsBy(OrderBy.AGENTS)
            }

            binding.queuesHeader.statusToggle.setOnClickListener {
                hideTooltip()
                sortAgentsBy(OrderBy.STATUS)
            }

            binding.queuesHeader.callsToggle.setOnClickListener {
                hideTooltip()
                sortAgentsBy(OrderBy.CALLS)
            }

            // The calls column is hidden on small screens or in portrait. context is cast to
            // Activity for this check.
            if (UiUtil.isSmallScreenOrPortrait(context as Activity)) {
                binding.queuesHeader.callsToggleContainer.hide()
            } else {
                binding.queuesHeader.callsToggleContainer.show()
            }

            // Both pagers get the same filtered total, page size and current page, so they always
            // show identical state.
            binding.pagerTop.setup(
                totalFilteredAgents,
                FuzeConstants.SIT_PAGE_SIZE, this,
                currentPage
            )
            binding.pagerBottom.setup(
                totalFilteredAgents,
                FuzeConstants.SIT_PAGE_SIZE,
                this,
                currentPage
            )
        } else {
            binding.agentCard.hide()
            binding.activeAgentsAlertWrapper.hide()
            binding.agentNumberTotal.hide()
            binding.agentShowAll.hide()
        }
    }

    private fun updateSortIcons() {
        // headers and orderBys are parallel by index.
        val headers = arrayOf(
            binding.queuesHeader.agentToggle,
            binding.queuesHeader.statusToggle,
            binding.queuesHeader.callsToggle
        )

        val orderBys = listOf(
            OrderBy.AGENTS,
            OrderBy.STATUS,
            OrderBy.CALLS
        )

        // The active column shows its direction arrow and the others the unselected icon. For
        // example, (STATUS, ASC) gives statusToggle an up arrow and the other two the unselected
        // arrow.
        headers.forEachIndexed { index, item ->
            item.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (agentListOrder.first == orderBys[index]) {
                    if (agentListOrder.second == Order.DESC)
                        R.drawable.ic_cc_arrow_down
                    else
                        R.drawable.ic_cc_arrow_up
                } else {
                    R.drawable.ic_cc_arrow_unselected
                },
                0
            )
        }
    }

    fun refresh() {
        // A reload is requested only when the queue currently has no agents, whether null or
        // empty; otherwise nothing happens.
        val agents = (viewModel.queue.value as CallQueue?)?.attributes?.agents
        if (agents.isNullOrEmpty()) {
            viewModel.refresh()
        }
    }

    private fun showAgentDetails(agent: Agent) {
        hideTooltip()
        // Passes the queue-detail origin constant used for analytics, along with the queue's
        // display name.
        CCAgentDetailsFragment.show(
            requireContext(),
            agent,
            MixPanelManager.FROM_QUEUEDETAIL,
            true,
            queue?.displayName
        )
    }

    private fun showAgentProfile(agent: Agent) {
        hideTooltip()
        (childFragmentManager.findFragmentByTag("agent_profile") as? CCAgentProfileFragment)?.loadProfile(agent)

        binding.endDrawer.openDrawer(GravityCompat.END)
    }

    private fun openAlertsSetup() {
        hideTooltip()
        // The keyboard is hidden before leaving for the setup screen. Nothing opens when queue is
        // null.
        UiUtil.hideInputMethod(requireActivity())
        queue?.let {
            ContactCenterAlertsSetupActivity.open(requireContext(), it)
        }
    }

    private fun sortAgentsBy(orderBy: OrderBy) {

        // A column starts descending. Tapping the same column while it is descending switches it
        // to ascending, and any other tap goes back to descending. So STATUS DESC becomes ASC,
        // then DESC again, while tapping AGENTS always gives DESC.
        val order = if (agentListOrder.first == orderBy && agentListOrder.second == Order.DESC)
            Order.ASC
        else
            Order.DESC

        agentListOrder = Pair(orderBy, order)

        viewModel.orderAgentsBy(agentListOrder)

        updateSortIcons()
    }

    private fun showAlertTooltip(type: CCAlertType, value: String, view: View) {
        with(view.context) {

            hideTooltip()

            // The tooltip is centred above the anchor, with app_bg text on a generic_text_color
            // background. It closes on click, and its callbacks keep tooltipVisible current.
            tooltip = ViewTooltip
                .on(view)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.TOP)
                .corner(30)
                .textColor(ResourceUtils.getColor(this, R.color.app_bg))
                .text(SITHelpers.getTooltipText(type, value))
                .color(ResourceUtils.getColor(this, R.color.generic_text_color))
                .clickToHide(true)
                .duration(92233720368L)
                .withShadow(false)
                .onDisplay { tooltipVisible = true }
                .onHide { tooltipVisible = false }

            tooltip?.show()
        }
    }

    private fun hideTooltip() {

        // Does nothing when no tooltip was ever created. The flag is cleared before close, and the
        // reference is kept.
        tooltip?.let {
            tooltipVisible = false
            it.close()
        }
    }

}
