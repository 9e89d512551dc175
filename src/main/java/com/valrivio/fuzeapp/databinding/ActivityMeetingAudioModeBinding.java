/*
 * Binds the activity_meeting_audio_mode layout, a ConstraintLayout root holding eight required
 * descendants: an app-specific MeetingsAudioModeSelectorView, a CheckBox, a LinearLayout, an
 * AppCompatImageView, a Button and three FuzeTextViews. Both inflate overloads hand the inflated
 * root to bind. bind resolves each descendant by ID in a fixed order and stops at the first absent
 * one, throwing with its resource name. When all are present, it passes them with the cast root to
 * the private constructor, and the resulting fields never change.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.base.MeetingsAudioModeSelectorView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMeetingAudioModeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MeetingsAudioModeSelectorView audioModeSelectorView;

  @NonNull
  public final CheckBox autoJoinCheckBox;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FuzeTextView chooseAudioOptionTextView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final Button joinMeetingButton;

  @NonNull
  public final FuzeTextView meetingIdTextView;

  @NonNull
  public final FuzeTextView meetingNameTextView;

  /**
   * Private, so bind is the only path that creates an instance; the constructor stores each
   * argument once into final fields.
   */
  private ActivityMeetingAudioModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeetingsAudioModeSelectorView audioModeSelectorView,
      @NonNull CheckBox autoJoinCheckBox, @NonNull LinearLayout bottomLayout,
      @NonNull FuzeTextView chooseAudioOptionTextView, @NonNull AppCompatImageView closeImageView,
      @NonNull Button joinMeetingButton, @NonNull FuzeTextView meetingIdTextView,
      @NonNull FuzeTextView meetingNameTextView) {
    this.rootView = rootView;
    this.audioModeSelectorView = audioModeSelectorView;
    this.autoJoinCheckBox = autoJoinCheckBox;
    this.bottomLayout = bottomLayout;
    this.chooseAudioOptionTextView = chooseAudioOptionTextView;
    this.closeImageView = closeImageView;
    this.joinMeetingButton = joinMeetingButton;
    this.meetingIdTextView = meetingIdTextView;
    this.meetingNameTextView = meetingNameTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingAudioModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until a caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingAudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attach=false keeps the returned View as the
    // layout root, and attachToParent true requires a non-null parent because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_meeting_audio_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingAudioModeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent, only the earliest here is
      // named; a present view of the wrong class fails with ClassCastException at its assignment
      // instead.
      id = R.id.audioModeSelectorView;
      // The view with ID audioModeSelectorView must be a MeetingsAudioModeSelectorView or a
      // subclass for this assignment to succeed.
      MeetingsAudioModeSelectorView audioModeSelectorView = ViewBindings.findChildViewById(rootView, R.id.audioModeSelectorView);
      if (audioModeSelectorView == null) {
        break missingId;
      }

      id = R.id.autoJoinCheckBox;
      CheckBox autoJoinCheckBox = ViewBindings.findChildViewById(rootView, R.id.autoJoinCheckBox);
      if (autoJoinCheckBox == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chooseAudioOptionTextView;
      // The three FuzeTextView lookups carry the same class rule: each matching view must be a
      // FuzeTextView or a subclass.
      FuzeTextView chooseAudioOptionTextView = ViewBindings.findChildViewById(rootView, R.id.chooseAudioOptionTextView);
      if (chooseAudioOptionTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.closeImageView);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.joinMeetingButton;
      Button joinMeetingButton = ViewBindings.findChildViewById(rootView, R.id.joinMeetingButton);
      if (joinMeetingButton == null) {
        break missingId;
      }

      id = R.id.meetingIdTextView;
      FuzeTextView meetingIdTextView = ViewBindings.findChildViewById(rootView, R.id.meetingIdTextView);
      if (meetingIdTextView == null) {
        break missingId;
      }

      id = R.id.meetingNameTextView;
      FuzeTextView meetingNameTextView = ViewBindings.findChildViewById(rootView, R.id.meetingNameTextView);
      // Last lookup; if meetingNameTextView is found, no break can follow and bind always reaches
      // the constructor call.
      if (meetingNameTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view message.
      return new ActivityMeetingAudioModeBinding((ConstraintLayout) rootView,
          audioModeSelectorView, autoJoinCheckBox, bottomLayout, chooseAudioOptionTextView,
          closeImageView, joinMeetingButton, meetingIdTextView, meetingNameTextView);
    }
    // id names the view whose lookup broke out. For example, with the selector, checkbox and
    // bottomLayout present but chooseAudioOptionTextView absent, the message ends with the
    // package-qualified name ending in :id/chooseAudioOptionTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
