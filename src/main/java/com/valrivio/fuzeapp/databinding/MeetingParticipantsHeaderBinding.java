/*
 * Binds the meeting_participants_header layout, a LinearLayout root, to its two text views
 * headerButton and headerTitle. inflate creates the tree, attaches it only when asked, and passes
 * it to bind. bind looks up both IDs in turn and throws NullPointerException naming the first one
 * missing, so a returned binding always has both fields set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingParticipantsHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView headerButton;

  @NonNull
  public final FuzeTextView headerTitle;

  /**
   * Private; bind calls it only after both lookups have returned non-null views.
   */
  private MeetingParticipantsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView headerButton, @NonNull FuzeTextView headerTitle) {
    this.rootView = rootView;
    this.headerButton = headerButton;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingParticipantsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingParticipantsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment follows the flag; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.meeting_participants_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingParticipantsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_button;
      FuzeTextView headerButton = ViewBindings.findChildViewById(rootView, R.id.header_button);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      FuzeTextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
      if (headerTitle == null) {
        break missingId;
      }

      // Both lookups passed; the cast throws ClassCastException if the root is not a LinearLayout.
      return new MeetingParticipantsHeaderBinding((LinearLayout) rootView, headerButton,
          headerTitle);
    }
    // For example, if header_button exists but header_title does not, id is R.id.header_title here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
