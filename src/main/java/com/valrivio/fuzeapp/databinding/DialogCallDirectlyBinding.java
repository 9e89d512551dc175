/*
 * Wraps the root of the dialog_call_directly layout without holding any child views. Both inflate
 * overloads end in bind, which checks only for null before casting to LinearLayout.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

@SuppressWarnings("all")
public final class DialogCallDirectlyBinding {
  private final LinearLayout rootView;

  private DialogCallDirectlyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogCallDirectlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCallDirectlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens afterwards, and only
    // when asked, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.dialog_call_directly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCallDirectlyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new DialogCallDirectlyBinding((LinearLayout) rootView);
  }
}
