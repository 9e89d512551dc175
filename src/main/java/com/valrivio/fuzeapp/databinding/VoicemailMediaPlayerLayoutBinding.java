/*
 * Binds voicemail_media_player_layout, a LinearLayout root with three ImageButtons and an
 * AudioOutputsForPlayerView that are found by id. The root doubles as mediaPlayerControl, so
 * rootView and that field point to the same object. inflate builds the tree, attaches it if asked
 * and calls bind. bind checks each child in order and returns a new binding or throws with the
 * first id it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;

import androidx.viewbinding.ViewBindings;

public final class VoicemailMediaPlayerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final LinearLayout mediaPlayerControl;

  @NonNull
  public final ImageButton voicemailButtonCall;

  @NonNull
  public final ImageButton voicemailButtonDelete;

  @NonNull
  public final ImageButton voicemailButtonMessage;

  @NonNull
  public final AudioOutputsForPlayerView voicemailButtonSpeaker;

  private VoicemailMediaPlayerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mediaPlayerControl, @NonNull ImageButton voicemailButtonCall,
      @NonNull ImageButton voicemailButtonDelete, @NonNull ImageButton voicemailButtonMessage,
      @NonNull AudioOutputsForPlayerView voicemailButtonSpeaker) {
    this.rootView = rootView;
    this.mediaPlayerControl = mediaPlayerControl;
    this.voicemailButtonCall = voicemailButtonCall;
    this.voicemailButtonDelete = voicemailButtonDelete;
    this.voicemailButtonMessage = voicemailButtonMessage;
    this.voicemailButtonSpeaker = voicemailButtonSpeaker;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VoicemailMediaPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailMediaPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true, the
    // next line adds the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.voicemail_media_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailMediaPlayerLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The cast comes before id is ever assigned, so a root that is not a LinearLayout throws
      // ClassCastException before any child lookup and never reaches the missing-id message.
      LinearLayout mediaPlayerControl = (LinearLayout) rootView;

      id = R.id.voicemail_button_call;
      ImageButton voicemailButtonCall = ViewBindings.findChildViewById(rootView, id);
      if (voicemailButtonCall == null) {
        break missingId;
      }

      id = R.id.voicemail_button_delete;
      ImageButton voicemailButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (voicemailButtonDelete == null) {
        break missingId;
      }

      id = R.id.voicemail_button_message;
      ImageButton voicemailButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (voicemailButtonMessage == null) {
        break missingId;
      }

      id = R.id.voicemail_button_speaker;
      // VoicemailChatPlayerBinding looks up the same id with the same view type; each binding
      // searches only under its own root, so one tree's speaker view is never picked up by the
      // other binding.
      AudioOutputsForPlayerView voicemailButtonSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (voicemailButtonSpeaker == null) {
        break missingId;
      }

      return new VoicemailMediaPlayerLayoutBinding((LinearLayout) rootView, mediaPlayerControl,
          voicemailButtonCall, voicemailButtonDelete, voicemailButtonMessage, voicemailButtonSpeaker);
    }
    // Example: with the call, delete and message buttons present but the speaker view absent, id
    // equals R.id.voicemail_button_speaker and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
