/*
 * Binds the material_alert_dialog layout, a LinearLayout holding a title, a message text and OK
 * and cancel buttons, each found by ID. Inflation, lookup and construction follow one path:
 * inflate builds the tree, bind verifies all four children in turn, and the constructor runs only
 * when every one is present. The fields are final, so a binding stays tied to the tree it was made
 * from; inflating again yields a new tree and a new binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MaterialAlertDialogBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FuzeButton alertDialogCancelButton;

  @NonNull
  public final FuzeButton alertDialogOkButton;

  @NonNull
  public final FuzeTextView alertDialogText;

  @NonNull
  public final FuzeTextView alertDialogTitle;

  private MaterialAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeButton alertDialogCancelButton, @NonNull FuzeButton alertDialogOkButton,
      @NonNull FuzeTextView alertDialogText, @NonNull FuzeTextView alertDialogTitle) {
    this.rootLayout = rootView;
    this.alertDialogCancelButton = alertDialogCancelButton;
    this.alertDialogOkButton = alertDialogOkButton;
    this.alertDialogText = alertDialogText;
    this.alertDialogTitle = alertDialogTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MaterialAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Used without a parent, the root carries no container layout params and stays detached,
    // leaving the caller to place getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialAlertDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    // Checks run in the order cancel button, OK button, text, then title, and the first absent one
    // stops the search. A layout lacking both buttons therefore reports only
    // alert_dialog_cancel_button.
    missingId: {
      id = R.id.alert_dialog_cancel_button;
      FuzeButton alertDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_dialog_ok_button;
      FuzeButton alertDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogOkButton == null) {
        break missingId;
      }

      id = R.id.alert_dialog_text;
      FuzeTextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      id = R.id.alert_dialog_title;
      FuzeTextView alertDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of any other type fails here with a
      // ClassCastException.
      return new MaterialAlertDialogBinding((LinearLayout) rootView, alertDialogCancelButton,
          alertDialogOkButton, alertDialogText, alertDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
