/*
 * Adapts the voice-enabled search app bar for a container screen. After the base toolbar setup, it
 * finds the back and clear buttons, hides the compose and drawer buttons, and sends back taps to
 * the home callback of the item click listener. Callers can later hide the keyboard or toggle the
 * clear button.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.util.UiUtil

class SearchableContainerAppBarController(
    activity: AppCompatActivity?,
    toolbar: Toolbar?,
    searchQueryTextListener: TextWatcher?,
    searchEditTextListener: FuzeEditText.FuzeEditTextListener?,
    onEditorActionListener: TextView.OnEditorActionListener?
) : AppBarWithVoiceController(
    activity,
    toolbar,
    searchQueryTextListener,
    searchEditTextListener,
    onEditorActionListener
) {

    /**
     * Both stay null until onPostSetupToolbar runs, or if the toolbar lacks those ids; the safe
     * calls then make showClearButton do nothing.
     */
    private var backButton: View? = null
    private var clearButton: View? = null

    fun hideKeyboard() {
        UiUtil.hideInputMethod(editTextToolBar)
    }

    override fun onPostSetupToolbar(toolbar: View?) {
        // Base setup runs first, so the visibility changes below take effect over it.
        super.onPostSetupToolbar(toolbar)
        backButton = toolbar?.findViewById(R.id.toolbar_back_button)
        clearButton = toolbar?.findViewById(R.id.toolbar_search_clean_button)

        toolbarComposeMessageButton.visibility = View.GONE
        drawerOpenButton.visibility = View.GONE

        backButton?.apply {
            this.visibility = View.VISIBLE
            setOnClickListener { itemClickListener.onHomeClicked() }
        }

    }

    /**
     * Called with no argument, this shows the button; passing false sets it to GONE so it takes no
     * space.
     */
    fun showClearButton(show: Boolean = true) {
        clearButton?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
