/*
 * Transparent activity that only shows a yes/no dialog asking whether to rejoin an active meeting.
 * Yes builds a MeetingObject with joinedBy "join" and passes it to
 * MeetingsController.directMeeting. No asks the meetings service to exit that meeting. Either
 * choice finishes the activity.
 */
package com.valrivio.fuzeapp.ui.meetings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.StringUtils

class RejoinMeetingActivity : Activity() {
    var meetingId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(true)
        // Transparent
        window.setBackgroundDrawableResource(android.R.color.transparent)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A missing extra leaves meetingId empty. That empty id is then used in the message, in
        // the join and in the exit.
        val meetingId = intent.getStringExtra(MEETING_ID_INTENT)
        this.meetingId = meetingId ?: ""

        FuzeMaterialDialog.with(this)
                .setMessage(StringUtils.getFormattedStringApplayer(R.string.lkid_notification_alertidactivemeetingrejoin, this.meetingId))
                .setOkText(R.string.yes)
                .setCancelText(R.string.no)
                .setOnOkListener { onRejoinConfirmed() }
                .setOnCancelListener { onRejoinDismissed() }
                .canceledOnTouchOutside(false)
                .show()
    }

    private fun onRejoinConfirmed() {
        joinMeeting()
    }

    private fun onRejoinDismissed() {
        dismissRejoin()
    }

    fun dismissRejoin() {
        NetworkManager.getInstance().meetingsUCService.exitMeeting(meetingId)
        finish()
    }

    fun joinMeeting() {
        // Only the id and joinedBy are set. Every other field keeps its MeetingObject default, so
        // audio starts muted and video is off.
        val meetingObject = MeetingObject()
        meetingObject.meetingId = meetingId
        meetingObject.joinedBy = "join"
        MeetingsController.directMeeting(this, meetingObject)
        finish()
    }

    companion object {
        private const val MEETING_ID_INTENT = "meeting_id_intent"
        @JvmStatic
        fun open(context: Context, meetingId: String) {
            val intent = Intent(context, RejoinMeetingActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(MEETING_ID_INTENT, meetingId)
            context.startActivity(intent)
        }
    }
}
