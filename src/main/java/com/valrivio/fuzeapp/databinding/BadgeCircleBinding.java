/*
 * Wraps the badge_circle layout, whose root is a single FuzeTextView; the binding exposes that one
 * view both as its root and as the badgeCircle field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class BadgeCircleBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView badgeCircle;

  private BadgeCircleBinding(@NonNull FuzeTextView rootView, @NonNull FuzeTextView badgeCircle) {
    this.rootView = rootView;
    this.badgeCircle = badgeCircle;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeCircleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so null is rejected here explicitly with
    // a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: the root itself is the badge, so both fields end up referring to the same
    // object, and a root of any other type throws ClassCastException here.
    FuzeTextView badgeCircle = (FuzeTextView) rootView;

    return new BadgeCircleBinding((FuzeTextView) rootView, badgeCircle);
  }
}
