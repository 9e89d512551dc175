/*
 * Wraps the toolbar_title_textview layout, whose root is itself a FuzeTextView. bind does no id
 * lookup and exposes that root both through getRoot and as actionbarTitle, so both name the same
 * object.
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

public final class ToolbarTitleTextviewBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView actionbarTitle;

  private ToolbarTitleTextviewBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView actionbarTitle) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_title_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleTextviewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before either cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FuzeTextView throws ClassCastException here.
    FuzeTextView actionbarTitle = (FuzeTextView) rootView;

    return new ToolbarTitleTextviewBinding((FuzeTextView) rootView, actionbarTitle);
  }
}
