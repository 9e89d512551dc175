/*
 * Holds the view binding for one contact center queue table row, created once per inflated item
 * view.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.databinding.ContactcenterQueuesTableItemBinding

class CCQueueListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = ContactcenterQueuesTableItemBinding.bind(itemView)
}
