/*
 * Gives typed access to the landscape recent list layout, rooted in a ConstraintLayout with a
 * divider, a profile chat container, a profile toolbar, a wrapper layout and a status banner
 * frame. The inflate overloads build the tree and pass its root to bind. bind resolves the five
 * children by id in a fixed order and throws NullPointerException naming the first one absent.
 * Only when all five are found does it cast the root and build the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileChatContainer;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RecentListFragmentLandscapeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProfileChatContainer profileChatContainer;

  @NonNull
  public final ProfileToolbar profileToolbar;

  @NonNull
  public final LinearLayout recyclerviewWrapper;

  @NonNull
  public final FrameLayout statusBannerContainer;

  private RecentListFragmentLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ProfileChatContainer profileChatContainer,
      @NonNull ProfileToolbar profileToolbar, @NonNull LinearLayout recyclerviewWrapper,
      @NonNull FrameLayout statusBannerContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.profileChatContainer = profileChatContainer;
    this.profileToolbar = profileToolbar;
    this.recyclerviewWrapper = recyclerviewWrapper;
    this.statusBannerContainer = statusBannerContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentListFragmentLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, so its layout_ attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentListFragmentLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root rather than the parent; if attachToParent is true,
    // parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.recent_list_fragment_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentListFragmentLandscapeBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // If the view with this id is not a ProfileChatContainer, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.profile_chat_container;
      ProfileChatContainer profileChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileChatContainer == null) {
        break missingId;
      }

      id = R.id.profile_toolbar;
      ProfileToolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_wrapper;
      LinearLayout recyclerviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewWrapper == null) {
        break missingId;
      }

      id = R.id.status_banner_container;
      FrameLayout statusBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusBannerContainer == null) {
        break missingId;
      }

      return new RecentListFragmentLandscapeBinding((ConstraintLayout) rootView, divider,
          profileChatContainer, profileToolbar, recyclerviewWrapper, statusBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only status_banner_container is missing, all earlier checks pass, id ends as
    // R.id.status_banner_container, and the message gives that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
