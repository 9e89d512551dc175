/*
 * The duration_textview layout is a single FuzeTextView, so the binding's root and its one named
 * field are the same view. bind does no child lookup, only a null check and a cast.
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

public final class DurationTextviewBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView root;

  @NonNull
  public final FuzeTextView durationTextview;

  private DurationTextviewBinding(@NonNull FuzeTextView root,
      @NonNull FuzeTextView durationTextview) {
    this.root = root;
    this.durationTextview = durationTextview;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return root;
  }

  @NonNull
  public static DurationTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.duration_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationTextviewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this test makes a null root fail immediately, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FuzeTextView fails this cast with ClassCastException. The same cast
    // result is stored twice, as root and as durationTextview.
    FuzeTextView durationTextview = (FuzeTextView) rootView;

    return new DurationTextviewBinding((FuzeTextView) rootView, durationTextview);
  }
}
