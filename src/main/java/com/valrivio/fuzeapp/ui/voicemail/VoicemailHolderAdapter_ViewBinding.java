/*
 * Looks up each annotated view of a VoicemailHolderAdapter by id in the source view and fails if a
 * required view is missing or has the wrong type. It wires the info button's click to
 * openProfileActivity through a debouncing listener. unbind clears every field and that listener,
 * and calling it a second time throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.AudioOutputsForPlayerView;

public final class VoicemailHolderAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VoicemailHolderAdapter target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View infoButtonView;

  public VoicemailHolderAdapter_ViewBinding(final VoicemailHolderAdapter target, View source) {
    this.target = target;

    View view;
    target.presenceView = Utils.findRequiredViewAsType(source, R.id.presence_imageview, "field 'presenceView'", ImageView.class);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profileView'", ImageView.class);
    target.displaNameView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'displaNameView'", FuzeTextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_textview, "field 'subtitleView'", FuzeTextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.top_right_textview, "field 'dateView'", FuzeTextView.class);
    // One view fills two roles: the newBadge field and the click source for openProfileActivity.
    view = Utils.findRequiredView(source, R.id.info_button, "field 'newBadge' and method 'openProfileActivity'");
    target.newBadge = view;
    infoButtonView = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so the profile
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openProfileActivity();
      }
    });
    target.voicemailDurationView = Utils.findRequiredViewAsType(source, R.id.bottom_right_textview, "field 'voicemailDurationView'", FuzeTextView.class);
    target.playedTimeView = Utils.findRequiredViewAsType(source, R.id.voicemail_played_time, "field 'playedTimeView'", FuzeTextView.class);
    target.totalTimeView = Utils.findRequiredViewAsType(source, R.id.voicemail_total_duration, "field 'totalTimeView'", FuzeTextView.class);
    target.seekBarView = Utils.findRequiredViewAsType(source, R.id.voicemail_seekbar, "field 'seekBarView'", FuzeSeekBarVoicemail.class);
    target.sliderTopTextView = Utils.findRequiredViewAsType(source, R.id.slider_top_textview, "field 'sliderTopTextView'", FuzeTextView.class);
    target.speakerImageButton = Utils.findRequiredViewAsType(source, R.id.voicemail_button_speaker, "field 'speakerImageButton'", AudioOutputsForPlayerView.class);
    target.pauseImageButton = Utils.findRequiredViewAsType(source, R.id.voicemail_button_pause, "field 'pauseImageButton'", ImageButton.class);
    target.deleteImageButton = Utils.findRequiredViewAsType(source, R.id.voicemail_button_delete, "field 'deleteImageButton'", ImageButton.class);
    target.messageImageButton = Utils.findRequiredViewAsType(source, R.id.voicemail_button_message, "field 'messageImageButton'", ImageButton.class);
    target.callImageButton = Utils.findRequiredViewAsType(source, R.id.voicemail_button_call, "field 'callImageButton'", ImageButton.class);
    // Bound as a plain View, so no type is checked for this field.
    target.mVoicemailSeparator = Utils.findRequiredView(source, R.id.voicemail_separator, "field 'mVoicemailSeparator'");
    target.containerVoiceData = Utils.findRequiredViewAsType(source, R.id.container_voicemail_data, "field 'containerVoiceData'", ViewGroup.class);
    target.mediaPlayerSeekbar = Utils.findRequiredViewAsType(source, R.id.media_player_seekbar, "field 'mediaPlayerSeekbar'", ViewGroup.class);
    target.mediaPlayerControl = Utils.findRequiredViewAsType(source, R.id.media_player_control, "field 'mediaPlayerControl'", ViewGroup.class);
    target.mProgressVoicemail = Utils.findRequiredViewAsType(source, R.id.progress_down_voicemail, "field 'mProgressVoicemail'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VoicemailHolderAdapter target = this.target;
    // The target is taken and nulled before the fields are cleared, so a second call fails
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presenceView = null;
    target.profileView = null;
    target.displaNameView = null;
    target.subtitleView = null;
    target.dateView = null;
    target.newBadge = null;
    target.voicemailDurationView = null;
    target.playedTimeView = null;
    target.totalTimeView = null;
    target.seekBarView = null;
    target.sliderTopTextView = null;
    target.speakerImageButton = null;
    target.pauseImageButton = null;
    target.deleteImageButton = null;
    target.messageImageButton = null;
    target.callImageButton = null;
    target.mVoicemailSeparator = null;
    target.containerVoiceData = null;
    target.mediaPlayerSeekbar = null;
    target.mediaPlayerControl = null;
    target.mProgressVoicemail = null;

    // Detaching the listener drops the view's reference to the holder through the click callback.
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
  }
}
