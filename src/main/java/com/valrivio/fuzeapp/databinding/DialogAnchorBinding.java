/*
 * Wraps the root of the dialog_anchor layout and keeps no child references. inflate leads to bind,
 * which only rejects null and casts the root to LinearLayout.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

@SuppressWarnings("all")
public final class DialogAnchorBinding {
  private final LinearLayout rootView;

  private DialogAnchorBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogAnchorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAnchorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned. It is added to parent only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAnchorBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new DialogAnchorBinding((LinearLayout) rootView);
  }
}
