/*
 * Builds and refreshes an ongoing notification for a conversation in walkie-talkie mode. Its tap
 * action and its turn-off button each send a broadcast. All instances share one fixed id, so
 * updateContentText replaces the notification already shown, and clear() removes it without
 * needing an instance.
 */
package com.valrivio.fuzeapp.statusreporting

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valrivio.fuzeapp.R

class WalkieTalkieNotification constructor(context: Context, conversationName: String) : BaseNotification(context, Static.NOTIFICATION_ID, true) {

    init {
        builder.setContentTitle(conversationName)
        builder.setContentText(context.getString(R.string.ptt_wt_mode_on))
        builder.setContentIntent(createPendingIntent(OPEN_CONVERSATION))
        builder.setSmallIcon(R.drawable.logo_white)
        builder.setAutoCancel(false)
        builder.addAction(0, context.getString(R.string.ptt_turn_off_wt_mode), createPendingIntent(TURN_OFF_KEY))
        setAlertOnce(true)
    }

    /**
     * Only the text changes, and it is shown again under the same id, so the existing notification
     * is updated instead of a second one being added.
     */
    fun updateContentText(text: String) {
        builder.setContentText(text)
        show()
    }

    override fun show() {
        show(true)
    }

    /**
     * Both intents use request code 0. They still stay separate PendingIntents because their
     * action strings differ.
     */
    private fun createPendingIntent(action: String): PendingIntent {
        val myIntent = Intent(action)
        return PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE)
    }

    companion object Static {
        const val TURN_OFF_KEY = "turnoff"
        const val OPEN_CONVERSATION = "openconversation"

        val NOTIFICATION_ID = WalkieTalkieNotification::class.java.simpleName.hashCode()

        @JvmStatic
        fun clear() {
            BaseNotification.cancel(NOTIFICATION_ID)
        }
    }
}
