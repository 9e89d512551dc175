/*
 * A ReplacementSpan that draws its text over a rounded rectangle. getSize and draw both add the
 * padding on each side of the measured text. The default colors of 0 are fully transparent.
 */
package com.valrivio.fuzeapp.ui.widget.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

class RoundedBackgroundSpan(
    val backgroundColor: Int = 0,
    val textColor: Int = 0
) : ReplacementSpan() {

    private val padding: Float = ResourceUtils.getDimension(R.dimen.rounded_bg_span_padding)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // With padding 8 and text width 40.5, the span reserves 57 px after truncation; fm is left
        // untouched.
        return (padding + paint.measureText(text.subSequence(start, end).toString()) + padding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        val width = paint.measureText(text.subSequence(start, end).toString())
        // The rectangle is inset by half the padding from the line top and bottom.
        val rect = RectF(x, top + padding / 2, x + width + 2 * padding, bottom - padding / 2)
        // Changes the shared paint's color, so the text color is set again before drawing text.
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, 10f, 10f, paint)
        paint.color = textColor
        canvas.drawText(text.subSequence(start, end).toString(), x + padding, y - padding / 2, paint)
    }


}
