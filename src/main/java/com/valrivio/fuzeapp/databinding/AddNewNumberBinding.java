/*
 * Binds the add-new-number layout: a LinearLayout root holding an included toolbar and a
 * PhoneNumberInputView. The toolbar is wrapped in its own FuzeToolbarBackBinding. inflate builds
 * the tree and hands it to bind, which looks up the children in a fixed order and either returns
 * the holder or throws naming the first missing ID.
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
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

public final class AddNewNumberBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeToolbarBackBinding newNumberToolbar;

  @NonNull
  public final PhoneNumberInputView phoneNumberInput;

  private AddNewNumberBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeToolbarBackBinding newNumberToolbar,
      @NonNull PhoneNumberInputView phoneNumberInput) {
    this.rootView = rootView;
    this.newNumberToolbar = newNumberToolbar;
    this.phoneNumberInput = phoneNumberInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides layout params; the optional add happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.add_new_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewNumberBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      View newNumberToolbar = ViewBindings.findChildViewById(rootView, R.id.new_number_toolbar);
      if (newNumberToolbar == null) {
        id = R.id.new_number_toolbar;
        break missingId;
      }
      // The toolbar view is wrapped before the phone input is looked up, so any exception from
      // this nested bind surfaces ahead of a missing-input error.
      FuzeToolbarBackBinding binding_newNumberToolbar = FuzeToolbarBackBinding.bind(newNumberToolbar);
      PhoneNumberInputView phoneNumberInput = ViewBindings.findChildViewById(rootView, R.id.phone_number_input);
      if (phoneNumberInput == null) {
        id = R.id.phone_number_input;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AddNewNumberBinding((LinearLayout) rootView, binding_newNumberToolbar,
          phoneNumberInput);
    }
    // getResourceName turns the stored int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
