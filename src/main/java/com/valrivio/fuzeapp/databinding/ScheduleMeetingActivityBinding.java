/*
 * Gives typed access to the schedule_meeting_activity layout, whose top view is a RelativeLayout
 * holding a view pager and a notice banner. Both inflate overloads inflate the layout and pass the
 * root to bind, which checks the two required children in order and throws naming the first
 * missing id. meetingActivityContainer is never looked up by id: it is the root itself, so it and
 * getRoot return the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

import androidx.viewbinding.ViewBindings;

public final class ScheduleMeetingActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout meetingActivityContainer;

  @NonNull
  public final FuzeViewPager meetingViewpager;

  @NonNull
  public final RichActiveBanner noticeBannerLayout;

  private ScheduleMeetingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout meetingActivityContainer, @NonNull FuzeViewPager meetingViewpager,
      @NonNull RichActiveBanner noticeBannerLayout) {
    this.rootView = rootView;
    this.meetingActivityContainer = meetingActivityContainer;
    this.meetingViewpager = meetingViewpager;
    this.noticeBannerLayout = noticeBannerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMeetingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleMeetingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_meeting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleMeetingActivityBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error below can name the missing view.
    int id;
    missingId: {
      // The container is the root cast directly, needing no id check, so only the two lookups
      // below can fail; the cast throws ClassCastException if the root is another type.
      RelativeLayout meetingActivityContainer = (RelativeLayout) rootView;

      id = R.id.meeting_viewpager;
      FuzeViewPager meetingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (meetingViewpager == null) {
        break missingId;
      }

      id = R.id.notice_banner_layout;
      RichActiveBanner noticeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeBannerLayout == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object already held as
      // meetingActivityContainer.
      return new ScheduleMeetingActivityBinding((RelativeLayout) rootView, meetingActivityContainer,
          meetingViewpager, noticeBannerLayout);
    }
    // Reached only through a break; id is then either R.id.meeting_viewpager or
    // R.id.notice_banner_layout, whichever was first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
