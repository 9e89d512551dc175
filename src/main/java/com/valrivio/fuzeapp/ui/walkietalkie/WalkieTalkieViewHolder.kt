/*
 * Holds the view references for one walkie-talkie inbox row, together with the id of the
 * conversation that row shows.
 */
package com.valrivio.fuzeapp.ui.walkietalkie

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

class WalkieTalkieViewHolder(view: View) : BaseContactViewHolder(view) {
    var conversationId: String? = null

    @JvmField
    @BindView(R.id.inbox_item_container)
    var inboxItemContainer: ViewGroup? = null

    @JvmField
    @BindView(R.id.state)
    var state: ImageView? = null

    @BindView(R.id.badge_circle)
    lateinit var badgeView: FuzeTextView

    @JvmField
    @BindView(R.id.overflow_button)
    var overflowButton: ImageButton? = null

    /**
     * ButterKnife fills the annotated fields during construction, so badgeView is assigned before
     * any caller can read it.
     */
    init {
        ButterKnife.bind(this, view)
    }
}
