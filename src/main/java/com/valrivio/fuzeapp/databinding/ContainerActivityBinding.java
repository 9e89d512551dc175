/*
 * Wraps a container_activity layout whose FrameLayout root holds a CustomCoordinatorLayout, a
 * FrameLayout fragment container, an AppBarLayout and a toolbar view. bind checks these four ids
 * in order, then wraps the toolbar view with FuzeToolbarBinding.bind, so mainToolbar is a binding
 * object rather than a view. The public field root refers to the same FrameLayout as the private
 * rootView that getRoot and getRootLayout return.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.CustomCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ContainerActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomCoordinatorLayout contentFrame;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppBarLayout mainAppbarlayout;

  /**
   * Holds the result of FuzeToolbarBinding.bind on the main_toolbar view, not the view itself.
   */
  @NonNull
  public final FuzeToolbarBinding mainToolbar;

  /**
   * Same object as rootView; both are set from the root passed to bind.
   */
  @NonNull
  public final FrameLayout root;

  private ContainerActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CustomCoordinatorLayout contentFrame, @NonNull FrameLayout fragmentContainer,
      @NonNull AppBarLayout mainAppbarlayout, @NonNull FuzeToolbarBinding mainToolbar,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.fragmentContainer = fragmentContainer;
    this.mainAppbarlayout = mainAppbarlayout;
    this.mainToolbar = mainToolbar;
    this.root = root;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; addView does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.container_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.content_frame;
      CustomCoordinatorLayout contentFrame =
          ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_appbarlayout;
      AppBarLayout mainAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbarlayout == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Looked up as a plain View because it is handed to FuzeToolbarBinding.bind instead of being
      // stored directly.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Runs only after all four ids were found. An exception thrown inside this call is not
      // caught here, so it leaves bind without the missing-id message.
      FuzeToolbarBinding binding_mainToolbar = FuzeToolbarBinding.bind(mainToolbar);

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // succeeded.
      FrameLayout root = (FrameLayout) rootView;

      return new ContainerActivityBinding((FrameLayout) rootView, contentFrame, fragmentContainer,
          mainAppbarlayout, binding_mainToolbar, root);
    }
    // id still holds the last id tried. For example, it is R.id.main_appbarlayout when
    // content_frame and fragment_container exist but the app bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
