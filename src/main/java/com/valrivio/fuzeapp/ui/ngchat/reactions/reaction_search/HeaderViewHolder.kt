/*
 * Holds a category header row whose text ReactionPickerAdapter sets.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
