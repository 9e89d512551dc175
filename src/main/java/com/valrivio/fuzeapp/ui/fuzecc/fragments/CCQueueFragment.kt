/*
 * Shows the supervised call queues of a contact center screen: a row of today's totals, and a
 * searchable, paged, sortable queue list with alert tooltips. Data comes from the activity-scoped
 * ContactCenterViewModel. Its supervisedQueues and alerts LiveData feed the observers, which run
 * updateEmptyState, updateTodaysView and refreshQueueList. refreshQueueList filters by
 * queryString, slices out currentPage, builds a new adapter and sets up both pagers. At most one
 * tooltip is open at a time; touches, layout height changes, pause, configuration change, hiding
 * and an Otto drawer event all close it. The bus is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.DrawerOpenEvent
import com.valrivio.fuzeapp.databinding.ContactcenterQueuesFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.network.NetworkInfoFacade
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragmentCallback
import com.valrivio.fuzeapp.ui.fuzecc.adapters.CCQueueListAdapter
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.fuzecc.widgets.SITPagerView
import com.valrivio.fuzeapp.ui.widget.ViewTooltip
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.FuzeConstants
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.show
import com.squareup.otto.Subscribe

class CCQueueFragment : SearchableFragment(), SITPagerView.SITPagerViewCallback, CCQueueListAdapter.Callback {
    /**
     * Replaced by a new instance on every refresh that has a non-empty page, and null until then,
     * so every use goes through a safe call.
     */
    var queueListAdapter: CCQueueListAdapter? = null

    /**
     * Set only by getInstance. When it is null, clearing the search resets only the local query,
     * onFragmentShowed is skipped and a new details fragment is built directly.
     */
    var callback: ContactCenterFragmentCallback? = null

    /**
     * Holds the last tooltip shown; the reference is kept after closing, and hideTooltip closes it
     * again harmlessly.
     */
    private var tooltip: ViewTooltip? = null
    /**
     * Kept in step by the tooltip's display and hide callbacks and by hideTooltip.
     */
    var tooltipVisible: Boolean = false

    val viewModel: ContactCenterViewModel by activityViewModels()

    private lateinit var binding: ContactcenterQueuesFragmentBinding

    /**
     * Set to the fragment itself in onCreate, before onCreateView uses it for observing. When the
     * view is recreated, the same observer and owner are registered again, which LiveData accepts
     * without adding a duplicate.
     */
    private lateinit var owner: LifecycleOwner

    /**
     * Starts ascending. onSortToggleClicked flips it, and updateSortIcon reads it to choose the
     * arrow.
     */
    var order: CCQueueDetailViewModel.Order = CCQueueDetailViewModel.Order.ASC

    /**
     * One-based page number, kept across view recreation by retainInstance; refreshQueueList
     * clamps it to the available pages.
     */
    var currentPage: Int = 1

    /**
     * Kept in fields so the same instances are passed to observe each time the view is created.
     */
    private val supervisedQueuesObserver = Observer<List<CallQueue>?> { onSupervisedQueuesChanged(it) }

    private val alertsObserver = Observer<List<CCAlert>?> { onAlertsChanged(it) }

    /**
     * Fetches only when no queues are loaded; a null or empty list both count as none, and a
     * loaded list is left as it is.
     */
    fun refresh() {
        if (viewModel.supervisedQueues.value.isNullOrEmpty()) {
            viewModel.fetchSupervisedQueues()
        }
    }

    /**
     * Resets to the first page so a narrower filter cannot leave currentPage past the last page,
     * then rebuilds the list.
     */
    override fun invalidate() {
        super.invalidate()
        currentPage = 1
        refreshQueueList()
    }

    private fun onAlertsChanged(newAlerts: List<CCAlert>?) {
        applyQueueAlerts(newAlerts)
    }

    /**
     * Keeps only alerts that name a queue and pass isQueueListAlert; null alerts are passed on as
     * null.
     */
    private fun applyQueueAlerts(alerts: List<CCAlert>?) {
        queueListAdapter?.setAlerts(alerts?.filter { it.entityIdentifiers.queueName != null && it.isQueueListAlert() }
                ?.toCollection(ArrayList<CCAlert>()))
    }

    /**
     * Ascending shows the down arrow and descending the up arrow, drawn at the end side of the
     * toggle text.
     */
    private fun updateSortIcon() {
        val id = if (order == CCQueueDetailViewModel.Order.ASC) R.drawable.ic_cc_arrow_down else R.drawable.ic_cc_arrow_up
        binding.queuesHeader.queuesToggle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, id, 0)
    }

    /**
     * A null list does nothing. When updateEmptyState shows an empty screen, the totals and list
     * are left untouched.
     */
    private fun onSupervisedQueuesChanged(list: List<CallQueue>?) {
        if (!updateEmptyState()) {
            if (list != null) {
                updateTodaysView()
                refreshQueueList()
            }
        }
    }

    /**
     * Each total is an aggregate computed by the view model; the overall value is already a
     * formatted SLA string.
     */
    private fun updateTodaysView() {
        binding.todaysview.abandoned.value.text = viewModel.getAbandonedCalls().toString()
        binding.todaysview.completed.value.text = viewModel.getCompletedCalls().toString()
        binding.todaysview.waiting.value.text = viewModel.getWaitingCalls().toString()
        binding.todaysview.active.value.text = viewModel.getActiveAgents().toString()
        binding.todaysview.oncall.value.text = viewModel.getOnCallAgents().toString()
        binding.todaysview.overall.value.text = viewModel.getSLAInPercentage()
    }

    private fun showAlertTooltip(type: CCAlert.CCAlertType, text: String, view: View) {
        val context = view.context
        hideTooltip()
        // The previous tooltip is closed first, so only one stays open. The very long duration
        // keeps this one up until it is tapped or hideTooltip runs.
        tooltip = ViewTooltip.on(view)
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.TOP)
                .corner(30)
                .textColor(ResourceUtils.getColor(context, R.color.app_bg))
                .text(SITHelpers.getTooltipText(type, text))
                .color(ResourceUtils.getColor(context, R.color.generic_text_color))
                .clickToHide(true)
                .duration(92233720368L)
                .withShadow(false)
                .onDisplay { onTooltipDisplayed(it) }
                .onHide { onTooltipHidden(it) }
        tooltip?.show()
    }

    private fun onTooltipHidden(view: View) {
        tooltipVisible = false
    }

    private fun onTooltipDisplayed(view: View) {
        tooltipVisible = true
    }

    /**
     * Bus registration here pairs with the unregister in onDestroy. retainInstance keeps fields
     * such as order, currentPage and callback when the activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusProvider.getInstance().register(this)
        owner = this
        retainInstance = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.contactcenter_queues_fragment, container, false)
        binding = ContactcenterQueuesFragmentBinding.bind(view)
        // The listener returns false, so the scroll view still receives the touch and scrolls
        // normally.
        binding.ccScrollview.setOnTouchListener { v, event -> this.onTouchHideTooltip(v, event) }
        // Watches the whole root view; only a change of the bottom edge closes the tooltip.
        view.rootView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> this.onLayoutChangeHideTooltip(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
        viewModel.supervisedQueues.observe(owner, supervisedQueuesObserver)
        viewModel.alerts.observe(owner, alertsObserver)
        bindTodaysViewTitles()
        // Totals are filled only when the list screen, not an empty screen, is shown.
        if (!updateEmptyState()) {
            updateTodaysView()
        }
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.fuze_divider_list)
        // shouldIgnore returns false for every position, so every row gets a divider.
        binding.queueListRecyclerView.addItemDecoration(object : FuzeItemDecorator(dividerDrawable) {
            override fun shouldIgnore(position: Int): Boolean {
                return false
            }
        })
        // Restores the pager selection from the retained page before the list is rebuilt.
        binding.pagerTop.selectedPage = currentPage
        refreshQueueList()
        updateSortIcon()
        binding.queuesHeader.queuesToggle.setOnClickListener { v -> onSortToggleClicked(v) }
        // Landscape gets no bottom padding; portrait reserves 130 dp at the bottom.
        if (UiUtil.isInLandscape(context)) {
            binding.root.setPadding(0, 0, 0, UiUtil.convertDpToPixel(0F).toInt())
        } else {
            binding.root.setPadding(0, 0, 0, UiUtil.convertDpToPixel(130F).toInt())
        }
        return view
    }

    private fun bindTodaysViewTitles() {
        binding.todaysview.abandoned.title.setText(R.string.fuzeloc_queues_abandoned)
        binding.todaysview.completed.title.setText(R.string.fuzeloc_queues_completed)
        binding.todaysview.waiting.title.setText(R.string.fuzeloc_queues_waiting)
        binding.todaysview.active.title.setText(R.string.fuzeloc_queues_active)
        binding.todaysview.oncall.title.setText(R.string.fuzeloc_queues_oncall)
        binding.todaysview.overall.title.setText(R.string.fuzeloc_queues_overall)
    }

    /**
     * The six header columns are waiting time, agents, calls, and the abandoned, completed and
     * waiting labels. These variants hide progressively more of them as width shrinks, from all
     * six down to none.
     */
    private fun showAllHeaderColumns() {
        binding.queuesHeader.waitingtime.show()
        binding.queuesHeader.agents.show()
        binding.queuesHeader.calls.show()
        binding.queuesHeader.abandonedTextview.show()
        binding.queuesHeader.completedTextview.show()
        binding.queuesHeader.waitingTextview.show()
    }

    private fun showCallsAndCompletedHeaderColumns() {
        binding.queuesHeader.waitingtime.hide()
        binding.queuesHeader.agents.hide()
        binding.queuesHeader.calls.show()
        binding.queuesHeader.abandonedTextview.hide()
        binding.queuesHeader.completedTextview.show()
        binding.queuesHeader.waitingTextview.show()
    }

    private fun showHeaderWithoutAgents() {
        binding.queuesHeader.waitingtime.hide()
        binding.queuesHeader.agents.hide()
        binding.queuesHeader.calls.show()
        binding.queuesHeader.abandonedTextview.show()
        binding.queuesHeader.completedTextview.show()
        binding.queuesHeader.waitingTextview.show()
    }

    private fun hideAllHeaderColumns() {
        binding.queuesHeader.waitingtime.hide()
        binding.queuesHeader.agents.hide()
        binding.queuesHeader.calls.hide()
        binding.queuesHeader.abandonedTextview.hide()
        binding.queuesHeader.completedTextview.hide()
        binding.queuesHeader.waitingTextview.hide()
    }

    private fun showCallsHeaderColumns() {
        binding.queuesHeader.waitingtime.hide()
        binding.queuesHeader.agents.hide()
        binding.queuesHeader.calls.show()
        binding.queuesHeader.abandonedTextview.hide()
        binding.queuesHeader.completedTextview.hide()
        binding.queuesHeader.waitingTextview.show()
    }

    private fun showHeaderWithoutWaitingTime() {
        binding.queuesHeader.waitingtime.hide()
        binding.queuesHeader.agents.show()
        binding.queuesHeader.calls.show()
        binding.queuesHeader.abandonedTextview.show()
        binding.queuesHeader.completedTextview.show()
        binding.queuesHeader.waitingTextview.show()
    }

    /**
     * Returning false leaves the touch unconsumed, so it still reaches the scroll view.
     */
    private fun onTouchHideTooltip(v: View, event: MotionEvent): Boolean {
        hideTooltip()
        return false
    }

    private fun hideTooltip() {
        if (tooltip != null) {
            tooltipVisible = false
            tooltip?.close()
        }
    }

    private fun onLayoutChangeHideTooltip(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (oldBottom != bottom) {
            hideTooltip()
        }
    }

    /**
     * Returns true when an empty screen replaces the list. An empty queue list shows an offline,
     * fetch-error or no-queues message, checked in that order. A single queue without details
     * permission shows a no-details message. A null list falls through to the list screen.
     */
    private fun updateEmptyState(): Boolean {
        var state = true
        val emptyBinding = binding.emptyScreen
        if (viewModel.supervisedQueues.value?.isEmpty() == true) {
            emptyBinding.root.show()
            binding.ccScrollview.hide()
            if (!NetworkInfoFacade().isConnected()) {
                emptyBinding.title.setText(R.string.status_banner_offline_title)
                emptyBinding.subtitle.setText(R.string.fuzecc_offline_message)
            } else if (viewModel.supervisedQueuesError) {
                emptyBinding.title.setText(R.string.fuzeloc_cannotfetchqueues_title)
                emptyBinding.subtitle.setText(R.string.fuzeloc_cannotfetchqueues_description)
            } else {
                emptyBinding.title.setText(R.string.fuzeloc_managequeues_noqueue)
                emptyBinding.subtitle.setText(R.string.fuzeloc_managequeues_askit)
            }
        } else {
            if (viewModel.supervisedQueues.value?.size == 1 && !UserCapabilities.hasFuzeCCDetailsPermission()) {
                emptyBinding.title.setText(R.string.fuzeloc_queues_nodetails)
                emptyBinding.subtitle.setText(R.string.fuzeloc_queues_nodetailsaskit)
                emptyBinding.root.show()
                binding.ccScrollview.hide()
            } else {
                state = false
                emptyBinding.root.hide()
                binding.ccScrollview.show()
            }
        }
        return state
    }

    @SuppressLint("SetTextI18n")
    private fun refreshQueueList() {
        val matchingQueues = matchingQueues
        // Ceiling division: with 15 per page, 31 matches give (31 + 14) / 15 = 3 pages, and no
        // matches give 0 pages.
        val pageCount = ((matchingQueues?.size ?: 0) + FuzeConstants.SIT_PAGE_SIZE - 1) / FuzeConstants.SIT_PAGE_SIZE
        // After a filter shrinks the result, the page is pulled back to the last one; with zero
        // pages it becomes 1.
        if (currentPage > pageCount) currentPage = Math.max(pageCount, 1)
        // 15 queues per page
        val startPosition = (currentPage - 1) * FuzeConstants.SIT_PAGE_SIZE
        // The end is clipped to the list size: page 3 of 31 queues runs from 30 to min(31, 45) =
        // 31, giving one queue.
        val endPosition = Math.min(matchingQueues?.size
                ?: 0, currentPage * FuzeConstants.SIT_PAGE_SIZE)

        // toList copies the sublist, so the adapter does not hold a view over the view model's
        // list.
        val pageQueues = matchingQueues?.subList(startPosition, endPosition)?.toList()

        if (pageQueues == null || pageQueues.isEmpty()) {
            binding.queuesEmpty.text = StringUtils.getFormattedStringApplayer(R.string.no_matching_queues, "\"" + queryString + "\"")
            binding.queuesEmpty.show()
            binding.queueListRecyclerView.hide()
        } else {
            // A fresh adapter is built for every page, with the trimmed query passed to it.
            queueListAdapter = CCQueueListAdapter(view, pageQueues, this, queryString?.trim() ?: "")
            binding.queueListRecyclerView.adapter = queueListAdapter
            binding.queuesEmpty.hide()
            binding.queueListRecyclerView.show()
        }
        // Counts every match, not just this page; the title and both pagers use this count.
        val filteredQueues = matchingQueues?.size ?: 0
        val totalQueues = (viewModel.supervisedQueues.value?.size)
        // A non-blank query shows "matches of total" plus a show-all link; otherwise the total
        // count is shown.
        if (!queryString?.trim().isNullOrEmpty()) {
            binding.queuesTitle.text = StringUtils.getFormattedStringApplayer(R.string.number_of_matching_queues, filteredQueues, totalQueues) + " -"
            binding.queuesShowAll.show()
            binding.queuesShowAll.setOnClickListener { v -> onClearSearchClicked(v) }
        } else {
            binding.queuesShowAll.hide()
            binding.queuesTitle.text = StringUtils.getFormattedStringApplayer(R.string.number_of_queues, totalQueues ?: 0)
        }
        // The new adapter starts without alerts, so the same queue-list alert filter is applied
        // again here.
        queueListAdapter?.queuesAlerts = viewModel.alerts.value?.filter { it.entityIdentifiers.queueName != null && it.isQueueListAlert() }
                ?.toCollection(ArrayList<CCAlert>())
        queueListAdapter?.notifyDataSetChanged()
        // Both pagers get identical arguments so their page counts and selection stay in step.
        binding.pagerTop.setup(filteredQueues, FuzeConstants.SIT_PAGE_SIZE, this, currentPage)
        binding.pagerBottom.setup(filteredQueues, FuzeConstants.SIT_PAGE_SIZE, this, currentPage)
    }

    /**
     * Case-insensitive substring match of the trimmed query against displayName. A blank query
     * returns the whole list, and a null list stays null.
     */
    private val matchingQueues: List<CallQueue>?
        get() {
            var list: List<CallQueue>? = viewModel.supervisedQueues.value
            if (list != null && !queryString?.trim().isNullOrEmpty()) {
                list = list.filter { it.displayName.contains(queryString.trim().toString(), ignoreCase = true) }
            }
            return list
        }

    /**
     * Clears the stored query directly, then asks the host to clear its search field.
     */
    private fun onClearSearchClicked(v: View) {
        mQueryString = ""
        callback?.clearSearch()
    }

    /**
     * Only the order, the view model's sort and the icon change here; the list is not rebuilt by
     * this method.
     */
    private fun onSortToggleClicked(v: View) {
        hideTooltip()
        order = if (order == CCQueueDetailViewModel.Order.ASC) CCQueueDetailViewModel.Order.DESC else CCQueueDetailViewModel.Order.ASC
        viewModel.orderBy(order)
        updateSortIcon()
    }

    // Chooses which header columns fit the fragment's share of the screen width
    private fun updateLayoutForWidth() {
        // Does nothing without a view. Range ends overlap, and when takes the first match, so 0.75
        // gets the widest layout. A ratio of 0.5 in portrait shows calls and completed only. A
        // ratio above 1.0 matches no branch, so the header is left as it was.
        view?.let { fragmentView ->
            val widthRatioToScreen = UiUtil.getWidthRatioToScreen(fragmentView)
            val isLandscape = UiUtil.isDeviceInLandscape(activity)
            when (widthRatioToScreen.toDouble()) {
                in 0.75..1.0 -> if (isLandscape) showAllHeaderColumns() else showHeaderWithoutWaitingTime()
                in 0.6..0.75 -> if (isLandscape) showHeaderWithoutWaitingTime() else showHeaderWithoutAgents()
                in 0.48..0.6 -> if (isLandscape) showHeaderWithoutAgents() else showCallsAndCompletedHeaderColumns()
                in 0.4..0.48 -> if (isLandscape) showCallsAndCompletedHeaderColumns() else showCallsHeaderColumns()
                in 0.35..0.4 -> if (isLandscape) showCallsHeaderColumns() else hideAllHeaderColumns()
                in 0.0..0.35 -> hideAllHeaderColumns()
            }
            // The adapter gets the same ratio so rows can match the header columns.
            queueListAdapter?.widthRatioToScreen = widthRatioToScreen
            queueListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // The width check runs 100 ms later on the main thread, not during onResume itself.
        ExecuteUtils.execInMainThread(Runnable { this.updateLayoutForWidth() }, 100)
        if (callback != null) {
            callback?.onFragmentShowed()
        }
    }

    override fun onPause() {
        super.onPause()
        hideTooltip()
    }

    /**
     * Unregisters before super so no bus event arrives during teardown.
     */
    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * The tooltip is closed before the configuration change is handled.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        hideTooltip()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Only hiding closes the tooltip; showing the fragment again does nothing extra here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            hideTooltip()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Otto delivers this only while the fragment is registered, between onCreate and onDestroy.
     */
    @Subscribe
    fun onDrawerOpenEvent(event: DrawerOpenEvent) {
        hideTooltip()
    }

    /**
     * Does nothing without details permission. The details fragment gets only the alerts whose
     * queueName equals this queue's, with no queue-list filter, or an empty list. It replaces
     * cc_frag and is added to the back stack so back returns here.
     */
    private fun openQueueDetails(queue: CallQueue) {
        if (UserCapabilities.hasFuzeCCDetailsPermission()) {
            UiUtil.hideInputMethod(requireActivity())
            MixPanelManager.getInstance()
                    .trackSupervisionEvent(MixPanelManager.OPEN_QUEUE_DETAILS_FROM_MANAGE_QUEUES, null)
            var fragment = if (callback == null) null else CCQueueDetailsFragment.getInstance(callback!!)
            if (fragment == null) {
                fragment = CCQueueDetailsFragment()
            }
            fragment.queue = queue

            val alerts = viewModel.alerts.value?.filter { it.entityIdentifiers.queueName == queue.attributes.queueName }
                    ?.toCollection(ArrayList<CCAlert>())
                    ?: ArrayList<CCAlert>()
            fragment.queueAlerts = alerts

            parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.cc_frag, fragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    override fun onQueueTouched(queue: CallQueue) {
        hideTooltip()
        openQueueDetails(queue)
    }

    /**
     * Updates page and batch on both pagers before rebuilding, so the two never disagree.
     */
    override fun onPageClicked(page: Int, position: Int, prev: Boolean) {
        hideTooltip()
        currentPage = page
        binding.pagerTop.selectedPage = currentPage
        binding.pagerBottom.selectedPage = currentPage
        binding.pagerTop.pageBatch = position
        binding.pagerBottom.pageBatch = position
        refreshQueueList()
    }

    /**
     * Anchors the tooltip on the tapped view, closing any open one.
     */
    override fun onAlertTouched(alertType: CCAlert.CCAlertType, text: String, v: View) {
        showAlertTooltip(alertType, text, v)
    }

    companion object {
        /**
         * Factory that attaches the callback; constructing the fragment directly leaves callback
         * null.
         */
        fun getInstance(callback: ContactCenterFragmentCallback): CCQueueFragment {
            val fragment = CCQueueFragment()
            fragment.callback = callback
            return fragment
        }
    }
}
