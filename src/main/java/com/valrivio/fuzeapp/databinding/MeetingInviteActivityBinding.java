/*
 * Wraps the meeting invite activity layout, whose FrameLayout root is also its only referenced
 * view, so binding needs no child lookups. inflate builds the layout and passes the root to bind,
 * which rejects null and casts the root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class MeetingInviteActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout inviteFragment;

  private MeetingInviteActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout inviteFragment) {
    this.rootView = rootView;
    this.inviteFragment = inviteFragment;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingInviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingInviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_invite_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingInviteActivityBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the message "rootView", since no child lookup runs here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // inviteFragment is the root itself, so it and getRoot return the same object; a root of any
    // other type throws ClassCastException.
    FrameLayout inviteFragment = (FrameLayout) rootView;

    return new MeetingInviteActivityBinding((FrameLayout) rootView, inviteFragment);
  }
}
