/*
 * Feeds a RecyclerView that mixes category header rows and emoji rows taken from a ReactionReader,
 * choosing each row's kind from the type of its list element. With the one-argument constructor it
 * shows the full list, and search swaps in filtered results. The two-argument constructor switches
 * to quick-actions mode, with seven frequent reactions plus a trailing "more" row. Taps go to the
 * callback, if one is set, either as an emoji pick or as a request for more.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.ngchat.reactions.models.ReactionEmoji
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil

class ReactionPickerAdapter(private val reactionReader: ReactionReader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var searchQuery: String? = null

    /**
     * Elements are either CategoryType values, rendered as headers, or ReactionEmoji values,
     * rendered as emoji. Any other element would fail the casts in onBindViewHolder.
     */
    var list: ArrayList<Any> = reactionReader.all

    var callback: ReactionPickerAdapterCallback? = null

    constructor(reactionReader: ReactionReader, callback: ReactionPickerAdapterCallback) : this(reactionReader) {
        // This body runs after every property initializer, so it overrides the default values of
        // quickActions and list. subList(0, 7) needs at least seven entries from
        // getFrequentlyUsedPlus.
        this.callback = callback
        quickActions = true
        // Quick actions show only the first seven frequently used reactions
        list = ArrayList<Any>(reactionReader.getFrequentlyUsedPlus().subList(0, 7))
    }

    var quickActions: Boolean = false

    fun getItem(index: Int): Any {
        return list[index]
    }

    override fun getItemCount(): Int {
        // Quick-actions mode adds one row past the end of list for the "more" button. With seven
        // emoji the count is 8, and position 7 is that button.
        return if (quickActions) 1 + list.size else list.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position >= list.size -> Type.PICK_MORE.ordinal
            list[position] is ReactionReader.CategoryType -> Type.HEADER.ordinal
            else -> Type.EMOJI.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == Type.EMOJI.ordinal) {
            val emoji = list[position] as ReactionEmoji
            val viewHolder = holder as ReactionViewHolder
            viewHolder.emoji.text = emoji.unicode
            // Quick actions draw larger emoji, 35sp in a 60dp-high row, against 25sp in the full
            // picker.
            viewHolder.emoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (quickActions) 35 else 25).toFloat())
            if (quickActions) {
                viewHolder.emoji.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.convertDpToPixel(60f).toInt())
            }

            // Without a callback, no click listener is set here.
            if (callback != null) {
                val finalCallback = callback
                holder.itemView.setOnClickListener { view -> finalCallback!!.onEmojiClicked(emoji) }
            }
        } else if (type == Type.PICK_MORE.ordinal) {
            if (callback != null) {
                val finalCallback = callback
                holder.itemView.setOnClickListener { view -> finalCallback!!.onMoreClicked() }
            }
        } else {
            val category = list[position] as ReactionReader.CategoryType
            // The header layout's root view must be a FuzeTextView for this cast to succeed.
            val textView = holder.itemView as FuzeTextView

            textView.setText(ResourceUtils.getString(when (category) {
                ReactionReader.CategoryType.SMILEY -> R.string.reactions_smiley_emotion
                ReactionReader.CategoryType.ANIMALS_NATURE -> R.string.reactions_animals_nature
                ReactionReader.CategoryType.FOOD_DRINK -> R.string.reactions_food_drink
                ReactionReader.CategoryType.TRAVEL_PLACES -> R.string.reactions_travel_places
                ReactionReader.CategoryType.ACTIVITIES -> R.string.reactions_activities
                ReactionReader.CategoryType.OBJECTS -> R.string.reactions_objects
                ReactionReader.CategoryType.SYMBOLS -> R.string.reactions_symbols
                ReactionReader.CategoryType.FLAGS -> R.string.reactions_flags
                ReactionReader.CategoryType.RECENT -> R.string.reactions_recents
            }))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Type.EMOJI.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.reactionpicker_item, parent, false)
            ReactionViewHolder(view)
        } else if (viewType == Type.PICK_MORE.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.quick_reactions_more, parent, false)
            QuickMoreViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.reactionpicker_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    fun search(query: String?): Boolean {
        searchQuery = query
        // A null query restores the full list. The return value tells whether any rows remain to
        // show.
        list = if (query != null) reactionReader.filter(query) else reactionReader.all
        notifyDataSetChanged()
        return !list.isEmpty()
    }
}
