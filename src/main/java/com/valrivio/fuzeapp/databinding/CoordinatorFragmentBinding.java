/*
 * Wraps the coordinator_fragment layout in one object whose public fields hold typed references to
 * its views. Both inflate overloads build the view tree and then pass its root to bind, and
 * callers with an existing tree can call bind directly. bind looks up each required view by id,
 * casts the root to RelativeLayout and wraps the included toolbar in its own FuzeToolbarBinding.
 * If any required view is absent it throws instead of returning a partly filled object, so every
 * public field is non-null once an instance exists.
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
import com.valrivio.fuzeapp.ui.widget.CustomCoordinatorLayout;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public final class CoordinatorFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; mainContainerWrapper holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomnav;

  @NonNull
  public final CustomCoordinatorLayout contentFrame;

  @NonNull
  public final AppBarLayout mainAppbarlayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout mainContainerFrame;

  @NonNull
  public final RelativeLayout mainContainerWrapper;

  /**
   * A binding for the included toolbar layout rather than a raw view, built in bind from the view
   * found under R.id.main_toolbar.
   */
  @NonNull
  public final FuzeToolbarBinding mainToolbar;

  @NonNull
  public final BoardViewPager mainViewpager;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  @NonNull
  public final TabLayout searchTabs;

  private CoordinatorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomnav, @NonNull CustomCoordinatorLayout contentFrame,
      @NonNull AppBarLayout mainAppbarlayout, @NonNull FrameLayout mainContainer,
      @NonNull FrameLayout mainContainerFrame, @NonNull RelativeLayout mainContainerWrapper,
      @NonNull FuzeToolbarBinding mainToolbar, @NonNull BoardViewPager mainViewpager,
      @NonNull RichActiveBanner noticeBannerLayout, @NonNull TabLayout searchTabs) {
    this.rootView = rootView;
    this.bottomnav = bottomnav;
    this.contentFrame = contentFrame;
    this.mainAppbarlayout = mainAppbarlayout;
    this.mainContainer = mainContainer;
    this.mainContainerFrame = mainContainerFrame;
    this.mainContainerWrapper = mainContainerWrapper;
    this.mainToolbar = mainToolbar;
    this.mainViewpager = mainViewpager;
    this.noticeBannerLayout = noticeBannerLayout;
    this.searchTabs = searchTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params and
    // inflate returns the new root rather than the parent; the attaching is done separately below.
    View root = inflater.inflate(R.layout.coordinator_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Labeled block used as an early exit: each break jumps to the error path after the block, and
    // only a full pass reaches the return.
    missingId: {
      id = R.id.bottomnav;
      // findChildViewById yields null when no descendant has this id; a view of another class with
      // this id would raise ClassCastException at this assignment.
      BottomNavigationView bottomnav = ViewBindings.findChildViewById(rootView, id);
      if (bottomnav == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: with bottomnav present but content_frame
      // absent, id is R.id.content_frame at the break, and the message ends with a name of the
      // form package:id/content_frame.
      id = R.id.content_frame;
      CustomCoordinatorLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.main_appbarlayout;
      AppBarLayout mainAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbarlayout == null) {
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

      // The wrapper is the root itself, so no lookup or break happens here; a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout mainContainerWrapper = (RelativeLayout) rootView;

      id = R.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Built as soon as its view is found; if a later lookup fails, this binding is dropped along
      // with the rest.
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

      id = R.id.search_tabs;
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new CoordinatorFragmentBinding((RelativeLayout) rootView, bottomnav, contentFrame,
          mainAppbarlayout, mainContainer, mainContainerFrame, mainContainerWrapper,
          binding_mainToolbar, mainViewpager, noticeBannerLayout, searchTabs);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
