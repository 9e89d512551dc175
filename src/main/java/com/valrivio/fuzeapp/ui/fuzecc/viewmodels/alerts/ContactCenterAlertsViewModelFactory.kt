/*
 * Builds the alerts view model for one call queue and returns it for any requested class through
 * an unchecked cast to T.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels.alerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue

class ContactCenterAlertsViewModelFactory(val queue: CallQueue) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactCenterAlertsViewModel(queue) as T
    }
}
