/*
 * Gives typed access to the screen shown once an instant meeting is ready: the name, id and invite
 * link fields, the attendees and ready labels, join and send-invites buttons, a scroll view and a
 * nested toolbar. bind walks nine ids in a fixed order, wraps the toolbar's view in its own
 * FuzeToolbarCloseRightBinding, and throws naming the first id it cannot resolve. The LinearLayout
 * root is exposed both by getRoot and as rootInstantMeetingFragment.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class InstantMeetingScheduledFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView attendees;

  @NonNull
  public final FuzeButton join;

  @NonNull
  public final FuzeEditText meetingId;

  @NonNull
  public final FuzeEditText meetingInviteLink;

  @NonNull
  public final FuzeTextView meetingIsReady;

  @NonNull
  public final FuzeEditText meetingName;

  /**
   * This field holds a binding object rather than a view, so the toolbar's views are reached
   * through its fields.
   */
  @NonNull
  public final FuzeToolbarCloseRightBinding meetingToolbar;

  @NonNull
  public final LinearLayout rootInstantMeetingFragment;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final FuzeButton sendInvites;

  private InstantMeetingScheduledFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView attendees, @NonNull FuzeButton join, @NonNull FuzeEditText meetingId,
      @NonNull FuzeEditText meetingInviteLink, @NonNull FuzeTextView meetingIsReady,
      @NonNull FuzeEditText meetingName, @NonNull FuzeToolbarCloseRightBinding meetingToolbar,
      @NonNull LinearLayout rootInstantMeetingFragment, @NonNull ScrollView rootScrollView,
      @NonNull FuzeButton sendInvites) {
    this.rootView = rootView;
    this.attendees = attendees;
    this.join = join;
    this.meetingId = meetingId;
    this.meetingInviteLink = meetingInviteLink;
    this.meetingIsReady = meetingIsReady;
    this.meetingName = meetingName;
    this.meetingToolbar = meetingToolbar;
    this.rootInstantMeetingFragment = rootInstantMeetingFragment;
    this.rootScrollView = rootScrollView;
    this.sendInvites = sendInvites;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantMeetingScheduledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantMeetingScheduledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout parameters from the parent without
    // attaching, so attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.instant_meeting_scheduled_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantMeetingScheduledFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so when a break fires, id still names the view that
    // was not found.
    missingId: {
      id = R.id.attendees;
      FuzeTextView attendees = ViewBindings.findChildViewById(rootView, id);
      if (attendees == null) {
        break missingId;
      }

      id = R.id.join;
      FuzeButton join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.meeting_id;
      FuzeEditText meetingId = ViewBindings.findChildViewById(rootView, id);
      if (meetingId == null) {
        break missingId;
      }

      id = R.id.meeting_invite_link;
      FuzeEditText meetingInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteLink == null) {
        break missingId;
      }

      id = R.id.meeting_is_ready;
      FuzeTextView meetingIsReady = ViewBindings.findChildViewById(rootView, id);
      if (meetingIsReady == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      FuzeEditText meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meeting_toolbar;
      View meetingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (meetingToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then bound by FuzeToolbarCloseRightBinding.bind,
      // so that call's own checks apply. Any exception it throws passes straight out of this
      // method instead of going through the missing-id path.
      FuzeToolbarCloseRightBinding binding_meetingToolbar = FuzeToolbarCloseRightBinding.bind(meetingToolbar);

      // The root cast happens only after the first seven lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout rootInstantMeetingFragment = (LinearLayout) rootView;

      id = R.id.root_scroll_view;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.send_invites;
      FuzeButton sendInvites = ViewBindings.findChildViewById(rootView, id);
      if (sendInvites == null) {
        break missingId;
      }

      return new InstantMeetingScheduledFragmentBinding((LinearLayout) rootView, attendees, join,
          meetingId, meetingInviteLink, meetingIsReady, meetingName, binding_meetingToolbar,
          rootInstantMeetingFragment, rootScrollView, sendInvites);
    }
    // For example, with every view present except send_invites, id is R.id.send_invites at the
    // break. The message then ends with that resource's name, in the package:id/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
