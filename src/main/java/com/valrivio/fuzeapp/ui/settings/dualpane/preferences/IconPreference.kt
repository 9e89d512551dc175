package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.realwear.setRwNoNumberContentDescription

/**
 * A switch Preference with an optionally sized icon:
 * <ul>
 * <li>Optional icon size, read from the IconPreference styleable.</li>
 * <li>Optional in-line error message (typically to indicate a problem with the Preference).</li>
 * </ul>
 * <p/>
 * Supports "selection" via {@link SelectablePreference}, intended for use within dual-pane settings.
 *
 */
class IconPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchPreference(context, attrs), SelectablePreference {
    /**
     * Setting an error re-binds the row so the error line updates; null hides it.
     */
    var error: String? = null
        set(value) {
            field = value
            notifyChanged()
        }

    /**
     * Null keeps the layout's own icon size. There is no notifyChanged here, so a change applies
     * only on the next bind.
     */
    var iconSize: Int? = null

    /** whether the item is shown as selected */
    override var isSelected: Boolean = false
        set(value) {
            field = value
            notifyChanged()
        }

    init {
        val a = context?.obtainStyledAttributes(attrs, R.styleable.IconPreference)
        // -1 is the "not set" marker: only a size given in the styleable overrides the layout.
        val iconSize = a?.getDimensionPixelSize(0, -1)
        if (iconSize != null && iconSize != -1) {
            this.iconSize = iconSize
        }
        // The TypedArray must be recycled once read.
        a?.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // enforce icon size if user has set an iconSize
        val img = holder?.itemView?.findViewById<ImageView>(android.R.id.icon)
        iconSize?.let { size ->
            val layoutParams = img?.layoutParams
            layoutParams?.height = size
            layoutParams?.width = size
            // Reassigning the params makes the view lay out again with the new size.
            img?.layoutParams = layoutParams
        }

        // background color
        if (isSelected) {
            holder?.itemView?.background = ColorDrawable(ResourceUtils.getColor(context, R.color.settings_item_bg))
        } else {
            // Both branches set the background, so a reused row from a selected item does not keep
            // the selected color.
            holder?.itemView?.background = ColorDrawable(ResourceUtils.getColor(context, R.color.app_details_bg))
        }
        // error
        holder?.itemView?.findViewById<TextView?>(R.id.error_summary)?.let {
            it.text = error
            // Only null hides the line; an empty string still leaves it visible.
            it.visibility = if (error == null) View.GONE else View.VISIBLE
        }

        holder?.setDividerAllowedBelow(true)
        holder?.setDividerAllowedAbove(true)

        holder?.itemView?.let {
            it.setRwNoNumberContentDescription()
        }


        // set the title and summary text colors.
        holder?.itemView?.findViewById<TextView?>(android.R.id.title)?.let {
            // This runs after super.onBindViewHolder, so the bound text gets this color.
            it.setTextColor(ResourceUtils.getColor(context, R.color.generic_text_color))
        }

        holder?.itemView?.findViewById<TextView?>(android.R.id.summary)?.let {
            it.setTextColor(ResourceUtils.getColor(context, R.color.generic_description_color))
        }
    }

}
