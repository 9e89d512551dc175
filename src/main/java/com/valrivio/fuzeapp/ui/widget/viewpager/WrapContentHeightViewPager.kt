/*
 * Extends the support ViewPager in three ways. When wrapHeight is set, it measures every child
 * with an unbounded height and makes its own height exactly that of the tallest child. While
 * allowSwipe is cleared, it ignores touch input. It can also swap the pager's internal scroller
 * for one with a fixed duration.
 */
package com.valrivio.fuzeapp.ui.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * [ViewPager] which, when [wrapHeight] is set, adjusts its height to the tallest child
 */
class WrapContentHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Read in every onMeasure, so a change shows up only on the next measure pass.
     */
    var wrapHeight: Boolean = true
    var allowSwipe: Boolean = true

    /**
     * Intercepts swipes only while [allowSwipe] is set
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return allowSwipe && super.onInterceptTouchEvent(ev)
    }

    /**
     * Handles swipes only while [allowSwipe] is set
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return allowSwipe && super.onTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (wrapHeight) {
            val childCount = childCount

            var maxChildHeight = 0

            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // An UNSPECIFIED height lets each child report its natural height rather than one
                // limited by the parent, while the width spec is passed on unchanged.
                child.measure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                    )
                )

                val measuredHeight = child.measuredHeight
                if (measuredHeight > maxChildHeight) {
                    maxChildHeight = measuredHeight
                }
            }
            // The tallest child decides: children measuring 120 and 300 px give an exact 300 px
            // spec, and with no children the spec is exactly 0.
            MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
        } else {
            // With wrapping off, the parent's height spec is used as given.
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, height)
    }

    /**
     * Allows to customize [ViewPager] scroll speed
     *
     * @param durationScroll scroll time in ms
     */
    fun setDurationScroll(durationScroll: Int) {
        try {
            // Reaches the pager's private scroller field by reflection; on any exception the stack
            // trace is printed and the current scroller stays in place.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true

            mScroller.set(this, OwnScroller(context, durationScroll))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    class OwnScroller(context: Context, private val durationScroll: Int) : Scroller(context, DecelerateInterpolator()) {

        /**
         * Drops the duration the pager asks for and always passes durationScroll, so every scroll
         * started here takes the same time.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, durationScroll)
        }
    }
}
