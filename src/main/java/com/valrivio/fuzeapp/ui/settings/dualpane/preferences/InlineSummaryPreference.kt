package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

/** <p>Displays a Preference's title and inline summary in one line (after appending ": ")</p> */
class InlineSummaryPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {

    /**
     * When null, the title is left as super.onBindViewHolder bound it. Any change re-binds the
     * row.
     */
    var inlineSummary: String? = null
        set(value) {
            field = value
            notifyChanged()
        }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        inlineSummary?.let {
            // color the title and append the inline summary to it
            val title = holder?.itemView?.findViewById<TextView?>(android.R.id.title)
            title?.setTextColor(ResourceUtils.getColor(context, R.color.generic_text_color))
            val bolded = SpannableString("${this.title}: $it")
            // add span to show the summary in grey in line with the title.
            bolded.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.grey2)),
                    this.title!!.length + 2, bolded.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title?.text = bolded
            title?.maxLines = 1
            // One line with marquee keeps a long summary from wrapping.
            title?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }

        holder?.itemView?.findViewById<TextView?>(android.R.id.summary)?.let {
            // contrast on the summary text.
            it.setTextColor(ResourceUtils.getColor(context, R.color.generic_description_color))
        }
        // The background is set on every bind, so reused rows match.
        holder?.itemView?.background = ColorDrawable(ResourceUtils.getColor(context, R.color.app_details_bg))
        holder?.setDividerAllowedBelow(true)
        holder?.setDividerAllowedAbove(true)
    }
}
