/*
 * Asks the user whether to call a destination, using a yes/no dialog that cannot be cancelled. The
 * dialog runs in an activity with no title and no content view of its own. showAnchorCallDialog
 * starts the activity with the destination in the intent, and onCreate reads it back and builds
 * the dialog from a custom layout. Yes hands the destination to GatewayCallMaker.callPbxOverVoice
 * with no anchor number. Both buttons dismiss the dialog and then finish the activity.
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
import com.valrivio.fuzeapp.call.callmaker.impl.GatewayCallMaker;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class AnchorCallDialog extends Activity {

    public static final String DESTINATION_KEY = "destination";

    private String destination;

    private MaterialDialog dialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the application context, not another activity,
     * starts this one.
     */
    public static void showAnchorCallDialog(String destination) {
        Context context = FuzeApplication.getContext();
        Intent intent = new Intent(context, AnchorCallDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DESTINATION_KEY, destination);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destination = getIntent().getExtras().getString(DESTINATION_KEY);
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_anchor, UiUtil.getParent(this), false);
        FuzeButton yesButton = (FuzeButton) view.findViewById(R.id.dialog_button_yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null in the place where AnchorDIDProgress passes the anchor number it
                // fetched.
                GatewayCallMaker.callPbxOverVoice(destination, null);
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                AnchorCallDialog.this.finish();
            }
        });
        FuzeButton noButton = (FuzeButton) view.findViewById(R.id.dialog_button_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnchorCallDialog.this.finish();
            }
        });

        // With autoDismiss(false), closing the dialog is left to the two button handlers.
        dialog = new MaterialDialog.Builder(this)
                .customView(view, true)
                .autoDismiss(false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(this, android.R.color.transparent)));
        // With outside touches and back-press cancellation both off, the buttons are the only way
        // out of the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

}
