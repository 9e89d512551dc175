/*
 * Shows a message in a dialog with a single dismiss button. dismissDialog stores the message in
 * the fragment arguments, which Android restores when it recreates the fragment, and
 * onCreateDialog reads it back from there. show() commits while allowing state loss, so it does
 * not throw when called after the host's state is saved, but the dialog can then be lost.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrivio.fuzeapp.R;

import java.io.Serializable;

public class DismissDialogFragment extends DialogFragment implements Serializable
{
    public static final String MESSAGE = "message";
    private static final long serialVersionUID = 2306852847646402647L;

    public static DismissDialogFragment dismissDialog(String message)
    {
        DismissDialogFragment dialog = new DismissDialogFragment();

        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        // Arguments are set only by dismissDialog, so a fragment created any other way has none
        // here.
        String message = getArguments().getString(MESSAGE);
        final Context context = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(message);

        // AlertDialog closes itself on a button press, so the listener needs no action.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Do nothing
            }
        };

        builder.setPositiveButton(context.getString(R.string.lkid_notification_action_dismiss), dialogClickListener);

        return builder.create();

    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
        // onSaveInstanceState.
        ft.commitAllowingStateLoss();
    }
}
