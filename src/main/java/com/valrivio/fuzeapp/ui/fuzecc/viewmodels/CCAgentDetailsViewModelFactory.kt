/*
 * Lets a ViewModelProvider build a CCAgentDetailsViewModel around the stored Agent, whatever model
 * class is requested.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valrivio.fuzeapp.domain.model.call_queues.Agent

class CCAgentDetailsViewModelFactory(val agent: Agent)  :  ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CCAgentDetailsViewModel(agent) as T
    }
}
