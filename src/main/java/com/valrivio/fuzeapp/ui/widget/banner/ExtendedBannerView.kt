/*
 * Banner variant that adds a secondary action button and prefixes its text with icon spans.
 * Drawable ids and the last text are kept, so the spans can be rebuilt whenever either changes.
 */
package com.valrivio.fuzeapp.ui.widget.banner

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.spans.CenteredImageSpan

/**
 * Extended layout for the secondary button.
 */
class ExtendedBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TpnBannerView(context, attrs, defStyleAttr) {
    private val drawableIds: ArrayList<Int> = ArrayList()
    private var currentText: String = ""

    @BindView(R.id.banner_action_btn_secondary)
    lateinit var mBannerSecondaryBtn: FuzeTextView

    @BindView(R.id.banner_action_btn_label)
    lateinit var mBannerButtonLabel: FuzeTextView

    /**
     * Appends an icon and redraws with the remembered text, so icons may be added before or after
     * setText.
     */
    override fun addDrawable(drawable: Int) {
        drawableIds.add(drawable)
        setText(currentText)
    }

    /**
     * Does not redraw; the icons stay visible until the next setText or addDrawable.
     */
    fun clearDrawables() {
        drawableIds.clear()
    }

    /**
     * Inflates the extended layout instead of the base one and underlines both the hide and
     * secondary buttons.
     */
    override fun init() {
        View.inflate(context, R.layout.tpn_banner_view_extended, this);
        ButterKnife.bind(this);
        mBannerHideBtn.paintFlags = mBannerHideBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBannerSecondaryBtn.paintFlags = mBannerSecondaryBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Forwarded only when an actionListener is set.
     */
    @OnClick(R.id.banner_action_btn_secondary)
    fun onSecondaryButtonClick() {
        actionListener?.onSecondaryActionButtonClick()
    }

    override fun setText(text: String?) {
        currentText = text ?: ""
        mBannerTextView.setTypeface(mBannerTextView.typeface, Typeface.BOLD)
        // Two characters per icon: each span covers the first of its pair and the second is a gap.
        // With two icons the spans cover 0..1 and 2..3, and the text starts at 4.
        val textWithSpaces = SpannableString(" ".repeat(drawableIds.size * 2) + currentText);
        drawableIds.forEachIndexed { index, drawable ->
            val iconSpan = CenteredImageSpan(context, drawable, 14);
            textWithSpaces.setSpan(iconSpan, index * 2, 2 * index + 1, 0);
        }
        mBannerTextView.setText(textWithSpaces)
    }
}
