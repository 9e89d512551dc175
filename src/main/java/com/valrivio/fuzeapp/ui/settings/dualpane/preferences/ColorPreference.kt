/*
 * Preference row whose title text and icon tint can be set to one colour. The colour comes from
 * the ColorPreference styleable attribute read at construction, or from assigning textColor before
 * binding. Each bind also paints the row with R.color.app_bg, allows dividers on both sides and
 * applies setRwNoNumberContentDescription to the row view.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.realwear.setRwNoNumberContentDescription

class ColorPreference : Preference {

    /**
     * Null leaves the title and icon colours from the layout untouched.
     */
    var textColor: Int? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.ColorPreference)
            // Reads index 0 of the styleable. A resolved value of -1 is treated the same as a
            // missing attribute, so textColor stays null.
            val color = typedArray?.getColor(0, -1)
            if (color != null && color != -1) {
                this.textColor = color
            }
            typedArray?.recycle()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val root = holder?.itemView
        val  title = root?.findViewById<TextView>(android.R.id.title)
        val  icon = root?.findViewById<ImageView>(android.R.id.icon)
        textColor?.let {
            title?.setTextColor(it)
            icon?.imageTintList = ColorStateList.valueOf(it)
        }

        root?.background = ColorDrawable(ResourceUtils.getColor(context, R.color.app_bg))

        holder?.apply {
            setDividerAllowedAbove(true)
            setDividerAllowedBelow(true)
        }


        root?.setRwNoNumberContentDescription()
    }

}
