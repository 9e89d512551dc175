/*
 * Binds the meeting_participant_view layout, a ConstraintLayout root, to fields for its thirteen
 * child views, including the accept and deny icons, two option wrappers and a Barrier. inflate
 * creates the tree without attaching it, attaches it only on request, and always finishes in bind.
 * bind resolves the children by ID in the order of the fields and aborts with a
 * NullPointerException naming the first missing ID. A binding is constructed only after all
 * children are found. The root is reachable both from getRoot and from wrapper.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingParticipantViewBinding {
  /**
   * getRoot returns this; wrapper points to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accept;

  @NonNull
  public final LinearLayout attendeeActionsWrapper;

  @NonNull
  public final FuzeTextView attendeeName;

  @NonNull
  public final AppCompatImageView attendeeRoleIcon;

  @NonNull
  public final FuzeTextView attendeeSubtitle;

  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * A Barrier is a ConstraintLayout helper view, yet bind still requires it by ID and fails like
   * any other child if it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView camera;

  @NonNull
  public final AppCompatImageView deny;

  @NonNull
  public final LinearLayout dismissFlag;

  @NonNull
  public final AppCompatImageView screenshare;

  @NonNull
  public final AppCompatImageView voice;

  @NonNull
  public final LinearLayout waitingAttendeeOptionsWrapper;

  /**
   * The root itself, set by cast in bind rather than found among the children.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private; every argument comes from bind and is non-null by then.
   */
  private MeetingParticipantViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accept, @NonNull LinearLayout attendeeActionsWrapper,
      @NonNull FuzeTextView attendeeName, @NonNull AppCompatImageView attendeeRoleIcon,
      @NonNull FuzeTextView attendeeSubtitle, @NonNull AppCompatImageView avatarImage,
      @NonNull Barrier barrier, @NonNull AppCompatImageView camera, @NonNull AppCompatImageView deny,
      @NonNull LinearLayout dismissFlag, @NonNull AppCompatImageView screenshare,
      @NonNull AppCompatImageView voice, @NonNull LinearLayout waitingAttendeeOptionsWrapper,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.accept = accept;
    this.attendeeActionsWrapper = attendeeActionsWrapper;
    this.attendeeName = attendeeName;
    this.attendeeRoleIcon = attendeeRoleIcon;
    this.attendeeSubtitle = attendeeSubtitle;
    this.avatarImage = avatarImage;
    this.barrier = barrier;
    this.camera = camera;
    this.deny = deny;
    this.dismissFlag = dismissFlag;
    this.screenshare = screenshare;
    this.voice = voice;
    this.waitingAttendeeOptionsWrapper = waitingAttendeeOptionsWrapper;
    this.wrapper = wrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingParticipantViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is always detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingParticipantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the flag so the parent still provides layout params; passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.meeting_participant_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingParticipantViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, while full success returns from
    // inside it.
    missingId: {
      id = R.id.accept;
      AppCompatImageView accept = ViewBindings.findChildViewById(rootView, R.id.accept);
      if (accept == null) {
        break missingId;
      }

      id = R.id.attendee_actions_wrapper;
      LinearLayout attendeeActionsWrapper = ViewBindings.findChildViewById(rootView, R.id.attendee_actions_wrapper);
      if (attendeeActionsWrapper == null) {
        break missingId;
      }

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

      id = R.id.barrier;
      // Same typed lookup as the other children; a view with this ID but another class throws
      // ClassCastException rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.camera;
      AppCompatImageView camera = ViewBindings.findChildViewById(rootView, R.id.camera);
      if (camera == null) {
        break missingId;
      }

      id = R.id.deny;
      AppCompatImageView deny = ViewBindings.findChildViewById(rootView, R.id.deny);
      if (deny == null) {
        break missingId;
      }

      id = R.id.dismiss_flag;
      LinearLayout dismissFlag = ViewBindings.findChildViewById(rootView, R.id.dismiss_flag);
      if (dismissFlag == null) {
        break missingId;
      }

      id = R.id.screenshare;
      AppCompatImageView screenshare = ViewBindings.findChildViewById(rootView, R.id.screenshare);
      if (screenshare == null) {
        break missingId;
      }

      id = R.id.voice;
      AppCompatImageView voice = ViewBindings.findChildViewById(rootView, R.id.voice);
      if (voice == null) {
        break missingId;
      }

      id = R.id.waiting_attendee_options_wrapper;
      LinearLayout waitingAttendeeOptionsWrapper = ViewBindings.findChildViewById(rootView, R.id.waiting_attendee_options_wrapper);
      if (waitingAttendeeOptionsWrapper == null) {
        break missingId;
      }

      // Cast of the root, not a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new MeetingParticipantViewBinding((ConstraintLayout) rootView, accept,
          attendeeActionsWrapper, attendeeName, attendeeRoleIcon, attendeeSubtitle, avatarImage,
          barrier, camera, deny, dismissFlag, screenshare, voice, waitingAttendeeOptionsWrapper,
          wrapper);
    }
    // For example, if every view resolves except voice, id was last set to R.id.voice before the
    // break, so the message names voice and no earlier view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
