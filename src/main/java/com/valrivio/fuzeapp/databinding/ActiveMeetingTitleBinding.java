/*
 * Binds the active_meeting_title layout, whose RelativeLayout root holds eighteen looked-up
 * descendant views, exposed as public final fields alongside the root. Either inflate overload
 * produces the tree and hands it to bind. bind finds each child by ID in a fixed order and stops
 * at the first absent one, throwing with its resource name; otherwise it calls the private
 * constructor once with everything it found. The root itself is not searched for: it is cast and
 * stored both as rootView and as titleLayout, so the two always refer to the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ActiveMeetingTitleBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activeMeetingCarModeLayout;

  @NonNull
  public final LinearLayout activeMeetingMeetingMenuLayout;

  @NonNull
  public final ImageView activeMeetingMenuButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * Declared as the app's FuzeTextView, so the layout must give flag_count that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FuzeTextView flagCount;

  @NonNull
  public final ImageView flagRaised;

  @NonNull
  public final LinearLayout flipperLayout;

  @NonNull
  public final ImageView imageNetworkProblem;

  @NonNull
  public final LinearLayout layoutLandscapeRecording;

  @NonNull
  public final LinearLayout leftPart;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final FrameLayout newMessages;

  @NonNull
  public final LinearLayout participantsHeader;

  @NonNull
  public final FuzeTextView participantsHeaderTitle;

  @NonNull
  public final ViewFlipper recordingFlipper;

  @NonNull
  public final LinearLayout rightPart;

  @NonNull
  public final AppCompatImageView rosterExpandButton;

  @NonNull
  public final Chronometer ssfcTime;

  /**
   * Filled from the root rather than from a lookup, so it can never be the missing view and is
   * identical to rootView.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so bind is the only way to build an instance; it just stores its arguments, and every
   * field stays fixed afterwards.
   */
  private ActiveMeetingTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activeMeetingCarModeLayout,
      @NonNull LinearLayout activeMeetingMeetingMenuLayout,
      @NonNull ImageView activeMeetingMenuButton, @NonNull ImageButton backButton,
      @NonNull FuzeTextView flagCount, @NonNull ImageView flagRaised,
      @NonNull LinearLayout flipperLayout, @NonNull ImageView imageNetworkProblem,
      @NonNull LinearLayout layoutLandscapeRecording, @NonNull LinearLayout leftPart,
      @NonNull TextView meetingTitle, @NonNull FrameLayout newMessages,
      @NonNull LinearLayout participantsHeader, @NonNull FuzeTextView participantsHeaderTitle,
      @NonNull ViewFlipper recordingFlipper, @NonNull LinearLayout rightPart,
      @NonNull AppCompatImageView rosterExpandButton, @NonNull Chronometer ssfcTime,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.activeMeetingCarModeLayout = activeMeetingCarModeLayout;
    this.activeMeetingMeetingMenuLayout = activeMeetingMeetingMenuLayout;
    this.activeMeetingMenuButton = activeMeetingMenuButton;
    this.backButton = backButton;
    this.flagCount = flagCount;
    this.flagRaised = flagRaised;
    this.flipperLayout = flipperLayout;
    this.imageNetworkProblem = imageNetworkProblem;
    this.layoutLandscapeRecording = layoutLandscapeRecording;
    this.leftPart = leftPart;
    this.meetingTitle = meetingTitle;
    this.newMessages = newMessages;
    this.participantsHeader = participantsHeader;
    this.participantsHeaderTitle = participantsHeaderTitle;
    this.recordingFlipper = recordingFlipper;
    this.rightPart = rightPart;
    this.rosterExpandButton = rosterExpandButton;
    this.ssfcTime = ssfcTime;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveMeetingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMeetingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attach=false keeps the returned View as the
    // layout root for bind. When attachToParent is true, parent must be non-null, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.active_meeting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveMeetingTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.active_meeting_car_mode_layout;
      // Lookups run in the order below; if several views are absent, only the first in this order
      // is named in the exception.
      LinearLayout activeMeetingCarModeLayout = ViewBindings.findChildViewById(rootView, R.id.active_meeting_car_mode_layout);
      if (activeMeetingCarModeLayout == null) {
        break missingId;
      }

      id = R.id.active_meeting_meeting_menu_layout;
      LinearLayout activeMeetingMeetingMenuLayout = ViewBindings.findChildViewById(rootView, R.id.active_meeting_meeting_menu_layout);
      if (activeMeetingMeetingMenuLayout == null) {
        break missingId;
      }

      id = R.id.active_meeting_menu_button;
      ImageView activeMeetingMenuButton = ViewBindings.findChildViewById(rootView, R.id.active_meeting_menu_button);
      if (activeMeetingMenuButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.flag_count;
      // Each lookup's declared type is checked when its result is assigned, so a view of the wrong
      // class fails here with ClassCastException rather than through the null check.
      FuzeTextView flagCount = ViewBindings.findChildViewById(rootView, R.id.flag_count);
      if (flagCount == null) {
        break missingId;
      }

      id = R.id.flag_raised;
      ImageView flagRaised = ViewBindings.findChildViewById(rootView, R.id.flag_raised);
      if (flagRaised == null) {
        break missingId;
      }

      id = R.id.flipper_layout;
      LinearLayout flipperLayout = ViewBindings.findChildViewById(rootView, R.id.flipper_layout);
      if (flipperLayout == null) {
        break missingId;
      }

      id = R.id.image_network_problem;
      ImageView imageNetworkProblem = ViewBindings.findChildViewById(rootView, R.id.image_network_problem);
      if (imageNetworkProblem == null) {
        break missingId;
      }

      id = R.id.layout_landscape_recording;
      LinearLayout layoutLandscapeRecording = ViewBindings.findChildViewById(rootView, R.id.layout_landscape_recording);
      if (layoutLandscapeRecording == null) {
        break missingId;
      }

      id = R.id.left_part;
      LinearLayout leftPart = ViewBindings.findChildViewById(rootView, R.id.left_part);
      if (leftPart == null) {
        break missingId;
      }

      id = R.id.meeting_title;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, R.id.meeting_title);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.new_messages;
      FrameLayout newMessages = ViewBindings.findChildViewById(rootView, R.id.new_messages);
      if (newMessages == null) {
        break missingId;
      }

      id = R.id.participants_header;
      LinearLayout participantsHeader = ViewBindings.findChildViewById(rootView, R.id.participants_header);
      if (participantsHeader == null) {
        break missingId;
      }

      id = R.id.participants_header_title;
      // Another FuzeTextView lookup; the same class rule as flag_count applies to
      // participants_header_title.
      FuzeTextView participantsHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.participants_header_title);
      if (participantsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.recording_flipper;
      ViewFlipper recordingFlipper = ViewBindings.findChildViewById(rootView, R.id.recording_flipper);
      if (recordingFlipper == null) {
        break missingId;
      }

      id = R.id.right_part;
      LinearLayout rightPart = ViewBindings.findChildViewById(rootView, R.id.right_part);
      if (rightPart == null) {
        break missingId;
      }

      id = R.id.roster_expand_button;
      // The view found under roster_expand_button must be an AppCompatImageView or a subclass for
      // the assignment to succeed.
      AppCompatImageView rosterExpandButton = ViewBindings.findChildViewById(rootView, R.id.roster_expand_button);
      if (rosterExpandButton == null) {
        break missingId;
      }

      id = R.id.ssfc_time;
      // Last lookup; once ssfc_time is found, every required descendant is present and no break
      // can happen after this point.
      Chronometer ssfcTime = ViewBindings.findChildViewById(rootView, R.id.ssfc_time);
      if (ssfcTime == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; a root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view error.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      // The same root object arrives twice, as rootView and as titleLayout, so code may use either
      // field to reach it.
      return new ActiveMeetingTitleBinding((RelativeLayout) rootView, activeMeetingCarModeLayout,
          activeMeetingMeetingMenuLayout, activeMeetingMenuButton, backButton, flagCount, flagRaised,
          flipperLayout, imageNetworkProblem, layoutLandscapeRecording, leftPart, meetingTitle,
          newMessages, participantsHeader, participantsHeaderTitle, recordingFlipper, rightPart,
          rosterExpandButton, ssfcTime, titleLayout);
    }
    // Reached only through a break, so id names the first absent view. For example, with
    // everything up to flag_raised present but flipper_layout absent, the message ends with the
    // package-qualified name ending in :id/flipper_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
