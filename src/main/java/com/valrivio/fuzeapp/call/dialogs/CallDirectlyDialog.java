/*
 * Asks the user whether to call a destination directly, using a yes/no dialog that cannot be
 * cancelled. The dialog runs in an activity that sets no content view of its own.
 * showCallDirectlyDialog launches the activity with the destination in its intent, and onCreate
 * reads it back, inflates the dialog layout and wires both buttons. Yes hands the destination to
 * DirectCallMaker.makeDirectCall. Either button dismisses the dialog and then finishes the
 * activity.
 */
package com.valrivio.fuzeapp.call.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.impl.DirectCallMaker;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class CallDirectlyDialog extends Activity {

    public static final String DESTINATION_KEY = "destination";

    private String destination;

    private MaterialDialog dialog;

    /**
     * Needs FLAG_ACTIVITY_NEW_TASK because the application context, not an activity, starts it.
     */
    public static void showCallDirectlyDialog(String destination) {
        Context context = FuzeApplication.getContext();
        Intent intent = new Intent(context, CallDirectlyDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DESTINATION_KEY, destination);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destination = getIntent().getExtras().getString(DESTINATION_KEY);
        setFinishOnTouchOutside(false);
        // Removes the activity's own title bar so only the dialog shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call_directly, UiUtil.getParent(this), false);

        FuzeButton yesButton = (FuzeButton) view.findViewById(R.id.dialog_button_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DirectCallMaker.makeDirectCall(destination);
                // Dismissing first keeps the dialog's window from outliving the finished activity.
                dialog.dismiss();
                CallDirectlyDialog.this.finish();
            }
        });

        FuzeButton noButton = (FuzeButton) view.findViewById(R.id.dialog_button_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CallDirectlyDialog.this.finish();
            }
        });

        // With autoDismiss(false), closing the dialog is left to the two handlers above.
        dialog = new MaterialDialog.Builder(this)
                .customView(view, true)
                .autoDismiss(false)
                .build();

        // A transparent window background lets only the custom layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(this, android.R.color.transparent)));
        dialog.setCanceledOnTouchOutside(false);
        // With cancel by back press and by outside touch both off, only the buttons close the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
