/*
 * Binds voicemail_chat_player differently from the other layouts here: its views are inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root. inflate
 * therefore has no parent-less or attachToParent overload; it inflates into parent and then calls
 * bind on parent. bind looks up five children by id in order. The root is kept as a plain View, so
 * no root cast can fail, and getRoot returns the parent that was passed in.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;

import androidx.viewbinding.ViewBindings;

public final class VoicemailChatPlayerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout playerSeek;

  @NonNull
  public final AudioOutputsForPlayerView voicemailButtonSpeaker;

  @NonNull
  public final FuzeTextView voicemailPlayedTime;

  @NonNull
  public final FuzeSeekBarVoicemail voicemailSeekbar;

  @NonNull
  public final FuzeTextView voicemailTotalTime;

  private VoicemailChatPlayerBinding(@NonNull View rootView, @NonNull RelativeLayout playerSeek,
      @NonNull AudioOutputsForPlayerView voicemailButtonSpeaker,
      @NonNull FuzeTextView voicemailPlayedTime, @NonNull FuzeSeekBarVoicemail voicemailSeekbar,
      @NonNull FuzeTextView voicemailTotalTime) {
    this.rootView = rootView;
    this.playerSeek = playerSeek;
    this.voicemailButtonSpeaker = voicemailButtonSpeaker;
    this.voicemailPlayedTime = voicemailPlayedTime;
    this.voicemailSeekbar = voicemailSeekbar;
    this.voicemailTotalTime = voicemailTotalTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailChatPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is annotated non-null but still checked, so a null argument fails with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so parent already contains them
    // when bind searches it on the next line.
    inflater.inflate(R.layout.voicemail_chat_player, parent);
    return bind(parent);
  }

  @NonNull
  public static VoicemailChatPlayerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.playerSeek;
      // The first id in order that is not found decides the error; when playerSeek is missing,
      // voicemail_button_speaker and the later ids are never looked up.
      RelativeLayout playerSeek = ViewBindings.findChildViewById(rootView, id);
      if (playerSeek == null) {
        break missingId;
      }

      id = R.id.voicemail_button_speaker;
      AudioOutputsForPlayerView voicemailButtonSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (voicemailButtonSpeaker == null) {
        break missingId;
      }

      id = R.id.voicemail_played_time;
      FuzeTextView voicemailPlayedTime = ViewBindings.findChildViewById(rootView, id);
      if (voicemailPlayedTime == null) {
        break missingId;
      }

      id = R.id.voicemail_seekbar;
      FuzeSeekBarVoicemail voicemailSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSeekbar == null) {
        break missingId;
      }

      id = R.id.voicemail_total_time;
      FuzeTextView voicemailTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (voicemailTotalTime == null) {
        break missingId;
      }

      // rootView is stored uncast, so it is whatever View bind received; through inflate, that is
      // the parent.
      return new VoicemailChatPlayerBinding(rootView, playerSeek, voicemailButtonSpeaker,
          voicemailPlayedTime, voicemailSeekbar, voicemailTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
