/*
 * Binds the profile_and_chat layout, a RelativeLayout root with one required child, a
 * FuzeViewPager. The root is also exposed as profileChatContainer, so that field and getRoot()
 * refer to the same view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

import androidx.viewbinding.ViewBindings;

public final class ProfileAndChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout profileChatContainer;

  @NonNull
  public final FuzeViewPager profileViewpager;

  private ProfileAndChatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout profileChatContainer, @NonNull FuzeViewPager profileViewpager) {
    this.rootView = rootView;
    this.profileChatContainer = profileChatContainer;
    this.profileViewpager = profileViewpager;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAndChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAndChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_and_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAndChatBinding bind(@NonNull View rootView) {
    // The root cast happens before the labelled block, so a root of another class throws
    // ClassCastException before any lookup is tried.
    RelativeLayout profileChatContainer = (RelativeLayout) rootView;
    int id;
    // With a single lookup, the labelled block has one path to the exception, and the exception
    // then always names profile_viewpager.
    missingId: {
      id = R.id.profile_viewpager;
      // Found by searching the descendants of rootView.
      FuzeViewPager profileViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewpager == null) {
        break missingId;
      }

      // Casting rootView again cannot fail here, since the same cast already succeeded above.
      return new ProfileAndChatBinding((RelativeLayout) rootView, profileChatContainer,
          profileViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
