/*
 * Records the result of a transfer request on the call's attributes. Success stores the
 * destination held in ref, while a non-2xx reply or a network failure marks the call failed. Each
 * path then refreshes the fragment's waiting calls adapter so the row shows the new status.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import com.valrivio.fuzeapp.domain.model.callmonitor.CallMonitoringResponse
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CCQueueDetailsTransferResponseCallback(private val attributes: Calls.Attributes,
                                             private val ref: Ref.ObjectRef<String>,
                                             private val fragment: CCQueueDetailsFragment): Callback<FuzeResponse<CallMonitoringResponse>> {
    override fun onFailure(call: Call<FuzeResponse<CallMonitoringResponse>>, t: Throwable) {
        attributes.queueTransferStatus = Calls.QueueTransferStatus.FAILURE
        fragment.waitingCallsAdapter.notifyDataSetChanged()
    }

    override fun onResponse(call: Call<FuzeResponse<CallMonitoringResponse>>, response: Response<FuzeResponse<CallMonitoringResponse>>) {
        if (response.isSuccessful) {
            attributes.queueTransferStatus = Calls.QueueTransferStatus.SUCCESS
            // Reads the destination that the sender wrote into the shared holder before sending
            // the request.
            attributes.queueTransferDestination = ref.element
        } else {
            attributes.queueTransferStatus = Calls.QueueTransferStatus.FAILURE
        }
        fragment.waitingCallsAdapter.notifyDataSetChanged()
    }
}
