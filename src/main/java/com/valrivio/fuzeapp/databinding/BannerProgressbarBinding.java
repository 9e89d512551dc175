/*
 * Wraps the banner_progressbar layout, whose only view is its FuzeCircularProgress root; there are
 * no child fields, so the binding just gives typed access to that root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;

public final class BannerProgressbarBinding implements ViewBinding {
  @NonNull
  private final FuzeCircularProgress rootView;

  private BannerProgressbarBinding(@NonNull FuzeCircularProgress rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FuzeCircularProgress getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerProgressbarBinding bind(@NonNull View rootView) {
    // Rejects null explicitly since the annotation is not enforced; there are no ids to look up,
    // so this and the cast below are the only failures.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FuzeCircularProgress.
    return new BannerProgressbarBinding((FuzeCircularProgress) rootView);
  }
}
