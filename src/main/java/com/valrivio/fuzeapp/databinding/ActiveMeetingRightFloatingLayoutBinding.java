/*
 * Wraps the inflated active_meeting_right_floating_layout tree in an object whose final fields
 * hold five FloatingActionButtons, a RelativeLayout and a nested BadgeCircleBinding. Both inflate
 * overloads end in bind. bind looks up each required child by ID in a fixed order, then either
 * builds the object through the private constructor or throws, naming the first ID it could not
 * find. After that, nothing is reassigned: callers use getRoot to place the tree and use the
 * fields to reach its children.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActiveMeetingRightFloatingLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAudio2;

  @NonNull
  public final FloatingActionButton btnExit2;

  @NonNull
  public final FloatingActionButton btnMic2;

  @NonNull
  public final FloatingActionButton btnSsfc2;

  @NonNull
  public final RelativeLayout btnSsfcWrapper2;

  @NonNull
  public final FloatingActionButton btnVideo2;

  /**
   * Holds a binding built from the view with ID ssfc_badge_circle2 rather than that view itself,
   * so the badge's own children are reached through this object.
   */
  @NonNull
  public final BadgeCircleBinding ssfcBadgeCircle2;

  /**
   * Private, so bind is the only way an instance is made; the constructor only stores what bind
   * found.
   */
  private ActiveMeetingRightFloatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAudio2, @NonNull FloatingActionButton btnExit2,
      @NonNull FloatingActionButton btnMic2, @NonNull FloatingActionButton btnSsfc2,
      @NonNull RelativeLayout btnSsfcWrapper2, @NonNull FloatingActionButton btnVideo2,
      @NonNull BadgeCircleBinding ssfcBadgeCircle2) {
    this.rootView = rootView;
    this.btnAudio2 = btnAudio2;
    this.btnExit2 = btnExit2;
    this.btnMic2 = btnMic2;
    this.btnSsfc2 = btnSsfc2;
    this.btnSsfcWrapper2 = btnSsfcWrapper2;
    this.btnVideo2 = btnVideo2;
    this.ssfcBadgeCircle2 = ssfcBadgeCircle2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveMeetingRightFloatingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMeetingRightFloatingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attach=false makes
    // inflate return the layout root itself, which bind needs. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.active_meeting_right_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveMeetingRightFloatingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_audio2;
      FloatingActionButton btnAudio2 = ViewBindings.findChildViewById(rootView, R.id.btn_audio2);
      if (btnAudio2 == null) {
        break missingId;
      }

      id = R.id.btn_exit2;
      FloatingActionButton btnExit2 = ViewBindings.findChildViewById(rootView, R.id.btn_exit2);
      if (btnExit2 == null) {
        break missingId;
      }

      id = R.id.btn_mic2;
      FloatingActionButton btnMic2 = ViewBindings.findChildViewById(rootView, R.id.btn_mic2);
      if (btnMic2 == null) {
        break missingId;
      }

      id = R.id.btn_ssfc2;
      FloatingActionButton btnSsfc2 = ViewBindings.findChildViewById(rootView, R.id.btn_ssfc2);
      if (btnSsfc2 == null) {
        break missingId;
      }

      id = R.id.btn_ssfc_wrapper2;
      RelativeLayout btnSsfcWrapper2 = ViewBindings.findChildViewById(rootView, R.id.btn_ssfc_wrapper2);
      if (btnSsfcWrapper2 == null) {
        break missingId;
      }

      id = R.id.btn_video2;
      FloatingActionButton btnVideo2 = ViewBindings.findChildViewById(rootView, R.id.btn_video2);
      if (btnVideo2 == null) {
        break missingId;
      }

      id = R.id.ssfc_badge_circle2;
      View ssfcBadgeCircle2 = ViewBindings.findChildViewById(rootView, R.id.ssfc_badge_circle2);
      if (ssfcBadgeCircle2 == null) {
        break missingId;
      }
      // The nested binding is built only after its view is found, so an absent badge view is
      // reported under ssfc_badge_circle2 by the block below.
      BadgeCircleBinding binding_ssfcBadgeCircle2 = BadgeCircleBinding.bind(ssfcBadgeCircle2);

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-view message.
      return new ActiveMeetingRightFloatingLayoutBinding((LinearLayout) rootView, btnAudio2,
          btnExit2, btnMic2, btnSsfc2, btnSsfcWrapper2, btnVideo2, binding_ssfcBadgeCircle2);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // with btn_audio2 present and btn_exit2 absent, the message ends with the package-qualified
    // name ending in :id/btn_exit2, and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
