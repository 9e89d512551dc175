/*
 * Shows a dialog in which the user picks a penalty from 0 to 100 for the first peer of an agent in
 * a queue, then sends that value to the server. It must be built through getInstance, which sets
 * the agent, queue display name and callback that onCreateView and the apply handler read.
 * onCreateView starts the picker at the peer's current penalty, or at a value saved in the bundle.
 * On apply, the new penalty is written into the peer object before the request goes out, so the
 * caller sees it at once; a failure puts the old value back.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.NameUtils
import com.valrivio.fuzeapp.databinding.ContactcenterOverridePriorityDialogBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.statusreporting.Toaster
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CCOverridePriorityDialog : DialogFragment() {

    /**
     * Bundle key under which the picker value is kept across view recreation.
     */
    val SELECTED_VALUE = "selected_value"
    lateinit var numberPicker: NumberPicker
    lateinit var callback: () -> Unit
    var agent: Agent? = null
    private var queueDisplayName: String? = null

    companion object {
        fun getInstance(agent: Agent, queueDisplayName: String, callback: () -> Unit): CCOverridePriorityDialog {
            return CCOverridePriorityDialog().apply {
                this.agent = agent
                this.callback = callback
                this.queueDisplayName = queueDisplayName
            }
        }
    }

    private fun onApplyClicked(view: View) {
        // Both invoke calls below need the callback, and reading an uninitialized lateinit throws;
        // without an agent there is nothing to change.
        if (agent == null || !::callback.isInitialized) {
            dismiss()
            return
        }
        val peer = agent?.peers?.firstOrNull()
        // The old penalty is kept for rollback; if the peer had none (null), nothing is restored
        // on failure.
        val penalty = peer?.penalty
        peer?.penalty = numberPicker.value
        // If the agent has no queue name or no peer, empty strings are sent as the queue and peer
        // names.
        NetworkManager.getInstance().synapseService.changeAgentPriority(agent?.queueName ?: "", peer?.peerName ?: "", numberPicker.value, object : Callback<FuzeResponse<Any>> {
            override fun onResponse(call: Call<FuzeResponse<Any>>, response: Response<FuzeResponse<Any>>) {
                if (!response.isSuccessful) {
                    // A non-2xx reply is turned into an HttpException so it takes the same
                    // rollback path as a network error.
                    onFailure(call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<FuzeResponse<Any>>, t: Throwable) {
                // The server did not apply it: the peer gets its priority back, shown by the caller,
                // and the user is told.
                penalty?.let { peer?.penalty = it }
                callback.invoke()
                Toaster.failureToast(ResourceUtils.getString(R.string.lkid_e_failed))
            }
        })
        // The caller is notified and the dialog closed as soon as the request is queued, not when
        // the server replies; a failed request notifies it again.
        callback.invoke()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, which matters because the agent,
        // callback and queue name are plain fields and are never saved to the bundle.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.contactcenter_override_priority_dialog, container)
        val viewHolder = ContactcenterOverridePriorityDialogBinding.bind(mainView)
        viewHolder.description.text = StringUtils.getFormattedStringApplayer(R.string.agentdetails_overridepriority_description, NameUtils.getFirstName(agent?.displayName), queueDisplayName)

        numberPicker = viewHolder.numberPicker
        numberPicker.minValue = 0
        numberPicker.maxValue = 100
        // For example, a peer with penalty 5 opens the picker at 5; no peer or a null penalty
        // opens it at 0.
        val defaultVal = agent?.peers?.firstOrNull()?.penalty ?: 0
        // After recreation, the saved choice wins over the peer's stored penalty.
        numberPicker.value = savedInstanceState?.getInt(SELECTED_VALUE, defaultVal) ?: defaultVal

        viewHolder.applyButton.setOnClickListener { onApplyClicked(it) }
        viewHolder.close.setOnClickListener { onCloseClicked(it) }

        return mainView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the user's current choice so a recreated view starts from it rather than from the
        // peer's penalty.
        outState.putInt(SELECTED_VALUE, numberPicker.value)
    }
}
