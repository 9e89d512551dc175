/*
 * Lists the dynamic call queues the user is not signed in to and tracks which ones are ticked. The
 * queue list is captured once when the adapter is built, and the selection is stored as indices
 * into that list. toggleSelection, preSelect and selectAll change the indices first. Each then
 * posts, through the RecyclerView, a full rebind followed by the selection listener.
 * selectedQueues maps the indices back to queues.
 */
package com.valrivio.fuzeapp.ui.queues.batchsignin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.databinding.BatchSignInQueueViewBinding
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue

class BatchSignInQueuesAdapter(
    private val recyclerView: RecyclerView,
    private val selectionListener: () -> Unit
) :
    RecyclerView.Adapter<BatchSignInQueuesAdapter.QueueViewHolder>() {
    // Only dynamic queues the user is not yet signed in to
    private val queues = FuzeManager.getInstance().callQueuesManager.callQueues
        .filter { it.isDynamic && !it.isUserLoggedIn() }
    /**
     * Indices into queues, not queue ids; toggleSelection and the clear before each refill keep
     * each index from appearing twice.
     */
    private val selectedPositions = ArrayList<Int>()

    override fun getItemCount(): Int {
        return queues.size
    }

    private fun onItemClick(position: Int, view: View) {
        toggleSelection(position)
    }

    /**
     * Tapping the same row twice returns it to its previous state.
     */
    private fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) selectedPositions.remove(position)
        else selectedPositions.add(position)

        recyclerView.post { notifySelectionChanged() }
    }

    private fun notifySelectionChanged() {
        notifyDataSetChanged()
        selectionListener()
    }

    /**
     * Builds a new list on each read, ordered by queue position rather than tap order; positions
     * [2, 0] yield queue 0 then queue 2.
     */
    val selectedQueues: List<CallQueue>
        get() {
            val result = ArrayList<CallQueue>()
            queues.forEachIndexed { index, callQueue ->
                if (selectedPositions.contains(index)) result.add(callQueue)
            }
            return result
        }

    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        val queue = queues[position]
        holder.binding.title.text = queue.displayName
        holder.binding.checkbox.isChecked = selectedPositions.contains(position)
        // The checkbox ignores taps so that the whole row, through wrapper, is the only control
        // that changes the selection.
        holder.binding.checkbox.isClickable = false
        holder.wrapper.setOnClickListener { onItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.batch_sign_in_queue_view, parent, false)
        return QueueViewHolder(view)
    }

    class QueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: BatchSignInQueueViewBinding
        val wrapper: View

        init {
            wrapper = itemView
            binding = BatchSignInQueueViewBinding.bind(itemView)
        }
    }

    private fun notifyPreselectionChanged() {
        notifyDataSetChanged()
        selectionListener()
    }

    /**
     * A null setting counts as empty. Example: saved ids {a, c} with queues [a, b, c] select
     * positions 0 and 2. Saved ids for queues not in this filtered list are ignored.
     */
    fun preSelect() {
        val ids = SettingManager.getInstance()
            .globalSettings
            .selectedCallQueuesForSignIn ?: emptyList()
        selectedPositions.clear()
        queues.forEachIndexed { index, callQueue ->
            if (ids.contains(callQueue.id)) selectedPositions.add(index)
        }
        recyclerView.post { notifyPreselectionChanged() }
    }

    private fun notifyAllSelected() {
            notifyDataSetChanged()
        selectionListener()
    }

    fun selectAll() {
        selectedPositions.clear()
        // With four queues this adds 0, 1, 2 and 3; the clear above keeps earlier entries from
        // being duplicated.
        selectedPositions.addAll(0 until queues.size)
        recyclerView.post { notifyAllSelected() }
    }
}
