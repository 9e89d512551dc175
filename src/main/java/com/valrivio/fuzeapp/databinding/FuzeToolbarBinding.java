/*
 * Wraps the fuze_toolbar layout, whose only bound view is its Toolbar root. Both inflate overloads
 * hand the inflated view to bind, which checks it for null and casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;

public final class FuzeToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  private FuzeToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FuzeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuzeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuze_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuzeToolbarBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this explicit check is the only guard, and a null root gives a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an androidx Toolbar fails here with ClassCastException.
    return new FuzeToolbarBinding((Toolbar) rootView);
  }
}
