/*
 * Binds the main screen, whose DrawerLayout root holds a FrameLayout container. The root is
 * exposed twice, through getRootView and as mainDrawerLayout. bind only has to find the container
 * before it builds the instance.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  private final DrawerLayout rootView;

  public final FrameLayout coordinatorContainer;

  /**
   * Same object as the root view; bind assigns it from rootView directly.
   */
  public final DrawerLayout mainDrawerLayout;

  private MainActivityBinding(DrawerLayout rootView,
      FrameLayout coordinatorContainer, DrawerLayout mainDrawerLayout) {
    this.rootView = rootView;
    this.coordinatorContainer = coordinatorContainer;
    this.mainDrawerLayout = mainDrawerLayout;
  }

  public DrawerLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the DrawerLayout as the returned root that bind casts.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.coordinator_container;
      FrameLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      // The drawer layout needs no lookup because it is the root. The cast throws
      // ClassCastException if the root is another type.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      return new MainActivityBinding((DrawerLayout) rootView, coordinatorContainer,
          mainDrawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
