/*
 * Rooms variant of the main dialpad. It uses its own layout, keeps the dialpad shown, hides call
 * logs and the add/send option, shows the call button in the results adapter and animates the FAB
 * in once the view exists.
 */
package com.valrivio.fuzeapp.ui.main.dialpad

import android.os.Bundle
import android.view.View
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.CutCopyPasteEditText

class RoomsDialpadFragment : MainDialpadFragment() {
    override fun getViewId(): Int {
        return R.layout.rooms_dialpad_fragment
    }

    override fun shouldShowCallogs(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter.setShowCallButton(true)
        animateFabIn()
    }

    override fun shouldHideDialpad(): Boolean {
        return false
    }

    override fun showAddSendOption(): Boolean {
        return false
    }

    /**
     * Left empty, so the results list background is never changed here.
     */
    protected override fun setListResultsBackground(resourceId: Int) {}
    /**
     * Re-runs the parent onResume, then swaps in a null cursor to empty the results list. The view
     * check covers calls made while the fragment has no view.
     */
    fun resetPhoneNumber() {
        super.onResume()
        mAdapter.swapCursor(null)
        mAdapter.notifyDataSetChanged()
        val view = view
        if (view != null) {
            val editText = view.findViewById<CutCopyPasteEditText>(R.id.phone_number)
            editText?.setText("")
        }
    }
}
