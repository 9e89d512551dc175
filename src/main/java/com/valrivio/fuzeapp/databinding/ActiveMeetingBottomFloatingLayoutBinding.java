/*
 * Holds references to a set of floating action buttons: four with their wrapping layouts and text
 * labels, plus a fifth with a wrapper, a badge and a banner. inflate builds
 * R.layout.active_meeting_bottom_floating_layout with a LinearLayout root and passes it to bind.
 * bind looks up each required child by ID in a fixed order and throws a NullPointerException
 * naming the first one absent. The same bind also serves ActiveMeetingBinding, which calls it on
 * the view included under R.id.bottom_floating_button_layout.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Only bind creates instances, so every field is non-null once an object exists.
 */
public final class ActiveMeetingBottomFloatingLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAudio;

  @NonNull
  public final FloatingActionButton btnExit;

  @NonNull
  public final FloatingActionButton btnMic;

  @NonNull
  public final FloatingActionButton btnSsfc;

  @NonNull
  public final RelativeLayout btnSsfcWrapper;

  @NonNull
  public final FloatingActionButton btnVideo;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutMic;

  @NonNull
  public final LinearLayout layoutVid;

  /**
   * Binding for an included badge layout rather than a view; its root is the view under
   * R.id.ssfc_badge_circle.
   */
  @NonNull
  public final BadgeCircleBinding ssfcBadgeCircle;

  @NonNull
  public final FuzeTextView ssfcBanner;

  @NonNull
  public final FuzeTextView textAudio;

  @NonNull
  public final FuzeTextView textExit;

  @NonNull
  public final FuzeTextView textMic;

  @NonNull
  public final FuzeTextView textVideo;

  /**
   * Stores arguments only; the root cast and every null check happen in bind.
   */
  private ActiveMeetingBottomFloatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAudio, @NonNull FloatingActionButton btnExit,
      @NonNull FloatingActionButton btnMic, @NonNull FloatingActionButton btnSsfc,
      @NonNull RelativeLayout btnSsfcWrapper, @NonNull FloatingActionButton btnVideo,
      @NonNull LinearLayout layoutAudio, @NonNull LinearLayout layoutExit,
      @NonNull LinearLayout layoutMic, @NonNull LinearLayout layoutVid,
      @NonNull BadgeCircleBinding ssfcBadgeCircle, @NonNull FuzeTextView ssfcBanner,
      @NonNull FuzeTextView textAudio, @NonNull FuzeTextView textExit, @NonNull FuzeTextView textMic,
      @NonNull FuzeTextView textVideo) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnExit = btnExit;
    this.btnMic = btnMic;
    this.btnSsfc = btnSsfc;
    this.btnSsfcWrapper = btnSsfcWrapper;
    this.btnVideo = btnVideo;
    this.layoutAudio = layoutAudio;
    this.layoutExit = layoutExit;
    this.layoutMic = layoutMic;
    this.layoutVid = layoutVid;
    this.ssfcBadgeCircle = ssfcBadgeCircle;
    this.ssfcBanner = ssfcBanner;
    this.textAudio = textAudio;
    this.textExit = textExit;
    this.textMic = textMic;
    this.textVideo = textVideo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveMeetingBottomFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMeetingBottomFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand when attachToParent is true, so parent must
    // be non-null on that path. With the one-argument form the root gets no parent layout params.
    View root = inflater.inflate(R.layout.active_meeting_bottom_floating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, but it is cast only after all lookups succeed, so a missing
   * child is reported before a wrong root type would fail with ClassCastException.
   */
  @NonNull
  public static ActiveMeetingBottomFloatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to that child's ID. Because lookups run
    // in field order, btn_audio is checked first and text_video last.
    missingId: {
      id = R.id.btn_audio;
      FloatingActionButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      FloatingActionButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      FloatingActionButton btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_ssfc;
      FloatingActionButton btnSsfc = ViewBindings.findChildViewById(rootView, id);
      if (btnSsfc == null) {
        break missingId;
      }

      id = R.id.btn_ssfc_wrapper;
      RelativeLayout btnSsfcWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnSsfcWrapper == null) {
        break missingId;
      }

      id = R.id.btn_video;
      FloatingActionButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_mic;
      LinearLayout layoutMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMic == null) {
        break missingId;
      }

      id = R.id.layout_vid;
      LinearLayout layoutVid = ViewBindings.findChildViewById(rootView, id);
      if (layoutVid == null) {
        break missingId;
      }

      id = R.id.ssfc_badge_circle;
      View ssfcBadgeCircle = ViewBindings.findChildViewById(rootView, id);
      if (ssfcBadgeCircle == null) {
        break missingId;
      }
      // BadgeCircleBinding.bind runs before ssfc_banner and the text views are checked, so a gap
      // inside the badge layout is reported from there even if later views here are also absent.
      BadgeCircleBinding binding_ssfcBadgeCircle = BadgeCircleBinding.bind(ssfcBadgeCircle);

      id = R.id.ssfc_banner;
      FuzeTextView ssfcBanner = ViewBindings.findChildViewById(rootView, id);
      if (ssfcBanner == null) {
        break missingId;
      }

      id = R.id.text_audio;
      FuzeTextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.text_exit;
      FuzeTextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      id = R.id.text_mic;
      FuzeTextView textMic = ViewBindings.findChildViewById(rootView, id);
      if (textMic == null) {
        break missingId;
      }

      id = R.id.text_video;
      FuzeTextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      return new ActiveMeetingBottomFloatingLayoutBinding((LinearLayout) rootView, btnAudio, btnExit,
          btnMic, btnSsfc, btnSsfcWrapper, btnVideo, layoutAudio, layoutExit, layoutMic, layoutVid,
          binding_ssfcBadgeCircle, ssfcBanner, textAudio, textExit, textMic, textVideo);
    }
    // If, say, btn_mic is the first absent view, id holds R.id.btn_mic and the message ends in
    // id/btn_mic, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
