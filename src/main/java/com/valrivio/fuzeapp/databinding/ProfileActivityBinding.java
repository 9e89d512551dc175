/*
 * Binds the profile_activity layout, a RelativeLayout root holding a notice banner, a profile
 * toolbar, a view pager and a container frame. bind resolves those four children by ID and also
 * exposes the root a second time as profileChatContainer, so that field and getRoot() are the same
 * object. The first child not found stops the search and is reported in a NullPointerException; a
 * root of the wrong class fails at a cast.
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

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

import androidx.viewbinding.ViewBindings;

public final class ProfileActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  @NonNull
  public final RelativeLayout profileChatContainer;

  @NonNull
  public final ProfileToolbar profileToolbar;

  @NonNull
  public final FuzeViewPager profileViewpager;

  @NonNull
  public final FrameLayout walkieTalkieLayoutContainer;

  private ProfileActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RichActiveBanner noticeBannerLayout,
      @NonNull RelativeLayout profileChatContainer, @NonNull ProfileToolbar profileToolbar,
      @NonNull FuzeViewPager profileViewpager,
      @NonNull FrameLayout walkieTalkieLayoutContainer) {
    this.rootView = rootView;
    this.noticeBannerLayout = noticeBannerLayout;
    this.profileChatContainer = profileChatContainer;
    this.profileToolbar = profileToolbar;
    this.profileViewpager = profileViewpager;
    this.walkieTalkieLayoutContainer = walkieTalkieLayoutContainer;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner is checked first, so its absence is reported even if later children are also
      // missing.
      id = R.id.notice_banner_layout;
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      // Taken from the root between lookups. Because the cast happens here, a root that is not a
      // RelativeLayout fails after the banner is found but before the toolbar is searched for.
      RelativeLayout profileChatContainer = (RelativeLayout) rootView;

      id = R.id.profile_toolbar;
      ProfileToolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.profile_viewpager;
      FuzeViewPager profileViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewpager == null) {
        break missingId;
      }

      id = R.id.walkie_talkie_layout_container;
      // This is the last lookup; reaching the return below means all four children exist under the
      // root.
      FrameLayout walkieTalkieLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (walkieTalkieLayoutContainer == null) {
        break missingId;
      }

      return new ProfileActivityBinding((RelativeLayout) rootView, noticeBannerLayout,
          profileChatContainer, profileToolbar, profileViewpager, walkieTalkieLayoutContainer);
    }
    // id still holds the last ID tried, which is the missing one, because each break comes right
    // after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
