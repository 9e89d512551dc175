/*
 * Binds the meeting_participant_speaking_view layout, rooted in a ConstraintLayout, to fields for
 * its name, subtitle and icon views. inflate produces the tree and always routes it through bind.
 * bind resolves seven children by ID in field order and throws on the first one that is absent, so
 * a returned binding never holds a null field. The root appears twice: once as getRoot and once as
 * wrapper.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingParticipantSpeakingViewBinding {
  /**
   * Same object as wrapper; this is the reference getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView attendeeName;

  @NonNull
  public final AppCompatImageView attendeeRoleIcon;

  @NonNull
  public final FuzeTextView attendeeSubtitle;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView camera;

  @NonNull
  public final AppCompatImageView micSpeakingIcon;

  @NonNull
  public final AppCompatImageView screenshare;

  /**
   * Filled from the root view itself in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private MeetingParticipantSpeakingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView attendeeName, @NonNull AppCompatImageView attendeeRoleIcon,
      @NonNull FuzeTextView attendeeSubtitle, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView camera, @NonNull AppCompatImageView micSpeakingIcon,
      @NonNull AppCompatImageView screenshare, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.attendeeRoleIcon = attendeeRoleIcon;
    this.attendeeSubtitle = attendeeSubtitle;
    this.avatarImage = avatarImage;
    this.camera = camera;
    this.micSpeakingIcon = micSpeakingIcon;
    this.screenshare = screenshare;
    this.wrapper = wrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingParticipantSpeakingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingParticipantSpeakingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attachment waits for the flag; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.meeting_participant_speaking_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingParticipantSpeakingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the error path after this block, and a full pass returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.attendee_name;
      FuzeTextView attendeeName = ViewBindings.findChildViewById(rootView, R.id.attendee_name);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.attendee_role_icon;
      AppCompatImageView attendeeRoleIcon = ViewBindings.findChildViewById(rootView, R.id.attendee_role_icon);
      if (attendeeRoleIcon == null) {
        break missingId;
      }

      id = R.id.attendee_subtitle;
      FuzeTextView attendeeSubtitle = ViewBindings.findChildViewById(rootView, R.id.attendee_subtitle);
      if (attendeeSubtitle == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.camera;
      AppCompatImageView camera = ViewBindings.findChildViewById(rootView, R.id.camera);
      if (camera == null) {
        break missingId;
      }

      id = R.id.mic_speaking_icon;
      AppCompatImageView micSpeakingIcon = ViewBindings.findChildViewById(rootView, R.id.mic_speaking_icon);
      if (micSpeakingIcon == null) {
        break missingId;
      }

      id = R.id.screenshare;
      AppCompatImageView screenshare = ViewBindings.findChildViewById(rootView, R.id.screenshare);
      if (screenshare == null) {
        break missingId;
      }

      // Cast instead of lookup because this view is the root; a root of a different class fails
      // with ClassCastException.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new MeetingParticipantSpeakingViewBinding((ConstraintLayout) rootView, attendeeName,
          attendeeRoleIcon, attendeeSubtitle, avatarImage, camera, micSpeakingIcon, screenshare,
          wrapper);
    }
    // id still holds the ID whose lookup failed. For example, if attendee_name through
    // avatar_image resolved but camera did not, id is R.id.camera, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
