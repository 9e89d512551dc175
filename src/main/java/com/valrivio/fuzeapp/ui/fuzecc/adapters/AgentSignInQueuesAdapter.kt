/*
 * Shows a supervised user's logged-out queues as a tappable checklist and tracks which rows are
 * picked by their position. Tapping a row or calling selectAll changes selectedPositions, then a
 * posted task redraws every row and fires onSelectionChanged. selectedQueues maps the stored
 * positions back to queue names.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.BatchSignInQueueViewBinding
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser

class AgentSignInQueuesAdapter(private val user: SupervisedUser, private val recyclerView: RecyclerView, private val onSelectionChanged: () -> Unit) : RecyclerView.Adapter<AgentSignInQueuesAdapter.QueueViewHolder>() {

    class QueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = BatchSignInQueueViewBinding.bind(itemView)
        val wrapper = itemView
    }

    /**
     * Read once at construction; every value in selectedPositions is an index into this list.
     */
    private val queues: List<String> = user.loggedOutQueues
    private val selectedPositions = mutableListOf<Int>()

    /**
     * A tap on a picked row removes its position and any other tap adds it, so each position is
     * stored at most once.
     */
    private fun toggleSelection(position: Int) {
        if(selectedPositions.contains(position))
            selectedPositions.remove(position)
        else
            selectedPositions.add(position)

        val update = {
            notifyDataSetChanged()
            onSelectionChanged.invoke()
        }
        // Posting defers the full redraw and the callback until the current click handling has
        // finished.
        recyclerView.post(update)
    }

    override fun getItemCount(): Int {
        return queues.size
    }

    /**
     * The result follows queue order, not tap order: tapping rows 2 then 0 yields queues[0] then
     * queues[2].
     */
    val selectedQueues: List<String> get() {
        val selectedQueues = mutableListOf<String>()
        queues.forEachIndexed { i, pos ->
            if(selectedPositions.contains(i))
                selectedQueues.add(pos)
        }
        return selectedQueues
    }

    override fun onBindViewHolder(holder: QueueViewHolder, position: Int) {
        val notSignedInQueues = queues[position]

        holder.binding.title.text = notSignedInQueues
        holder.binding.checkbox.isChecked = selectedPositions.contains(position)
        // The checkbox only shows state; clicks on the whole row wrapper drive toggling.
        holder.binding.checkbox.isClickable = false
        holder.wrapper.setOnClickListener {
            // The position is captured at bind time, which holds because every change redraws and
            // rebinds all rows.
            toggleSelection(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val loginWithSelectionMenuItem = inflater.inflate(R.layout.batch_sign_in_queue_view, parent, false)

        return QueueViewHolder(loginWithSelectionMenuItem)
    }

    fun selectAll() {
        selectedPositions.clear()
        // Replaces any earlier picks with every index from 0 to size-1; with no queues nothing
        // gets selected.
        selectedPositions.addAll(0 until queues.size)
        recyclerView.post {
            notifyDataSetChanged()
            onSelectionChanged.invoke()
        }
    }
}
