/*
 * Tells DiffUtil how to compare two alert lists: rows match when their attributes.id values are
 * equal, and a matched row is rebound only when the two QueueAlerts values differ under equals.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import androidx.recyclerview.widget.DiffUtil

import com.valrivio.fuzeapp.domain.model.sit.QueueAlerts

class AlertsDiffCallback(
    private val oldList: List<QueueAlerts>,
    private val newList: List<QueueAlerts>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].attributes.id == newList[newItemPosition].attributes.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
