/*
 * Gives typed access to the meeting_roster_speaking layout: a ConstraintLayout root with a
 * RecyclerView and a constraint Group, next to an image and a text whose ids share the Group's
 * nobody_speaking prefix. bind, reached from both inflate overloads, requires all four ids in
 * order and builds the binding through the private constructor. If an id is missing, it throws a
 * NullPointerException naming the first one.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingRosterSpeakingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other fields even though it is a ConstraintLayout helper; bind fails if
   * the layout omits it.
   */
  @NonNull
  public final Group nobodySpeaking;

  @NonNull
  public final AppCompatImageView nobodySpeakingImage;

  @NonNull
  public final FuzeTextView nobodySpeakingText;

  @NonNull
  public final RecyclerView recyclerview;

  private MeetingRosterSpeakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group nobodySpeaking, @NonNull AppCompatImageView nobodySpeakingImage,
      @NonNull FuzeTextView nobodySpeakingText, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.nobodySpeaking = nobodySpeaking;
    this.nobodySpeakingImage = nobodySpeakingImage;
    this.nobodySpeakingText = nobodySpeakingText;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRosterSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the layout's ConstraintLayout root is returned to bind, then adds it to
   * parent only when asked. parent must be non-null in that case.
   */
  @NonNull
  public static MeetingRosterSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_roster_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRosterSpeakingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The Group is fetched first, so if the whole nobody_speaking set is missing the message
      // names nobody_speaking rather than its image or text.
      id = R.id.nobody_speaking;
      Group nobodySpeaking = ViewBindings.findChildViewById(rootView, id);
      if (nobodySpeaking == null) {
        break missingId;
      }

      id = R.id.nobody_speaking_image;
      AppCompatImageView nobodySpeakingImage = ViewBindings.findChildViewById(rootView, id);
      if (nobodySpeakingImage == null) {
        break missingId;
      }

      id = R.id.nobody_speaking_text;
      FuzeTextView nobodySpeakingText = ViewBindings.findChildViewById(rootView, id);
      if (nobodySpeakingText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a wrong root type shows up as a
      // ClassCastException, not as a missing-view message.
      return new MeetingRosterSpeakingBinding((ConstraintLayout) rootView, nobodySpeaking,
          nobodySpeakingImage, nobodySpeakingText, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
