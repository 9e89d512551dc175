/*
 * Binds the preference_chevron layout, a single ImageView with no child views, so bind only
 * null-checks and casts the root and looks nothing up.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import java.util.Objects;

public final class PreferenceChevronBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PreferenceChevronBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceChevronBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the ImageView's layout_ attributes are not turned into layout
    // parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceChevronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_chevron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceChevronBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView; a non-null view of
    // another class fails at the cast.
    Objects.requireNonNull(rootView, "rootView");
    return new PreferenceChevronBinding((ImageView) rootView);
  }
}
