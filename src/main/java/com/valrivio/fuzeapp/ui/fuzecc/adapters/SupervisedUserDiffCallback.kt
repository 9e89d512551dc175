/*
 * Tells DiffUtil how to compare supervised user lists: rows match by userId, and a matched row is
 * rebound only when the two SupervisedUser values differ under equals, so a changed field updates
 * that row in place.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import androidx.recyclerview.widget.DiffUtil

import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser

class SupervisedUserDiffCallback(
    private val oldList: List<SupervisedUser>,
    private val newList: List<SupervisedUser>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].userId == newList[newItemPosition].userId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]

    }

}
