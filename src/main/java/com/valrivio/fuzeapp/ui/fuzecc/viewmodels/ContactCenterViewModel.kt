package com.valrivio.fuzeapp.ui.fuzecc.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.ui.fuzecc.fragments.CCQueueDetailsFragment

import kotlin.Pair

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.v0_2

class ContactCenterViewModel : ViewModel() {

    val supervisedQueues by lazy { MutableLiveData<List<CallQueue>>() }
    val supervisedUsers by lazy { MutableLiveData<List<SupervisedUser>>() }
    val watchedUsers by lazy { MutableLiveData<List<SupervisedUser>>() }

    var watchedUsersListOrder: Pair<CCQueueDetailsFragment.OrderBy, CCQueueDetailViewModel.Order>? = null

    var supervisedUsersListOrder: Pair<CCQueueDetailsFragment.OrderBy, CCQueueDetailViewModel.Order>? = null

    fun orderBy(order: CCQueueDetailViewModel.Order, queues: List<CallQueue>): List<CallQueue> =
        if (order == CCQueueDetailViewModel.Order.DESC)
            queues.sortedByDescending { it.displayName.lowercase() }
        else queues.sortedBy { it.displayName.lowercase() }

    fun orderAgentsBy(watchedList: Boolean ,order: Pair<CCQueueDetailsFragment.OrderBy, CCQueueDetailViewModel.Order>, users: List<SupervisedUser>) {
        viewModelScope.launch {
            withContext(v0_2.b()) {
                // Saves the order for whichever list is being sorted. The other list's saved order
                // stays as it was.
                if (watchedList) watchedUsersListOrder = order else supervisedUsersListOrder = order
                val sortedList: List<SupervisedUser> = if (order.second == CCQueueDetailViewModel.Order.DESC) {
                    if (order.first != CCQueueDetailsFragment.OrderBy.STATUS)
                        users.sortedWith(compareBy {
                            when (order.first) {
                                CCQueueDetailsFragment.OrderBy.AGENTS -> it.displayName?.lowercase()
                                CCQueueDetailsFragment.OrderBy.CALL_TIME -> it.callsCompleted.toString()
                                CCQueueDetailsFragment.OrderBy.CALLS -> it.callsCompleted.toString()
                                else -> null
                            }
                        })
                    else users.sortedWith(compareBy(
                        { it.agentStatusPriority.toString() },
                        { user ->
                            if (user.isOnCall) {
                                // This is the connect time of the first call on the first peer. A
                                // missing link at any step yields null, and compareBy sorts nulls
                                // before every time.
                                user.onCallAgent?.attributes?.peers?.firstOrNull()?.calls?.firstOrNull()?.connectTime
                            } else {
                                // There is no safe call before peers, so only an empty peers list
                                // gives a null time here.
                                user.getHighestPriorityAgent().attributes.peers.firstOrNull()?.idleStartTime
                            }
                        }
                    ))
                } else {
                    // In the STATUS case below, negating the priority reverses it, for example 3
                    // sorting before 1. Users with equal priority are then ordered by time.
                    if (order.first != CCQueueDetailsFragment.OrderBy.STATUS)
                        // compareByDescending puts users with a null key after all the others.
                        users.sortedWith(compareByDescending {
                            when (order.first) {
                                CCQueueDetailsFragment.OrderBy.AGENTS -> it.displayName?.lowercase()
                                CCQueueDetailsFragment.OrderBy.CALL_TIME -> it.callsCompleted.toString()
                                CCQueueDetailsFragment.OrderBy.CALLS -> it.callsCompleted.toString()
                                else -> null
                            }
                        })
                    else users.sortedWith(compareBy(
                        { -it.agentStatusPriority },
                        { user ->
                            // inv() reverses the order of the times, missing times stay null
                            (if (user.isOnCall) {
                                user.onCallAgent?.attributes?.peers?.firstOrNull()?.calls?.firstOrNull()?.connectTime
                            } else {
                                // As a worked number, 5.inv() is -6 and 9.inv() is -10, so a time
                                // of 9 sorts ahead of 5.
                                user.getHighestPriorityAgent().attributes.peers.firstOrNull()?.idleStartTime
                            })?.inv()
                        }
                    ))
                }
                // postValue may be called from any thread, and if several posts land before the
                // main thread runs, only the last list is delivered. toList() posts a separate
                // list object.
                if (watchedList) watchedUsers.postValue(sortedList.toList()) else supervisedUsers.postValue(sortedList.toList())
            }
        }
    }
}
