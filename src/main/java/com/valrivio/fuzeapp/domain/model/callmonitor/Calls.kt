/*
 * Models one monitored call as a Synapse-style resource: Calls carries the resource id, type and
 * links, and wraps an Attributes record holding the call's state. Construction copies the base id
 * into the attributes, so the record knows which resource it belongs to. Attributes resolves
 * display names through the shared contacts cache and falls back to caller or destination fields
 * when no contact is found. It converts the wall-clock join time into durations and baselines, and
 * overrides equality, hashing and text output so that two transfer fields declared outside the
 * constructor take part. Enums fix the allowed direction, lifecycle state and transfer outcome
 * values.
 */
package com.valrivio.fuzeapp.domain.model.callmonitor

import android.os.SystemClock
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.domain.model.base.BaseSynapseModel
import com.valrivio.fuzeapp.domain.model.call_queues.QueueCaller
import com.valrivio.fuzeapp.domain.model.chat.message.ChannelData
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import java.io.Serializable

/**
 * Resource wrapper whose constructor values are handed straight to BaseSynapseModel; the call data
 * itself lives only in attributes.
 */
data class Calls (
    val _id: String,
    val _type: String,
    val _links: BaseSynapseModel.Links?,
    val attributes: Attributes
) : BaseSynapseModel(_id, _type, _links) {

    /**
     * Runs once, after the base class is built, so attributes.id takes whatever id the base model
     * exposes; because Attributes equality includes id, this copy also makes attributes from
     * different resources compare unequal.
     */
    init {
        attributes.id = id
    }

    /**
     * Serializable call record; since equals, hashCode and toString are written by hand, the
     * compiler does not generate them here, and any new field must be added to all three by hand.
     */
    data class Attributes(
        var id: String,
        var userId: String?,
        val username: String,
        val organizationCode: String,
        val device: String,
        val callState: String,
        val timestamp: Long,
        val connectTime: Long,
        val holdTime: Long,
        val callerIdName: String,
        val callerIdNumber: String,
        val connectedUserId: String,
        val dialedDestination: String,
        val destinationName: String,
        val destinationExtension: String,
        val destinationId: String,
        val direction: Direction,
        val queueName: String,
        val ringback: Boolean,
        val xChannelData: ChannelData,
        var monitorStatus: CallMonitorStatus?,
        var monitoringUserId: String?,
        var monitorUserId: String?,
        val monitoringUsername: String?,
        var currentState: CurrentState,
        var onHold: Boolean,
        val ringingAgents: List<RingingAgents>,
        val callerIdNum: String,
        val joinTime: Long,
        var currentStateTime: Long,
        var callRecordStatus: QueueCaller.CallRecordStatus,
        val connectedAgentId: String,
        val startTime: Long,
        val ringStartTime: Long,
        val onHoldStartTime: Long,
        val onHoldStopTime: Long,
        val onHoldTimeMillisTotal: Long,
        val connectedAgentPeerName: String
    ) : Serializable {

        /**
         * Declared in the body rather than the constructor, so both start null and are not carried
         * over by the data-class copy(); a copied record loses them unless they are set again.
         */
        var queueTransferStatus: QueueTransferStatus? = null
        var queueTransferDestination: String? = null

        /**
         * Builds the cache key from connectedUserId and returns the cached contact, or null when
         * the cache holds no entry for that key.
         */
        fun getConnectedUserContact(): CachedContactSummary? {
            val cacheManager = ContactsCacheManager.getInstance()
            return cacheManager.getContactByKey(NGChatUtil.generateUserKey(connectedUserId))
        }

        /**
         * Same lookup as above but keyed by the nullable userId, which is passed through unchanged
         * to the key generator.
         */
        fun getDirectReportContact(): CachedContactSummary? {
            val cacheManager = ContactsCacheManager.getInstance()
            return cacheManager.getContactByKey(NGChatUtil.generateUserKey(userId))
        }

        /**
         * Prefers the cached contact's display name; otherwise an outbound call yields
         * callerIdName and an inbound call yields destinationName, so a call from "Ann" to "Sales"
         * with no cached contact shows "Ann" when outbound and "Sales" when inbound.
         */
        fun getDirectReportName() : String {
            return getDirectReportContact()?.getDisplayName() ?: if (direction == Direction.OUTBOUND) {
                callerIdName
            } else {
                destinationName
            }
        }

        /**
         * Mirrors getDirectReportName from the other side: contact name first, then
         * destinationName for outbound calls; for inbound calls an empty callerIdName falls
         * through to callerIdNum, but an empty destinationName on an outbound call is returned as
         * is.
         */
        fun getOtherUserName() : String {
            return getConnectedUserContact()?.getDisplayName() ?: if(direction == Direction.OUTBOUND) {
                destinationName
            } else if(callerIdName.isNotEmpty()) {
                callerIdName
            } else {
                callerIdNum
            }
        }
        /**
         * Moves joinTime from the wall clock onto the elapsedRealtime clock by subtracting the
         * time already spent: with elapsedRealtime 500,000, joinTime 940,000 and currentTimeMillis
         * 1,000,000 the result is 500,000 − 60,000 = 440,000. Once computed, later wall-clock
         * changes do not shift it.
         */
        fun getTimeBaselineInState(): Long {
            return SystemClock.elapsedRealtime() + joinTime - System.currentTimeMillis()
        }

        /**
         * Measures from joinTime, not from currentStateTime, in wall-clock milliseconds: now
         * 1,000,000 and joinTime 940,000 give 60,000. The result is negative if joinTime lies
         * ahead of the device clock.
         */
        fun getTimeInCurrentState(): Long {
            return System.currentTimeMillis() - joinTime
        }

        /**
         * Either signal is enough: the raw callState string must match "CONNECT" exactly, or the
         * enum must be CONNECTED, so a call still reports connected while one of the two lags
         * behind.
         */
        fun isCallConnected(): Boolean = callState == "CONNECT" || currentState == CurrentState.CONNECTED

        /**
         * Compares every constructor field plus the two transfer fields, so records that differ
         * only in transfer status or destination are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same runtime class; a null other also fails here, because its
            // javaClass is null.
            if (javaClass != other?.javaClass) return false

            other as Attributes

            if (id != other.id) return false
            if (userId != other.userId) return false
            if (username != other.username) return false
            if (organizationCode != other.organizationCode) return false
            if (device != other.device) return false
            if (callState != other.callState) return false
            if (timestamp != other.timestamp) return false
            if (connectTime != other.connectTime) return false
            if (holdTime != other.holdTime) return false
            if (callerIdName != other.callerIdName) return false
            if (callerIdNumber != other.callerIdNumber) return false
            if (connectedUserId != other.connectedUserId) return false
            if (dialedDestination != other.dialedDestination) return false
            if (destinationName != other.destinationName) return false
            if (destinationExtension != other.destinationExtension) return false
            if (destinationId != other.destinationId) return false
            if (direction != other.direction) return false
            if (queueName != other.queueName) return false
            if (ringback != other.ringback) return false
            if (xChannelData != other.xChannelData) return false
            if (monitorStatus != other.monitorStatus) return false
            if (monitoringUserId != other.monitoringUserId) return false
            if (monitorUserId != other.monitorUserId) return false
            if (monitoringUsername != other.monitoringUsername) return false
            if (currentState != other.currentState) return false
            if (onHold != other.onHold) return false
            if (ringingAgents != other.ringingAgents) return false
            if (callerIdNum != other.callerIdNum) return false
            if (joinTime != other.joinTime) return false
            if (currentStateTime != other.currentStateTime) return false
            if (callRecordStatus != other.callRecordStatus) return false
            if (connectedAgentId != other.connectedAgentId) return false
            if (startTime != other.startTime) return false
            if (ringStartTime != other.ringStartTime) return false
            if (onHoldStartTime != other.onHoldStartTime) return false
            if (onHoldStopTime != other.onHoldStopTime) return false
            if (onHoldTimeMillisTotal != other.onHoldTimeMillisTotal) return false
            if (connectedAgentPeerName != other.connectedAgentPeerName) return false
            // These two body fields are the reason for the hand-written equals; the generated
            // version would ignore them.
            if (queueTransferStatus != other.queueTransferStatus) return false
            if (queueTransferDestination != other.queueTransferDestination) return false

            return true
        }

        /**
         * Must hash exactly the fields equals compares, or records that are equal could land in
         * different hash buckets. Each step multiplies the running value by 31 and adds the next
         * field's hash, nullable fields add 0 when null, and Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (userId?.hashCode() ?: 0)
            result = 31 * result + username.hashCode()
            result = 31 * result + organizationCode.hashCode()
            result = 31 * result + device.hashCode()
            result = 31 * result + callState.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + connectTime.hashCode()
            result = 31 * result + holdTime.hashCode()
            result = 31 * result + callerIdName.hashCode()
            result = 31 * result + callerIdNumber.hashCode()
            result = 31 * result + connectedUserId.hashCode()
            result = 31 * result + dialedDestination.hashCode()
            result = 31 * result + destinationName.hashCode()
            result = 31 * result + destinationExtension.hashCode()
            result = 31 * result + destinationId.hashCode()
            result = 31 * result + direction.hashCode()
            result = 31 * result + queueName.hashCode()
            result = 31 * result + ringback.hashCode()
            result = 31 * result + xChannelData.hashCode()
            result = 31 * result + (monitorStatus?.hashCode() ?: 0)
            result = 31 * result + (monitoringUserId?.hashCode() ?: 0)
            result = 31 * result + (monitorUserId?.hashCode() ?: 0)
            result = 31 * result + (monitoringUsername?.hashCode() ?: 0)
            result = 31 * result + currentState.hashCode()
            result = 31 * result + onHold.hashCode()
            result = 31 * result + ringingAgents.hashCode()
            result = 31 * result + callerIdNum.hashCode()
            result = 31 * result + joinTime.hashCode()
            result = 31 * result + currentStateTime.hashCode()
            result = 31 * result + callRecordStatus.hashCode()
            result = 31 * result + connectedAgentId.hashCode()
            result = 31 * result + startTime.hashCode()
            result = 31 * result + ringStartTime.hashCode()
            result = 31 * result + onHoldStartTime.hashCode()
            result = 31 * result + onHoldStopTime.hashCode()
            result = 31 * result + onHoldTimeMillisTotal.hashCode()
            result = 31 * result + connectedAgentPeerName.hashCode()
            result = 31 * result + (queueTransferStatus?.hashCode() ?: 0)
            result = 31 * result + (queueTransferDestination?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists all fields, including the transfer pair; string fields are quoted, while nullable
         * and object fields are printed bare, so a null shows as the word null.
         */
        override fun toString(): String {
            return "Attributes(id='$id', " +
                "userId=$userId, " +
                "username='$username', " +
                "organizationCode='$organizationCode', " +
                "device='$device', " +
                "callState='$callState', " +
                "timestamp=$timestamp, " +
                "connectTime=$connectTime, " +
                "holdTime=$holdTime, " +
                "callerIdName='$callerIdName', " +
                "callerIdNumber='$callerIdNumber', " +
                "connectedUserId='$connectedUserId', " +
                "dialedDestination='$dialedDestination', " +
                "destinationName='$destinationName', " +
                "destinationExtension='$destinationExtension', " +
                "destinationId='$destinationId', " +
                "direction=$direction, " +
                "queueName='$queueName', " +
                "ringback=$ringback, " +
                "xChannelData=$xChannelData, " +
                "monitorStatus=$monitorStatus, " +
                "monitoringUserId=$monitoringUserId, " +
                "monitorUserId=$monitorUserId, " +
                "monitoringUsername=$monitoringUsername, " +
                "currentState=$currentState, " +
                "onHold=$onHold, " +
                "ringingAgents=$ringingAgents, " +
                "callerIdNum='$callerIdNum', " +
                "joinTime=$joinTime, " +
                "currentStateTime=$currentStateTime, " +
                "callRecordStatus='$callRecordStatus', " +
                "connectedAgentId='$connectedAgentId', " +
                "startTime=$startTime, " +
                "onHoldStartTime=$onHoldStartTime, " +
                "onHoldStopTime=$onHoldStopTime, " +
                "onHoldTimeMillisTotal=$onHoldTimeMillisTotal, " +
                "connectedAgentPeerName='$connectedAgentPeerName', " +
                "queueTransferStatus=$queueTransferStatus, " +
                "queueTransferDestination=$queueTransferDestination)"
            }


        /**
         * One agent being rung for the call; as a data class it compares by value, so the
         * ringingAgents list in equals matches element by element and in order.
         */
        data class RingingAgents (
            val agentId: String,
            val ringStartTime: Long,
            val peerName: String
        )
    }

    /**
     * Chooses which side's name the name helpers fall back to.
     */
    enum class Direction {
        OUTBOUND,
        INBOUND
    }

    /**
     * Lifecycle state of the call; only CONNECTED is checked in this file, by isCallConnected.
     */
    enum class CurrentState {
        WAITING,
        RINGING,
        CONNECTED,
        COMPLETED,
        ABANDONED,
        REMOVED
    }

    /**
     * NONE is a distinct value from the initial null of queueTransferStatus, and equals treats the
     * two as different.
     */
    enum class QueueTransferStatus {
        SUCCESS,
        FAILURE,
        NONE
    }
}
