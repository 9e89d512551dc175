/*
 * Dialpad for room calls that inflates its own layout, turns off clicks on the inherited text
 * field after base setup, and disables number formatting.
 */
package com.valrivio.fuzeapp.ui.rooms.roomUX

import android.content.Context
import android.util.AttributeSet
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView

class RoomsCallDialpad(context: Context, attrs: AttributeSet) : FuzeDialpadView(context, attrs) {

	override fun getViewId(): Int {
    	return R.layout.room_call_dialpad
    }

	override fun init() {
    	super.init()

	    disabledEditTextClick()
    }

	override fun shouldFormat(): Boolean {
		return false
	}

}
