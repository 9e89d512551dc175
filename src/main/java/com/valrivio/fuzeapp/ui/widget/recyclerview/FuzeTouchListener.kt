/*
 * An abstract RecyclerView touch listener that passes every event to FuzeGestureDetector. On a
 * single tap, it finds the child under the touch point and reports that child's layout position to
 * onItemClicked.
 */
package com.valrivio.fuzeapp.ui.widget.recyclerview

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FuzeTouchListener(val recyclerView: RecyclerView) : View.OnTouchListener {
    val fuzeDetector: FuzeGestureDetector = FuzeGestureDetector(recyclerView)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A new callback is created per event, so it reads this event's coordinates.
        fuzeDetector.onTouchEvent(event,object : FuzeGestureDetector.FuzeGestureDetectorCallback{
            override fun onSingleTap() {
                val itemView = recyclerView.findChildViewUnder(event.x, event.y)
                if (itemView != null) {
                    val itemPosition = recyclerView.getChildLayoutPosition(itemView)
                    onItemClicked(itemPosition)
                }

            }

        })
        // Always consumed, so the view's own touch handling never receives these events.
        return true
    }

    abstract fun onItemClicked(position: Int)
}
