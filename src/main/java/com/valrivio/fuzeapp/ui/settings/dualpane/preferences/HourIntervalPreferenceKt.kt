package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.google.android.material.textfield.TextInputLayout

/**
 * Runs on every refresh, so the hint is re-cased each time the preference binds.
 */
fun TextInputLayout.styleInputLayout(){
    hint = StringUtils.wordToProperCase(hint.toString())
    setBoxStrokeColor(ResourceUtils.getColor(context, R.color.red))
}
