/*
 * Supplies call-queue rows to a RecyclerView and filters them by name. The queue list is read once
 * from the call queues manager when the adapter is created, optionally limited to queues the user
 * is logged in to. performFiltering matches display names, and publishResults swaps in the result
 * and redraws all rows. Each bound row forwards sign-in taps and row taps to the constructor
 * callbacks.
 */
package com.valrivio.fuzeapp.ui.queues

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.util.StringUtils

class QueuesAdapter(private val signedInOnly: Boolean,
                    private val onSignInClicked: (CallQueue) -> Unit,
                    private val onQueueDetailsOpen: (CallQueue) -> Unit) : RecyclerView.Adapter<QueueViewHolder>(), Filterable {

    /**
     * Returns the manager's list unchanged when signedInOnly is false; otherwise keeps only the
     * queues whose login check passes for the manager's userId.
     */
    private fun fetchQueues(): List<CallQueue> {
        val queuesManager = FuzeManager.getInstance().callQueuesManager

        fun filterSignedIn(queues: List<CallQueue>): List<CallQueue> {
            return queues.filter { it.isUserLoggedIn(queuesManager.userId) }
        }

        return queuesManager.callQueues.let {
            if (signedInOnly) filterSignedIn(it)
            else it
        }
    }

    private fun invokeSignIn(queue: CallQueue, view: View) {
        onSignInClicked(queue)
    }

    private fun invokeQueueDetails(queue: CallQueue, view: View) {
        onQueueDetailsOpen(queue)
    }

    // Filtered list --------------------------------------------------------------------------------------------------
    override fun getFilter(): Filter = object: Filter() {
        override fun publishResults(filterText: CharSequence?, filterResults: FilterResults?) {
            // A null result or a non-List value becomes an empty list, so the adapter then shows
            // no rows.
            filteredQueues = filterResults?.values as? List<CallQueue> ?: emptyList()
            this@QueuesAdapter.filterText = filterText?.toString() ?: ""
            notifyDataSetChanged()
        }

        // Android runs this off the main thread. Null or empty text returns every queue; otherwise
        // it does a case-insensitive substring match on displayName, so "sal" matches "Sales".
        override fun performFiltering(filterText: CharSequence?): FilterResults =
            (if (filterText.isNullOrEmpty()) allQueues else
                allQueues.filter { it.displayName.contains(filterText, ignoreCase = true) })
                    .let { filtered ->
                        FilterResults().apply {
                            values = filtered
                            count = filtered.size
                        }
                    }

    }

    private var filterText: String = ""
    private var allQueues = fetchQueues()
    /**
     * Starts as the full list, so the adapter shows every fetched queue before any filter runs.
     */
    private var filteredQueues: List<CallQueue> = allQueues

    // Adapter impl ---------------------------------------------------------------------------------------------------

    override fun getItemCount(): Int = filteredQueues.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        val queue = filteredQueues[position]
        holder.queueName.text = queue.displayName
        val agentsActive = queue.attributes.queueStats.agentsActive
        // Three active agents gives "3" plus two spaces, followed by the plural string chosen for
        // 3.
        holder.agentsOnline.text = "$agentsActive  " +
                StringUtils.getPlurals(R.plurals.queues_active_agents, agentsActive)
        // User can't sign in to always signed in queues
        holder.signInButton.setOnClickListener { view -> invokeSignIn(queue, view) }
        holder.setStatus(queue)
        holder.wrapper.setOnClickListener { view -> invokeQueueDetails(queue, view) }

        // Listeners and the background are set again on every bind because the holder may have
        // shown another queue.
        holder.wrapper.setBackgroundColor(ContextCompat.getColor(holder.wrapper.context, R.color.queue_row_bg_color))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.call_queue_view,
                parent, false).let { QueueViewHolder(it) }
    }
}
