/*
 * Wraps the views of the meeting_scheduled_fragment layout in typed, final fields so callers reach
 * them without their own lookups. Both inflate overloads inflate the layout, optionally add it to
 * a parent, and hand the root to bind. bind looks up each required child by ID in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that ID.
 * The toolbar child is not stored as a plain view but wrapped in its own FuzeToolbarBackBinding.
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingScheduledFragmentBinding {
  /**
   * Layout root, exposed through getRoot; bind casts the view it receives to LinearLayout before
   * storing it here.
   */
  private final LinearLayout rootView;

  public final FuzeTextView attendees;

  public final FuzeTextView date;

  public final FuzeTextView dateText;

  public final FuzeTextView ends;

  public final FuzeTextView id;

  public final FuzeTextView idText;

  public final FuzeEditText meetingInviteLink;

  public final FuzeTextView meetingIsScheduled;

  public final FuzeTextView meetingName;

  /**
   * Holds a nested binding made from the toolbar view, so callers reach the toolbar's children
   * through it rather than through a raw view.
   */
  public final FuzeToolbarBackBinding meetingToolbar;

  public final ScrollView rootScrollView;

  public final FuzeButton sendInvites;

  public final FuzeTextView time;

  private MeetingScheduledFragmentBinding(LinearLayout rootView, FuzeTextView attendees,
      FuzeTextView date, FuzeTextView dateText, FuzeTextView ends, FuzeTextView id,
      FuzeTextView idText, FuzeEditText meetingInviteLink, FuzeTextView meetingIsScheduled,
      FuzeTextView meetingName, FuzeToolbarBackBinding meetingToolbar, ScrollView rootScrollView,
      FuzeButton sendInvites, FuzeTextView time) {
    // Only stores references; all null and type checks have already been done in bind.
    this.rootView = rootView;
    this.attendees = attendees;
    this.date = date;
    this.dateText = dateText;
    this.ends = ends;
    this.id = id;
    this.idText = idText;
    this.meetingInviteLink = meetingInviteLink;
    this.meetingIsScheduled = meetingIsScheduled;
    this.meetingName = meetingName;
    this.meetingToolbar = meetingToolbar;
    this.rootScrollView = rootScrollView;
    this.sendInvites = sendInvites;
    this.time = time;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingScheduledFragmentBinding inflate(LayoutInflater inflater) {
    // With a null parent the root has no parent to build layout params from, so its layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static MeetingScheduledFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params; the
    // attaching, if asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.meeting_scheduled_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingScheduledFragmentBinding bind(View rootView) {
    // Keeps the ID currently being checked, so after a break it still holds the ID of the view
    // that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.attendees;
      FuzeTextView attendees = ViewBindings.findChildViewById(rootView, id);
      if (attendees == null) {
        break missingId;
      }

      id = R.id.date;
      FuzeTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_text;
      FuzeTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ends;
      FuzeTextView ends = ViewBindings.findChildViewById(rootView, id);
      if (ends == null) {
        break missingId;
      }

      id = R.id.id;
      // Named with a trailing underscore because id is already the int that tracks the ID under
      // check.
      FuzeTextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.id_text;
      FuzeTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.meeting_invite_link;
      FuzeEditText meetingInviteLink =
          ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteLink == null) {
        break missingId;
      }

      id = R.id.meeting_is_scheduled;
      FuzeTextView meetingIsScheduled =
          ViewBindings.findChildViewById(rootView, id);
      if (meetingIsScheduled == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      FuzeTextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meeting_toolbar;
      View meetingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (meetingToolbar == null) {
        break missingId;
      }
      // The toolbar is checked for presence first; FuzeToolbarBackBinding.bind then looks up the
      // toolbar's own children.
      FuzeToolbarBackBinding binding_meetingToolbar = FuzeToolbarBackBinding.bind(meetingToolbar);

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

      id = R.id.time;
      FuzeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // every child was found.
      return new MeetingScheduledFragmentBinding((LinearLayout) rootView, attendees, date, dateText,
          ends, id_, idText, meetingInviteLink, meetingIsScheduled, meetingName,
          binding_meetingToolbar, rootScrollView, sendInvites, time);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
