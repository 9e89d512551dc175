/*
 * Wraps a layout whose root is a FuzeViewPager, which is also exposed as fragmentContainer, so the
 * field and getRoot return the same pager. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and hand the root to bind. bind checks only for null and for the pager
 * type, and looks up no children.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

public final class InviteGuestActivityBinding {
  @NonNull
  private final FuzeViewPager rootView;

  @NonNull
  public final FuzeViewPager fragmentContainer;

  private InviteGuestActivityBinding(@NonNull FuzeViewPager rootView,
      @NonNull FuzeViewPager fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FuzeViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteGuestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_guest_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteGuestActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FuzeViewPager throws ClassCastException here instead of a missing-view
    // error.
    FuzeViewPager fragmentContainer = (FuzeViewPager) rootView;

    return new InviteGuestActivityBinding((FuzeViewPager) rootView, fragmentContainer);
  }
}
