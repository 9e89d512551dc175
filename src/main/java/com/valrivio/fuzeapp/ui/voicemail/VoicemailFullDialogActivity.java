/*
 * Tells the user the voicemail box is full, using an activity so the message can be raised from
 * any Context. show() starts it as a new task, and onCreate builds a dialog with only an OK
 * button, which finishes the activity.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;

public class VoicemailFullDialogActivity extends BaseActivity {
    public static void show(Context context) {
        Intent intent = new Intent(context, VoicemailFullDialogActivity.class);
        // Android requires this flag to start an activity from a Context that is not itself an
        // activity, such as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FuzeMaterialDialog
                .with(this)
                .setMessage(R.string.fuzeloc_voicemail_box_full_error)
                .setCancelButtonVisibility(false)
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        VoicemailFullDialogActivity.this.finish();
                    }
                })
                .show();
    }
}
