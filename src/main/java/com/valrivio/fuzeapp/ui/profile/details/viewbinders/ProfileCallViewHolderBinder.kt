/*
 * Fills a profile call-log row with a description naming both phone numbers, each number in bold,
 * plus the call's date, duration and short local time. bindViewHolder checks only for a null model
 * and skips holders that are not ProfileCallViewHolder. The !! uses below rely on the non-null
 * numbers that canBind() checks. getSupportedViewType ties this binder to CALL_LOG rows.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileCallViewHolder
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes
import com.valrivio.fuzeapp.ui.profile.helper.ProfileCallViewModel
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.StringUtils
import org.joda.time.format.DateTimeFormat
import java.util.Locale

class ProfileCallViewHolderBinder : ProfileBaseViewHolderBinder<ProfileCallViewModel> {
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, model: ProfileCallViewModel?) {

        if (model == null) {
            return
        }

        (viewHolder as? ProfileCallViewHolder)?.apply {
            //Create spannable for area phone number text
            val messageResId = if (model.callState == CallState.missed) {
                R.string.voice_call_missed_from_and_to
            } else {
                when (model.callType) {
                    CallType.incoming -> //if the user received the call
                        R.string.voice_call_incoming_from_and_to
                    CallType.outgoing ->
                        R.string.voice_call_outgoing_to_and_from
                }
            }
            val mainText: String = StringUtils.getFormattedStringApplayer(
                messageResId,
                model.callerPhoneNumber,
                model.userPhoneNumber
            )

            val spannable = SpannableStringBuilder(mainText)
            // The caller number is found by its first occurrence and the user number by its last,
            // so two equal numbers still get separate spans. For example, caller "5551234"
            // starting at index 5 gives a bold span from 5 to 12.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                mainText.indexOf(model.callerPhoneNumber!!),
                mainText.indexOf(model.callerPhoneNumber!!)
                        + model.callerPhoneNumber!!.length, 0
            )

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                mainText.lastIndexOf(model.userPhoneNumber!!),
                mainText.lastIndexOf(model.userPhoneNumber!!)
                        + model.userPhoneNumber!!.length, 0
            )

            callLogDescription.text = spannable
            callLogDate.text = model.callDateFormatted
            callLogDuration.text = DateStringsUtil.formatDurationFromTimestamp(model.callDuration)
            // Pattern style "-S" omits the date and gives the locale's short time format. The date
            // itself is shown in callLogDate.
            callLogTime.text = DateTimeFormat.forPattern(DateTimeFormat.patternForStyle("-S", Locale.getDefault()))
                .print(model.timestamp)
        }

    }

    /**
     * Returns false for a null model, a null phone number or a null formatted date.
     */
    override fun canBind(viewModel: ProfileCallViewModel?) =
        viewModel != null && viewModel.callDateFormatted != null && viewModel.callerPhoneNumber != null
                && viewModel.userPhoneNumber != null

    override fun getSupportedViewType() = ProfileViewHolderTypes.CALL_LOG
}
