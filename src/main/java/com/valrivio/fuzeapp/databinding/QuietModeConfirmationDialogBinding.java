/*
 * Binds the quiet_mode_confirmation_dialog layout to eight typed child fields under a
 * ConstraintLayout root: a constraint Barrier, a close icon, enable and sign-out Buttons, a
 * CheckBox, a title, a description and an icon. Both inflate overloads create the tree from that
 * layout and pass it to bind. bind looks up all eight ids in field order, barrier through title,
 * and constructs the binding only after every one is found. The first absent id ends the search,
 * and its resource name goes into a NullPointerException.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class QuietModeConfirmationDialogBinding {
  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still a required id, so removing it from the layout makes bind fail.
   */
  public final Barrier barrier;

  public final ImageView buttonClose;

  public final Button buttonEnable;

  public final Button buttonSignOut;

  public final CheckBox checkboxNoMore;

  public final FuzeTextView description;

  public final ImageView icon;

  public final FuzeTextView title;

  private final ConstraintLayout rootView;

  private QuietModeConfirmationDialogBinding(ConstraintLayout rootView,
      Barrier barrier, ImageView buttonClose, Button buttonEnable,
      Button buttonSignOut, CheckBox checkboxNoMore,
      FuzeTextView description, ImageView icon, FuzeTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonClose = buttonClose;
    this.buttonEnable = buttonEnable;
    this.buttonSignOut = buttonSignOut;
    this.checkboxNoMore = checkboxNoMore;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuietModeConfirmationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent, so the root's layout_ attributes are dropped.
   * To keep them without attaching, pass the intended parent with attachToParent false.
   */
  public static QuietModeConfirmationDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quiet_mode_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuietModeConfirmationDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_enable;
      Button buttonEnable = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnable == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      // Looked up like every other child; this code neither reads nor sets its checked state and
      // only exposes it to callers.
      id = R.id.checkbox_no_more;
      CheckBox checkboxNoMore = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoMore == null) {
        break missingId;
      }

      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QuietModeConfirmationDialogBinding((ConstraintLayout) rootView, barrier,
          buttonClose, buttonEnable, buttonSignOut, checkboxNoMore, description, icon, title);
    }
    // id here is the last value assigned before the break. For example, it is R.id.icon when
    // barrier through description were all found but icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
