/*
 * Transfers a waiting call, described by attributes, to whatever the user picked: a queue, an
 * agent or a contact. Each branch writes the destination into a shared Ref before sending the
 * request. The response callback reads that Ref and stores it as the transfer destination when the
 * call succeeds. Status changes are shown by refreshing the fragment's waiting calls adapter.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import kotlin.jvm.internal.Ref

class CCQueueDetailsTransferCallback(private val attributes: Calls.Attributes,
                                     private val fragment: CCQueueDetailsFragment): CCTransferQueueCallFragment.TransferCallback {

    override fun transferCallTo(item: Any) {
        // The holder is created empty and given to the response callback first; each branch then
        // fills in the destination before sending.
        val ref = Ref.ObjectRef<String>()
        ref.element = ""
        val callback = CCQueueDetailsTransferResponseCallback(attributes, ref, fragment)
        val service = NetworkManager.getInstance().synapseService
        // Any other item type sends nothing and leaves the call's status unchanged.
        when (item) {
            is CallQueue -> {
                ref.element = item.attributes.queueName
                service.transferToQueue(attributes.queueName, attributes.id, ref.element, callback)
                MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.TRANSFER_QUEUE, MixPanelManager.FROM_QUEUEDETAIL)
            }

            is Agent -> {
                // An agent with no peers has no extension, so the call is marked failed locally
                // and no request is sent.
                if (item.peers.isNullOrEmpty()) {
                    attributes.queueTransferStatus = Calls.QueueTransferStatus.FAILURE
                    fragment.waitingCallsAdapter.notifyDataSetChanged()
                    return
                }
                // Only the first peer's extension is used.
                ref.element = item.peers[0].extension
                service.transferToExtension(attributes.queueName, attributes.id, ref.element, callback)
                MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.TRANSFER_AGENT, MixPanelManager.FROM_QUEUEDETAIL)
            }
            is ContactsItem -> {
                val contactsItem = item
                // The extension is taken from the last four digits of the phone number
                ref.element = contactsItem.phoneNumber.takeLast(4)
                service.transferToExtension(attributes.queueName, attributes.id, ref.element, callback)
                MixPanelManager.getInstance().trackSupervisionEvent(MixPanelManager.TRANSFER_AGENT, MixPanelManager.FROM_QUEUEDETAIL)
            }
        }
    }
}
