/*
 * Lets a ViewModelProvider build a CCQueueDetailViewModel from the stored call queue and alert
 * list; each create call returns a new instance regardless of the requested class.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert

class CCQueueDetailViewModelFactory(val queue: CallQueue, val alerts: List<CCAlert>)  :  ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CCQueueDetailViewModel(queue, alerts) as T
    }
}
