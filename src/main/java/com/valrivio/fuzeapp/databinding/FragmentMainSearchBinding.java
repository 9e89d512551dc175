/*
 * Binds the main search screen: a Material TabLayout for the search tabs and a FrameLayout
 * container, both under a ConstraintLayout root. bind finds the two children by id, tabs first,
 * and throws a NullPointerException naming the first one missing. The inflate overloads build the
 * view tree and then bind it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentMainSearchBinding {
  private final @NonNull ConstraintLayout rootView;

  public final @NonNull TabLayout searchTabs;

  /**
   * Declared as a FrameLayout, so the assignment at lookup throws ClassCastException if the layout
   * gives this id to another view type.
   */
  public final @NonNull FrameLayout viewPagerContainer;

  private FragmentMainSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout searchTabs, @NonNull FrameLayout viewPagerContainer) {
    this.rootView = rootView;
    this.searchTabs = searchTabs;
    this.viewPagerContainer = viewPagerContainer;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build the root's layout params.
   */
  public static @NonNull FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FragmentMainSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, R.id.search_tabs);
      if (searchTabs == null) {
        id = R.id.search_tabs;
        break missingId;
      }

      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, R.id.view_pager_container);
      if (viewPagerContainer == null) {
        id = R.id.view_pager_container;
        break missingId;
      }

      // Reached only when both lookups succeed. The ConstraintLayout cast applies to the root, not
      // to the children.
      return new FragmentMainSearchBinding((ConstraintLayout) rootView, searchTabs, viewPagerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
