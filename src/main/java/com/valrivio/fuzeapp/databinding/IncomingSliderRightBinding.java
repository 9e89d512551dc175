/*
 * Mirrors the left slider binding for a right-hand layout: the LinearLayout root is stored both as
 * rootView and as incomingMoveRight, so getRoot and that field return the same object. bind
 * performs no id lookups and fails only on a null root or a root of another type.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class IncomingSliderRightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout incomingMoveRight;

  private IncomingSliderRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout incomingMoveRight) {
    this.rootView = rootView;
    this.incomingMoveRight = incomingMoveRight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingSliderRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingSliderRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the view is
    // added explicitly, which throws if parent is null.
    View root = inflater.inflate(R.layout.incoming_slider_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingSliderRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout incomingMoveRight = (LinearLayout) rootView;

    return new IncomingSliderRightBinding((LinearLayout) rootView, incomingMoveRight);
  }
}
