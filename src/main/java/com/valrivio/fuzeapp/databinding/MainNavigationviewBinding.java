/*
 * Binds the main_navigationview layout, whose root is itself a NavigationView. bind casts the root
 * into mainNavView, then looks up the two required children by id and throws with the resource
 * name of the first one absent. The inflate overloads create the views and delegate to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import com.valrivio.fuzeapp.ui.main.drawer.MultiDiDSelectorView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class MainNavigationviewBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  /**
   * Same object as the private root returned by getRoot; it is the root cast, not a child found by
   * id.
   */
  @NonNull
  public final NavigationView mainNavView;

  @NonNull
  public final MultiDiDSelectorView multiDidSelectorView;

  @NonNull
  public final LinearLayout navBackground;

  private MainNavigationviewBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView mainNavView, @NonNull MultiDiDSelectorView multiDidSelectorView,
      @NonNull LinearLayout navBackground) {
    this.rootView = rootView;
    this.mainNavView = mainNavView;
    this.multiDidSelectorView = multiDidSelectorView;
    this.navBackground = navBackground;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand below so this call returns the NavigationView root rather than the parent.
    View root = inflater.inflate(R.layout.main_navigationview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any id is assigned, so a root of another class fails with
      // ClassCastException and no lookup runs.
      NavigationView mainNavView = (NavigationView) rootView;

      id = R.id.multi_did_selector_view;
      MultiDiDSelectorView multiDidSelectorView =
          ViewBindings.findChildViewById(rootView, id);
      if (multiDidSelectorView == null) {
        break missingId;
      }

      id = R.id.nav_background;
      LinearLayout navBackground = ViewBindings.findChildViewById(rootView, id);
      if (navBackground == null) {
        break missingId;
      }

      return new MainNavigationviewBinding((NavigationView) rootView, mainNavView,
          multiDidSelectorView, navBackground);
    }
    // Example: if nav_background is absent, multi_did_selector_view has already been found. id
    // holds R.id.nav_background, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
