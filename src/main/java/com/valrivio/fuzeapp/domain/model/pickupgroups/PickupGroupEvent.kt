/*
 * Holds one pickup-group ring event as a serializable value, and Gson maps the two ring-state
 * strings onto the enum when the event is parsed from JSON.
 */
package com.valrivio.fuzeapp.domain.model.pickupgroups

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PickupGroupEvent(
    val id: String,
    val callId: String,
    val callerIdName: String,
    val callerIdNumber: String,
    val ringState: RingState,
    val pickupGroupName: String,
    val pickupGroupId: Int,
    val dialedDid: String,
    val timestamp: Long
) : Serializable {

    /**
     * Gives the same text as the data class default, except that string fields are wrapped in
     * single quotes.
     */
    override fun toString(): String {
        return "PickupGroupEvent(id='$id', callId='$callId', callerIdName='$callerIdName', " +
            "callerIdNumber='$callerIdNumber', ringState=$ringState, pickupGroupName='$pickupGroupName', " +
            "pickupGroupId=$pickupGroupId, dialedDid='$dialedDid', timestamp=$timestamp)"
    }

    enum class RingState {
        /**
         * The serialized names equal the constant names, so only "RING_START" and "RING_STOP" map
         * onto these values.
         */
        @SerializedName("RING_START")
        RING_START,
        @SerializedName("RING_STOP")
        RING_STOP
    }
}
