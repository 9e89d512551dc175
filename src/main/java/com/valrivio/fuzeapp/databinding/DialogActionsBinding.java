/*
 * Holds the inflated dialog_actions layout together with its two FuzeButton children, the no and
 * yes buttons. Both inflate overloads end in bind, and bind builds an instance only once both
 * buttons are found under the given root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogActionsBinding {
  private final LinearLayout rootView;

  public final FuzeButton dialogButtonNo;

  public final FuzeButton dialogButtonYes;

  private DialogActionsBinding(LinearLayout rootView, FuzeButton dialogButtonNo,
      FuzeButton dialogButtonYes) {
    this.rootView = rootView;
    this.dialogButtonNo = dialogButtonNo;
    this.dialogButtonYes = dialogButtonYes;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater use it for layout params while still
    // returning the layout root rather than the parent. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogActionsBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_button_no;
      FuzeButton dialogButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNo == null) {
        break missingId;
      }

      id = R.id.dialog_button_yes;
      FuzeButton dialogButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonYes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view is another type throws
      // ClassCastException here.
      return new DialogActionsBinding((LinearLayout) rootView, dialogButtonNo, dialogButtonYes);
    }
    // Reached only through a break. If the no button is missing, the yes lookup never runs and id
    // names dialog_button_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
