package com.valrivio.fuzeapp.ui.fuzecc.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

/**
 * Header view showing a title with an optional leading icon.
 */
class LineHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    /**
     * The inflated layout is attached to this view, so the lookup finds the label among this
     * view's own children.
     */
    init {
        // inflate contents
        val layout = RelativeLayout.inflate(context, R.layout.line_title, this)

        val label = layout.findViewById<FuzeTextView>(R.id.label)!!

        // read custom attributes from XML (index 1: title, index 0: icon)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineHeaderView)
        try {
            val title = typedArray.getString(1)
            // Resource id 0 means no icon attribute was set; the label then gets no leading
            // drawable.
            val divider = typedArray.getResourceId(0, 0)
            if (divider != 0)
                label.setCompoundDrawablesWithIntrinsicBounds(divider, 0, 0, 0)
            label.text = title
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }
}
