/*
 * Shows a supervisor's agents screen: four summary counts, a sortable, searchable, paged list of
 * supervised users, and tooltips for agent alerts. Each emission of the users LiveData runs
 * updateScreen, updateTopSection and updateAgentList in that order, while alert emissions go
 * straight to the list adapter. updateAgentList filters and slices the users on a background
 * coroutine, then switches to the main thread to fill the adapter, the counts text and both
 * pagers. Pager clicks and invalidate change currentPage and rerun it, and header taps pass a new
 * ordering to the view model. One tooltip reference is shared, and touches, layout changes, pause,
 * hiding and configuration changes all close it.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.ContactcenterYourAgentsFragmentBinding
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType
import com.valrivio.fuzeapp.domain.model.sit.SupervisedAgent
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.fuzecc.ContactCenterFragmentCallback
import com.valrivio.fuzeapp.ui.fuzecc.adapters.SupervisedAgentsListAdapter
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment.OrderBy
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.CCQueueDetailViewModel.Order
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.fuzecc.widgets.SITPagerView
import com.valrivio.fuzeapp.ui.widget.ViewTooltip
import com.valrivio.fuzeapp.util.FuzeConstants
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.show
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CCYourAgentsFragment : SearchableFragment(), SITPagerView.SITPagerViewCallback,
    SupervisedAgentsListAdapter.Callback {

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    protected lateinit var binding: ContactcenterYourAgentsFragmentBinding
    private lateinit var owner:LifecycleOwner
    /**
     * Set only by getInstance; when null, the "show all" tap clears mQueryString but cannot clear
     * the search field.
     */
    var callback: ContactCenterFragmentCallback? = null
    /**
     * Built on the first non-empty page and reused afterwards, so later refreshes only push new
     * data into it.
     */
    private var adapter: SupervisedAgentsListAdapter? = null
    /**
     * Holds only the most recent list job; onDestroyView cancels it.
     */
    private var listJob: Job? = null

    /**
     * At most one tooltip is shown, because showAlertTooltip closes any previous one before
     * building a new one.
     */
    private var tooltip: ViewTooltip? = null
    /**
     * Set by the tooltip's own display and hide callbacks and cleared directly by hideTooltip.
     */
    var tooltipVisible = false

    var order = Order.DESC
    /**
     * Starts as STATUS/DESC and decides which header arrow points which way; sortAgentsBy replaces
     * it on each header tap.
     */
    var agentListOrder: Pair<OrderBy, Order> = Pair(OrderBy.STATUS, order)
    /**
     * One-based page index; invalidate resets it to 1.
     */
    var currentPage = 1

    val viewModel by activityViewModels<ContactCenterViewModel>()
    /**
     * Open so a subclass can list a different set of users; every count, filter and page reads
     * from this getter.
     */
    open val userLiveData
        get() = viewModel.supervisedUsers

    override fun onQueueRowTouched(agent: SupervisedAgent) {
        hideTooltip()

        // Shows the queue's description when the view model has one, otherwise the raw queue name.
        CCAgentDetailsFragment.show(
            requireContext(), agent.asAgent,
            MixPanelManager.FROM_YOURAGENTS, false,
            viewModel.supervisedQueueDescriptions[agent.attributes.queueName]
                ?: agent.attributes.queueName
        )
    }

    override fun onAgentRowTouched(user: SupervisedUser) {
        hideTooltip()
        CCAgentOptionsFragment.show(requireActivity(), user, MixPanelManager.FROM_YOURAGENTS)
    }

    override fun onLoginTouched(user: SupervisedUser) {
        hideTooltip()
        AgentSignInDialogFragment(user).show(requireActivity())
    }

    override fun onAlertTouched(alertType: CCAlertType, value: String, view: View) {
        showAlertTooltip(alertType, value, view)
    }

    override fun clearToolTip() {
        hideTooltip()
    }

    private fun showAlertTooltip(type: CCAlertType, value: String, view: View) {
        val context = view.context
        hideTooltip()

        // clickToHide lets a tap dismiss the tooltip, and hideTooltip closes it on any other
        // interaction.
        tooltip = ViewTooltip.on(view)
            .align(ViewTooltip.ALIGN.CENTER)
            .position(ViewTooltip.Position.TOP)
            .corner(30)
            .textColor(ResourceUtils.getColor(context, R.color.app_bg))
            .text(SITHelpers.getTooltipText(type, value))
            .color(ResourceUtils.getColor(context, R.color.generic_text_color))
            .clickToHide(true).duration(92233720368L)
            .withShadow(false)
            .onDisplay { tooltipVisible = true }
            .onHide { view ->  tooltipVisible = false}


        tooltip?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = this
        // Keeps this instance, and with it currentPage, agentListOrder and the adapter, across
        // configuration changes.
        retainInstance = true

    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.contactcenter_your_agents_fragment, container, false)
        binding = ContactcenterYourAgentsFragmentBinding.bind(view)

        // Returns false, so the scroll view still receives and handles the touch after the tooltip
        // closes.
        binding.scrollView.setOnTouchListener { _, _ -> hideTooltip(); false }

        // A change in the root's bottom edge, such as a resize, moves the anchor row, so the
        // tooltip is closed instead of being left misplaced.
        view.rootView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (oldBottom != bottom) hideTooltip()
        }

        if (UiUtil.isInLandscape(context)) {
            binding.root.setPadding(0, 0, 0, UiUtil.convertDpToPixel(0f).toInt())
        } else {
            // Portrait reserves 130dp of bottom padding, while landscape gets none.
            binding.root.setPadding(0, 0, 0, UiUtil.convertDpToPixel(130f).toInt())
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAgentsList()
        setupTopSectionTitles()

        // Null emissions are ignored; each non-null list rebuilds the counts and the current page
        // from scratch.
        userLiveData.observe(viewLifecycleOwner) {
            it?.also {
                updateScreen(it.isEmpty())
                updateTopSection(it)
                updateAgentList()
            }
        }
        viewModel.alerts.observe(viewLifecycleOwner) {
            updateAlerts(it)
        }

        // Restores the retained page selection on the pager before the first list refresh calls
        // setup.
        binding.pagerTop.selectedPage = currentPage
        binding.actionAddAgent.hide()
    }

    open fun getEmptyScreen(): View {
        return binding.emptyScreen.root
    }

    protected open fun updateScreen(empty: Boolean) {
        if (empty) {
            getEmptyScreen().show()
            binding.scrollView.hide()
        } else {
            getEmptyScreen().hide()
            binding.scrollView.show()
        }
    }

    private fun updateAgentList() {
        binding.agentCard.show()

        // Users are deep-copied before filtering, and the match is a case-insensitive substring
        // test on displayName; users without a displayName never match a search.
        listJob = CoroutineScope(Dispatchers.Default).launch {
            // copies of the users, narrowed to the current search text if any
            val list = userLiveData.value?.map { it.deepCopy()}?.let { users ->
                if (queryString?.trim().isNullOrEmpty()) {
                    users
                } else {
                    users.filter { it.displayName?.contains(queryString.trim(), true) ?: false }
                }
            }

            // With N per page, page 3 of a 2N+5 user list gives start 2N and end 2N+5, so five
            // rows are shown.
            val startIndex = (currentPage - 1) * FuzeConstants.SIT_PAGE_SIZE
            val endIndex = min(list?.size ?: 0, currentPage * FuzeConstants.SIT_PAGE_SIZE)

            withContext(Dispatchers.Main) {
                // min(startIndex, endIndex) keeps subList valid when currentPage is past the last
                // page; that page is then empty and the empty message appears.
                val page = list?.subList(min(startIndex, endIndex), endIndex)?.toList()
                if (page.isNullOrEmpty()) {
                    // With no search text the generic no-records string is shown, otherwise a
                    // message quoting the query.
                    binding.agentsEmpty.text = queryString?.trim().isNullOrEmpty().let {
                        if (it) {
                            getString(R.string.fuzeloc_agents_norecords)
                        } else {
                            StringUtils.getFormattedStringApplayer(R.string.no_matching_agents, "\"$queryString\"")
                        }
                    }
                    binding.agentsEmpty.show()
                    binding.agentShowAll.hide()
                    binding.agentsRecyclerview.hide()
                } else {
                    if(adapter == null) {
                        adapter = SupervisedAgentsListAdapter(
                            this@CCYourAgentsFragment,
                            MixPanelManager.FROM_YOURAGENTS,
                            viewModel.supervisedQueueDescriptions
                        )
                    }
                    // Only alerts that carry an agentId and are agent-list alerts are handed to
                    // the adapter here.
                    adapter?.setAlerts(viewModel.alerts.value?.filterTo(ArrayList()) {
                        it.entityIdentifiers.agentId != null && it.isAgentListAlert()
                    })
                    adapter?.setQuery(queryString?.trim() ?: "")
                    adapter?.setUsers(page)
                    // The adapter is attached once; later pages reuse the same attached instance.
                    if (binding.agentsRecyclerview.adapter == null) {
                        binding.agentsRecyclerview.adapter = adapter
                    }
                    binding.agentsEmpty.hide()
                    binding.agentsRecyclerview.show()
                }
                // filteredSize counts matches across all pages and totalSize counts every user;
                // the pagers get filteredSize, so the page count follows the search.
                val filteredSize = list?.size ?: 0
                val totalSize = userLiveData.value?.size
                if(!queryString?.trim().isNullOrEmpty()) {
                    binding.agentNumber.text = StringUtils.getFormattedStringApplayer(R.string.number_of_matching_agents, filteredSize, totalSize) + " -"
                    binding.agentShowAll.show()
                    binding.agentShowAll.setOnClickListener {
                        hideTooltip()
                        // The local query is cleared before the callback, so the refresh it
                        // triggers lists every user.
                        mQueryString = ""
                        callback?.clearSearch()
                    }
                } else {
                    binding.agentShowAll.hide()
                    binding.agentNumber.text   = StringUtils.getFormattedStringApplayer(R.string.fuzecc_multiple_agents, totalSize)
                }
                refreshSortIndicators()

                // The bottom pager receives the extra true argument that the top pager does not.
                binding.pagerTop.setup(filteredSize, FuzeConstants.SIT_PAGE_SIZE, this@CCYourAgentsFragment, currentPage)
                binding.pagerBottom.setup(filteredSize, FuzeConstants.SIT_PAGE_SIZE, this@CCYourAgentsFragment, currentPage, true)
            }
        }
    }

    /**
     * Clicking the page already shown returns early, leaving the pagers' batch unchanged;
     * otherwise both pagers are synced before the list is rebuilt.
     */
    override fun onPageClicked(page: Int, pageBatch: Int, scrollToTop: Boolean) {
        hideTooltip()
        if(page == currentPage) return
        currentPage = page
        binding.pagerTop.selectedPage = page
        binding.pagerBottom.selectedPage = page
        binding.pagerTop.pageBatch = pageBatch
        binding.pagerBottom.pageBatch = pageBatch
        if(scrollToTop) scrollToPager()
        updateAgentList()
    }

    /**
     * Any invalidation returns to the first page, so a new search never opens on a page beyond its
     * results.
     */
    override fun invalidate() {
        super.invalidate()
        currentPage = 1
        updateAgentList()
    }

    /**
     * Only alerts that carry a queueName and are agent-list alerts are pushed here; before the
     * adapter exists this does nothing, and the next updateAgentList reads viewModel.alerts
     * directly.
     */
    private fun updateAlerts(list: List<CCAlert>?) {

        adapter?.updateAlerts(list?.filterTo(ArrayList()) {
            it.entityIdentifiers.queueName != null && it.isAgentListAlert()
        })
    }

    /**
     * Active and signed-in come from each user's highest-priority agent only, while completed sums
     * callsTaken over all of a user's agents; a user whose agents took 3 and 4 calls adds 7.
     */
    private fun updateTopSection(list:List<SupervisedUser>) {
        var active = 0
        var loggedIn = 0

        var onCall = 0
        var completed = 0

        list.forEach { user ->
            val agent = user.getHighestPriorityAgent()
            if (agent.isUserAvailable) active++
            if (agent.isUserLoggedIn) loggedIn++

            if (user.onQueueCall()) onCall ++
            completed += user.agents.fold(0){ i, a ->
                i + a.attributes.callsTaken
            }
        }

        binding.topSectionContent.active.value.text = active.toString()
        binding.topSectionContent.signedin.value.text = loggedIn.toString()
        binding.topSectionContent.oncall.value.text = onCall.toString()
        binding.topSectionContent.completed.value.text = completed.toString()
    }

    /**
     * Does nothing until a tooltip has been created; the closed tooltip reference stays set.
     */
    private fun hideTooltip() {
        if(tooltip != null) {
            tooltipVisible = false
            tooltip?.close()
        }
    }

    /**
     * Tapping the column that is already DESC flips it to ASC; any other tap gives DESC.
     * STATUS/DESC then STATUS gives ASC, STATUS again gives DESC, and AGENTS gives AGENTS/DESC.
     */
    private fun sortAgentsBy(by: OrderBy) {
        hideTooltip()
        var order = Order.DESC
        if (agentListOrder.first == by && agentListOrder.second == order) order = Order.ASC
        agentListOrder = Pair(by, order)
        // Passes the users currently held, or an empty list when there are none.
        viewModel.orderAgentsBy(agentListOrder, userLiveData.value ?: ArrayList(), false)
        refreshSortIndicators()
    }

    private fun refreshSortIndicators() {
        val views = listOf(
            binding.agentsHeader.agentToggle,
            binding.agentsHeader.statusToggle,
            binding.agentsHeader.callsToggle
        )
        // Indexes pair with the three header views, so CALL_TIME at index 3 is never matched and
        // never gets an arrow.
        val orderBy = listOf(
            OrderBy.AGENTS,
            OrderBy.STATUS,
            OrderBy.CALLS,
            OrderBy.CALL_TIME
        )
        views.forEachIndexed { i, v ->
            val drawable =
                if (agentListOrder.first == orderBy[i]) {
                    if (agentListOrder.second == Order.DESC) R.drawable.ic_cc_arrow_down
                    else R.drawable.ic_cc_arrow_up
                }
                else R.drawable.ic_cc_arrow_unselected
            v.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }
    }

    private fun setupAgentsList() {
        val d = ContextCompat.getDrawable(requireContext(), R.drawable.fuze_divider_list)
        // Adds the divider only when the list has no decoration yet, so repeated setup does not
        // stack dividers.
        if (binding.agentsRecyclerview.itemDecorationCount == 0) {
            binding.agentsRecyclerview.addItemDecoration(object :
                FuzeItemDecorator(d) {
                override fun shouldIgnore(position: Int): Boolean {
                    return false
                }
            })
        }
        binding.agentsHeader.agentToggle.setOnClickListener { sortAgentsBy(OrderBy.AGENTS) }
        binding.agentsHeader.statusToggle.setOnClickListener { sortAgentsBy(OrderBy.STATUS) }
        binding.agentsHeader.callsToggle.setOnClickListener { sortAgentsBy(OrderBy.CALLS) }

        // The context is cast to Activity; the calls column is hidden on small screens and in
        // portrait.
        if (UiUtil.isSmallScreenOrPortrait(context as Activity)) {
            binding.agentsHeader.callsToggleContainer.hide()
        } else {
            binding.agentsHeader.callsToggleContainer.show()
        }
    }

    private fun setupTopSectionTitles() {
        binding.topSectionContent.active.title.setText(R.string.fuzeloc_queues_active)
        binding.topSectionContent.oncall.title.setText(R.string.fuzeloc_queues_oncall)
        binding.topSectionContent.signedin.title.setText(R.string.fuzeloc_generic_signedin)
        binding.topSectionContent.completed.title.setText(R.string.fuzeloc_queues_completed)
    }

    private fun scrollToPager() {
        // Posted so the scroll runs after layout, when pagerTop.top holds its measured position.
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(0, binding.pagerTop.top)
        }
    }

    override fun onPause() {
        super.onPause()
        hideTooltip()
    }

    override fun onDestroyView() {
        // Cancels the pending list job before the views are torn down, so its main-thread block
        // does not fill views that are being destroyed.
        listJob?.cancel()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) hideTooltip()
        super.onHiddenChanged(hidden)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        hideTooltip() // always hide tooltip
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Creates a fragment and sets its callback field directly.
         */
        fun getInstance(callback: ContactCenterFragmentCallback): CCYourAgentsFragment {
            val fragment = CCYourAgentsFragment()
            fragment.callback = callback
            return fragment
        }
    }
}
