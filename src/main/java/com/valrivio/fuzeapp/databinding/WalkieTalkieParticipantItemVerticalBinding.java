/*
 * Binds walkie_talkie_participant_item_vertical, whose LinearLayout root holds the same
 * participant_avatar and participant_name ids as the horizontal participant item. bind finds them
 * in that order and wraps them with the root, or throws naming the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WalkieTalkieParticipantItemVerticalBinding {
  /**
   * Unlike the horizontal participant item, the root here must be a LinearLayout, which the cast
   * in bind enforces.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView participantAvatar;

  @NonNull
  public final TextView participantName;

  private WalkieTalkieParticipantItemVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView participantAvatar, @NonNull TextView participantName) {
    this.rootView = rootView;
    this.participantAvatar = participantAvatar;
    this.participantName = participantName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkieTalkieParticipantItemVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkieTalkieParticipantItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that this call returns the item root, not parent.
    View root = inflater.inflate(R.layout.walkie_talkie_participant_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkieTalkieParticipantItemVerticalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.participant_avatar;
      ImageView participantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (participantAvatar == null) {
        break missingId;
      }

      id = R.id.participant_name;
      // This is reached only after the avatar was found, so a missing name alone yields a message
      // naming participant_name.
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      return new WalkieTalkieParticipantItemVerticalBinding((LinearLayout) rootView,
          participantAvatar, participantName);
    }
    // The name comes from the id last assigned before the break, which points at the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
