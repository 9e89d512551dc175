/*
 * Renders a settings row where the user edits their quiet mode message, with a live character
 * counter and a description that quotes the banner built from the user's display name. Each bind
 * attaches the views with ButterKnife, fills the field from the current quiet mode and makes the
 * field's enabled state follow the preference's. The view fields are lateinit, so getCustomMessage
 * and hideKeyboard work only after the first bind. An empty field stands for the default message
 * in both directions.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.PresenceUtil
import com.valrivio.fuzeapp.util.getQuietModeDefaultMessage
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil

/**
 * A Quiet Mode Message Preference for Settings. It has a few functional fields:
 * <ul>
 * - description: A text describing the quiet mode banner shown to others.
 * - character limit count.
 * - custom_message: The edit field for quiet mode message.
 * </ul>
 */
class QuietModeMessagePreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    @BindView(R.id.custom_message)
    lateinit var customMessage: FuzeEditText

    @BindView(R.id.description)
    lateinit var description: FuzeTextView

    @BindView(R.id.char_limit)
    lateinit var characterCounter: FuzeTextView

    init {
        layoutResource = R.layout.quiet_mode_message_preference

    }

    /**
     * A single shared watcher; bind removes it before adding it, so repeated binds leave it
     * registered only once.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                // For example, 42 typed characters show "42/150"; the 150 matches the cap bind
                // sets on the field.
                characterCounter.text = "${it.length}/150"
            }
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder?.itemView?.let { ButterKnife.bind(this, it) }

        holder?.itemView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.app_details_bg))

        // count characters.
        customMessage.removeTextChangedListener(textWatcher)
        customMessage.addTextChangedListener(textWatcher)
        customMessage.setMaximumCharacterNumber(150)


        // de-dupe the quiet mode message. ie don't show the default message
        val quietMode = PresenceUtil.getQuietMode()
        // The comparison ignores case, and a missing quiet mode or message counts as not the
        // default.
        val isDefaultMessage = quietMode?.message?.equals(getQuietModeDefaultMessage(), ignoreCase = true) ?: false
        val shownMessage = if (isDefaultMessage) "" else quietMode?.message
        customMessage.setText(shownMessage)
        // Puts the cursor after the restored text so editing continues at its end.
        customMessage.setSelection(customMessage.length(), customMessage.length())

        // Build Description
        val descBuilder = SpannableStringBuilder()
        descBuilder.append(context.getString(R.string.settings_quietmode_custommessage_description_part))
        descBuilder.append("\"")
        val formatted = StringUtils.getFormattedStringApplayer(R.string.quietmode_banner_title, SettingManager.getInstance().userAccountConfig.displayName)
        // Only the formatted banner title is bold; the quote marks appended around it stay plain.
        descBuilder.append(formatted, StyleSpan(Typeface.BOLD), 0)
        descBuilder.append("\"")
        descBuilder.append('\n').append('\n')
        descBuilder.append((context.getString(R.string.settings_quietmode_custommessage_replace)))
        description.text = descBuilder

        // enable the custom message field along with the preference.
        customMessage.isEnabled = isEnabled
        holder?.setDividerAllowedBelow(true)
        holder?.setDividerAllowedAbove(true)
    }

    /**
     * An empty or null field yields the default message, the reverse of bind showing the default
     * as empty; the double-bang throws if no default message is available.
     */
    fun getCustomMessage(): String = customMessage.text?.toString().let {
        if (it.isNullOrEmpty()) {
            getQuietModeDefaultMessage()!!
        } else {
            it!!
        }
    }

    fun hideKeyboard() {
        UiUtil.hideInputMethod(customMessage)
    }

    companion object

}
