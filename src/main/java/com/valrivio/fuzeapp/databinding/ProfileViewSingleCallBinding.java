/*
 * Binds profile_view_single_call onto a caller-supplied parent, which becomes the root, exposing a
 * RecyclerViewPager of profile cards and an optional nested binding for the avatar area. bind
 * treats the avatar as optional and the pager as required, so only a missing pager makes it throw.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.Objects;

public final class ProfileViewSingleCallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null whenever no view with id avatar_container exists under the root; callers must check
   * before use.
   */
  @Nullable
  public final SingleCallDetailsBinding avatarContainer;

  @NonNull
  public final RecyclerViewPager profileCards;

  private ProfileViewSingleCallBinding(@NonNull View rootView,
      @Nullable SingleCallDetailsBinding avatarContainer,
      @NonNull RecyclerViewPager profileCards) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.profileCards = profileCards;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewSingleCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.profile_view_single_call, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileViewSingleCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar container is optional in this layout
      id = R.id.avatar_container;
      SingleCallDetailsBinding avatarContainer;
      View avatarContainer2 = ViewBindings.findChildViewById(rootView, id);
      // When present, the found view becomes the root of a nested SingleCallDetailsBinding built
      // by its bind method; absence is not an error and no break happens here.
      if (avatarContainer2 != null) {
        avatarContainer = SingleCallDetailsBinding.bind(avatarContainer2);
      } else {
        avatarContainer = null;
      }

      // id is reassigned before the pager lookup, so a break reports profile_cards and never the
      // optional avatar id.
      id = R.id.profile_cards;
      RecyclerViewPager profileCards = ViewBindings.findChildViewById(rootView, id);
      if (profileCards == null) {
        break missingId;
      }

      return new ProfileViewSingleCallBinding(rootView, avatarContainer, profileCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
