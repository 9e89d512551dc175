/*
 * Activity whose titleless, transparent window only hosts a dialog the user cannot dismiss by
 * tapping outside or by back. Ok reloads the app, carrying the meeting object when it has a
 * meeting id. The other button starts that meeting over VoIP when it has an id and otherwise
 * finishes the Activity.
 */
package com.valrivio.fuzeapp.ui.meetings.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Window;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.AppUtils;

public class RestartMeetingDialog extends Activity {

    private MeetingObject meetingObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prevent dialog from being cancelled when user misses clicking it
        setFinishOnTouchOutside(false);

        // there's no action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // make the window background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // meetingObject stays null when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            meetingObject = extras.getParcelable("meetingObject");
        }

        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(this);
        dialog.setMessage(getString(R.string.camera_permission_restart_text))
                .setOkText(getString(R.string.camera_permission_restart_ok))
                .setCancelText(getString(R.string.camera_permission_restart_later))
                .setOnOkListener(() -> restartApp(dialog))
                .setOnCancelListener(() -> resumeMeeting(dialog));
        // Together with setFinishOnTouchOutside(false), the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void restartApp(FuzeMaterialDialog dialog) {
        dialog.dismiss();

        // With no meeting id the app is reloaded plainly; otherwise the object is passed under the
        // same "meetingObject" key this Activity reads.
        if (TextUtils.isEmpty(meetingObject.getMeetingId())) {
            AppUtils.reloadApp(this);
        } else {
            AppUtils.reloadApp(this, new Pair<>("meetingObject", meetingObject));
        }
    }

    private void resumeMeeting(FuzeMaterialDialog dialog) {
        dialog.dismiss();

        if (!TextUtils.isEmpty(meetingObject.getMeetingId())) {
            // Resumes with VoIP audio and an empty string argument; without a meeting id there is
            // nothing to resume, so the Activity just closes.
            MeetingsActivity.checkNetworkAndStartMeeting(this, MeetingAudioMode.VOIP, "", meetingObject);
        } else {
            finish();
        }
    }
}
