/*
 * Shows one tab per emoji category, each with an icon, and tracks the selected tab by its position
 * in reactionReader.categories. Tapping a tab updates selected, redraws every row, then reports
 * the position through setSelected. setSelectedCategory moves the selection from outside the
 * adapter without calling setSelected.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

class EmojiCategoryAdapter(
        val reactionReader: ReactionReader,
        val setSelected: (Int) -> Unit) : RecyclerView.Adapter<EmojiCategoryAdapter.CategoriesViewHolder>() {

    /**
     * Starts at 0, so the first category is highlighted before any tap. It becomes -1 after
     * setSelectedCategory with an unlisted type, which highlights no row.
     */
    var selected: Int = 0

    override fun getItemCount(): Int {
        return reactionReader.categoryCount
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        // Each categories entry is a pair whose first element is the category type. The when is
        // exhaustive, so any new CategoryType value must get an icon here.
        val type = reactionReader.categories[position].first
        val resId = when (type) {
            ReactionReader.CategoryType.SMILEY -> R.drawable.reaction_category_smiley
            ReactionReader.CategoryType.ANIMALS_NATURE -> R.drawable.reaction_category_animals
            ReactionReader.CategoryType.ACTIVITIES -> R.drawable.reaction_category_activities
            ReactionReader.CategoryType.FLAGS -> R.drawable.reaction_category_flags
            ReactionReader.CategoryType.FOOD_DRINK -> R.drawable.reaction_category_food
            ReactionReader.CategoryType.OBJECTS -> R.drawable.reaction_category_objects
            ReactionReader.CategoryType.RECENT -> R.drawable.reaction_category_recent
            ReactionReader.CategoryType.SYMBOLS -> R.drawable.reaction_category_symbols
            ReactionReader.CategoryType.TRAVEL_PLACES -> R.drawable.reaction_category_transportation
        }

        holder.icon!!.setImageResource(resId)
        // Only the selected row gets the active tint and a visible indicator. Every other row is
        // tinted grey and its indicator is removed from layout with GONE.
        val color = if (selected == position) R.color.reaction_active_tab else R.color.grey2
        holder.icon!!.setColorFilter(ResourceUtils.getColor(color))
        holder.selectedIndicator!!.visibility = if (selected == position) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener { i ->
            selected = position
            // selected changes before notifyDataSetChanged, so every rebound row sees the new tab.
            notifyDataSetChanged()
            setSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emoji_category, parent, false)
        return CategoriesViewHolder(view)
    }

    fun setSelectedCategory(type: ReactionReader.CategoryType): Boolean {
        // indexOfFirst yields -1 when no category matches. The method returns true only when the
        // selection actually changed.
        val i = reactionReader.categories.indexOfFirst { e -> e.first == type }

        if (i != selected) {
            selected = i
            notifyDataSetChanged()
            return true
        }
        return false
    }

    inner class CategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.icon)
        var icon: ImageView? = null

        @BindView(R.id.selected)
        var selectedIndicator: View? = null

        /**
         * Fills icon and selectedIndicator through the generated binding; the non-null assertions
         * in onBindViewHolder depend on this.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
