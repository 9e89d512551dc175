/*
 * Wraps the group_textview layout, whose only view is a FuzeTextView root, so there is no child to
 * look up.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class GroupTextviewBinding {
  private final FuzeTextView rootView;

  public final FuzeTextView groupTextview;

  private GroupTextviewBinding(FuzeTextView rootView,
      FuzeTextView groupTextview) {
    this.rootView = rootView;
    this.groupTextview = groupTextview;
  }

  public View getRoot() {
    return getRootView();
  }

  public FuzeTextView getRootView() {
    return rootView;
  }

  public static GroupTextviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupTextviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupTextviewBinding bind(View rootView) {
    // With no lookups to fail, this null check is the only failure the method reports by name,
    // standing in for the missing-ID path of the other bind methods.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // groupTextview and rootView hold the same view; the cast fails with ClassCastException if the
    // root is any other type.
    FuzeTextView groupTextview = (FuzeTextView) rootView;

    return new GroupTextviewBinding((FuzeTextView) rootView, groupTextview);
  }
}
