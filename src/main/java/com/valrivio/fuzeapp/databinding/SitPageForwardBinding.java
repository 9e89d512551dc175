/*
 * Wraps the sit_page_forward layout, whose entire content is one ImageView, so the binding holds
 * only that root view. The inflate overloads build the view tree and pass it to bind, which checks
 * the root for null and casts it. No child lookups are needed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class SitPageForwardBinding {
  @NonNull
  private final ImageView rootView;

  private SitPageForwardBinding(@NonNull final ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SitPageForwardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitPageForwardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view. Attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.sit_page_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitPageForwardBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView fails here with ClassCastException.
    return new SitPageForwardBinding((ImageView) rootView);
  }
}
