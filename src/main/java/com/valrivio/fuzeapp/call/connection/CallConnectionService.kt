/*
 * Connects Android Telecom self-managed connections and the app's Otto bus in both directions.
 * Telecom asks the service for a CallConnection for each incoming or outgoing request, keyed by
 * the request address string, and the service keeps these in a list. Telecom user actions on a
 * connection post CommandEvent objects to the bus. The bus subscriptions below look the connection
 * up by call id and change its Telecom state. Each disconnect requested by Telecom or the bus goes
 * through disconnectConnection, which drops the connection from the list and unregisters the phone
 * account once the list is empty.
 */
package com.valrivio.fuzeapp.call.connection

import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.squareup.otto.Subscribe

class CallConnectionService : ConnectionService() {

    /**
     * One Telecom connection per call. callId is the key used both in posted command events and in
     * bus lookups. As an inner class it reaches the service's list and helpers.
     */
    inner class CallConnection(val callId: String) : Connection() {

        /**
         * Forwards Telecom's answer to the bus, then activates this call, holding any other active
         * connection.
         */
        override fun onAnswer() {
            super.onAnswer()
            BusProvider.getInstance().post(AnswerCallCommandEvent(callId))
            activateConnection(this)
        }

        override fun onReject() {
            super.onReject()
            BusProvider.getInstance().post(RejectCallCommandEvent(callId))
            disconnectConnection(this, DisconnectCause(DisconnectCause.REJECTED))
        }

        override fun onDisconnect() {
            super.onDisconnect()
            // A call that is still new or ringing was never answered, so Telecom's disconnect is
            // reported as a reject with cause REJECTED. Any other state, such as active or
            // holding, is a hangup with cause LOCAL.
            if (state == Connection.STATE_NEW || state == Connection.STATE_RINGING) {
                BusProvider.getInstance().post(RejectCallCommandEvent(callId))
                disconnectConnection(this, DisconnectCause(DisconnectCause.REJECTED))
            } else {
                BusProvider.getInstance().post(HangupCallCommandEvent(callId))
                disconnectConnection(this, DisconnectCause(DisconnectCause.LOCAL))
            }
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            if (state == Connection.STATE_ACTIVE) {
                // Replaces the creation-time capabilities, adding CAPABILITY_HOLD only once the
                // call is active.
                setConnectionCapabilities(Connection.CAPABILITY_HOLD or Connection.CAPABILITY_SUPPORT_HOLD or Connection.CAPABILITY_MUTE)
            }

            if (state == Connection.STATE_DISCONNECTED) {
                // Unregisters the phone account only if no connections are tracked when this state
                // is reached.
                if (connections.isNullOrEmpty()) {
                    CallService.unregisterPhoneAccount(FuzeApplication.getContext())
                }
            }
        }

        override fun onHold() {
            super.onHold()
            // Forwards the hold with hold=true and marks the connection holding at once, without
            // waiting for a bus reply.
            BusProvider.getInstance().post(HoldCallCommandEvent(callId, true))
            setOnHold()
        }

        override fun onUnhold() {
            super.onUnhold()
            // Forwards hold=false, then reactivates this call, holding whichever other connection
            // is active.
            BusProvider.getInstance().post(HoldCallCommandEvent(callId, false))
            activateConnection(this)
        }
    }

    /**
     * Connections created here and not yet disconnected. Lookups use find, so with duplicate call
     * ids only the first match is acted on.
     */
    private var connections: MutableList<CallConnection>? = mutableListOf()

    init {
        // Registered at construction rather than in onCreate, so subscriptions are live until
        // onDestroy unregisters them.
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Remaining connections are destroyed without a disconnect cause, and the account is then
        // unregistered unconditionally.
        connections?.forEach { it.destroy() }
        connections?.clear()
        BusProvider.getInstance().unregister(this)
        CallService.unregisterPhoneAccount(FuzeApplication.getContext())
    }

    override fun onCreateIncomingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?): Connection {
        // The call id is the address URI as a string, e.g. tel:100 gives "tel:100". A missing
        // request or address gives an empty string.
        val callId = request?.address?.toString().orEmpty()
        val connection = CallConnection(callId).apply {
            setAddress(request?.address, TelecomManager.PRESENTATION_ALLOWED)
            // The display name comes from the EXTRA_CALL_SUBJECT extra that
            // CallService.addIncomingCall sets.
            setCallerDisplayName(request?.extras?.getString(TelecomManager.EXTRA_CALL_SUBJECT), TelecomManager.PRESENTATION_ALLOWED)
            connectionCapabilities = Connection.CAPABILITY_SUPPORT_HOLD or Connection.CAPABILITY_MUTE
            connectionProperties = Connection.PROPERTY_SELF_MANAGED
            videoState = VideoProfile.STATE_AUDIO_ONLY
            extras = request?.extras
            setAudioModeIsVoip(true)
            // Starts ringing, so a Telecom disconnect before answering is handled as a reject.
            setRinging()
        }
        addConnection(connection)
        return connection
    }

    override fun onCreateIncomingConnectionFailed(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        val callId = request?.address?.toString().orEmpty()
        // Uses the same address-derived id as creation. If no tracked connection matches, nothing
        // happens.
        val connection = connections?.find { it.callId == callId } ?: return
        disconnectConnection(connection, DisconnectCause(DisconnectCause.ERROR))
        connection.destroy()
    }

    /**
     * Same setup as the incoming path, except that the connection starts dialing.
     */
    override fun onCreateOutgoingConnection(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?): Connection {
        val callId = request?.address?.toString().orEmpty()
        val connection = CallConnection(callId).apply {
            setAddress(request?.address, TelecomManager.PRESENTATION_ALLOWED)
            setCallerDisplayName(request?.extras?.getString(TelecomManager.EXTRA_CALL_SUBJECT), TelecomManager.PRESENTATION_ALLOWED)
            connectionCapabilities = Connection.CAPABILITY_SUPPORT_HOLD or Connection.CAPABILITY_MUTE
            connectionProperties = Connection.PROPERTY_SELF_MANAGED
            videoState = VideoProfile.STATE_AUDIO_ONLY
            extras = request?.extras
            setAudioModeIsVoip(true)
            setDialing()
        }
        addConnection(connection)
        return connection
    }

    override fun onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount: PhoneAccountHandle?, request: ConnectionRequest?) {
        super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request)
        val callId = request?.address?.toString().orEmpty()
        // If no tracked connection carries this id, the failure is ignored.
        val connection = connections?.find { it.callId == callId } ?: return
        disconnectConnection(connection, DisconnectCause(DisconnectCause.ERROR))
        connection.destroy()
    }

    private fun addConnection(connection: CallConnection) {
        connections?.add(connection)
    }

    private fun disconnectConnection(connection: CallConnection, cause: DisconnectCause) {
        // On devices whose manufacturer contains samsung, the connection is first put on hold and
        // given a fixed properties value before the disconnect.
        if (CallService.isSamsungDevice()) {
            connection.setOnHold()
            connection.connectionProperties = 0x90
        }
        connection.setDisconnected(cause)
        // The connection is destroyed right after its cause is set, then removed from the list if
        // present.
        connection.destroy()
        connections?.let {
            if (it.contains(connection)) {
                it.remove(connection)
            }
        }

        // Unregisters the account once the last tracked connection is gone.
        if (connections.isNullOrEmpty()) {
            CallService.unregisterPhoneAccount(FuzeApplication.getContext())
        }
    }

    // Puts the currently active call on hold before activating the given one.
    private fun activateConnection(connection: CallConnection) {
        // Only the first active connection is held. If the given connection is itself that one, it
        // is held and then set active again.
        connections?.firstOrNull { it.state == Connection.STATE_ACTIVE }?.setOnHold()
        connection.setActive()
    }

    /**
     * The bus reports the call as connected. Unknown ids are ignored, and a known one is
     * activated, holding any other active call.
     */
    @Subscribe
    fun onConnectedCallEvent(event: ConnectedCallEvent) {
        val connection = connections?.find { it.callId == event.callId } ?: return
        activateConnection(connection)
    }

    @Suppress("unused")
    @Subscribe
    fun onHoldCallEvent(event: HoldCallEvent) {
        val connection = connections?.find { it.callId == event.callId } ?: return
        // Hold applies only to an active call, and resume only to a holding or dialing one. Other
        // combinations, e.g. a hold request on a ringing call, are ignored.
        if (event.isHold && connection.state == Connection.STATE_ACTIVE) {
            connection.setOnHold()
        } else if (!event.isHold && (connection.state == Connection.STATE_HOLDING || connection.state == Connection.STATE_DIALING)) {
            activateConnection(connection)
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onHoldAllCallsEvent(event: HoldAllCallsEvent) {
        // Calls setOnHold on every tracked connection regardless of its current state.
        connections?.forEach { it.setOnHold() }
    }

    @Suppress("unused")
    @Subscribe
    fun onHangUpEvent(event: HangupCallEvent) {
        // Unlike onDisconnect, this path posts no HangupCallCommandEvent back to the bus.
        val connection = connections?.find { it.callId == event.callId } ?: return
        disconnectConnection(connection, DisconnectCause(DisconnectCause.LOCAL))
    }

    @Suppress("unused")
    @Subscribe
    fun onRejectEvent(event: RejectCallEvent) {
        val connection = connections?.find { it.callId == event.callId } ?: return
        // Posts no RejectCallCommandEvent, and disconnects with cause REJECTED.
        disconnectConnection(connection, DisconnectCause(DisconnectCause.REJECTED))
    }

    @Suppress("unused")
    @Subscribe
    fun onAnswerEvent(event: AnswerCallEvent) {
        // An answer from the bus activates the call, holding any other active one.
        val connection = connections?.find { it.callId == event.callId } ?: return
        activateConnection(connection)
    }
}
