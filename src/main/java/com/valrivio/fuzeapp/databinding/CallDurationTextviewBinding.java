/*
 * Wraps the call_duration_textview layout, which is a single FuzeTextView, so callDuration and the
 * root are one object. bind does no child lookups; it only checks for null and casts.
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

public final class CallDurationTextviewBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView callDuration;

  private CallDurationTextviewBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView callDuration) {
    this.rootView = rootView;
    this.callDuration = callDuration;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDurationTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDurationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_duration_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDurationTextviewBinding bind(@NonNull View rootView) {
    // A null root fails at once with the argument named in the message, rather than producing a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    FuzeTextView callDuration = (FuzeTextView) rootView;

    // The same object fills both the root and callDuration.
    return new CallDurationTextviewBinding((FuzeTextView) rootView, callDuration);
  }
}
