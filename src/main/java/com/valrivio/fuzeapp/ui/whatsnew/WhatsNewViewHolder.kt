/*
 * Holds the generated binding for one row, created once per holder and reused on every bind.
 */
package com.valrivio.fuzeapp.ui.whatsnew

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.databinding.WhatsNewItemBinding

class WhatsNewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: WhatsNewItemBinding = WhatsNewItemBinding.bind(itemView)
}
