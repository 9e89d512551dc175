/*
 * Full-width divider row drawn from R.layout.preference_screen_thick_divider. It can be recoloured
 * through the DividerPreference styleable attribute or the backgroundColor property, and every
 * bind applies setRwNoNumberContentDescription to the row.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.realwear.setRwNoNumberContentDescription

class DividerPreference : Preference {

    var backgroundColor: Int? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Set before the attributes are read, so this preference inflates the thick divider layout
        // instead of the default preference layout.
        layoutResource = R.layout.preference_screen_thick_divider
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.DividerPreference)
            val color = typedArray?.getColor(0, -1)
            if (color != null && color != -1) {
                this.backgroundColor = color
            }
            typedArray?.recycle()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder?.itemView?.let {
            it.setRwNoNumberContentDescription()
            // Without a colour, the background defined by the layout is kept.
            backgroundColor?.let { bk ->
                it.background = ColorDrawable(bk)
            }
        }

    }
}
