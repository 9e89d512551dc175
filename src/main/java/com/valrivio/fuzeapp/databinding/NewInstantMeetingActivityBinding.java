/*
 * Binds the new_instant_meeting_activity layout, whose root RelativeLayout serves both as the
 * binding root and as meetingActivityContainer. Only the RichActiveBanner under
 * R.id.notice_banner_layout is looked up. The inflate overloads create the tree and pass it to
 * bind. bind throws a NullPointerException naming that id when the banner is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;

public final class NewInstantMeetingActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout meetingActivityContainer;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  private NewInstantMeetingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout meetingActivityContainer,
      @NonNull RichActiveBanner noticeBannerLayout) {
    this.rootView = rootView;
    this.meetingActivityContainer = meetingActivityContainer;
    this.noticeBannerLayout = noticeBannerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInstantMeetingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInstantMeetingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only affects layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.new_instant_meeting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInstantMeetingActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is not searched for: it is the root cast to RelativeLayout, so
      // meetingActivityContainer and getRoot() return the same object. The cast runs before the
      // banner lookup, so a root of another class fails with a ClassCastException even when the
      // banner exists.
      final RelativeLayout meetingActivityContainer = (RelativeLayout) rootView;
      id = R.id.notice_banner_layout;
      // findChildViewById searches the root's descendants, so the banner must sit below the root
      // rather than be the root itself.
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      return new NewInstantMeetingActivityBinding((RelativeLayout) rootView,
          meetingActivityContainer, noticeBannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
