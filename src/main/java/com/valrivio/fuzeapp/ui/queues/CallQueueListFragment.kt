/*
 * Lists call queues in a RecyclerView, in one column or, on a landscape tablet outside split view,
 * in a two-column grid. QueuesAdapter supplies the rows and gets a signed-in-only flag from the
 * newInstance arguments. invalidate applies the base fragment's search query through the adapter's
 * filter. The resulting count switches between the list and a no-results message that shows the
 * quoted query in bold. The adapter's first callback picks a peer and logs into the queue, and the
 * second opens the queue details dialog.
 */
package com.valrivio.fuzeapp.ui.queues

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.ui.base.fragments.SearchableFragment
import com.valrivio.fuzeapp.ui.queues.details.QueueDetailsDialogFragment
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil

class CallQueueListFragment : SearchableFragment() {

    @BindView(R.id.recyclerview)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.main_title_no_data)
    lateinit var emptyResultsView: FuzeTextView

    lateinit var recyclerViewDelegate: RecyclerViewNoDataDelegate
    private var adapter: QueuesAdapter? = null

    /**
     * The vertical divider is always added; the horizontal one is added only under the same
     * tablet-landscape, non-split condition that selects the two-column grid.
     */
    private fun setupRecyclerDividers() {
        var dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.queue_list_divider)!!
        dividerItemDecoration.setDrawable(drawable)
        recyclerView.addItemDecoration(dividerItemDecoration)

        if (UiUtil.isTabletAndInLandscape(requireContext()) && !UiUtil.isSplitView(requireActivity())) {
            dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.queue_list_divider_horizontal)!!
            dividerItemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    internal fun loginToQueue(queue: CallQueue, peerName: String) {
        FuzeManager.getInstance().callQueuesManager.login(queue, peerName, true)
    }

    /**
     * Builds a new manager on every read, so onViewCreated reads it only once; GridLayoutManager
     * extends LinearLayoutManager, so both fit the declared type.
     */
    private val layoutManager: LinearLayoutManager
        get() {
            if (UiUtil.isTabletAndInLandscape(requireContext()) && !UiUtil.isSplitView(requireActivity())) {
                return GridLayoutManager(requireContext(), 2)
            }

            return LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

    override fun invalidate() {
        super.invalidate()

        // Before onViewCreated the adapter is null and nothing is filtered. Otherwise the filter
        // passes its match count to updateEmptyState, so 0 matches shows the no-data view.
        if (null != adapter) {
            adapter!!.filter?.let {
                it.filter(getQueryString()) { resultsCount -> updateEmptyState(this, resultsCount) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = inflater.inflate(R.layout.recyclerview_fragment, container, false)
        ButterKnife.bind(this, layoutView)

        recyclerViewDelegate = object : RecyclerViewNoDataDelegate() {
            override fun setTextNoDataView() {
                // For the query abc, the searched text is "abc" with its quotes, 5 characters
                // long, and the bold span covers those 5 characters at their first position in the
                // formatted message.
                val searchString = "\"" + queryString + "\""
                val noResultsText = StringUtils.getFormattedStringApplayer(R.string.fuze_recents_search_no_results_found_for, searchString)
                val notFoundSpannable = SpannableStringBuilder(noResultsText)
                val boldSpan = StyleSpan(Typeface.BOLD)
                notFoundSpannable.setSpan(boldSpan, noResultsText.indexOf(searchString), noResultsText.indexOf(searchString) + searchString.length, 0)
                titleNoData.text = notFoundSpannable
                legendNoData.text = ""
            }
        }

        // Binds the delegate's annotated views against the same inflated layout as the fragment.
        ButterKnife.bind(recyclerViewDelegate, layoutView)
        // Paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this)

        return layoutView
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = this.layoutManager
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.queues_app_bg))

        // Missing arguments, as when the fragment is created without newInstance, default the flag
        // to false.
        val signedInOnly = arguments?.getBoolean(SIGNED_IN_ONLY) ?: false
        // First callback: shows the peer picker with the manager's current peers and, once a peer
        // name is chosen, logs into this queue with it; the keyboard is hidden right after the
        // picker is shown.
        adapter = QueuesAdapter(signedInOnly, { queue: CallQueue ->
            PeerSelectionDialogFragment.show(requireActivity(),
                    { peerName: String -> loginToQueue(queue, peerName) }, FuzeManager.getInstance().callQueuesManager.peers)
            UiUtil.hideInputMethod(view)
        }, { queue: CallQueue ->
            UiUtil.hideInputMethod(activity)
            QueueDetailsDialogFragment.show(requireActivity(), queue)
        })

        recyclerView.adapter = adapter

        setupRecyclerDividers()
    }

    companion object {
        private const val SIGNED_IN_ONLY = "SIGNED_IN_ONLY"

        /**
         * Stores the flag in arguments rather than in a field, so it survives the system
         * recreating the fragment.
         */
        fun newInstance(signedInOnly: Boolean): CallQueueListFragment {
            val fragment = CallQueueListFragment()
            val args = Bundle()
            args.putBoolean(SIGNED_IN_ONLY, signedInOnly)
            fragment.arguments = args
            return fragment
        }

        /**
         * Lives in the companion, so it takes the fragment explicitly; a count of 0 swaps the list
         * for the no-data view, and any other count restores the list.
         */
        private fun updateEmptyState(instance: CallQueueListFragment, count: Int) {
            if (count == 0) {
                instance.recyclerViewDelegate.hideContainerRecycler()
                instance.recyclerViewDelegate.showNoData()
            } else {
                instance.recyclerViewDelegate.hideContainerNoData()
                instance.recyclerViewDelegate.showDataList()
            }
        }
    }
}
