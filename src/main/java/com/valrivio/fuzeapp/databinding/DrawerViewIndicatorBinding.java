/*
 * Wraps the drawer_view_indicator layout, which exposes no child views. The binding therefore
 * keeps only its root View, of whatever type the layout declares.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

public final class DrawerViewIndicatorBinding implements ViewBinding {
  @NonNull
  private final View root;

  private DrawerViewIndicatorBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DrawerViewIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_view_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerViewIndicatorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here. The
    // exception message names the parameter, rather than a binding being built that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerViewIndicatorBinding(rootView);
  }
}
