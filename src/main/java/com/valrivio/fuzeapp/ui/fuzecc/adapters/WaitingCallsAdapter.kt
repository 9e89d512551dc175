/*
 * Shows a contact-center queue's waiting calls in a RecyclerView, mixing plain waiting rows with
 * short-lived rows that report whether a queue transfer succeeded or failed. setCalls merges fresh
 * calls behind any rows still carrying a transfer status, and getItemViewType picks the row kind
 * from that status. setAlerts supplies alerts that waiting rows match by call id to draw a
 * wait-time warning. Once bound, a transfer row schedules a main-thread callback that after 3000
 * ms removes a successful row or turns a failed one back into a waiting row.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.databinding.ContactcenterQueueDetailsWaitingCallsItemBinding
import com.valrivio.fuzeapp.databinding.ContactcenterQueueDetailsWaitingCallsTransferItemBinding
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

class WaitingCallsAdapter(val callback: WaitingCallCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    companion object {
        const val WARNING_TIME = 600000

    }

    /**
     * Both setCalls and the transfer holder's delayed callback change this list and then set
     * empty.value, which LiveData only allows on the main thread.
     */
    private var calls: MutableList<Calls.Attributes> = mutableListOf()

    /**
     * Starts true and is recomputed in setCalls and whenever a successful transfer row is removed.
     */
    var empty: MutableLiveData<Boolean> = MutableLiveData(true)
    var callsAlerts: List<CCAlert>? = emptyList()

    override fun getItemCount(): Int {
        return calls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WaitingCallViewHolder) {
            val call = calls[position]
            holder.bindView(call, position)
        } else if (holder is WaitingCallTransferViewHolder){
            val call = calls[position]
            holder.bindView(call, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val call = calls[position]
        // Type 1, the transfer row, is used only for SUCCESS or FAILURE; null, NONE or any other
        // status gives type 0, the waiting row.
        return if (call.queueTransferStatus != null && (call.queueTransferStatus == Calls.QueueTransferStatus.SUCCESS || call.queueTransferStatus == Calls.QueueTransferStatus.FAILURE)) {
            return 1
        } else {
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types follow getItemViewType: 0 inflates the waiting-call layout, and any other
        // value inflates the transfer layout.
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.contactcenter_queue_details_waiting_calls_item, parent, false)
            WaitingCallViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.contactcenter_queue_details_waiting_calls_transfer_item, parent, false)
            WaitingCallTransferViewHolder(view)
        }
    }

    fun setAlerts(alerts: List<CCAlert>?) {
        // A null list is stored as empty, and every row is rebound so the alert icons follow the
        // new alerts.
        callsAlerts = alerts ?: emptyList()
        notifyDataSetChanged()
    }

    fun setCalls(calls: List<Calls.Attributes>) {
        // Rows whose transfer status is set and not NONE survive a refresh and come first, with
        // the incoming calls appended after them. Example: current [A SUCCESS, B NONE] and
        // incoming [C, D] give [A, C, D]. Incoming calls are not checked against the kept rows, so
        // a call present in both appears twice.
        val newCalls = ArrayList<Calls.Attributes>()
        for (call in this.calls) {
            if (call.queueTransferStatus != null && call.queueTransferStatus != Calls.QueueTransferStatus.NONE) {
                newCalls.add(call)
            }
        }
        this.calls = newCalls.toMutableList()
        this.calls.addAll(calls)
        this.empty.value = this.calls.isEmpty()
        notifyDataSetChanged()
    }




    inner class WaitingCallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val binding = ContactcenterQueueDetailsWaitingCallsItemBinding.bind(itemView)

        fun bindView(call: Calls.Attributes, position: Int){
            binding.callerNumber.text = PhoneUtils.formatPhoneNumber(call.callerIdNum)
            binding.callerName.text = call.callerIdName
            // The chronometer counts from the call's baseline in its state, and the start() call
            // at the end of bindView makes it tick.
            binding.callerWaittime.base = call.getTimeBaselineInState()

            // The first alert whose callId equals this call's id drives the icon. With no match,
            // level 0 is passed, and the threshold sent to onAlertTouched becomes the text "null".
            val level = callsAlerts?.firstOrNull { it.entityIdentifiers.callId == call.id }
            SITHelpers.handleAlert(binding.waittimeAlertWrapper,
                binding.waittimeAlertIcon,
                level?.trigger?.level ?: 0,
                binding.waittimeAlertWrapper.context,
                binding.callerWaittime,
                action = {
                    callback.onAlertTouched(CCAlert.CCAlertType.SERVICE_LEVEL, level?.trigger?.threshold.toString(), binding.waittimeAlertIcon)
                }
            )
            // This runs after handleAlert, so the timer text ends white whatever colour that call
            // left on it.
            binding.callerWaittime.setTextColor(ResourceUtils.getColor(binding.callerWaittime.context, R.color.white))


            // Without the permission both buttons are hidden; listeners set on an earlier bind
            // remain but cannot be tapped while hidden.
            if (UserCapabilities.hasFuzeCCCallsPermission()) {
                binding.callerTransfer.show()
                binding.callerTransfer.setOnClickListener{
                    callback.onTransferClicked(call)
                }
                binding.callerAnswer.show()
                binding.callerAnswer.setOnClickListener{
                    callback.onCherryPickCallClicked(call)
                }
            } else {
                binding.callerTransfer.hide()
                binding.callerAnswer.hide()
            }



            binding.callerWaittime.start()
        }
    }

    inner class WaitingCallTransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val binding = ContactcenterQueueDetailsWaitingCallsTransferItemBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bindView(call: Calls.Attributes, position: Int){
            if (call.queueTransferStatus == Calls.QueueTransferStatus.SUCCESS) {
                binding.title.text = itemView.context.getString(R.string.fuzeloc_waitingcalls_transferredsuccesstitle)
                binding.subtitle.text = StringUtils.getFormattedStringApplayer(R.string.fuzecc_waitingcalls_transferredsuccess, call.queueTransferDestination)
                binding.row.setBackgroundColor(Color.parseColor("#2685CF5D"))
                binding.icon.setImageResource(R.drawable.ic_complete_icon)

            } else if (call.queueTransferStatus == Calls.QueueTransferStatus.FAILURE) {
                binding.title.text = itemView.context.getString(R.string.fuzeloc_waitingcalls_transferredfailedtitle)
                binding.subtitle.text = itemView.context.getString(R.string.fuzeloc_waitingcalls_transferredfailed)
                binding.row.setBackgroundColor(Color.parseColor("#26EF4367"))
                binding.icon.setImageResource(R.drawable.faiture_state)
            }

            // After 3000 ms on the main thread, idx is the position of the bound call in the list,
            // if it is still there. For SUCCESS that row is removed and the empty flag recomputed. Otherwise
            // the status is reset to NONE and the full refresh rebinds the call as a waiting row
            // (type 0).
            ExecuteUtils.execInMainThread({
                var idx = -1
                // Every bind schedules its own callback, so a rebind within 3000 ms queues a
                // second one. After a SUCCESS removal, that second callback finds idx -1 and does
                // nothing.
                for ((index, row) in this@WaitingCallsAdapter.calls.withIndex()) {
                    // The row is matched by identity, so only the exact object bound here counts;
                    // rows kept by setCalls are the same objects and still match.
                    if (row === call) {
                        idx = index
                        break
                    }
                }
                if (idx > -1) {
                    if (call.queueTransferStatus == Calls.QueueTransferStatus.SUCCESS) {
                        this@WaitingCallsAdapter.calls.removeAt(idx)
                        this@WaitingCallsAdapter.notifyItemRemoved(idx)
                        this@WaitingCallsAdapter.empty.value = this@WaitingCallsAdapter.calls.isEmpty()
                    } else {
                        call.queueTransferStatus = Calls.QueueTransferStatus.NONE
                        this@WaitingCallsAdapter.notifyDataSetChanged()
                    }
                }
            }, 3000)
        }
    }

    interface WaitingCallCallback {
        fun onTransferClicked(call: Calls.Attributes)
        fun onCherryPickCallClicked(call: Calls.Attributes)
        fun onAlertTouched(type: CCAlert.CCAlertType, level: String, icon: View)
    }

}
