/*
 * Binds a roster section header, setting its title from a string resource and showing the action
 * button only when button text is given.
 */
package com.valrivio.fuzeapp.ui.meetings.roster.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

class AttendeeHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	@field:BindView(R.id.header_title)
	lateinit var headerTitle: TextView

	@field:BindView(R.id.header_button)
	lateinit var headerButton: TextView

	init {
		ButterKnife.bind(this, itemView)
	}

	fun bind(title: Int, buttonText: Int?, onActionClick: () -> Unit) {

		headerTitle.setText(title)

		if (buttonText == null) {
			headerButton.hide()
		} else {
			headerButton.show()
			headerButton.setText(buttonText)
		}

		// The listener is set even when the button is hidden, so a recycled holder never keeps a
		// callback from its previous bind.
		headerButton.setOnClickListener {
			onActionClick()
		}
	}
}
