/*
 * Wraps the dialpad_numbers_field layout, whose root is the only view it exposes. bind casts the
 * root to RelativeLayout and stores it both as the root and as digitsContainer, so the two fields
 * always refer to the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class DialpadNumbersFieldBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout digitsContainer;

  private DialpadNumbersFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout digitsContainer) {
    this.rootView = rootView;
    this.digitsContainer = digitsContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadNumbersFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialpadNumbersFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialpad_numbers_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialpadNumbersFieldBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so this check is what rejects it, with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout digitsContainer = (RelativeLayout) rootView;

    return new DialpadNumbersFieldBinding((RelativeLayout) rootView, digitsContainer);
  }
}
