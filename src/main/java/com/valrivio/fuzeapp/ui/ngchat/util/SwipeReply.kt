/*
 * Turns a rightward swipe on certain chat rows into a reply action instead of a dismissal.
 * getMovementFlags records the row's view and enables right swipes only for view types 1, 2 and
 * 17. During a swipe, onChildDraw installs a touch listener on the RecyclerView. On finger up or
 * cancel, that listener calls SwipeAction.itemSwiped if the row was dragged at least 100dp. The
 * listener also sets swipeEnded, so the next convertToAbsoluteDirection call returns 0 once;
 * ItemTouchHelper then finds no allowed direction and the row returns to place, which is why
 * onSwiped does nothing. The drawn row stops following the finger past 130dp unless it moves back
 * left.
 */
package com.valrivio.fuzeapp.ui.ngchat.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import kotlin.math.abs
import kotlin.math.ceil

/**
 * Implementation of ItemTouchHelper.Callback, gesture for reply
 */
class SwipeReply(val context: Context, private val swipeAction: SwipeAction) : ItemTouchHelper.Callback() {
    private var lastDx = 0f
    private var swipeEnded = false
    private var childDrawn = false
    private var swipedView: View? = null

    private fun dpToPx(pixel: Int) = convertDpToPx(pixel.toFloat(), context)

    private fun convertDpToPx(value: Float, context: Context): Int {
        // Rounds up, so at density 2.75 the 130dp cap becomes 358px; zero stays 0.
        return if (value == 0f) 0 else ceil(context.resources.displayMetrics.density * value).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        // Replaces any earlier RecyclerView touch listener and returns false, so touches still
        // reach ItemTouchHelper and the list.
        recyclerView.setOnTouchListener { _, motionEvent ->
            swipeEnded = when (motionEvent.action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> true
                else -> false
            }

            if (swipeEnded) {
                val view = swipedView!!
                if (abs(view.translationX) >= dpToPx(100)) {
                    swipeAction.itemSwiped(viewHolder.adapterPosition)
                }
            }
            false
        }
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return when {
            swipeEnded -> {
                // Cleared after one use so later direction lookups behave normally.
                swipeEnded = false
                0
            }
            else -> super.convertToAbsoluteDirection(flags, layoutDirection)
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        swipedView = viewHolder.itemView
        val lastActions: Int

        when (viewHolder.itemViewType) {
            1, 2, 17 -> {
                lastActions = ItemTouchHelper.RIGHT
            }

            else -> {
                return makeMovementFlags(0, 0)
            }
        }

        return makeMovementFlags(0, lastActions)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (ItemTouchHelper.ACTION_STATE_SWIPE == actionState) {
            attachTouchListener(recyclerView, viewHolder)
        }
        val translatedX = swipedView!!.translationX

        // Keeps drawing while the row is under 130dp or moving back left; lastDx updates only when
        // a frame is drawn.
        if (translatedX < dpToPx(130) || dX < lastDx) {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )

            lastDx = dX
            childDrawn = true
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ) = false

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {

    }

    interface SwipeAction {
        fun itemSwiped(pos: Int)
    }
}
