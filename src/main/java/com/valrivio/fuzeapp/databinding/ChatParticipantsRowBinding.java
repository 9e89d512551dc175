/*
 * Wraps the chat_participants_row layout: a LinearLayout root and an attendee name TextView inside
 * it. inflate builds the layout and calls bind, which finds the name by id and wraps the root. A
 * missing name ends in a NullPointerException carrying its resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ChatParticipantsRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendeeName;

  /**
   * Refers to the same object as rootView; the attendee layout is the root itself.
   */
  @NonNull
  public final LinearLayout chatAttendeeLayout;

  private ChatParticipantsRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendeeName, @NonNull LinearLayout chatAttendeeLayout) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.chatAttendeeLayout = chatAttendeeLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatParticipantsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatParticipantsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent layout params still apply, then attaches if asked.
    View root = inflater.inflate(R.layout.chat_participants_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatParticipantsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attendee_name;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      // The root is the view bind was given, so it needs no lookup; a non-LinearLayout root makes
      // the cast throw.
      LinearLayout chatAttendeeLayout = (LinearLayout) rootView;

      return new ChatParticipantsRowBinding((LinearLayout) rootView, attendeeName,
          chatAttendeeLayout);
    }
    // Only attendee_name is looked up, so the message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
