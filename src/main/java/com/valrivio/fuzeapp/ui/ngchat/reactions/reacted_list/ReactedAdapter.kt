/*
 * Shows a horizontal strip of reaction chips, each with the reaction text and how many entity IDs
 * used it, and marks one row as selected. The selected index is held in `selected`. A tap moves
 * it, redraws the old and new rows, then reports the position through `setSelected` so the owner
 * can update its other views.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.chat.message.Reaction
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

class ReactedAdapter(val reactions: List<Reaction>, val setSelected: (Int) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<ReactedAdapter.ReactionsViewHolder>() {

    /**
     * Row index that shows the indicator; starts at 0, so the first reaction is marked before any
     * tap.
     */
    var selected = 0

    override fun getItemCount(): Int {
        return reactions.size
    }

    override fun onBindViewHolder(reactionsViewHolder: ReactionsViewHolder, position: Int) {
        val reaction = reactions[position]

        reactionsViewHolder.reactionView.text = reaction.reaction

        // The count is the number of entity IDs, so a reaction with three IDs shows "3".
        reactionsViewHolder.countTextVew.text = "${reaction.entityIds.size}"

        reactionsViewHolder.selectedIndicator.visibility = if (selected == position) View.VISIBLE else View.GONE


        reactionsViewHolder.itemView.setOnClickListener {
            // The old index is kept so both rows can be redrawn: the old one hides its indicator
            // and the new one shows it. Tapping the selected row notifies the same row twice.
            val previousSelected = selected
            selected = position
            notifyItemChanged(position)
            notifyItemChanged(previousSelected)
            // Reported last, after the strip has already updated itself.
            setSelected(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionsViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.reactedlist_item, parent, false)
        return ReactionsViewHolder(inflatedView)
    }


    inner class ReactionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.reaction)
        lateinit var reactionView: FuzeTextView

        @BindView(R.id.count)
        lateinit var countTextVew: FuzeTextView

        @BindView(R.id.selected)
        lateinit var selectedIndicator: View

        init {
            ButterKnife.bind(this, itemView)
        }

    }
}
