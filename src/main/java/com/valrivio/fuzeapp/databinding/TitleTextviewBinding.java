/*
 * Wraps the title_textview layout, whose root is a single FuzeTextView exposed as titleTextview.
 * bind rejects null, casts the view and stores it as both the root and the field, with no id
 * lookups.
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

public final class TitleTextviewBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  /**
   * Identical to the root, set from the same cast in bind.
   */
  @NonNull
  public final FuzeTextView titleTextview;

  private TitleTextviewBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView titleTextview) {
    this.rootView = rootView;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTextviewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check a null would pass through to the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FuzeTextView.
    FuzeTextView titleTextview = (FuzeTextView) rootView;

    return new TitleTextviewBinding((FuzeTextView) rootView, titleTextview);
  }
}
