/*
 * Binds the dialog_confirmation layout, whose FrameLayout root holds a confirm FuzeButton and a
 * FuzeTextView for the message. The inflate overloads inflate the layout unattached and pass the
 * root to bind. bind finds both children in order and throws for the first one that is absent, so
 * a returned binding always has both fields set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogConfirmationBinding {
  private final FrameLayout rootView;

  public final FuzeButton confirmButton;

  public final FuzeTextView confirmationMessage;

  private DialogConfirmationBinding(FrameLayout rootView, FuzeButton confirmButton,
      FuzeTextView confirmationMessage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmationMessage = confirmationMessage;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  public static DialogConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. The manual addView then attaches
    // it only when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConfirmationBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.confirm_button;
      FuzeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmation_message;
      FuzeTextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only a root of that type; any other type throws
      // ClassCastException.
      return new DialogConfirmationBinding((FrameLayout) rootView, confirmButton, confirmationMessage);
    }
    // id still holds the last ID tried. For example, a missing confirmation_message gives its full
    // resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
