/*
 * Category header with a fixed look: no icon space, an R.color.app_details_bg background, a title
 * coloured with R.color.settings_category_text_color, side margins from R.dimen.default_margin_16,
 * and a divider allowed only below it.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import android.widget.TextView

/**
 * Custom [PreferenceCategory] with some styling customizations.
 */
class FuzePreferenceCategory(context: Context, attrs: AttributeSet) : PreferenceCategory(context, attrs) {

    init {
        //don't reserve space for an icon
        isIconSpaceReserved = false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // Super runs first so the default binding sets the title, and the colours below then
        // override it.
        super.onBindViewHolder(holder)
        holder?.itemView?.run {
            setBackgroundColor(ResourceUtils.getColor(this@FuzePreferenceCategory.context, R.color.app_details_bg))

            val category = findViewById<TextView>(android.R.id.title)
            category?.setTextColor(ResourceUtils.getColor(this@FuzePreferenceCategory.context,
                    R.color.settings_category_text_color))


            //set the start and end margins of the category
            val margin = resources.getDimensionPixelOffset(R.dimen.default_margin_16)
            // The margins live in the RecyclerView's own LayoutParams, and reassigning the
            // property makes the view apply the changed values.
            layoutParams = (layoutParams as? RecyclerView.LayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
            }
        }

        holder?.apply {
            // Blocks a divider between this header and the row above it, while still allowing one
            // beneath it.
            setDividerAllowedAbove(false)
            setDividerAllowedBelow(true)
        }
    }
}
