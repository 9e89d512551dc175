/*
 * Binds the labs dialog for editing a string array: a text field for the values plus OK and cancel
 * buttons. Both inflate overloads lead into bind, which finds the cancel button, the OK button and
 * the text field in that order. It builds the binding only when all three exist.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

import androidx.viewbinding.ViewBindings;

public final class LabsStringArrayEditDialogBinding {
  private final LinearLayout rootView;

  public final Button alertDialogCancelButton;

  public final Button alertDialogOkButton;

  public final FuzeEditText values;

  private LabsStringArrayEditDialogBinding(LinearLayout rootView,
      Button alertDialogCancelButton, Button alertDialogOkButton,
      FuzeEditText values) {
    this.rootView = rootView;
    this.alertDialogCancelButton = alertDialogCancelButton;
    this.alertDialogOkButton = alertDialogOkButton;
    this.values = values;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LabsStringArrayEditDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabsStringArrayEditDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the dialog's own root for
    // bind's LinearLayout cast. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.labs_string_array_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabsStringArrayEditDialogBinding bind(View rootView) {
    int id;
    // A failed lookup leaves this block with id set to the missing view's resource, so the message
    // below names whichever of the cancel button, OK button or values field was absent.
    missingId: {
      id = R.id.alert_dialog_cancel_button;
      Button alertDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_dialog_ok_button;
      Button alertDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogOkButton == null) {
        break missingId;
      }

      id = R.id.values;
      FuzeEditText values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      return new LabsStringArrayEditDialogBinding((LinearLayout) rootView,
          alertDialogCancelButton, alertDialogOkButton, values);
    }
    // Turns the id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
