/*
 * Wraps call_dialpad_numbers_field, whose RelativeLayout root is also exposed as digitsContainer.
 * bind needs no child lookups, so it only checks the root for null and casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class CallDialpadNumbersFieldBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view as the root.
   */
  @NonNull
  public final RelativeLayout digitsContainer;

  private CallDialpadNumbersFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout digitsContainer) {
    this.rootView = rootView;
    this.digitsContainer = digitsContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialpadNumbersFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialpadNumbersFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is added only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.call_dialpad_numbers_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialpadNumbersFieldBinding bind(@NonNull View rootView) {
    // Throws before the cast, with "rootView" as the message, since there is no child id to name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same cast root, so getRoot and digitsContainer return one view. A
    // root that is not a RelativeLayout throws ClassCastException.
    return new CallDialpadNumbersFieldBinding((RelativeLayout) rootView,
        (RelativeLayout) rootView);
  }
}
