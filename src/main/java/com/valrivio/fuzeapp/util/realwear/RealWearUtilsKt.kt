@file:JvmName("RealWearUtilsKt")

package com.valrivio.fuzeapp.util.realwear

import android.view.View
import com.valrivio.fuzeapp.util.ResourceUtils

fun View.setRwContentDescription(stringResId: Int) {
    val description = ResourceUtils.getString(stringResId)
    setRwContentDescription(description)
}

fun View.setRwContentDescription(description: String) {
    // The flags come first, joined by '|', and the description text follows the last one.
    contentDescription = "hf_no_number|hf_use_description|$description"
}

fun View.setRwNoNumberContentDescription() {
    contentDescription = "hf_no_number"
}
