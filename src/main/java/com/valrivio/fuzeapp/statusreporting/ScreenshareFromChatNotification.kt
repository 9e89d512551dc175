/*
 * Builds the notification shown when a chat contact starts a screen share. The init block fills
 * the inherited builder with a title that names the sharer and a tap action that opens the share
 * through an intent built from a MeetingObject. make builds it with the application context, and
 * clear cancels it. Both use the one NOTIFICATION_ID, which is also the PendingIntent request
 * code.
 */
package com.valrivio.fuzeapp.statusreporting

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting
import com.valrivio.fuzeapp.ui.meetings.MeetingObject
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.StringUtils

/**
 * Tells that a chat contact started sharing their screen. Tapping it joins the share as a viewer
 * (muted, without video). One at a time: a new share replaces the shown one.
 */
class ScreenshareFromChatNotification private constructor(context: Context, meeting: Meeting) :
    BaseNotification(context, NOTIFICATION_ID) {

    init {
        // Null when the contacts cache has no contact for starterId. The title then uses whatever
        // StringUtils.returnUnknownIfEmpty returns for null.
        val sharer = ContactsCacheManager.getInstance().getContactByKey(meeting.starterId)?.displayName
        val title = StringUtils.getFormattedStringApplayer(R.string.ssfc_ongoing,
            StringUtils.returnUnknownIfEmpty(sharer, context))
        val meetingObject = MeetingObject.buildSSFC(meeting.meetingId.toString(), meeting.instanceId.toString(),
            meeting.starterId, "notification")
        val intent = IntentUtils.buildIntentFromMeetingObject(context, meetingObject)
        // Needed because make passes the application context, and an activity started from a
        // non-activity context must start in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        builder.setContentTitle(title)
        builder.setTicker(title)
        builder.setContentText(context.getString(R.string.ssfc_watch_now))
        builder.setSmallIcon(R.drawable.screenshare_white)
        builder.setAutoCancel(true)
        // The request code stays the same, so FLAG_UPDATE_CURRENT rewrites the extras of a
        // matching pending intent and a tap opens the latest meeting.
        builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    companion object {
        /**
         * String.hashCode of a fixed name gives the same id on every run, so clear can cancel a
         * notification posted earlier.
         */
        val NOTIFICATION_ID = ScreenshareFromChatNotification::class.java.simpleName.hashCode()

        @JvmStatic
        fun make(meeting: Meeting): ScreenshareFromChatNotification =
            ScreenshareFromChatNotification(FuzeApplication.getContext(), meeting)

        @JvmStatic
        fun clear() {
            BaseNotification.cancel(NOTIFICATION_ID)
        }
    }
}
