/*
 * Shows a message in a dialog with one confirm button, each dialog hosted in its own activity
 * launched from the application context. Static fields are shared by every instance: a weak
 * reference to an optional confirm callback, and a count of open dialogs. The count sets the flag
 * that isShowing() reads. onCreate shows the dialog and raises the count; onDestroy dismisses it
 * and lowers the count.
 */
package com.valrivio.fuzeapp.call.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;

import java.lang.ref.WeakReference;

public class ConfirmationDialog extends Activity {
    public static final String DIALOG_MESSAGE_KEY = "DIALOG_MESSAGE_KEY";

    /**
     * This is volatile because isShowing() may read it from another thread. It turns true after
     * show() and false in onDestroy once no dialog instance remains open.
     */
    private static volatile boolean showing = false;
    /**
     * Counts instances between onCreate and onDestroy. For example, two open dialogs give 2;
     * closing one leaves 1 and showing stays true; closing the other gives 0 and showing becomes
     * false.
     */
    private static int showingCount = 0;

    private FuzeMaterialDialog materialDialog;
    /**
     * Held weakly, so if the caller keeps no other reference the callback may be collected, and
     * confirming then runs nothing.
     */
    private static WeakReference<Runnable> dismissCallback;

    private static Intent createIntent(String message) {
        Context context = FuzeApplication.getContext();
        Intent intent = new Intent(context, ConfirmationDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DIALOG_MESSAGE_KEY, message);
        return intent;
    }

    private void onConfirmClicked(View v) {
        // The callback runs only while it is still reachable, and it runs before the activity
        // finishes.
        if (dismissCallback != null && dismissCallback.get() != null) {
            dismissCallback.get().run();
        }
        // Finishing leads to onDestroy, which dismisses the dialog and updates the count.
        finish();
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void showInformationDialog(String message) {
        Intent intent = createIntent(message);
        FuzeApplication.getContext().startActivity(intent);
    }

    public static void showInformationDialog(String message, Runnable whenPressOk) {
        // Replaces any stored callback. The one-argument overload leaves the previous callback in
        // place.
        dismissCallback = new WeakReference<>(whenPressOk);
        showInformationDialog(message);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        materialDialog = FuzeMaterialDialog.with(this, R.layout.dialog_confirmation);
        View view = materialDialog.getRootView();

        TextView message = (FuzeTextView) view.findViewById(R.id.confirmation_message);
        Button yesButton = (Button) view.findViewById(R.id.confirm_button);

        message.setText(getIntent().getExtras().getString(DIALOG_MESSAGE_KEY));
        yesButton.setOnClickListener(this::onConfirmClicked);

        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setCancelable(false);
        materialDialog.show();
        showingCount++;
        showing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        materialDialog.dismiss();
        showingCount--;
        showing = showingCount > 0;
    }
}
