/*
 * Inflates drawer_menu_footer into a caller's parent and binds that parent, so the root is the
 * caller's container. No child views are exposed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;

public final class DrawerMenuFooterBinding {
  @NonNull
  private final View rootView;

  private DrawerMenuFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the content to parent, so binding parent keeps the
    // caller's container as root.
    inflater.inflate(R.layout.drawer_menu_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static DrawerMenuFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerMenuFooterBinding(rootView);
  }
}
