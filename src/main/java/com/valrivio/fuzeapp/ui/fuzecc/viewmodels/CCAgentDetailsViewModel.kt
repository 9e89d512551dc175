/*
 * Keeps one Agent in LiveData and refreshes its peer when Synapse reports a queue agent status
 * change for that agent. From init the view model watches the Medusa connection id and, once the
 * id is positive, registers itself as an event listener under its ID. Each matching event is
 * parsed from JSON into an Agent.Peer, which replaces the agent's peers. onCleared drops both the
 * observer and the listener.
 */
package com.valrivio.fuzeapp.ui.fuzecc.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.controller.FuzeMedusaManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.chat.EventType
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender
import com.valrivio.fuzeapp.domain.service.SynapseServiceInterface
import com.valrivio.fuzeapp.util.FuzeGsonUtil

class CCAgentDetailsViewModel( agent: Agent ): ViewModel(), FuzeMedusaManager.EventListener {

    /**
     * Key for both addListener and removeListener, so the two calls must use the same value.
     */
    val ID = 3002
    val synapseService: SynapseServiceInterface = NetworkManager.getInstance().synapseService
    val medusaManager: FuzeMedusaManager = FuzeManager.getInstance().medusaManager

    val agent = MutableLiveData(agent)

    /**
     * observeForever has no lifecycle owner, so this observer stays registered until onCleared
     * removes it.
     */
    val medusaObserver = Observer<Long> { onConnectionIdChanged(it) }

    private fun onConnectionIdChanged(value: Long) {
        // Zero or negative connection ids register nothing.
        if (value > 0) {
            addMedusaListener()
        }
    }

    private fun addMedusaListener() {
        medusaManager.addListener(ID, this)
    }

    override fun onCleared() {
        super.onCleared()
        medusaManager.mConnectionId.removeObserver(medusaObserver)
        medusaManager.removeListener(ID)
    }

    init {
        // If the connection id already holds a value, LiveData delivers it at once, so a positive
        // id adds the listener right away.
        medusaManager.mConnectionId.observeForever(medusaObserver)
    }

    override fun onEvent(event: MedusaEvent) {

        if (event.event.sender == Sender.Synapse.toString()) {
            val type = event.event.eventType

            if (type == EventType.QUEUE_AGENT_STATUS_UPDATED) {

                val agentPeer: Agent.Peer = FuzeGsonUtil.getInstance().fromJson(event.event.content, Agent.Peer::class.java)

                // A null agent or a peer whose id differs from the agent's leaves the LiveData
                // untouched.
                if (agentPeer.id == this.agent.value?.id) {
                    (this.agent.value?.peers as ArrayList<Agent.Peer>?)?.let {
                        it.clear()
                        it.add(agentPeer)
                    }
                    // Reassign the same value so observers are notified of the change
                    this.agent.value = this.agent.value
                }
            }
        }
    }
}
