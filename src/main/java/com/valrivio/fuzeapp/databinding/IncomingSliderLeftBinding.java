/*
 * Wraps a layout whose single root is a LinearLayout and exposes it both through getRoot and as
 * incomingMoveLeft. The inflate overloads inflate the layout, attach it to the parent only when
 * attachToParent is true, and pass the root to bind, which rejects null and then casts.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class IncomingSliderLeftBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout incomingMoveLeft;

  private IncomingSliderLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout incomingMoveLeft) {
    this.rootView = rootView;
    this.incomingMoveLeft = incomingMoveLeft;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingSliderLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingSliderLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incoming_slider_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingSliderLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the cast is the only type check and throws ClassCastException for a
    // root that is not a LinearLayout.
    LinearLayout incomingMoveLeft = (LinearLayout) rootView;

    return new IncomingSliderLeftBinding((LinearLayout) rootView, incomingMoveLeft);
  }
}
