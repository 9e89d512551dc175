/*
 * A bottom sheet dialog fragment base that, on API 23+ devices whose manufacturer name contains
 * huawei or xiaomi, swaps the dialog window background for a two-layer drawable. Layer 0 is an
 * uncolored, transparent GradientDrawable. Layer 1 is a rectangle in the host activity's
 * navigation bar color, inset from the top by the display height. For a 2400 px tall window on a
 * 2200 px display, it covers only the bottom 200 px strip.
 */
package com.valrivio.fuzeapp.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

open class FuzeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private fun applyWindowBackground(dialog: Dialog) {

        dialog.window?.let { window ->
            val dms = DisplayMetrics()
            // Fills dms with the display size; only heightPixels is used, as the top inset.
            window.windowManager.defaultDisplay.getMetrics(dms)

            val transparentColorBackground = GradientDrawable()

            val navColorBgBottomSheet = GradientDrawable()
            navColorBgBottomSheet.shape = GradientDrawable.RECTANGLE
            // If the activity or its window is null, the rectangle keeps no color and draws
            // transparent.
            activity?.let { it.window?.let { navColorBgBottomSheet.setColor(it.navigationBarColor) } }


            val layers = arrayOfNulls<Drawable>(2)
            layers[0] = transparentColorBackground
            layers[1] = navColorBgBottomSheet
            val layerDrawable = LayerDrawable(layers)
            // setLayerInsetTop exists only from API 23, which the SDK check in onCreateDialog
            // guards.
            layerDrawable.setLayerInsetTop(1, dms.heightPixels)
            window.setBackgroundDrawable(layerDrawable)
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Locale.ROOT keeps the lowercase comparison independent of the device's default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (Build.MANUFACTURER.lowercase(Locale.ROOT).contains("huawei") || Build.MANUFACTURER.lowercase(Locale.ROOT).contains("xiaomi"))
            ) {
            applyWindowBackground(dialog)
        }
        return dialog
    }
}
