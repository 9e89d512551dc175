/*
 * Base dialog for tablet reaction screens, with the size given in dp by two overridable
 * properties. In onStart it converts those values to pixels, sizes the window and makes the window
 * background transparent. The dialog_bg drawable set on the root view in onViewCreated then
 * supplies the visible background.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil

open class ReactionsTabletDialog : DialogFragment() {

    protected open var widthInDp: Float = 440f
    protected open var heightInDp: Float = 440f

    override fun onStart() {
        super.onStart()
        val width: Int = UiUtil.convertDpToPixel(widthInDp).toInt()
        val height: Int = UiUtil.convertDpToPixel(heightInDp).toInt()

        // The window is sized in onStart because the dialog exists by then. Safe calls skip both
        // steps when there is no dialog.
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = ResourceUtils.getDrawable(R.drawable.dialog_bg)
    }

}
