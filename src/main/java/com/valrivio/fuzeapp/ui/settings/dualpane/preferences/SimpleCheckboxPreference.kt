/*
 * Checkbox preference that recolors its title with the generic text color on each bind, leaving
 * checkbox state and persistence to CheckBoxPreference.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

class SimpleCheckboxPreference(context: Context, attrs: AttributeSet? = null) : CheckBoxPreference(
    context,
    attrs
) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Inside apply, context resolves to the title view's own context, which supplies the
        // color.
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.apply {
            setTextColor(ResourceUtils.getColor(context, R.color.generic_text_color))
        }
    }

}
