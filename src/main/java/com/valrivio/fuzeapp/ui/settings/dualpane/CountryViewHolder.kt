/*
 * Binds one country row with a label and radio button, sending both row clicks and radio button
 * checks to the same callback.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.databinding.RadioButtonItemLayoutBinding

class CountryViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding = RadioButtonItemLayoutBinding.bind(itemView)

    fun bind(
        isSelected: Boolean,
        country: String,
        onClick: () -> Unit,
    ) {
        with(binding) {
            // Listeners are cleared before isChecked is set so that, on a reused holder, setting
            // the state in code does not fire the previous row's callback.
            radioButton.setOnCheckedChangeListener(null)
            wrapper.setOnClickListener(null)

            text.setText(country)
            radioButton.isChecked = isSelected

            wrapper.setOnClickListener {
                onClick()
            }

            radioButton.setOnCheckedChangeListener { buttonView, isSelected ->
                onClick()
            }
        }
    }
}
