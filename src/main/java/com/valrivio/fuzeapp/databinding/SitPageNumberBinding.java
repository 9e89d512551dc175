/*
 * Wraps the sit_page_number layout, whose root is a single FuzeTextView with no child views to
 * look up. inflate builds the tree, optionally adds it to a parent, and then bind checks the root
 * for null and casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SitPageNumberBinding {
  @NonNull
  private final FuzeTextView rootView;

  private SitPageNumberBinding(@NonNull final FuzeTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SitPageNumberBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SitPageNumberBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout parameters here. The explicit addView below does the attaching,
    // so a null parent is fine unless attachToParent is true.
    final View root = inflater.inflate(R.layout.sit_page_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SitPageNumberBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FuzeTextView ends in ClassCastException.
    return new SitPageNumberBinding((FuzeTextView) rootView);
  }
}
