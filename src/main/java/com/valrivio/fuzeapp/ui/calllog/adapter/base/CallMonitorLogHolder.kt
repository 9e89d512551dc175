/*
 * Holds one call monitor log row view together with the view binding built from it once per
 * holder.
 */
package com.valrivio.fuzeapp.ui.calllog.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.databinding.ExpandableCalllogItemBinding

class CallMonitorLogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ExpandableCalllogItemBinding = ExpandableCalllogItemBinding.bind(itemView)
}
