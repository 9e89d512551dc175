/*
 * Holds the trailing "more" row, used only in quick-actions mode.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuickMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
