/*
 * Shows a notification naming the open meeting. Tapping it sends an "open" broadcast limited to
 * this app's package. update() rebuilds the action list, optionally adding one mute or unmute
 * button that sends a "mute" broadcast, and then shows the notification again. The notification id
 * comes from the class's simple name, and clear() cancels by that id.
 */
package com.valrivio.fuzeapp.statusreporting

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzemeeting.applayer.model.Application

/**
 * Build a notification that informs the user that there is a meeting open.
 */
class ActiveMeetingNotification(context: Context, meetingName: String) : BaseNotification(context, NAME_BASED_NOTIFICATION_ID, true) {

    init {

        builder.setContentTitle(context.getString(R.string.fuzeloc_generic_activemeeting))

        var meetingText: String? = meetingName
        // Cuts the name at the first '?'. For example, "room42?pwd=x" gives end 3 and text
        // "room42". A name without '?' is kept whole.
        var end = meetingName.indexOf('?')
        if (end >= 0 && meetingName.length > end) {
            meetingText = meetingName.substring(0, end)
        }

        // Text recognized as a basic meeting id is replaced by the formatted form from
        // fetchFormattedMeeting.
        if (MeetingUtils.isBasicMeetingId(meetingText)) {
            meetingText = com.valrivio.fuzemeeting.applayer.model.Application().fetchFormattedMeeting(meetingText)
        }

        builder.setContentText(meetingText)

        builder.setContentIntent(createActionIntent(OPEN_KEY))

        builder.setSmallIcon(R.drawable.logo_white)

        builder.setAutoCancel(false)
        setAlertOnce(true)
    }

    private fun createActionIntent(key: String): PendingIntent {
        // setPackage keeps the broadcast inside this app. Both keys use request code 0 but get
        // distinct PendingIntents because their actions differ.
        val intent = Intent(key).setPackage(context.packageName)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    @SuppressLint("RestrictedApi")
    fun NotificationCompat.Builder.clearActions() {
        mActions.clear()
    }

    override fun show() {
        show(true)
    }

    /**
     * With showAction true and isMuted true, the only action is "unmute". With showAction false,
     * the notification is shown with no actions.
     */
    fun update(isMuted: Boolean, showAction: Boolean) {
        builder.clearActions()

        if (showAction) {
            val titleRes = if (isMuted)
                R.string.lkid_unmute
            else R.string.lkid_mute

            builder.addAction(0, context.getString(titleRes), createActionIntent(MUTE_KEY))
        }

        show()
    }

    companion object Static {
        /**
         * Derived from the hashCode of the class's simple name string, so renaming the class
         * changes the id.
         */
        private val NAME_BASED_NOTIFICATION_ID = ActiveMeetingNotification::class.java.simpleName.hashCode()

        val NOTIFICATION_ID: Int
            get() = NAME_BASED_NOTIFICATION_ID

        const val OPEN_KEY = "open"
        const val MUTE_KEY = "mute"

        @JvmStatic
        fun clear() {
            BaseNotification.cancel(NOTIFICATION_ID)
        }
    }
}
