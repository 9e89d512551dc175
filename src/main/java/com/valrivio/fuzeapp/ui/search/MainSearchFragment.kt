/*
 * Runs a tabbed search screen whose pages are board fragments in a view pager, with a tab layout
 * kept in step with that pager. Search-bar events from the app bar, such as text, selection,
 * search mode and invalidation, are first handled by the base class and then passed on to the
 * fragment under the selected tab. Text and selection calls act on the app bar's edit text, so
 * they do nothing or return defaults while appBarController is null. A conversation search
 * requested through showSearchForConversation is only stored, and runs once onViewCreated has
 * built the pager.
 */
package com.valrivio.fuzeapp.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.base.boards.BoardType
import com.valrivio.fuzeapp.ui.base.fragments.EditTextToolbarListener
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchFileFragment
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchFragment
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchMessagesFragment
import com.valrivio.fuzeapp.ui.contacts.SearchableMainContactsFragment
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController
import com.valrivio.fuzeapp.ui.main.coordinator.base.RemoteContactsSearch
import com.valrivio.fuzeapp.ui.main.search.MainSearchBoardViewPager
import com.valrivio.fuzeapp.ui.main.search.SearchFragmentPagerAdapter
import com.valrivio.fuzeapp.ui.main.search.SearchableFragmentInterface
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchMentionsController
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.ViewTooltip
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.ViewBinderUtil
import com.google.android.material.tabs.TabLayout

/**
 * Search screen with one tab per board type, driven by the search bar of the app bar.
 */
class MainSearchFragment : SearchableFragment(),
	FuzeViewPagerAdapter.Listener, EditTextToolbarListener,
    SearchableMainContactsFragment.OnRemoteContactsLoadingListener,
    ChatSearchMessagesFragment.Callback,
    ChatSearchFileFragment.Callback,
    SearchableMainContactsFragment.ContactsSearchCallback {

    /**
     * TOOLTIP_DELAY is the wait in milliseconds before a pending tooltip close runs; the key saves
     * the generated pager id in the instance state.
     */
    companion object {
        private const val TOOLTIP_DELAY = 200L
        private const val KEY_VIEW_PAGER_ID = "view_pager_id"
    }

    /**
     * These three are assigned in onViewCreated, so reading them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteContactsSearch: RemoteContactsSearch
    lateinit var searchFragmentPagerAdapter: SearchFragmentPagerAdapter
    lateinit var viewPager: MainSearchBoardViewPager

    @BindView(R.id.view_pager_container)
    lateinit var viewPagerContainer: FrameLayout

    @BindView(R.id.search_tabs)
    lateinit var tabLayout: TabLayout

    // display name and conversation id to search in once the view is ready
    private var pendingDisplayName: String? = null
    private var pendingConversationId: String? = null

    /**
     * Assigned from outside; while it is null, hints are not set and the edit-text accessors
     * return null, 0 or an empty string.
     */
    var appBarController: AppBarController? = null

    private var viewTooltip: ViewTooltip? = null
    /**
     * Only the tooltip's own display and hide callbacks change this flag, so it follows what the
     * tooltip reports rather than calls to show or close.
     */
    private var tooltipShown: Boolean = false

    /**
     * Kept in the saved state so that a recreated pager gets the same view id as before, which
     * restored view state is matched against.
     */
    private var viewPagerId: Int = View.NO_ID

    /**
     * Inflated without attaching, because onViewCreated adds it to the container after the pager.
     */
    private fun createProgressView() : View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.remote_contact_search_progress,
            viewPagerContainer, false)
        return view
    }

    /**
     * The adapter uses the child fragment manager, and its listener is set before the pager is set
     * up with it.
     */
    private fun createViewPager(): MainSearchBoardViewPager {
        val viewPager = MainSearchBoardViewPager(appCompatActivity)
        searchFragmentPagerAdapter = SearchFragmentPagerAdapter(childFragmentManager, appCompatActivity, this)
        searchFragmentPagerAdapter.setListener(this)
        viewPager.setup(searchFragmentPagerAdapter)

        // A new id is generated only when none was restored, so one id survives recreation.
        if (viewPagerId == View.NO_ID) {
            viewPagerId = UiUtil.generateViewId()
        }
        viewPager.id = viewPagerId

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        viewPager.layoutParams = layoutParams

        return viewPager
    }

    override fun getEditText(): FuzeEditText? {
        return appBarController?.getEditTextToolBar()
    }

    /**
     * Returns 0 when there is no controller or edit text, and the same fallback applies in
     * getSelectionStart.
     */
    override fun getSelectionEnd(): Int {
        return appBarController?.getEditTextToolBar()?.selectionEnd ?: 0
    }

    override fun getSelectionStart(): Int {
        return appBarController?.getEditTextToolBar()?.selectionStart ?: 0
    }

    override fun getText(): String {
        return appBarController?.getEditTextToolBar()?.text?.toString() ?: ""
    }

    override fun hideRemoteContactSearchLayout() {
        remoteContactsSearch.hideRemoteContactSearchLayout()
    }

    /**
     * Closes the tooltip 200 ms later on the main thread, and only if tooltipShown is still true
     * when the post runs; nothing is posted if no tooltip was ever built.
     */
    override fun hideTooltip() {
        viewTooltip?.apply {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    closeTooltip(this@MainSearchFragment)
                }, TOOLTIP_DELAY
            )
        }
    }

    override fun insert(index: Int, text: String) {
        appBarController?.getEditTextToolBar()?.text?.insert(index, text)
    }

    /**
     * Copies this fragment's query into the current page before invalidating it, so the page works
     * on the same text as the search bar.
     */
    override fun invalidate() {
        super.invalidate()
        getCurrentSearchableFragment()?.apply {
            queryString = this@MainSearchFragment.queryString
            invalidate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_search, container, false)

        ButterKnife.bind(this, view)

        return view
    }

    /**
     * Hooks this fragment up as the callback for the three known page types; any other page type
     * gets no wiring.
     */
    override fun onFragmentInstantiated(fragment: Fragment) {
        if (fragment is SearchableMainContactsFragment) {
            fragment.setRemoteLoadingListener(this)
            fragment.setupMessagesClickedCallback(this)
        } else if (fragment is ChatSearchMessagesFragment) {
            fragment.setupCallback(this)
        } else if (fragment is ChatSearchFileFragment) {
            fragment.setupCallback(this)
        }
    }

    override fun onRemoteContactSearchTimedOut(searchTerm: String?, callback: RemoteContactsSearch.Callback?) {
        remoteContactsSearch.showRemoteContactSearchTimedOutLayout(searchTerm, callback)
    }

    override fun onRemoteContactsLoading() {
        remoteContactsSearch.showRemoteContactSearchLoadingLayout()
    }

    override fun onSearchDone() {
        super.onSearchDone()
        getCurrentSearchableFragment()?.onSearchDone()
    }

    override fun onSearchFilesClicked() {
        viewPager.selectBoardType(BoardType.FILES, false)
    }

    override fun onSearchMessagesClicked() {
        viewPager.selectBoardType(BoardType.MESSAGES, false)
    }

    override fun onSearchMode() {
        super.onSearchMode()
        getCurrentSearchableFragment()?.onSearchMode()
    }

    override fun onSearchSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSearchSelectionChanged(selStart, selEnd)
        getCurrentSearchableFragment()?.onSearchSelectionChanged(selStart, selEnd)
    }

    override fun onSearchTextChanged(newText: String?, oldText: String?, changeLength: Int) {
        super.onSearchTextChanged(newText, oldText, changeLength)
        getCurrentSearchableFragment()?.onSearchTextChanged(newText, oldText, changeLength)
    }

    /**
     * The saved id must be restored before createViewPager runs so it is reused. Because a
     * FrameLayout draws later children on top, the progress view is added after the pager so it
     * sits above it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let { viewPagerId = it.getInt(KEY_VIEW_PAGER_ID, viewPagerId) }
        viewPager = createViewPager()
        viewPagerContainer.addView(viewPager)
        viewPagerContainer.addView(createProgressView())

        remoteContactsSearch = RemoteContactsSearch(requireActivity(), view)

        tabLayout.setupWithViewPager(viewPager)
        // The super call moves the pager to the tab's position, so stopCurrentScroll afterwards
        // acts on the newly selected page, for example page 2 after tapping tab 2.
        tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)

                stopCurrentScroll()
                onBoardTypeSelected(viewPager.getBoardTypeAt(tab.position))
                updateTabSelection(tab)
            }
        })

        // The listener was added after setupWithViewPager, so it missed the first selection, and
        // the first tab's hint and colours are applied here by hand.
        onBoardTypeSelected(viewPager.getBoardTypeAt(0))
        setupTabViews(tabLayout, viewPager)
        updateTabSelection(tabLayout.getTabAt(0))

        // search bar hint of the app bar
        appBarController?.apply {
            val hint = requireActivity().resources.getString(R.string.lkid_search)
            setSearchBarTextHint(hint)
        }

        // Both values must be non-empty; a request stored after the view already exists waits
        // until the next onViewCreated.
        if (!pendingDisplayName.isNullOrEmpty() && !pendingConversationId.isNullOrEmpty()) {
            scheduleProfileSearch()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_VIEW_PAGER_ID, viewPagerId)
    }

    override fun preInvalidate() {
        super.preInvalidate()
        getCurrentSearchableFragment()?.preInvalidate()
    }

    override fun setSelection(index: Int) {
        appBarController?.getEditTextToolBar()?.setSelection(index)
    }

    override fun setText(string: SpannableString) {
        appBarController?.getEditTextToolBar()?.setText(string)
    }

    /**
     * Only records the target; the search itself runs from onViewCreated through
     * scheduleProfileSearch.
     */
    fun showSearchForConversation(displayName: String, conversationId: String) {
        pendingDisplayName = displayName
        pendingConversationId = conversationId
    }

    /**
     * The tooltip is built once and reused, never hides by itself and closes on click. show is
     * skipped while tooltipShown says it is already visible.
     */
    override fun showTooltip() {
        if(viewTooltip == null) {
            viewTooltip = ViewTooltip
                .on(activity, appBarController?.getEditTextToolBar())
                .align(ViewTooltip.ALIGN.CENTER)
                .position(ViewTooltip.Position.BOTTOM)
                .corner(30)
                .text(R.string.search_tooltip)
                .textColor(ResourceUtils.getColor(activity, R.color.white)) // text Color
                .color(ResourceUtils.getColor(activity, R.color.black)) // background Color
                .autoHide(false, 1000)
                .clickToHide(true)
                .withShadow(false)
            // These callbacks keep tooltipShown in step with what the tooltip actually does.
            viewTooltip?.onHide(
                {
                    onTooltipHidden(this, it)
                })
            viewTooltip?.onDisplay(
                {
                    onTooltipDisplayed(this, it)
                })
        }
        if (!tooltipShown) {
            viewTooltip?.show()
        }
    }

    private fun closeTooltip(mainSearchFragment: MainSearchFragment) {
        if (mainSearchFragment.tooltipShown) {
            mainSearchFragment.viewTooltip?.close()
        }
    }

    /**
     * Uses the selected tab's position and gives null when that page is absent or is not a
     * SearchableFragment.
     */
    private fun getCurrentSearchableFragment(): SearchableFragment? {
        return viewPager.getFragmentAt(tabLayout.selectedTabPosition) as? SearchableFragment
    }

    private fun onBoardTypeSelected(boardType: BoardType) {
        setEditHintForBoardType(boardType)
    }

    private fun onTooltipDisplayed(mainSearchFragment: MainSearchFragment, viewTooltip: View) {
        mainSearchFragment.tooltipShown = true
    }

    /**
     * Posting to the pager's queue delays the search until after onViewCreated has returned and
     * the pager sits in its container.
     */
    private fun scheduleProfileSearch() {
        viewPager.post {
            runProfileSearch(this@MainSearchFragment)
        }
    }

    /**
     * Switches to the messages board and starts the mentions controller with a query built from
     * the name; for the name "Team" the input is "in: Team". Clearing the pending values
     * afterwards stops the search from running again on the next view creation.
     */
    private fun runProfileSearch(mainSearchFragment: MainSearchFragment) {
        mainSearchFragment.viewPager.selectBoardType(BoardType.MESSAGES, false)
        searchFragmentPagerAdapter.getChatSearchMentionsController().initForSearchFromProfile(
                "in: " + mainSearchFragment.pendingDisplayName,
                1237, mainSearchFragment.pendingDisplayName, null,
                mainSearchFragment.pendingConversationId)
        mainSearchFragment.pendingDisplayName = null
        mainSearchFragment.pendingConversationId = null
    }

    private fun onTooltipHidden(mainSearchFragment: MainSearchFragment, viewTooltip: View) {
        mainSearchFragment.tooltipShown = false
    }

    private fun setEditHintForBoardType(boardType: BoardType) {
        appBarController?.setHintEditSearchBar(boardType)
    }

    /**
     * Gives each tab a custom view built for its pager board type and marks only the first tab's
     * view as selected.
     */
    private fun setupTabViews(tabLayout: TabLayout?, viewPager: MainSearchBoardViewPager) {
        var tab: TabLayout.Tab?
        var view: View
        var tabCount = tabLayout!!.tabCount

        // custom view for each tab, the first one selected
        for (i in 0..tabCount) {
            tab = tabLayout.getTabAt(i)
            if (tab != null) {
                view = ViewBinderUtil.createTabUiFromBoardType(tab.customView,
                        viewPager.getBoardTypeAt(i), requireActivity())
                tab.customView = view
                if (i == 0) {
                    tab.select()
                    view.isSelected = true
                } else {
                    view.isSelected = false
                }
            }
        }
    }

    /**
     * A non-null page must implement SearchableFragmentInterface, because the hard cast throws
     * ClassCastException otherwise.
     */
    private fun stopCurrentScroll() {
        if (viewPager.getFragmentAt(viewPager.currentItem) != null) {
            (viewPager.getFragmentAt(viewPager.currentItem) as SearchableFragmentInterface).stopScroll()
        }
    }

    /**
     * Dims every tab title to white40 and then highlights the given tab's title in white. When the
     * tab is null, position 0 is used for the page lookups below.
     */
    private fun updateTabSelection(tab: TabLayout.Tab?) {
        var view: View?
        var textView: FuzeTextView?
        val tabCount = tabLayout.tabCount
        for (i in 0..tabCount) {
            view = tabLayout.getTabAt(i)?.customView
            textView = view?.findViewById(R.id.tab_title)
            textView?.setTextColor(ResourceUtils.getColor(requireContext(), R.color.white40))
        }

        view = tab?.customView

        textView = view?.findViewById(R.id.tab_title)
        textView?.setTextColor(ResourceUtils.getColor(requireContext(), R.color.white))

        // With an active query, the contacts page is given the query as a text change with change
        // length 0, and the mentions controller gets the same input.
        if (queryString != null) {
            val searchableMainContactsFragment =
                    viewPager.getFragmentAt(tab?.position ?: 0) as? SearchableMainContactsFragment
            searchableMainContactsFragment?.apply {
                val oldQueryString = this.queryString
                this.queryString = this@MainSearchFragment.queryString
                this.onSearchTextChanged(this@MainSearchFragment.queryString, oldQueryString, 0)
            }

            getChatSearchMentionsController().setInput(mQueryString)
        }

        val mainSearchListFragment =
                viewPager.getFragmentAt(tab?.position ?: 0) as? SearchableMainContactsFragment
        mainSearchListFragment?.setRemoteLoadingListener(this)

        (viewPager.getFragmentAt(tab?.position ?: 0) as? ChatSearchFragment)?.apply {
            setChatSearchController(this@MainSearchFragment.searchFragmentPagerAdapter.getChatSearchMentionsController())
        }

        // The controller is resumed on every tab update, including the first one made in
        // onViewCreated.
        getChatSearchMentionsController().onResume()
    }

    private fun getChatSearchMentionsController(): ChatSearchMentionsController {
        return searchFragmentPagerAdapter.getChatSearchMentionsController()
    }
}
