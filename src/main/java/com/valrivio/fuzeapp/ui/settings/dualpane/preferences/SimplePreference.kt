/*
 * Code-only preference with no attribute-set constructor; it recolors its title with the generic
 * text color each time its row is bound.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

class SimplePreference(context: Context) :
    Preference(context) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The color comes from the title view's context, the apply receiver.
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.apply {
            setTextColor(ResourceUtils.getColor(context, R.color.generic_text_color))
        }
    }

}
