/*
 * Header-style preference: each bind makes the title bold in the generic text color, tints the
 * summary with the secondary text color and paints the whole row with the details background. It
 * then applies the setRwNoNumberContentDescription extension to the row view.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.realwear.setRwNoNumberContentDescription

/**
 * It can only be constructed with a non-null AttributeSet, unlike SimplePreference.
 */
class TitlePreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.apply {
            // Passing the existing typeface keeps its family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ResourceUtils.getColor(this@TitlePreference.context, R.color.generic_text_color))
        }
        holder?.itemView?.findViewById<TextView>(android.R.id.summary)?.apply {
            setTextColor(ResourceUtils.getColor(this@TitlePreference.context, R.color.generic_secondary_text_color))
        }
        holder?.itemView?.apply {
            setBackgroundColor(ResourceUtils.getColor(this@TitlePreference.context, R.color.app_details_bg))
        }
        holder?.itemView?.setRwNoNumberContentDescription()
    }
}
