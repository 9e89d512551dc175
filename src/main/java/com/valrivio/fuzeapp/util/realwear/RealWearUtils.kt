/*
 * Sends a RealWear headset the list of voice commands to show as help, and tags views with voice
 * content descriptions. The object's static methods are for Java callers and forward to the View
 * extensions below.
 */
package com.valrivio.fuzeapp.util.realwear

import android.content.Context
import android.content.Intent
import android.view.View
import com.valrivio.fuzeapp.util.ResourceUtils
import java.util.Collections

object RealWearUtils {

    @JvmStatic
    fun addHelpCommands(context: Context, commands: Array<String>) {
        // Copied into an ArrayList because putStringArrayListExtra only accepts an ArrayList.
        val commandList = ArrayList<String>()
        Collections.addAll(commandList, *commands)

        val intent = Intent("com.realwear.wearhf.intent.action.UPDATE_HELP_COMMANDS")
        intent.putStringArrayListExtra("com.realwear.wearhf.intent.extra.HELP_COMMANDS", commandList)
        intent.putExtra("com.realwear.wearhf.intent.extra.SOURCE_PACKAGE", context.packageName)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun clearHelpCommands(context: Context) {
        // Broadcasting an empty list replaces the shown commands with none.
        addHelpCommands(context, arrayOf())
    }

    @JvmStatic
    fun setRwContentDescription(view: View, stringResId: Int) {
        view.setRwContentDescription(stringResId)
    }

    @JvmStatic
    fun setRwNoNumberContentDescription(view: View) {
        view.setRwNoNumberContentDescription()
    }
}

/**
 * Resolves the string resource through ResourceUtils, then hands the text to the String overload.
 */
fun View.setRwContentDescription(stringResId: Int) {
    val description = ResourceUtils.getString(stringResId)
    setRwContentDescription(description)
}

fun View.setRwContentDescription(description: String) {
    // The pipe-separated flags must come before the description text.
    contentDescription = "hf_no_number|hf_use_description|$description"
}

fun View.setRwNoNumberContentDescription() {
    contentDescription = "hf_no_number"
}
