/*
 * Binds the preference_screen_thick_divider layout, whose root may be any View because it is
 * stored untyped; the layout has no bound children, so bind just null-checks the root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import java.util.Objects;

public final class PreferenceScreenThickDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PreferenceScreenThickDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceScreenThickDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceScreenThickDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root receives layout parameters from it. The view is added by
    // hand afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_screen_thick_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceScreenThickDividerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new PreferenceScreenThickDividerBinding(rootView);
  }
}
