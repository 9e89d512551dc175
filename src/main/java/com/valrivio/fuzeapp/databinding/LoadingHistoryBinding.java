/*
 * Wraps the history loading indicator layout, whose only exposed view is its LinearLayout root,
 * available both through getRootView and as the loading field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class LoadingHistoryBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind assigns it without any lookup.
   */
  public final LinearLayout loading;

  private LoadingHistoryBinding(LinearLayout rootView, LinearLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LoadingHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingHistoryBinding bind(View rootView) {
    // There are no child lookups here, so a null root would otherwise pass through the casts and
    // produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout loading = (LinearLayout) rootView;

    return new LoadingHistoryBinding((LinearLayout) rootView, loading);
  }
}
