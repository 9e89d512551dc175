/*
 * Wraps the views of the meetings_instant_join_row layout, with a LinearLayout root, in typed,
 * final fields. The inflate overloads inflate detached, add the root to the parent if asked, and
 * pass it to bind. bind requires five children: two RelativeLayout rows, a divider and two
 * ImageViews, and it throws a NullPointerException for the first one that is absent. It then looks
 * up the RecyclerView without checking it, so that field is the only one here that can be null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class MeetingsInstantJoinRowBinding {
  private final LinearLayout rootView;

  /**
   * RelativeLayout found by R.id.create_instant_meeting; like the other required fields, bind
   * guarantees it is non-null.
   */
  public final RelativeLayout createInstantMeeting;

  /**
   * Typed only as View, since bind only checks that the divider exists.
   */
  public final View createMeetingDivider;

  public final ImageView imageView;

  public final ImageView imageView3;

  public final RelativeLayout joinMeeting;

  /**
   * Null when the layout has no view with R.id.recyclerview, so callers must check before
   * use.
   */
  public final RecyclerView recyclerview;

  private MeetingsInstantJoinRowBinding(LinearLayout rootView,
      RelativeLayout createInstantMeeting, View createMeetingDivider, ImageView imageView,
      ImageView imageView3, RelativeLayout joinMeeting, RecyclerView recyclerview) {
    // Stores references as given; recyclerview may arrive as null, every other argument has been
    // checked.
    this.rootView = rootView;
    this.createInstantMeeting = createInstantMeeting;
    this.createMeetingDivider = createMeetingDivider;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.joinMeeting = joinMeeting;
    this.recyclerview = recyclerview;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingsInstantJoinRowBinding inflate(LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  public static MeetingsInstantJoinRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached; the explicit addView below attaches it when requested.
    View root = inflater.inflate(R.layout.meetings_instant_join_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingsInstantJoinRowBinding bind(View rootView) {
    // Holds the ID under check; only required lookups assign it, so it always names a required
    // view in the error.
    int id;
    // A failed required lookup breaks out of this block and skips the return; the optional lookup
    // further down never breaks.
    missingId: {
      id = R.id.create_instant_meeting;
      RelativeLayout createInstantMeeting =
          ViewBindings.findChildViewById(rootView, id);
      if (createInstantMeeting == null) {
        break missingId;
      }

      id = R.id.create_meeting_divider;
      View createMeetingDivider = ViewBindings.findChildViewById(rootView, id);
      if (createMeetingDivider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.join_meeting;
      RelativeLayout joinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (joinMeeting == null) {
        break missingId;
      }

      // Optional view: may be absent from this layout
      RecyclerView recyclerview =
          ViewBindings.findChildViewById(rootView, R.id.recyclerview);

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new MeetingsInstantJoinRowBinding((LinearLayout) rootView, createInstantMeeting,
          createMeetingDivider, imageView, imageView3, joinMeeting, recyclerview);
    }
    // Gives the name, package:id/entry, of the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
