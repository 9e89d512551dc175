/*
 * Shows a message's reactions as chips, each with an emoji and a count, plus an add cell while the
 * message has fewer than 20 reactions. Tapping a chip adds or removes the current user's reaction
 * through ReactionUtils.react and then rebinds every item. Long-pressing a chip opens the list of
 * who reacted, and the add cell opens the emoji picker. Both screens have a tablet and a phone
 * variant, chosen by UiUtil.isTablet.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.chat.message.Reaction
import com.valrivio.fuzeapp.domain.model.chat.request.Operation
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list.ReactedListFragment
import com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list.ReactedListFragmentTablet
import com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search.ReactionPickerFragment
import com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search.ReactionPickerFragmentTablet
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager

class ReactionsAdapter(
    val ngchatItem: NGChatItem<Any>,
    val view: View
) :
    RecyclerView.Adapter<ReactionsViewHolder>() {

    /**
     * Read once from the message when the adapter is built. getItemCount, onBindViewHolder and the
     * empty check in toggleReaction all work from this list.
     */
    val reactions: MutableList<Reaction> = ngchatItem.message.reactions

    /**
     * At 20 reactions the add cell is dropped, and both getItemCount and onBindViewHolder stop
     * treating index size as the add cell.
     */
    private fun canAddReaction(): Boolean = reactions.size < 20

    /**
     * The holder's context is cast to AppCompatActivity, so a context that is not one throws a
     * ClassCastException.
     */
    private fun openReactionPicker(holder: ReactionsViewHolder, adapter: ReactionsAdapter, v: View){
        if (UiUtil.isTablet(holder.itemView.context)) {
            ReactionPickerFragmentTablet.open(
                holder.itemView.context as AppCompatActivity, adapter.ngchatItem,
                MixPanelManager.REACTION_PLUS_SIGN
            )
        } else {
            ReactionPickerFragment.open(
                holder.itemView.context as AppCompatActivity, adapter.ngchatItem,
                MixPanelManager.REACTION_PLUS_SIGN
            )
        }
    }


    /**
     * A chip the user already reacted to sends a remove, and any other chip sends an add.
     */
    private fun toggleReaction(holder: ReactionsViewHolder, reacted:Boolean, reaction: Reaction,
                               adapter: ReactionsAdapter, v: View){
        ReactionUtils.react(
            holder.itemView.context,
            if (reacted) Operation.remove else Operation.add,
            reaction,
            adapter.ngchatItem,
            MixPanelManager.REACTION_PILE_ON
        )

        // This check runs after the react call, so it hides the whole reactions row once the list
        // has no reactions left.
        if (adapter.reactions.isEmpty())
            adapter.view.visibility = View.GONE

        // Every item is rebound because the counts, the selection and even the item count can
        // change.
        adapter.notifyDataSetChanged()
    }

    private fun openReactedList(holder: ReactionsViewHolder, adapter: ReactionsAdapter, position: Int, v:View): Boolean{
        if (UiUtil.isTablet(holder.itemView.context)) {
            ReactedListFragmentTablet.open(
                holder.itemView.context as AppCompatActivity, adapter.ngchatItem.message, position
            )
        } else {
            ReactedListFragment.open(
                holder.itemView.context as AppCompatActivity, adapter.ngchatItem.message, position
            )

        }
        // Returning true consumes the long press, so the chip's click listener does not also
        // toggle the reaction.
        return true
    }

    override fun getItemCount(): Int {
        // With 3 reactions the count is 4: three chips and one add cell. With 0 reactions it is 0,
        // so no add cell shows. With 20 it stays 20.
        var count = reactions.size
        if (reactions.size in 1 until 20)
            count++
        return count
    }

    override fun onBindViewHolder(holder: ReactionsViewHolder, position: Int) {
        var reacted = false

        // Index size exists only when getItemCount added the extra cell, so this branch binds the
        // add cell.
        if (position == reactions.size && canAddReaction()) {
            holder.plusActionIcon.setImageResource(R.drawable.reaction_add)
            holder.plusActionIcon.setColorFilter(ResourceUtils.getColor(R.color.generic_mutable_text_color))
            holder.plusActionIcon.visibility = View.VISIBLE
            holder.reactionView.visibility = View.GONE
            holder.countTextView.visibility = View.GONE
            // Recycled holders may have been selected chips, so the selection is reset here.
            holder.itemView.isSelected = false
            holder.itemView.setOnClickListener {
                openReactionPicker(holder, this, it)
            }
        } else {
            // Every visibility is set again because this holder may have last shown the add cell.
            holder.plusActionIcon.visibility = View.GONE
            holder.reactionView.visibility = View.VISIBLE
            holder.countTextView.visibility = View.VISIBLE

            val reaction = reactions[position]

            with(holder.reactionView){
                text = reaction.reaction
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }

            with(holder.countTextView){
                visibility = View.VISIBLE
                text = reaction.entityIds.size.toString()
            }

            // The user has reacted when any entity id on the reaction matches the current user's
            // entity id.
            reacted = reaction.entityIds.any { it.entityId == NGChatUtil.getNGUserEntityId() }
            holder.itemView.isSelected = reacted

            holder.countTextView.setTextColor(
                ResourceUtils.getColor(
                    if (reacted)
                        R.color.reaction_count_reacted
                    else
                        R.color.reaction_count_not_reacted
                )
            )
            // Captures reacted and reaction as of this bind. notifyDataSetChanged after a toggle rebinds,
            // so the next tap sees the new state.
            holder.itemView.setOnClickListener {
                toggleReaction(holder, reacted, reaction, this, it)
            }
            holder.itemView.setOnLongClickListener {
                // The position captured at this bind tells the reacted-list screen which reaction
                // to open.
                openReactedList(holder, this, position, it)
            }

        }
    }


    /**
     * Every item uses the same reaction_item layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionsViewHolder {
        return ReactionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.reaction_item,
                parent,
                false
            )
        )
    }
}
