/*
 * Holds the four text views of one call-log row, which ButterKnife binds from the row layout when
 * the holder is constructed.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

class ProfileCallViewHolder(itemView: View?) : BaseViewHolder(itemView) {

    @BindView(R.id.call_log_date)
    lateinit  var callLogDate: FuzeTextView

    @BindView(R.id.call_log_description)
    lateinit var callLogDescription: FuzeTextView

    @BindView(R.id.call_log_time)
    lateinit var callLogTime: FuzeTextView

    @BindView(R.id.call_log_duration)
    lateinit var callLogDuration: FuzeTextView

    init {
        // A null item view is tolerated here, but the lateinit fields then stay unbound and throw
        // if read.
        itemView?.let {
            ButterKnife.bind(this, itemView)
        }
    }
}
