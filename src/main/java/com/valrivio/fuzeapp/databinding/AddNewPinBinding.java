/*
 * Binds the add-new-PIN layout, a LinearLayout root with a description text, an edit field and a
 * Toolbar. inflate either leaves the root detached or adds it to a parent, then calls bind. bind
 * checks the three children in order (description, input, toolbar) and builds the holder only when
 * all are present; otherwise it throws an NPE naming the first missing ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AddNewPinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView numberDescription;

  @NonNull
  public final FuzeEditText numberInput;

  @NonNull
  public final Toolbar toolbar;

  private AddNewPinBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView numberDescription, @NonNull FuzeEditText numberInput,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.numberDescription = numberDescription;
    this.numberInput = numberInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the add below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.add_new_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewPinBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    // Example: if number_input and toolbar are both absent, id ends as number_input, because the
    // block breaks there and toolbar is never looked up.
    missingId: {
      FuzeTextView numberDescription = ViewBindings.findChildViewById(rootView, R.id.number_description);
      if (numberDescription == null) {
        id = R.id.number_description;
        break missingId;
      }
      FuzeEditText numberInput = ViewBindings.findChildViewById(rootView, R.id.number_input);
      if (numberInput == null) {
        id = R.id.number_input;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AddNewPinBinding((LinearLayout) rootView, numberDescription, numberInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
