/*
 * Text view that colours links with the app's action colour and, outside layout preview, applies
 * the app typeface from the given attributes. linkify turns web addresses in the current text into
 * tappable links on demand.
 */
package com.valrivio.fuzeapp.ui.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils
import com.valrivio.fuzeapp.util.ResourceUtils

/**
 * AppCompatTextView that applies the app's link color and,
 * outside edit mode, the app's typeface
 */
class FuzeAppCompatTextView : AppCompatTextView {

    /**
     * Delegates to the two-argument constructor, so this path also gets the typeface.
     */
    constructor(context: Context) : this(context, null) {
        initLinkColor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLinkColor()
        // Edit mode is the layout-editor preview, where the typeface lookup is skipped.
        if (!isInEditMode) {
            FuzeTextViewUtils.initTypeface(this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        initLinkColor()
        if (!isInEditMode) {
            FuzeTextViewUtils.initTypeface(this, context, attrs)
        }
    }

    private fun initLinkColor() {
        setLinkTextColor(ResourceUtils.getColor(R.color.generic_text_action_color))
    }

    /**
     * Scans only the text already set, so call it after setText; the movement method is what makes
     * the added spans react to taps.
     */
    fun linkify() {
        Linkify.addLinks(this, Linkify.WEB_URLS)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
