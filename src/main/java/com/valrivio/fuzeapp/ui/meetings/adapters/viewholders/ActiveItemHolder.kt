/*
 * Holds a meeting row's title, profile picture and duration chronometer. ButterKnife fills these
 * lateinit fields from the item view during construction, so reading them earlier would throw.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters.viewholders

import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

class ActiveItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.title) lateinit var title: FuzeTextView
    @BindView(R.id.profile_picture) lateinit var avatar: ImageView
    @BindView(R.id.duration) lateinit var duration: Chronometer

    init {
        ButterKnife.bind(this, view)
    }
}
