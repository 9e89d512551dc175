/*
 * Draws a horizontal row of dotCount filled circles, 10dp wide with 8dp gaps, all in the
 * selected-dot colour. The dot at index enablePosition is fully opaque and the rest are half
 * transparent. Setting either property calls invalidate, so onDraw repaints with the new values.
 */
package com.valrivio.fuzeapp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil

class FuzeDots @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val dotSize = UiUtil.convertDpToPixel(10f)
    private val dotSpacing = UiUtil.convertDpToPixel(8f)
    val paint: Paint = Paint()
    var dotCount = 3
        set(state) {
            field = state
            invalidate()
        }

    /**
     * With the defaults (3 dots, index 3) no index in 0..2 matches, so every dot stays half
     * transparent until this is set.
     */
    var enablePosition = 3
        set(enable) {
            field = enable
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (position in 0 until dotCount) {
            paint.style = Paint.Style.FILL
            if (position == enablePosition) {
                paint.color = ResourceUtils.getColor(R.color.dot_selected)
                // Alpha is set after color because setting color also replaces the alpha.
                paint.alpha = 255
            } else {
                paint.color = ResourceUtils.getColor(R.color.dot_selected)
                paint.alpha = 127
            }

            // Centre x of dot n is the radius plus n times (size + spacing), so for n = 2 it is 5
            // + 20 + 16 = 41dp; every dot sits one radius from the top.
            canvas.drawCircle(dotSize / 2f + (position * dotSize) + (dotSpacing * position), dotSize / 2f, dotSize / 2f, paint)
        }
    }
}
