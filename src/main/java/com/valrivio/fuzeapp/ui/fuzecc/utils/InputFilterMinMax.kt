package com.valrivio.fuzeapp.ui.fuzecc.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts input only while the resulting number lies between min and max, inclusive.
 */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {
    private fun isInRange(bound: Int, otherBound: Int, value: Int): Boolean {
        // Bounds may be given in either order.
        return if (otherBound > bound) value in bound..otherBound else value in otherBound..bound
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            // The new input replaces the edited range of the existing text. With min 1 and max 60, "6" plus "5"
            // gives 65 and is rejected. Returning "" rejects, including non-numeric or
            // Int-overflowing text.
            val input = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() +
                dest.subSequence(dend, dest.length).toString()).toInt()
            if (isInRange(min, max, input)) return null
        } catch (nfe: NumberFormatException) {
        }
        return ""
    }
}
