/*
 * Wraps a layout whose whole content is one FuzeTextView, so the binding has no child fields and
 * getRoot() is that text view. bind only checks for null and casts. inflate builds the layout,
 * adds it to parent if asked, then binds.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MessageTextviewBinding {
  @NonNull
  private final FuzeTextView rootView;

  private MessageTextviewBinding(@NonNull FuzeTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTextviewBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException naming "rootView" here. A non-null root that is not
    // a FuzeTextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageTextviewBinding((FuzeTextView) rootView);
  }

  @NonNull
  public static MessageTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
