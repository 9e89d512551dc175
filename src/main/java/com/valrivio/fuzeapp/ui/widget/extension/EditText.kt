/*
 * Extensions for an EditText's compound drawable at index 2, the right-hand one in left, top,
 * right, bottom order. Hiding uses alpha 0, so the drawable keeps its space.
 */
package com.valrivio.fuzeapp.ui.widget.extension

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun EditText.hideEndDrawable() {
    this.compoundDrawables[2]?.alpha = 0
}

fun EditText.showEndDrawable() {
    this.compoundDrawables[2]?.alpha = 255
}

private fun handleEndDrawableTouch(
    onClicked: EditText.() -> Unit, editText: EditText, view: View?, event: MotionEvent
): Boolean {
    if (view is EditText) {
        // With width 500 and totalPaddingEnd 60, touches at x ≥ 440 count as hits.
        if (event.x >= view.width - view.totalPaddingEnd) {
            if (event.action == MotionEvent.ACTION_UP) {
                editText.onClicked()
            }
            // Consuming every action in the zone keeps the EditText from handling touches there.
            return true
        }
    }
    return false
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.onEndDrawableClicked(onClicked: EditText.() -> Unit) {
    // Replaces any touch listener already set on this EditText.
    this.setOnTouchListener { view: View?, event: MotionEvent ->
        handleEndDrawableTouch(onClicked, this, view, event)
    }
}
