/*
 * Sets out the contract for push notifications: creating and dropping this device's subscriptions,
 * subscribing and unsubscribing single features, and sending active-device, escalation and
 * remote-control commands.
 */
package com.valrivio.fuzeapp.fcm.manager

interface FuzeNotificationManager {

    fun sendActiveDeviceChangeNotification()

    fun sendEscalationCommand(type: String, action: String, userEntityId: String, content: Any, target: String)

    fun onDoNotDisturbChanged()

    fun subscribeForMeetingReminderPush()

    fun subscribeRemoteControlPush()

    fun sendControllerCommand(action: String, id: String?, autoSendUpdates: Boolean)

    fun sendControllerGetState()

    fun unsubscribeForDelegatePickupGroup()

    fun subscribe()

    fun unsubscribe(rebuild: Boolean = false)

    fun unsubscribeFromMeetingReminderPush()

    fun unsubscribeRemoteControlPush()
}
