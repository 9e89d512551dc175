/*
 * Wraps the persistent_meeting_card layout, whose CardView root holds three FuzeTextViews. The
 * inflate overloads build the card, optionally add it to a parent, and then call bind. bind
 * resolves the three texts by id and returns the holder with the CardView as root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class PersistentMeetingCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FuzeTextView copyMeeting;

  @NonNull
  public final FuzeTextView startMeeting;

  @NonNull
  public final FuzeTextView titleId;

  private PersistentMeetingCardBinding(@NonNull CardView rootView,
      @NonNull FuzeTextView copyMeeting, @NonNull FuzeTextView startMeeting,
      @NonNull FuzeTextView titleId) {
    this.rootView = rootView;
    this.copyMeeting = copyMeeting;
    this.startMeeting = startMeeting;
    this.titleId = titleId;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersistentMeetingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersistentMeetingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the card is attached separately below.
    View root = inflater.inflate(R.layout.persistent_meeting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersistentMeetingCardBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order copy_meeting, start_meeting, title_id, so when several are
    // missing only the first is reported.
    missingId: {
      id = R.id.copy_meeting;
      FuzeTextView copyMeeting = ViewBindings.findChildViewById(rootView, id);
      if (copyMeeting == null) {
        break missingId;
      }

      id = R.id.start_meeting;
      FuzeTextView startMeeting = ViewBindings.findChildViewById(rootView, id);
      if (startMeeting == null) {
        break missingId;
      }

      id = R.id.title_id;
      FuzeTextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a CardView for the cast to
      // hold.
      return new PersistentMeetingCardBinding((CardView) rootView, copyMeeting, startMeeting,
          titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
