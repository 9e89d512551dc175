/*
 * Holds the three views of one reaction_item cell, which ButterKnife binds in init. The adapter
 * shows either the plus icon alone or the emoji with its count.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions

import android.view.View
import android.widget.ImageView
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

class ReactionsViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    @BindView(R.id.plus_action)
    lateinit var plusActionIcon: ImageView

    @BindView(R.id.reaction)
    lateinit var reactionView: EmojiAppCompatTextView

    @BindView(R.id.count)
    lateinit var countTextView: FuzeTextView

    init {
        // Because binding runs during construction, the lateinit fields are set before the adapter
        // first touches them.
        ButterKnife.bind(this, view)
    }
}
