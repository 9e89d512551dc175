/*
 * Binds the emergency_knowmore layout, a RelativeLayout root with a required description text view
 * and a required FuzeButton. Either inflate overload creates the tree and delegates to bind. bind
 * looks the two ids up in order and returns the holder only when both exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class EmergencyKnowmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FuzeTextView description;

  @NonNull
  public final FuzeButton doneButton;

  private EmergencyKnowmoreBinding(@NonNull RelativeLayout root, @NonNull FuzeTextView description,
      @NonNull FuzeButton doneButton) {
    this.root = root;
    this.description = description;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmergencyKnowmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyKnowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but it is not attached yet. A
    // true attachToParent adds it next and so requires a non-null parent.
    View root = inflater.inflate(R.layout.emergency_knowmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyKnowmoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // id is reassigned before this lookup. If description was found but done_button is missing,
      // the break leaves id at done_button and the message names it.
      id = R.id.done_button;
      FuzeButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both children are found. Another root type
      // throws ClassCastException here.
      return new EmergencyKnowmoreBinding((RelativeLayout) rootView, description, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
