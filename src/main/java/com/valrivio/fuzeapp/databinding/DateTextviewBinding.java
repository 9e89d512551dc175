/*
 * Binds the date_textview layout, a single FuzeTextView that serves both as the root and as
 * bottomRightTextview, so bind can fail only on a null or wrongly typed root.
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

public final class DateTextviewBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView bottomRightTextview;

  private DateTextviewBinding(@NonNull FuzeTextView rootView,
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
  public static DateTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the layout root is returned; the optional attach is done by addView
    // on a parent that must not be null.
    View root = inflater.inflate(R.layout.date_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTextviewBinding bind(@NonNull View rootView) {
    // A null root throws at once with the message rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // The root is the only view, so the field is the root cast to FuzeTextView; any other class
      // throws ClassCastException.
      FuzeTextView bottomRightTextview = (FuzeTextView) rootView;

      return new DateTextviewBinding((FuzeTextView) rootView, bottomRightTextview);
  }
}
