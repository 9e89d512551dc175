package com.valrivio.fuzeapp.ui.meetings.roster.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.drawerlayout.widget.DrawerLayout

class LockedDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
													  defStyle: Int = 0)
	: DrawerLayout(context, attrs, defStyle) {


	/**
	 * Starts false, so the drawer cannot be swiped until setSwipeEnabled(true) is called.
	 */
	private var swipeEnabled = false

	/**
	 * While swiping is disabled, only the ACTION_DOWN, ACTION_UP and ACTION_CANCEL
	 * touch events are passed on to the drawer; any other events are rejected.
	 */
	override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
		// DOWN, UP and CANCEL always reach the superclass, so its gesture tracking still starts
		// and ends while moves are dropped. A null event matches none of them and passes only when
		// swiping is enabled.
		return when (swipeEnabled || ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
			true -> super.onInterceptTouchEvent(ev)
			else -> false
		}
	}

	/**
	 * While swiping is disabled, only the ACTION_DOWN, ACTION_UP and ACTION_CANCEL
	 * touch events are passed on to the drawer; any other events are rejected.
	 */
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		return when (swipeEnabled || ev?.action == MotionEvent.ACTION_DOWN || ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL) {
			true -> super.onTouchEvent(ev)
			else -> false
		}
	}

	/**
	 * Whether drawer swiping is enabled
	 */
	fun isSwipeEnabled(): Boolean = swipeEnabled

	/**
	 * Enable or disable drawer swiping
	 *
	 * @param enabled whether to allow swipe, or not
	 */
	fun setSwipeEnabled(enabled: Boolean) {
		swipeEnabled = enabled
	}
}
