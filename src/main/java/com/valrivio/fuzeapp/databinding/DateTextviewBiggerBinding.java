/*
 * Binds the date_textview_bigger layout, whose whole tree is one FuzeTextView, so the root and
 * bottomRightTextview are the same object and bind makes no child lookups.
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

public final class DateTextviewBiggerBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView bottomRightTextview;

  private DateTextviewBiggerBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView bottomRightTextview) {
    this.rootView = rootView;
    this.bottomRightTextview = bottomRightTextview;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTextviewBiggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTextviewBiggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.date_textview_bigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTextviewBiggerBinding bind(@NonNull View rootView) {
    // Takes the place of the id lookups used in larger bindings; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // A cast rather than a search, so a root of another class throws ClassCastException instead
      // of a missing-view error.
      FuzeTextView bottomRightTextview = (FuzeTextView) rootView;

      return new DateTextviewBiggerBinding((FuzeTextView) rootView, bottomRightTextview);
  }
}
