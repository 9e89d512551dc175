/*
 * Gives typed access to the join-meeting screen's back button, close button and non-swipeable
 * pager. Both inflate overloads end in bind, which finds every required child before it builds the
 * instance, so a binding that exists never holds a null view. Callers that already have an
 * inflated tree can call bind directly.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;

import androidx.viewbinding.ViewBindings;

public final class JoinMeetingActivityBinding {
  private final FrameLayout rootView;

  public final ImageButton guestMeetingBackButton;

  public final ImageButton guestMeetingCloseButton;

  public final NonSwipeableViewPager joinMeetingViewPager;

  private JoinMeetingActivityBinding(FrameLayout rootView,
      ImageButton guestMeetingBackButton, ImageButton guestMeetingCloseButton,
      NonSwipeableViewPager joinMeetingViewPager) {
    this.rootView = rootView;
    this.guestMeetingBackButton = guestMeetingBackButton;
    this.guestMeetingCloseButton = guestMeetingCloseButton;
    this.joinMeetingViewPager = joinMeetingViewPager;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static JoinMeetingActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JoinMeetingActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned View is the layout root and not the
    // parent, which bind needs for its FrameLayout cast. Attaching is then done by hand, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.join_meeting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JoinMeetingActivityBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that was
    // not found. Lookups run in field order, so only the first missing view is reported and later
    // ones go unchecked.
    missingId: {
      id = R.id.guest_meeting_back_button;
      ImageButton guestMeetingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingBackButton == null) {
        break missingId;
      }

      id = R.id.guest_meeting_close_button;
      ImageButton guestMeetingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingCloseButton == null) {
        break missingId;
      }

      id = R.id.join_meeting_view_pager;
      NonSwipeableViewPager joinMeetingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingViewPager == null) {
        break missingId;
      }

      return new JoinMeetingActivityBinding((FrameLayout) rootView, guestMeetingBackButton,
          guestMeetingCloseButton, joinMeetingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
