/*
 * Binds walkie_talkie_participant_item, a RelativeLayout with an avatar image and a name label;
 * bind finds both under the root, avatar first, and throws naming the first one absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WalkieTalkieParticipantItemBinding {
  /**
   * getRoot() returns this view, and participantAvatar and participantName both sit below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView participantAvatar;

  @NonNull
  public final TextView participantName;

  private WalkieTalkieParticipantItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView participantAvatar, @NonNull TextView participantName) {
    this.rootView = rootView;
    this.participantAvatar = participantAvatar;
    this.participantName = participantName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkieTalkieParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkieTalkieParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the participant item itself. The optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.walkie_talkie_participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkieTalkieParticipantItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.participant_avatar;
      // Avatar is checked before name, so if both are missing the error names participant_avatar.
      ImageView participantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (participantAvatar == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after both
      // children were found.
      return new WalkieTalkieParticipantItemBinding((RelativeLayout) rootView, participantAvatar,
          participantName);
    }
    // Resources.getResourceName returns package:type/entry, so the message carries the fully
    // qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
