/*
 * Wraps the coordinator_fragment_landscape layout in typed fields, following the same
 * inflate-then-bind path as the other bindings. bind makes seven id lookups, in the order of the
 * fields, and casts the root to RelativeLayout. The layout has no app bar or tab row, and its
 * content frame is a plain FrameLayout found under content_frame_landscape. The first view found
 * missing aborts the bind with an exception that names its id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class CoordinatorFragmentLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomnav;

  @NonNull
  public final FrameLayout contentFrameLandscape;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout mainContainerFrame;

  @NonNull
  public final RelativeLayout mainContainerWrapper;

  /**
   * Binding for the included toolbar layout, so its child views are reached through this object
   * rather than by separate lookups.
   */
  @NonNull
  public final FuzeToolbarBinding mainToolbar;

  @NonNull
  public final BoardViewPager mainViewpager;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  private CoordinatorFragmentLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomnav, @NonNull FrameLayout contentFrameLandscape,
      @NonNull FrameLayout mainContainer, @NonNull FrameLayout mainContainerFrame,
      @NonNull RelativeLayout mainContainerWrapper, @NonNull FuzeToolbarBinding mainToolbar,
      @NonNull BoardViewPager mainViewpager, @NonNull RichActiveBanner noticeBannerLayout) {
    this.rootView = rootView;
    this.bottomnav = bottomnav;
    this.contentFrameLandscape = contentFrameLandscape;
    this.mainContainer = mainContainer;
    this.mainContainerFrame = mainContainerFrame;
    this.mainContainerWrapper = mainContainerWrapper;
    this.mainToolbar = mainToolbar;
    this.mainViewpager = mainViewpager;
    this.noticeBannerLayout = noticeBannerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFragmentLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorFragmentLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which is what bind expects;
    // attaching, if requested, is a separate addView step.
    View root = inflater.inflate(R.layout.coordinator_fragment_landscape, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFragmentLandscapeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every break leaves this block and skips the return, ending in the exception below.
    missingId: {
      id = R.id.bottomnav;
      BottomNavigationView bottomnav = ViewBindings.findChildViewById(rootView, id);
      if (bottomnav == null) {
        break missingId;
      }

      // Typed as FrameLayout, so a view of another class under this id would throw
      // ClassCastException here.
      id = R.id.content_frame_landscape;
      FrameLayout contentFrameLandscape = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLandscape == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_container_frame;
      FrameLayout mainContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerFrame == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout mainContainerWrapper = (RelativeLayout) rootView;

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view right after it is found.
      FuzeToolbarBinding binding_mainToolbar = FuzeToolbarBinding.bind(mainToolbar);

      id = R.id.main_viewpager;
      BoardViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.notice_banner_layout;
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      // Only reachable once all seven lookups have returned views.
      return new CoordinatorFragmentLandscapeBinding((RelativeLayout) rootView, bottomnav, contentFrameLandscape, mainContainer, mainContainerFrame, mainContainerWrapper, binding_mainToolbar, mainViewpager, noticeBannerLayout);
    }
    // Resolves the failing numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
