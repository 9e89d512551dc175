/*
 * Connects a CategoriesViewHolder's icon and selection-indicator fields to views inside its item
 * layout, and clears them again. The constructor does the lookups and fails if either id is
 * missing; unbind nulls both fields.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.view.View
import android.widget.ImageView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.valrivio.fuzeapp.R

// ButterKnife finds this binding by the holder's binary class name plus "_ViewBinding".
class `EmojiCategoryAdapter$CategoriesViewHolder_ViewBinding` : Unbinder {
    private var target: EmojiCategoryAdapter.CategoriesViewHolder? = null

    constructor(target: EmojiCategoryAdapter.CategoriesViewHolder, source: View) {
        this.target = target

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView::class.java)
        target.selectedIndicator = Utils.findRequiredView(source, R.id.selected, "field 'selectedIndicator'")
    }

    override fun unbind() {
        // A second unbind call throws here, because the first call already cleared target.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.icon = null
        target.selectedIndicator = null
    }
}
