/*
 * Wraps meeting_participants_separator, whose root view is the whole binding, with no child views
 * to look up. bind only checks the root for null and wraps it; inflate passes false to the
 * inflater and adds the view to the parent itself when attachToParent is true.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class MeetingParticipantsSeparatorBinding {
  @NonNull
  private final View rootView;

  private MeetingParticipantsSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingParticipantsSeparatorBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only validation and names the argument
    // in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MeetingParticipantsSeparatorBinding(rootView);
  }

  @NonNull
  public static MeetingParticipantsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingParticipantsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for the flag so the parent still provides layout params; true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.meeting_participants_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
