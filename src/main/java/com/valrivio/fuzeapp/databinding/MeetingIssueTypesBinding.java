/*
 * Gives typed access to nine views of the meeting issue types layout, in three sets of CheckBox,
 * AppCompatImageView and RelativeLayout named for audio, screenshare and video. inflate builds the
 * layout, attaches it if asked, and then calls bind. bind looks up all nine ids in a fixed order:
 * the three checkboxes, then the icons, then the layouts. It throws naming the first one absent,
 * and only when all are found does it cast the root to LinearLayout and build the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds nothing but view references and caches no checked or visibility state; any such state is
 * read from the views themselves.
 */
public final class MeetingIssueTypesBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CheckBox fields hold the views themselves. Their checked state lives in the views and can
   * change without this binding being involved.
   */
  @NonNull
  public final CheckBox checkboxAudio;

  @NonNull
  public final CheckBox checkboxScreenshare;

  @NonNull
  public final CheckBox checkboxVideo;

  @NonNull
  public final AppCompatImageView iconAudio;

  @NonNull
  public final AppCompatImageView iconScreenshare;

  @NonNull
  public final AppCompatImageView iconVideo;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final RelativeLayout layoutScreenshare;

  @NonNull
  public final RelativeLayout layoutVideo;

  /**
   * Private, and bind is its only caller, so each argument has already been checked for null.
   */
  private MeetingIssueTypesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAudio, @NonNull CheckBox checkboxScreenshare,
      @NonNull CheckBox checkboxVideo, @NonNull AppCompatImageView iconAudio,
      @NonNull AppCompatImageView iconScreenshare, @NonNull AppCompatImageView iconVideo,
      @NonNull RelativeLayout layoutAudio, @NonNull RelativeLayout layoutScreenshare,
      @NonNull RelativeLayout layoutVideo) {
    this.rootView = rootView;
    this.checkboxAudio = checkboxAudio;
    this.checkboxScreenshare = checkboxScreenshare;
    this.checkboxVideo = checkboxVideo;
    this.iconAudio = iconAudio;
    this.iconScreenshare = iconScreenshare;
    this.iconVideo = iconVideo;
    this.layoutAudio = layoutAudio;
    this.layoutScreenshare = layoutScreenshare;
    this.layoutVideo = layoutVideo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingIssueTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingIssueTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_issue_types, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws; the root is
    // attached before bind, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order checkboxes, icons, layouts. If several ids are missing, only the
   * first in that order is reported.
   */
  @NonNull
  public static MeetingIssueTypesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkbox_audio;
      CheckBox checkboxAudio = ViewBindings.findChildViewById(rootView, R.id.checkbox_audio);
      if (checkboxAudio == null) {
        break missingId;
      }

      id = R.id.checkbox_screenshare;
      CheckBox checkboxScreenshare = ViewBindings.findChildViewById(rootView, R.id.checkbox_screenshare);
      if (checkboxScreenshare == null) {
        break missingId;
      }

      id = R.id.checkbox_video;
      CheckBox checkboxVideo = ViewBindings.findChildViewById(rootView, R.id.checkbox_video);
      if (checkboxVideo == null) {
        break missingId;
      }

      id = R.id.icon_audio;
      AppCompatImageView iconAudio = ViewBindings.findChildViewById(rootView, R.id.icon_audio);
      // Example: if all three checkboxes are found but icon_audio is not, id stays R.id.icon_audio
      // and the message names it, whatever else is missing after it.
      if (iconAudio == null) {
        break missingId;
      }

      id = R.id.icon_screenshare;
      AppCompatImageView iconScreenshare = ViewBindings.findChildViewById(rootView, R.id.icon_screenshare);
      if (iconScreenshare == null) {
        break missingId;
      }

      id = R.id.icon_video;
      AppCompatImageView iconVideo = ViewBindings.findChildViewById(rootView, R.id.icon_video);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, R.id.layout_audio);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_screenshare;
      RelativeLayout layoutScreenshare = ViewBindings.findChildViewById(rootView, R.id.layout_screenshare);
      if (layoutScreenshare == null) {
        break missingId;
      }

      // Last lookup, so a failure here reports R.id.layout_video only after the other eight were
      // found.
      id = R.id.layout_video;
      RelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, R.id.layout_video);
      if (layoutVideo == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all nine lookups pass.
      return new MeetingIssueTypesBinding((LinearLayout) rootView, checkboxAudio,
          checkboxScreenshare, checkboxVideo, iconAudio, iconScreenshare, iconVideo, layoutAudio,
          layoutScreenshare, layoutVideo);
    }
    // Converts the recorded numeric id into its "package:type/entry" resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
