/*
 * Shows a join-meeting error dialog inside its own activity and finishes the activity once the
 * dialog is dismissed. The message text comes from the MESSAGE_INTENT string extra. Tapping OK
 * only dismisses the dialog, and closing the activity is left to the dismiss listener.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog

class JoinMeetingErrorDialogActivity : AppCompatActivity() {

    private fun finishActivity(finishActivity: JoinMeetingErrorDialogActivity, dialogInterface: DialogInterface) {
        finishActivity.finish()
    }

    private fun dismissDialog(dialog: FuzeMaterialDialog) {
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val messageId = intent.getStringExtra(MESSAGE_INTENT)

        val dialog: FuzeMaterialDialog = FuzeMaterialDialog.with(this)
        dialog.setTitle(getString(R.string.join_meeting_error))
            .setMessage(messageId)
            .setOnDismissListener { dialogInterface ->
                finishActivity(this, dialogInterface)
            }.setOnOkListener {
                dismissDialog(dialog)
            }.show()
    }

    companion object Static {
        /**
         * Extra key under which callers put the error message shown in the dialog.
         */
        const val MESSAGE_INTENT = "message_intent"
    }

}
