/*
 * Holds one reaction cell's emoji text view, which ButterKnife binds from R.id.reaction when the
 * holder is created.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.view.View
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R

class ReactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.reaction)
    lateinit var emoji: EmojiAppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
