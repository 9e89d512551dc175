/*
 * Binds the voicemail_slider_duration layout, a ConstraintLayout holding a top label, a pause
 * button, played-time and total-duration labels and a custom seek bar. bind checks the five
 * children in a fixed order and stops at the first one absent, throwing with that view's resource
 * name. When all five are present it returns one object holding them. mediaPlayerSeekbar is not
 * looked up: it is the root itself, so it and getRoot() return the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeSeekBarVoicemail;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class VoicemailSliderDurationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout mediaPlayerSeekbar;

  @NonNull
  public final FuzeTextView sliderTopTextview;

  @NonNull
  public final ImageButton voicemailButtonPause;

  @NonNull
  public final FuzeTextView voicemailPlayedTime;

  @NonNull
  public final FuzeSeekBarVoicemail voicemailSeekbar;

  @NonNull
  public final FuzeTextView voicemailTotalDuration;

  private VoicemailSliderDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mediaPlayerSeekbar, @NonNull FuzeTextView sliderTopTextview,
      @NonNull ImageButton voicemailButtonPause, @NonNull FuzeTextView voicemailPlayedTime,
      @NonNull FuzeSeekBarVoicemail voicemailSeekbar,
      @NonNull FuzeTextView voicemailTotalDuration) {
    this.rootView = rootView;
    this.mediaPlayerSeekbar = mediaPlayerSeekbar;
    this.sliderTopTextview = sliderTopTextview;
    this.voicemailButtonPause = voicemailButtonPause;
    this.voicemailPlayedTime = voicemailPlayedTime;
    this.voicemailSeekbar = voicemailSeekbar;
    this.voicemailTotalDuration = voicemailTotalDuration;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailSliderDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailSliderDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.voicemail_slider_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailSliderDurationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // ahead of any missing-view check.
      ConstraintLayout mediaPlayerSeekbar = (ConstraintLayout) rootView;

      id = R.id.slider_top_textview;
      // Each lookup searches the root's children and their subtrees. The first missing id breaks
      // out with id still set to it.
      FuzeTextView sliderTopTextview = ViewBindings.findChildViewById(rootView, id);
      if (sliderTopTextview == null) {
        break missingId;
      }

      id = R.id.voicemail_button_pause;
      ImageButton voicemailButtonPause = ViewBindings.findChildViewById(rootView, id);
      if (voicemailButtonPause == null) {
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

      id = R.id.voicemail_total_duration;
      FuzeTextView voicemailTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (voicemailTotalDuration == null) {
        break missingId;
      }

      // Every required view was found. The root is passed twice, once as rootView and once as
      // mediaPlayerSeekbar.
      return new VoicemailSliderDurationBinding((ConstraintLayout) rootView, mediaPlayerSeekbar,
          sliderTopTextview, voicemailButtonPause, voicemailPlayedTime, voicemailSeekbar,
          voicemailTotalDuration);
    }
    // getResourceName yields the full package:type/entry form, so a missing pause button is
    // reported by its voicemail_button_pause entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
