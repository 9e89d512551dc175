/*
 * Builds a calling home screen with three sections (call queues, call history and voicemail), each
 * with a header, a short list or a counter, and a badge. In landscape, tapping a header swaps a
 * full board fragment into the calling container beside the sections and retitles the shared app
 * bar; in portrait it opens a separate container activity instead. Cursor loaders feed the call
 * history list, the voicemail list and the unheard voicemail badge, and onLoadFinished routes each
 * result by loader id. Bus events and every resume or unhide funnel into refresh(), which reloads
 * data and decides which board to show. Fields such as initialRefresh and pendingBoardType carry
 * board choice across refreshes and, through the retained instance, across configuration changes.
 */
package com.valrivio.fuzeapp.ui.main.calling

import android.annotation.SuppressLint
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bignerdranch.android.multiselector.MultiSelector
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.CallQueuesUpdatedEvent
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogCountEvent
import com.valrivio.fuzeapp.data.bus.event.voicemail.VoicemailChangedEvent
import com.valrivio.fuzeapp.data.io.query.CallLogQueries
import com.valrivio.fuzeapp.data.io.query.VoicemailQueries
import com.valrivio.fuzeapp.databinding.CallingFragmentBinding
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity
import com.valrivio.fuzeapp.ui.base.boards.BoardType
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.calllog.adapter.ExpandableCallLogRecyclerAdapter
import com.valrivio.fuzeapp.ui.main.StatusBannerHelper
import com.valrivio.fuzeapp.ui.main.coordinator.appbar.AppBarController
import com.valrivio.fuzeapp.ui.main.search.SearchableMainCallLogFragment
import com.valrivio.fuzeapp.ui.queues.QueuesHomeFragment
import com.valrivio.fuzeapp.ui.voicemail.VoicemailFragment
import com.valrivio.fuzeapp.ui.voicemail.VoicemailRecyclerAdapter
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor
import com.valrivio.fuzeapp.util.FlavorUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import com.valrivio.fuzeapp.util.realwear.setRwContentDescription
import com.squareup.otto.Subscribe

class CallingMainFragment : SearchableFragment(),
                            LoaderManager.LoaderCallbacks<Cursor>,
                            AppBarController.OnAppBarItemClickListener {

    /**
     * Assigned in onCreateView; any method touching it must run only after the view exists.
     */
    private lateinit var binding: CallingFragmentBinding
    private lateinit var mStatusBannerHelper: StatusBannerHelper

    /**
     * Created in setupCallHistory; it stays null until then, so every use goes through a safe
     * call.
     */
    private var callLogAdapter: ExpandableCallLogRecyclerAdapter? = null
    /**
     * Readable from outside but only this fragment assigns it, and only when voicemail is enabled;
     * otherwise it stays null and the null-safe calls below skip it.
     */
    var voicemailAdapter: VoicemailRecyclerAdapter? = null
        private set

    /**
     * Board to reopen on the next refresh. The show methods set it when they launch the portrait
     * activity (and showCallLogs also sets it in landscape), so a later refresh in landscape can
     * reopen that board inline.
     */
    private var pendingBoardType: BoardType? = null
    /**
     * Selection state handed to the voicemail adapter.
     */
    private val selectionState = MultiSelector()

    /**
     * True until the first refresh runs; that first refresh picks the default board instead of
     * restoring or reopening one.
     */
    private var initialRefresh = true

    companion object {
        /**
         * These ids must stay distinct because onLoadFinished dispatches on loader.id and
         * LoaderManager keys loaders by id.
         */
        private const val VOICEMAIL_LOADER_ID = 1
        private const val VOICEMAIL_BADGE_LOADER_ID = 2
        private const val CALL_LOG_LOADER_ID = 3
        /**
         * Used when the queues section is shown or FlavorUtils.isRW() is true, as chosen by
         * itemLimit.
         */
        private const val ADAPTER_LIMIT =
            2
        /**
         * Used by itemLimit when neither of those conditions holds.
         */
        private const val ADAPTER_LIMIT_INCOMPATIBLE_FLAVOR =
            3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, not per view, and matched by the
        // unregister in onDestroy.
        BusProvider.getInstance().register(this)
        // Keeps this instance across configuration changes, so fields such as initialRefresh and
        // pendingBoardType survive a rotation while the view is rebuilt.
        setRetainInstance(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Queues go first so that itemLimit is known; the adapters created next read it when they
        // are built.
        updateQueuesSection()
        setupCallHistory()
        setupVoicemailSection()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CallingFragmentBinding.inflate(layoutInflater, container, false)
        // A new helper is made for each view and destroyed in onDestroyView, so it never outlives
        // the views it holds.
        mStatusBannerHelper = StatusBannerHelper(activity, binding.bannerWrapper)
        return binding.root
    }

    override fun onDestroyView() {
        mStatusBannerHelper.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        WalkieTalkieInteractor.setShowToast(true)
        // Banners are checked again on each resume, and refresh then reloads the lists and picks
        // the board.
        mStatusBannerHelper.checkAll()
        refresh()
    }

    override fun onSearchTextChanged(
        query: String?,
        oldQuery: String?,
        toastDurationInSec: Int,
    ) {
        super.onSearchTextChanged(query, oldQuery, toastDurationInSec)
        // Only stored here; invalidate() later pushes this query down to the board in the calling
        // container.
        queryString = query
    }

    override fun onSearchClick() {
        // Search is handled by whatever board sits in the calling container; if it is empty or not
        // a SearchableFragment, nothing happens.
        val fragment = parentFragmentManager.findFragmentById(R.id.calling_fragment_container) as? SearchableFragment
        fragment?.onSearchMode()
    }

    override fun onExitSearchClick() {
        val fragment = parentFragmentManager.findFragmentById(R.id.calling_fragment_container) as? SearchableFragment
        fragment?.onSearchDone()
    }

    override fun onHomeClicked() {
        // Looks in R.id.container, not the calling container, then clears both queries before
        // redrawing the fragment it finds.
        val fragment = parentFragmentManager.findFragmentById(R.id.container) as? SearchableFragment
        fragment?.let {
            queryString = ""
            it.queryString = ""
            it.invalidate()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // A hidden fragment gives up the title lock that updateAppBar sets, so other screens
            // can set the title; becoming visible again triggers a full refresh.
            updateAppBarListener?.getAppBarController()?.setLockedTitle(false)
        } else {
            refresh()
        }
    }

    /**
     * Loaders
     */
    override fun onCreateLoader(
        id: Int,
        args: Bundle?,
    ): Loader<Cursor> =
        when (id) {
            VOICEMAIL_LOADER_ID -> createVoicemailLoader()
            VOICEMAIL_BADGE_LOADER_ID -> createVoicemailBadgeLoader()
            // Any id not listed above also gets a call log loader, so this method always returns a
            // loader.
            CALL_LOG_LOADER_ID -> createCallLogLoader()
            else -> createCallLogLoader()
        }

    override fun onLoadFinished(
        loader: Loader<Cursor>,
        cursor: Cursor?,
    ) {
        when (loader.id) {
            // Each id updates only its own part of the screen; a result with an unknown id is
            // ignored.
            CALL_LOG_LOADER_ID -> swapCallLogCursor(cursor)
            VOICEMAIL_BADGE_LOADER_ID -> updateVoicemailBadge(cursor)
            VOICEMAIL_LOADER_ID -> updateVoicemailEmptyState(cursor)
        }
    }

    override fun onLoaderReset(cursor: Loader<Cursor>) {
        // do nothing
    }

    private fun createCallLogLoader(): Loader<Cursor> {
        // Only entries whose history_info1 is not null are kept, and the origin name is bound to
        // the placeholder through selectionArgs.
        val selection =
            "history_origin_name =? " +
                    "AND (history_info1 IS NOT NULL)"
        val selectionArgs = arrayOf("ngchat")

        // Reads the collapsed call log view, newest first.
        return CursorLoader(
            requireContext(),
            CallLogQueries.CallLogQuery.COLLAPSED_URI,
            CallLogQueries.CallLogQuery.COLLAPSED_CALLLOG_PROJECTION,
            selection,
            selectionArgs,
            "history_timestamp DESC",
        )
    }

    private fun createVoicemailBadgeLoader(): Loader<Cursor> {
        // No sort order is given because this query is read only for its total (see
        // updateVoicemailBadge).
        return CursorLoader(
            appCompatActivity,
            VoicemailQueries.VoicemailBadgeQuery.URI,
            VoicemailQueries.VoicemailBadgeQuery.PROJECTION,
            "history_mime =? AND deleted_status =? ",
            VoicemailQueries.VoicemailBadgeQuery.SELECTION_ARGS,
            null,
        )
    }

    private fun createVoicemailLoader(): Loader<Cursor> {
        // Loads voicemails whose deleted_status is 0, newest first; updateVoicemailEmptyState
        // feeds the result to the adapter.
        return CursorLoader(
            requireContext(),
            VoicemailQueries.VoicemailQuery.URI,
            VoicemailQueries.VoicemailQuery.PROJECTION,
            "deleted_status=?",
            arrayOf("0"),
            "history_timestamp DESC",
        )
    }

    /**
     * Update UI
     */
    @SuppressLint("SetTextI18n")
    private fun updateQueuesSection() {
        // Without queues the section is hidden, but the adapters still get the limit, because
        // itemLimit changes when queues appear or disappear.
        if (!hasCallQueues()) {
            binding.queuesWrapper.visibility = View.GONE
            callLogAdapter?.setItemLimit(itemLimit)
            voicemailAdapter?.setItemLimit(itemLimit)
            return
        }

        val manager = FuzeManager.getInstance().callQueuesManager
        binding.queuesWrapper.visibility = View.VISIBLE
        val signedInQueues = manager.signedInQueues()
        // Shows signed-in queues over all queues, for example 2 signed in out of 5 gives "2/5".
        binding.queuesSignedInCount?.text = "$signedInQueues/${manager.callQueues.size}"

        // The paused row is only updated when at least one queue is signed in; otherwise it is
        // left as it was.
        if (signedInQueues > 0) {
            val queuesPaused = manager.pausedQueues()
            if (queuesPaused > 0) {
                binding.queuesPausedCount?.text = queuesPaused.toString()
                binding.queuesPausedWrapper?.visibility = View.VISIBLE
            } else {
                binding.queuesPausedWrapper?.visibility = View.GONE
            }
        }

        callLogAdapter?.setItemLimit(itemLimit)
        voicemailAdapter?.setItemLimit(itemLimit)
        // The listener is set again on each call; the latest one replaces the earlier one.
        binding.queuesHeader.setOnClickListener { onQueuesHeaderClicked(it) }
    }

    private fun setupVoicemailSection() {
        // With voicemail disabled, all three voicemail views are hidden and no adapter is created,
        // so voicemailAdapter stays null.
        if (!UserCapabilities.isVoicemailEnabled()) {
            binding.voicemailWrapper.visibility = View.GONE
            binding.emptyVoicemails?.visibility = View.GONE
            binding.voicemailBadge.visibility = View.GONE
            return
        }

        binding.voicemailWrapper.visibility = View.VISIBLE
        binding.emptyVoicemails?.visibility = View.VISIBLE
        // The badge starts hidden; updateVoicemailBadge shows it once the badge loader reports
        // unheard items.
        binding.voicemailBadge.visibility = View.GONE

        binding.voicemailRecyclerView?.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false,
            )
        voicemailAdapter =
            VoicemailRecyclerAdapter(
                appCompatActivity,
                binding.voicemailRecyclerView,
                selectionState,
                null,
            )
        voicemailAdapter?.setItemLimit(itemLimit)

        // If the user has the ability to access their voicemail and
        // thus will have an adapter, set it here.
        binding.voicemailRecyclerView?.adapter = voicemailAdapter
        // Nested scrolling is off so this short list scrolls with the page and not by itself.
        binding.voicemailRecyclerView?.isNestedScrollingEnabled = false
        binding.voicemailRecyclerView?.setHasFixedSize(true)

        binding.voicemailHeader.setRwContentDescription(R.string.voicemail_title)
        binding.voicemailHeader.setOnClickListener { onVoicemailHeaderClicked(it) }
    }

    private fun swapCallLogCursor(cursor: Cursor?) {
        // The adapter is notified in full after the swap, so every row is rebound.
        callLogAdapter?.swap(cursor)
        callLogAdapter?.notifyDataSetChanged()
    }

    private fun updateVoicemailBadge(cursor: Cursor?) {
        // The badge query is read from its first row; a null cursor counts as 0, which hides the
        // badge.
        cursor?.moveToFirst()
        val unheardCount =
            cursor?.getInt(
                VoicemailQueries.getUnlistenedCountTotal(cursor),
            ) ?: 0
        // For example, 3 unheard shows "3"; 0 or a negative count hides the badge.
        if (unheardCount > 0) {
            binding.voicemailBadge.visibility = View.VISIBLE
            binding.voicemailBadge.text = unheardCount.toString()
        } else {
            binding.voicemailBadge.visibility = View.GONE
        }
    }

    private fun updateVoicemailEmptyState(cursor: Cursor?) {
        voicemailAdapter?.swap(cursor)
        // A null cursor gives null == 0, which is false, so the empty view is hidden; only a
        // loaded cursor with no rows shows it.
        val empty = cursor?.count == 0
        binding.emptyVoicemails?.visibility =
            when (empty) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * Handle App Bar creation/update
     */
    interface UpdateAppBarListener {
        /**
         * Lets the host rebuild the app bar for the board that is now shown.
         */
        fun updateAppBar(boardType: BoardType)

        /**
         * May return null; every call below goes through a safe call.
         */
        fun getAppBarController(): AppBarController?
    }

    /**
     * Set by the host; while it is null, updateAppBar and the title unlock in onHiddenChanged do
     * nothing.
     */
    var updateAppBarListener: UpdateAppBarListener? = null

    private fun updateAppBar(boardType: BoardType) {
        updateAppBarListener?.updateAppBar(boardType)
        // The title is unlocked before the hint changes and locked again afterwards.
        updateAppBarListener?.getAppBarController()?.setLockedTitle(false)
        updateAppBarListener?.getAppBarController()?.setSearchBarTextHint(
            when (boardType) {
                BoardType.QUEUES -> getString(R.string.fuzeloc_generic_queues)
                BoardType.VOICEMAIL -> getString(R.string.voicemail_title)
                BoardType.CALL_LOGS -> getString(R.string.fuzeloc_topbar_callhistorylabel)
                BoardType.CALL_MONITORING_LOGS -> getString(R.string.topbar_callmonitoring_label)
                else -> ""
            },
        )
        // Lock title again.
        updateAppBarListener?.getAppBarController()?.setLockedTitle(true)
        // Voicemail and call monitoring boards get no search bar; every other board gets a
        // board-specific hint and a visible bar.
        if (boardType == BoardType.VOICEMAIL || boardType == BoardType.CALL_MONITORING_LOGS) {
            updateAppBarListener?.getAppBarController()?.searchBar?.hide()
        } else {
            updateAppBarListener?.getAppBarController()?.setHintEditSearchBar(boardType)
            updateAppBarListener?.getAppBarController()?.searchBar?.show()
        }
        // Hide AppBar back button always
        updateAppBarListener?.getAppBarController()?.backButton?.hide()
    }

    /**
     * Handle header and selector UI update
     */
    private fun selectMoreButton(button: ImageView) {
        // Clears all three so that only the button passed in ends up selected.
        binding.callHistoryMoreButton.isSelected = false
        binding.queuesMoreButton.isSelected = false
        binding.voicemailMoreButton.isSelected = false
        button.isSelected = true
    }

    private fun showDefaultBoard() {
        // Only landscape has a default board; in portrait this method does nothing, so no activity
        // opens by itself.
        val isLandscape =
            UiUtil.shouldShowLandscapeLayout(context)
        if (isLandscape) {
            when (hasCallQueues()) {
                true -> {
                    // Posting defers opening queues to the view's message queue, so it runs after
                    // the current pass; this is skipped if there is no view.
                    view?.post { openQueuesBoardLater() }
                }

                false -> {
                    showCallLogs()
                }
            }
        }
    }

    private fun openQueuesBoardLater() {
        showQueues()
    }

    private fun restoreSelectedBoardLater() {
        // Boards are inline only in landscape, so portrait has nothing to restore.
        if (!UiUtil.shouldShowLandscapeLayout(context)) {
            return
        }
        view?.post { restoreSelectedBoard() }
    }

    private fun restoreSelectedBoard() {
        // Re-showing the board that is already there keeps the container unchanged but reapplies
        // its app bar and button selection.
        val fragment = parentFragmentManager.findFragmentById(R.id.calling_fragment_container)
        // If the container is empty or holds some other fragment, the default board is shown.
        when (fragment) {
            is QueuesHomeFragment -> showQueues()
            is VoicemailFragment -> showVoicemail()
            is SearchableMainCallLogFragment -> showCallLogs()
            else -> showDefaultBoard()
        }
    }

    /**
     * Checks to see if the user is a call queue agent
     */
    private fun hasCallQueues(): Boolean {
        // Both the capability and at least one queue are required; an enabled user with zero
        // queues counts as having none.
        val manager = FuzeManager.getInstance().callQueuesManager
        return UserCapabilities.isCallQueuesEnabled() && manager.callQueues.isNotEmpty()
    }

    /**
     * Various methods to refresh/update the UI
     */
    private fun refresh() {
        // In landscape the call history badge comes from the manager's unread count, routed
        // through the same handler as the bus event; in portrait the inline list is reloaded
        // instead.
        if (UiUtil.shouldShowLandscapeLayout(context)) {
            val manager = FuzeManager.getInstance().fuzeConversationsManager
            unreadCallsCountUpdate(CallLogCountEvent(manager.currentCallogsUnreadCount))
        } else {
            initCallLogLoader()
        }
        if (UserCapabilities.isVoicemailEnabled()) {
            // Landscape shows only the voicemail badge; portrait loads the inline list as well,
            // through initVoicemailLoaders.
            if (UiUtil.shouldShowLandscapeLayout(context)) {
                initVoicemailBadgeLoader()
            } else {
                initVoicemailLoaders()
            }
        }

        // The first refresh only picks the default board; from then on a pending board or the
        // board already in the container is reused.
        if (initialRefresh) {
            showDefaultBoard()
            initialRefresh = false
        } else {
            // In portrait a pending board is dropped rather than kept, since it was already opened
            // in an activity.
            if (pendingBoardType != null && UiUtil.shouldShowLandscapeLayout(context)) {
                when (pendingBoardType) {
                    BoardType.QUEUES -> showQueues()
                    BoardType.VOICEMAIL -> showVoicemail()
                    BoardType.CALL_LOGS -> showCallLogs()
                    else -> showDefaultBoard()
                }
                // Cleared after use, so the board is reopened only once.
                pendingBoardType = null
            } else {
                pendingBoardType = null
                updateQueuesSection()
                restoreSelectedBoardLater()
            }
        }
    }

    private fun showCallLogs() {
        val boardType = BoardType.CALL_LOGS
        // Unlike showQueues and showVoicemail, this also records the board in landscape, so the
        // next refresh shows call logs again.
        pendingBoardType = boardType
        if (UiUtil.shouldShowLandscapeLayout(context)) {
            val fragment =
                parentFragmentManager.findFragmentById(R.id.calling_fragment_container)
            // The board is replaced only if it is not already there, which keeps its state when
            // its header is tapped again.
            if (fragment !is SearchableMainCallLogFragment) {
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.calling_fragment_container, SearchableMainCallLogFragment())
                    .commit()
            }
            updateAppBar(boardType)
            selectMoreButton(binding.callHistoryMoreButton)
        } else {
            SearchableContainerActivity.startWithCallLogs(requireContext())
            pendingBoardType = boardType
        }
    }

    /**
     * Same landscape/portrait split as showCallLogs, except that the board is recorded as pending
     * only in portrait.
     */
    private fun showQueues() {
        if (UiUtil.shouldShowLandscapeLayout(context)) {
            val fragment =
                parentFragmentManager.findFragmentById(R.id.calling_fragment_container)
            if (fragment !is QueuesHomeFragment) {
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.calling_fragment_container, QueuesHomeFragment())
                    .commit()
            }
            updateAppBar(BoardType.QUEUES)
            selectMoreButton(binding.queuesMoreButton)
        } else {
            SearchableContainerActivity.startWithQueues(requireContext())
            pendingBoardType = BoardType.QUEUES
        }
    }

    private fun showVoicemail() {
        if (UiUtil.shouldShowLandscapeLayout(context)) {
            val fragment =
                parentFragmentManager.findFragmentById(R.id.calling_fragment_container)
            if (fragment !is VoicemailFragment) {
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.calling_fragment_container, VoicemailFragment())
                    .commit()
            }
            updateAppBar(BoardType.VOICEMAIL)
            selectMoreButton(binding.voicemailMoreButton)
        } else {
            SearchableContainerActivity.startWithVoicemail(requireContext())
            pendingBoardType = BoardType.VOICEMAIL
        }
        // Tracked on every call, in both orientations.
        MixPanelManager.getInstance().trackNavigation("voicemail")
    }

    private fun setupCallHistory() {
        binding.callHistoryWrapper.visibility = View.VISIBLE

        binding.callHistoryRecyclerView?.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false,
            )
        // Built before voicemail, so the call history list exists whether or not voicemail is
        // enabled.
        callLogAdapter =
            ExpandableCallLogRecyclerAdapter(
                requireContext(),
                false,
            )
        callLogAdapter?.setItemLimit(itemLimit)

        binding.callHistoryRecyclerView?.adapter = callLogAdapter
        binding.callHistoryRecyclerView?.isNestedScrollingEnabled = false
        binding.callHistoryRecyclerView?.setHasFixedSize(true)

        binding.callHistoryHeader.setRwContentDescription(R.string.fuzeloc_topbar_callhistorylabel)
        // Each setOnClickListener replaces the earlier listener, so the handler set on the next
        // line is the one a tap runs.
        binding.callHistoryHeader.setOnClickListener { onCallHistoryHeaderTapped(it) }
        binding.callHistoryHeader.setOnClickListener { onCallHistoryHeaderClicked(it) }
    }

    /**
     * Worked out again on each read, so it follows the current queue state; for example, a user
     * with queues gets ADAPTER_LIMIT.
     */
    private val itemLimit: Int
        get() =
            if (hasCallQueues() || FlavorUtils.isRW()) {
                ADAPTER_LIMIT
            } else {
                ADAPTER_LIMIT_INCOMPATIBLE_FLAVOR
            }

    /**
     * Handle header taps
     */
    private fun onCallHistoryHeaderClicked(view: View) {
        showCallLogs()
    }

    private fun onVoicemailHeaderClicked(view: View) {
        showVoicemail()
    }

    private fun onQueuesHeaderClicked(view: View) {
        showQueues()
    }

    /**
     * Has the same steps as showCallLogs.
     */
    private fun onCallHistoryHeaderTapped(view: View) {
        val boardType = BoardType.CALL_LOGS
        pendingBoardType = boardType
        if (UiUtil.shouldShowLandscapeLayout(context)) {
            val fragment =
                parentFragmentManager.findFragmentById(R.id.calling_fragment_container)
            if (fragment !is SearchableMainCallLogFragment) {
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.calling_fragment_container, SearchableMainCallLogFragment())
                    .commit()
            }
            updateAppBar(boardType)
            selectMoreButton(binding.callHistoryMoreButton)
        } else {
            SearchableContainerActivity.startWithCallLogs(requireContext())
            pendingBoardType = boardType
        }
    }

    /**
     * CallLogs Loaders
     */
    private fun initCallLogLoader() {
        val mgr = LoaderManager.getInstance(this)
        // An existing loader is restarted so the query runs again; initLoader would only hand back
        // the cached result.
        val loader: Loader<Cursor?>? = mgr.getLoader(CALL_LOG_LOADER_ID)
        if (loader != null) {
            mgr.restartLoader(CALL_LOG_LOADER_ID, null, this)
        } else {
            mgr.initLoader(CALL_LOG_LOADER_ID, null, this)
        }
    }

    @Subscribe
    fun unreadCallsCountUpdate(event: CallLogCountEvent) {
        if (event.totalCount > 0) {
            binding.callHistoryBadge.visibility = View.VISIBLE
            binding.callHistoryBadge.text = event.totalCount.toString()
        } else {
            binding.callHistoryBadge.visibility = View.GONE
        }
    }

    /**
     * Voicemail loaders
     */
    private fun initVoicemailLoaders() {
        val mgr = LoaderManager.getInstance(this)
        val voicemailLoader: Loader<Cursor?>? = mgr.getLoader(VOICEMAIL_LOADER_ID)
        if (voicemailLoader != null) {
            mgr.restartLoader(VOICEMAIL_LOADER_ID, null, this)
        } else {
            mgr.initLoader(VOICEMAIL_LOADER_ID, null, this)
        }
        // The badge is reloaded together with the list, so the two stay in step after a change.
        initVoicemailBadgeLoader()
    }

    @Subscribe
    fun onVoicemailChangedEvent(event: VoicemailChangedEvent?) {
        initVoicemailLoaders()
    }

    private fun initVoicemailBadgeLoader() {
        val mgr = LoaderManager.getInstance(this)
        // Restarted when it already exists, like the loaders above, so each call queries again.
        val voicemailBadgeLoader: Loader<Cursor?>? = mgr.getLoader(VOICEMAIL_BADGE_LOADER_ID)
        if (voicemailBadgeLoader != null) {
            mgr.restartLoader(VOICEMAIL_BADGE_LOADER_ID, null, this)
        } else {
            mgr.initLoader(VOICEMAIL_BADGE_LOADER_ID, null, this)
        }
    }

    /**
     * Call queues events
     */
    @Subscribe
    fun callQueuesUpdate(event: CallQueuesUpdatedEvent) {
        updateQueuesSection()
    }

    override fun invalidate() {
        // Passes this fragment's query to the board in the calling container and redraws it; if
        // there is none, only this fragment is invalidated.
        super.invalidate()
        val fragment =
            parentFragmentManager.findFragmentById(R.id.calling_fragment_container) as? SearchableFragment
        fragment?.let {
            fragment.queryString = queryString
            fragment.invalidate()
        }
    }
}
