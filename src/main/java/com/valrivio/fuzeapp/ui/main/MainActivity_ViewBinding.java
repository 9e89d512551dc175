/*
 * Binds MainActivity's drawer layout, navigation view and coordinator container from the view
 * tree, and clears them again in unbind. Construction throws if any of the three ids is missing or
 * holds a view of another type. The one-argument constructor searches the activity's whole decor
 * view.
 */
package com.valrivio.fuzeapp.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.google.android.material.navigation.NavigationView;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'mNavView'", NavigationView.class);
    target.mCoordinatorContainer = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavView = null;
    target.mCoordinatorContainer = null;
  }
}
