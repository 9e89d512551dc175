/*
 * Builds the incoming-call notification for a call id, with decline and answer actions. Each
 * action sends a broadcast, "decline" or "accept", carrying the call id under INTENT_CALL_ID, and
 * tapping the body fires the base class's openPendingIntent. Instances come only from getInstance.
 * execute() posts through the base class and then registers id 14 with DismissFallbackHelper. That
 * id is shared with CallAnsweredElsewhereNotification.
 */
package com.valrivio.fuzeapp.statusreporting

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.statusreporting.helpers.DismissFallbackHelper

class OnRingingNotification private constructor(callId: Int) : BaseCallNotification(ID, callId) {

    init {
        val statusText = context.getString(R.string.fuze_recents_call_status_incoming_call)
        // The title is phoneNumberDisplay from BaseCallNotification, and the incoming-call status
        // string fills the text and ticker.
        normalNotificationBuilder.setContentTitle(phoneNumberDisplay)
        normalNotificationBuilder.setContentText(statusText)
        normalNotificationBuilder.setTicker(statusText)
        normalNotificationBuilder.setAutoCancel(false)
        normalNotificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        normalNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)

        normalNotificationBuilder.addAction(
                R.drawable.hangup,
                context.getString(R.string.kdecline),
                createDeclineIntent(callId))

        normalNotificationBuilder.addAction(
                R.drawable.call_answer_button,
                context.getString(R.string.kanswer),
                createAcceptIntent(callId))

        normalNotificationBuilder.setContentIntent(openPendingIntent)
    }

    private fun createAcceptIntent(callId: Int): PendingIntent {
        val intent = Intent(ACCEPT_KEY)
        intent.putExtra(INTENT_CALL_ID, callId)
        // Accept and decline both use request code 0 but stay distinct PendingIntents because
        // their actions differ.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createDeclineIntent(callId: Int): PendingIntent {
        val intent = Intent(DECLINE_KEY)
        intent.putExtra(INTENT_CALL_ID, callId)

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    override fun execute() {
        // The base class posts first, and only then is the id registered with the dismiss fallback
        // helper.
        super.execute()
        DismissFallbackHelper.getInstance().add(ID)
    }

    companion object {
        /**
         * Matches the id in CallAnsweredElsewhereNotification, so the two notifications replace
         * and cancel each other.
         */
        private const val ID = 14
        const val INTENT_CALL_ID = "call_id"


        fun clear() {
            BaseNotification.cancel(ID)
        }

        const val ACCEPT_KEY = "accept"
        const val DECLINE_KEY = "decline"

        @JvmStatic
        fun getInstance(callId: Int) = OnRingingNotification(callId)
    }
}
