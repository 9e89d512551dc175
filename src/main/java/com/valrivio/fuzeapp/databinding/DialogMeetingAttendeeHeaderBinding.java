/*
 * Binds the dialog_meeting_attendee_header layout, a RelativeLayout holding an avatar ImageView
 * and a name FuzeTextView. Inflating goes through either inflate overload into bind. bind finds
 * the avatar and then the name, and returns a binding only when both exist.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogMeetingAttendeeHeaderBinding {
  private final RelativeLayout rootView;

  public final ImageView avatar;

  public final FuzeTextView name;

  private DialogMeetingAttendeeHeaderBinding(RelativeLayout rootView, ImageView avatar,
      FuzeTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static DialogMeetingAttendeeHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMeetingAttendeeHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root comes back. It is added to parent only on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_meeting_attendee_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMeetingAttendeeHeaderBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      FuzeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogMeetingAttendeeHeaderBinding((RelativeLayout) rootView, avatar, name);
    }
    // A missing avatar ends the search before name is tried, so the message names avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
