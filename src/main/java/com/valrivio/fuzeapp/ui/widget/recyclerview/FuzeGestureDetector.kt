package com.valrivio.fuzeapp.ui.widget.recyclerview

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Recognises single taps on a view. Each touch event is passed in with the callback to tell when
 * the gesture it completes is a tap.
 */
class FuzeGestureDetector(view: View) {

    interface FuzeGestureDetectorCallback {
        fun onSingleTap()
    }

    private var callback: FuzeGestureDetectorCallback? = null

    private val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            callback?.onSingleTap()
            return true
        }
    })

    fun onTouchEvent(event: MotionEvent, callback: FuzeGestureDetectorCallback): Boolean {
        this.callback = callback
        return detector.onTouchEvent(event)
    }
}
