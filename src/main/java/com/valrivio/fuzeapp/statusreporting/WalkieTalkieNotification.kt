package com.valrivio.fuzeapp.statusreporting

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valrivio.fuzeapp.R

class WalkieTalkieNotification constructor(context: Context, conversationName: String) : BaseNotification(context, Static.NOTIFICATION_ID, true) {

    init {
        builder.n(conversationName)
        builder.m(context.getString(R.string.ptt_wt_mode_on))
        builder.l(createPendingIntent(OPEN_CONVERSATION))
        builder.F(R.drawable.logo_white)
        builder.h(false)
        builder.a(0, context.getString(R.string.ptt_turn_off_wt_mode), createPendingIntent(TURN_OFF_KEY))
        alertOnce = true
    }

    /**
     * Re-posts under the same ID, so the existing notification is updated in place.
     */
    fun updateContentText(text: String) {
        builder.m(text)
        show()
    }

    override fun show() {
        show(true)
    }

    private fun createPendingIntent(action: String): PendingIntent {
        val myIntent = Intent(action)
        // Both pending intents use request code 0. They stay distinct only because their actions
        // differ.
        return PendingIntent.getBroadcast(context, 0, myIntent, 0)
    }

    companion object Static {
        const val TURN_OFF_KEY = "turnoff"
        const val OPEN_CONVERSATION = "openconversation"

        /**
         * Derived from the class name, so the ID is the same for every instance. Updates replace
         * the shown notification, and clear() can cancel it without a reference.
         */
        val NOTIFICATION_ID = WalkieTalkieNotification::class.java.simpleName.hashCode()

        @JvmStatic
        fun clear() {
            BaseNotification.cancel(NOTIFICATION_ID)
        }
    }
}
