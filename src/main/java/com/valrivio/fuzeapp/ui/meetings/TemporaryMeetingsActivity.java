/*
 * When started with a "meetingObject" extra, shows a non-cancelable camera-permission dialog; on
 * OK it starts that meeting in VoIP mode after a network check. Without the extra no dialog
 * appears.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;

public class TemporaryMeetingsActivity extends BaseActivity {
    private void dismissAndStartMeeting(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The meeting object is read from the same extra that onCreate checked before showing the
        // dialog.
        MeetingsActivity.checkNetworkAndStartMeeting(TemporaryMeetingsActivity.this, MeetingAudioMode.VOIP, "", (MeetingObject) getIntent().getExtras().getParcelable("meetingObject"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the extras bundle and the key must be present, which dismissAndStartMeeting relies
        // on.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("meetingObject")) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.permission_camera_title)
                    .setMessage(R.string.permission_camera_message)
                    .setPositiveButton(R.string.lkid_ok, (dialog, which) -> dismissAndStartMeeting(dialog, which))
                    .show();
        }
    }
}
