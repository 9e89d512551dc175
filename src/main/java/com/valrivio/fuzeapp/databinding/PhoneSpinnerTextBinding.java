/*
 * Wraps the phone_spinner_text layout, whose root is itself a TextView with no child views to look
 * up, so the binding holds only that root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class PhoneSpinnerTextBinding {
  @NonNull
  private final TextView rootView;

  private PhoneSpinnerTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSpinnerTextBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks bind makes are this null test and the TextView
    // cast below, which fails if the root is any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhoneSpinnerTextBinding((TextView) rootView);
  }
}
