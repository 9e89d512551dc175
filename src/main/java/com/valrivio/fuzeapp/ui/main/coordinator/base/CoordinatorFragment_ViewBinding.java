/*
 * Binds the coordinator fragment's views into its fields by resource id and wires the bottom
 * navigation view's clicks to onBottomNavClicked. Butter Knife's required lookups throw when a
 * view is missing, so every bound view except the app bar layout must exist in the layout; unbind
 * undoes the field assignments and the listener exactly once.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CoordinatorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private CoordinatorFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View bottomNavClickView;

  public CoordinatorFragment_ViewBinding(final CoordinatorFragment target, View source) {
    this.target = target;

    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", FrameLayout.class);
    target.mMainContainerFrame = Utils.findRequiredViewAsType(source, R.id.main_container_frame, "field 'mMainContainerFrame'", FrameLayout.class);
    // The only optional lookup, so mAppBarLayout may be null and callers check it.
    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.main_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBoardViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mBoardViewPager'", BoardViewPager.class);
    // Looked up once and used both as the field value and as the click target.
    View view = Utils.findRequiredView(source, R.id.bottomnav, "field 'mBottomNavigationView' and method 'onBottomNavClicked'");
    target.mBottomNavigationView = Utils.castView(view, R.id.bottomnav, "field 'mBottomNavigationView'", BottomNavigationView.class);
    bottomNavClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomNavClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordinatorFragment target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mMainContainerFrame = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mBoardViewPager = null;
    target.mBottomNavigationView = null;

    // Detaches the listener so the view no longer holds a reference that calls back into the
    // fragment.
    bottomNavClickView.setOnClickListener(null);
    bottomNavClickView = null;
  }
}
