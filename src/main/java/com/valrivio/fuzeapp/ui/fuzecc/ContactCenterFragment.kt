/*
 * Hosts the contact-center screen: a ViewPager2 of up to three pages with tabs, a status banner,
 * and the search field in the host's app bar. Search text flows from the app bar through
 * setQueryString into the current page. On the queues page it goes instead to the fragment in that
 * page's cc_frag container. onFragmentShowed does the reverse, copying the page's query and hint
 * into the bar and choosing its visibility. Bus registration spans onCreate to onDestroy, and back
 * presses first pop the nested queue details.
 */
package com.valrivio.fuzeapp.ui.fuzecc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.NetworkChangeEvent
import com.valrivio.fuzeapp.databinding.ContactcenterFragmentBinding
import com.valrivio.fuzeapp.ui.base.OnBackPressedDelegate
import com.valrivio.fuzeapp.ui.base.boards.BoardType
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.fuzecc.adapters.ContactCenterPagerAdapter
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueFragment
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCWatchListFragment
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCYourAgentsFragment
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCYourQueuesFragment
import com.valrivio.fuzeapp.ui.fuzecc.viewmodels.ContactCenterViewModel
import com.valrivio.fuzeapp.ui.main.StatusBannerHelper
import com.valrivio.fuzeapp.ui.main.calling.CallingMainFragment
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.show
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.otto.Subscribe

class ContactCenterFragment : SearchableFragment(), OnBackPressedDelegate,
    ContactCenterFragmentCallback {
    /**
     * activityViewModels scopes the model to the host activity, so every fragment of that activity
     * requesting it gets the same instance and its loaded lists.
     */
    private val viewModelLazy = activityViewModels<ContactCenterViewModel>()

    val viewModel: ContactCenterViewModel
        get() = viewModelLazy.value

    private lateinit var mStatusBannerHelper: StatusBannerHelper
    private lateinit var binding: ContactcenterFragmentBinding

    var updateAppBarListener: CallingMainFragment.UpdateAppBarListener? = null

    private var owner: LifecycleOwner? = null

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, so this lookup by
     * position finds the page only while item ids equal positions.
     */
    private val currentPageFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag("f" + binding.contactcenterViewpager.currentItem)

    private val nestedQueueFragment: Fragment?
        /**
         * Returns the fragment shown in the cc_frag container of the first child fragment, or null
         */
        get() = if (isAdded && childFragmentManager.fragments.isNotEmpty()) {
            // Always reads the first child fragment, whatever page is current; callers check
            // currentPageFragment or the item id before relying on it.
            childFragmentManager.fragments[0]?.childFragmentManager?.findFragmentById(R.id.cc_frag)
        } else {
            null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusProvider.getInstance().register(this)
        // The instance survives configuration changes, so onCreate and onDestroy, and with them
        // the bus registration, do not run again then; views are still rebuilt.
        retainInstance = true

        owner = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.contactcenter_fragment, container, false)
        binding = ContactcenterFragmentBinding.bind(view)

        // Recreated with each view and destroyed in onDestroyView; onResume and network events
        // call checkAll on it, so they rely on the view having been created.
        mStatusBannerHelper = StatusBannerHelper(activity, binding.bannerWrapper)
        setupViewPager()
        return view
    }

    override fun onDestroyView() {
        mStatusBannerHelper.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * Called when the app bar was updated; refreshes the app bar state for the current page
     */
    override fun onAppBarUpdated() {
        onFragmentShowed()
    }

    /**
     * Updates the app bar and its search field for the current page.
     * Called when a page is selected or the app bar was updated.
     */
    override fun onFragmentShowed() {
        updateAppBarListener?.updateAppBar(BoardType.FUZE_CC)
        // Only the queue list nested in the queues page supplies the query. If the queues page
        // shows details, the else branch runs and reads the outer page's query with the agents
        // hint.
        if (currentPageFragment is CCYourQueuesFragment && nestedQueueFragment is CCQueueFragment) {
            mQueryString = (nestedQueueFragment as? SearchableFragment)?.queryString
            val searchBar = updateAppBarListener?.getAppBarController()?.editTextToolBar
            searchBar?.setHint(R.string.fuzeloc_search_inputlabelqueues)
            searchBar?.setText(mQueryString)
        } else {
            val searchBar = updateAppBarListener?.getAppBarController()?.editTextToolBar
            searchBar?.let { it.show() }
            searchBar?.setHint(R.string.fuzeloc_agents_search)
            mQueryString = (currentPageFragment as? SearchableFragment)?.queryString
            searchBar?.setText(mQueryString)
        }

        // Visibility is decided last, so it overrides the show() above. For example, a watch list
        // with two users ends with the bar hidden.
        val searchBar = updateAppBarListener?.getAppBarController()?.editTextToolBar
        if (shouldShowSearchBar()) searchBar?.let { it.show() }
        else searchBar?.let { it.hide() }
        UiUtil.hideInputMethod(requireActivity())
    }

    /**
     * A null query reads as an empty string.
     */
    override fun getQueryString(): String = mQueryString ?: ""

    override fun setQueryString(mQueryString: String?) {
        this.mQueryString = mQueryString
        // On the queues page the text goes to the nested fragment; if that is not searchable, only
        // this fragment's field changes.
        var currentPageFragment = currentPageFragment
        if (currentPageFragment is CCYourQueuesFragment) {
            currentPageFragment = nestedQueueFragment
        }
        if (currentPageFragment is SearchableFragment) {
            val curFragment = currentPageFragment
            curFragment.setQueryString(mQueryString)
        }
    }

    override fun handleBackPressed(): Boolean {
        val adapter = if(binding.contactcenterViewpager.adapter is ContactCenterPagerAdapter) {
            binding.contactcenterViewpager.adapter as ContactCenterPagerAdapter
        } else {
            null
        }
        // Item id 0 is treated as the queues page. If details are shown there, the nested back
        // stack is popped synchronously and the press is consumed. Otherwise false lets the host
        // handle it.
        if (adapter != null && adapter.getItemId(binding.contactcenterViewpager.currentItem) == 0L) {
            // User is showing the Queue screen
            if (nestedQueueFragment is CCQueueDetailsFragment) {
                childFragmentManager.fragments[0].childFragmentManager.popBackStackImmediate()
                UiUtil.hideInputMethod(requireActivity());
                return true;
            }
        }

        UiUtil.hideInputMethod(requireActivity());
        return false;
    }

    /**
     * Configure the contact-center pages, if there's specific CC permission show tabs, otherwise just the queue fragment
     */
    private fun setupViewPager() {
        val tabsText = arrayListOf(
            getString(R.string.fuzeloc_generic_queues),
            getString(R.string.fuzeloc_youragents_title),
            getString(R.string.fuzeloc_watchlist_title)
        )

        // Without the CC agents permission: show only the queue screen, hide tabs
        val pageCount: Int = if (UserCapabilities.hasFuzeCCAgentsPermission()) tabsText.size else 1
        // With one page the tab layout is hidden below, so only the queue screen is reachable.
        binding.contactcenterViewpager.adapter =
            ContactCenterPagerAdapter(pageCount, this, this)
        // A limit of 3 keeps every page of at most three alive once created, so their fragments
        // stay findable by tag.
        binding.contactcenterViewpager.offscreenPageLimit = 3
        binding.contactcenterViewpager.clearAnimation()
        // A null transformer means pages move without any custom animation.
        binding.contactcenterViewpager.setPageTransformer(null)

        //MixPanel for the main pages: queue, youragents and watchlist
        binding.contactcenterViewpager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions 0 to 2 match the three tab labels; every selection then refreshes the
                // app bar through onFragmentShowed.
                when (position) {
                    0 ->
                        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.OPEN_QUEUES_TAB, null)
                    1 ->
                        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.OPEN_YOURAGENTS_TAB, null)
                    2 ->
                        MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.OPEN_WATCHLIST_TAB, null)
                }
                onFragmentShowed()
            }
        })

        if (UserCapabilities.hasFuzeCCAgentsPermission()) {
            // The mediator calls configureTab once per page to set its label, indexing tabsText,
            // so pageCount must not exceed its size.
            TabLayoutMediator(binding.tabLayout, binding.contactcenterViewpager) { tab, position ->
                configureTab(tabsText, tab, position)
            }.attach()
        } else {
            binding.tabLayout.hide()
        }
    }

    private fun configureTab(tabsText: java.util.ArrayList<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabsText[position]
    }

    /**
     * Returns TRUE if the search bar should be shown in existing pages,
     * i.e. when the shown list has more than two entries
     */
    private fun shouldShowSearchBar(): Boolean {
        val currentFragment = currentPageFragment
        if (currentFragment is CCYourQueuesFragment && nestedQueueFragment is CCQueueFragment) {
            // Parsed as (size ?: 0) > 2: a null list gives 0 and hides the bar, while three queues
            // show it.
            return viewModel.supervisedQueues.value?.size ?: 0 > 2
        } else if (currentFragment is CCWatchListFragment) {
            return viewModel.watchedUsers.value?.size ?: 0 > 2
        } else if (currentFragment is CCYourAgentsFragment) {
            return viewModel.supervisedUsers.value?.size ?: 0 > 2
        }
        // Any other page, such as queue details, keeps the bar visible.
        return true
    }

    /**
     * Invalidates the searchable fragment of the current page
     */
    override fun invalidate() {
        // The page to invalidate is chosen as in setQueryString, nested fragment first for the
        // queues page.
        super.invalidate()
        var currentFragment = currentPageFragment
        if (currentFragment is CCYourQueuesFragment) {
            currentFragment = nestedQueueFragment
        }
        if (currentFragment is SearchableFragment) {
            currentFragment.invalidate()
        }
    }

    /**
     * Clear the search query and the app bar's search text
     */
    override fun clearSearch() {
        // The empty query reaches the page first; the bar text is then set from mQueryString and
        // the page redrawn.
        setQueryString("")
        val searchBar = updateAppBarListener?.getAppBarController()?.editTextToolBar
        searchBar?.setText(mQueryString)
        invalidate()
    }

    @Subscribe
    fun onNetworkChangeEvent(event: NetworkChangeEvent?) {
        // Events arriving while the fragment is not visible are ignored. onResume is called
        // directly to rerun the banner checks.
        if (isVisible) {
            onResume()
            val supervisedQueues = viewModel.supervisedQueues.value
            // Reloads only when no supervised queues were loaded yet (null or empty), so present
            // data is not fetched again.
            if (supervisedQueues.isNullOrEmpty()) {
                viewModel.reload()
            }
            val queueFragment = nestedQueueFragment
            if (queueFragment is CCQueueDetailsFragment) {
                queueFragment.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks all banners on each resume and, through onNetworkChangeEvent, after each
        // network change while visible.
        mStatusBannerHelper.checkAll()
    }
}
