/*
 * Gives typed access to the five required child views of the guest_meeting_enter_id layout under a
 * FrameLayout root. The inflate overloads create the view tree and pass it to bind, while bind
 * alone serves a tree that is already inflated. bind checks each child in turn, and at the first
 * absent one it leaves the labelled block and throws with that view's resource name. Because the
 * constructor is private and only bind calls it, a returned binding never holds a null field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GuestMeetingEnterIdBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guestMeetingEnterIdLayout;

  @NonNull
  public final FuzeEditText guestMeetingIdEdittext;

  @NonNull
  public final FuzeButton guestMeetingNextButton;

  @NonNull
  public final FuzeTextView meetingIdLabel;

  @NonNull
  public final ProgressBar progressBar;

  private GuestMeetingEnterIdBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout guestMeetingEnterIdLayout,
      @NonNull FuzeEditText guestMeetingIdEdittext, @NonNull FuzeButton guestMeetingNextButton,
      @NonNull FuzeTextView meetingIdLabel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.guestMeetingEnterIdLayout = guestMeetingEnterIdLayout;
    this.guestMeetingIdEdittext = guestMeetingIdEdittext;
    this.guestMeetingNextButton = guestMeetingNextButton;
    this.meetingIdLabel = meetingIdLabel;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestMeetingEnterIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestMeetingEnterIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is attached separately so that bind
    // receives the inflated root rather than the parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.guest_meeting_enter_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestMeetingEnterIdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.guest_meeting_enter_id_layout;
      // The found view is cast to the declared type at this assignment. A view that has this id
      // but a different class therefore fails with ClassCastException, not with the missing-view
      // exception below.
      LinearLayout guestMeetingEnterIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingEnterIdLayout == null) {
        break missingId;
      }

      id = R.id.guest_meeting_id_edittext;
      FuzeEditText guestMeetingIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingIdEdittext == null) {
        break missingId;
      }

      id = R.id.guest_meeting_next_button;
      FuzeButton guestMeetingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingNextButton == null) {
        break missingId;
      }

      id = R.id.meeting_id_label;
      FuzeTextView meetingIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingIdLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar is looked up last, so it is reported only when all four earlier views
      // were found.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type fails this cast, even after all five
      // children were found.
      return new GuestMeetingEnterIdBinding((FrameLayout) rootView, guestMeetingEnterIdLayout,
          guestMeetingIdEdittext, guestMeetingNextButton, meetingIdLabel, progressBar);
    }
    // getResourceName gives a name of the form package:id/entry. For example, when only the
    // progress bar is absent, the message ends in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
