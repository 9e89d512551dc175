/*
 * Gives typed access to the meeting_roster_participants layout, whose root is a SwipeLayout from
 * the com.daimajia.swipe package. Both inflate overloads lead to bind, which requires a
 * RecyclerView and a FrameLayout by id. It passes them, with the cast root, to the private
 * constructor, or throws a NullPointerException naming the first absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class MeetingRosterParticipantsBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout searchView;

  private MeetingRosterParticipantsBinding(@NonNull SwipeLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull FrameLayout searchView) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.searchView = searchView;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRosterParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that the SwipeLayout root itself comes back for bind. Attaching is done
   * afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static MeetingRosterParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_roster_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRosterParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // recyclerview is looked up first, so when both ids are missing the error names recyclerview
      // rather than search_view.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_view;
      FrameLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The SwipeLayout cast comes after both lookups, so a root of another type throws
      // ClassCastException here.
      return new MeetingRosterParticipantsBinding((SwipeLayout) rootView, recyclerview, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
