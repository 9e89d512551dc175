/*
 * Holds typed references to the views of the videocall_ringing_fragment layout, so callers get
 * them without repeated lookups or casts. The inflate overloads create the tree and hand its root
 * to bind, and bind can also wrap a tree that already exists. bind resolves fourteen children by
 * id in a fixed order and reuses the root itself as videocallContainer, so the constructor sets
 * all fifteen public fields once. Nothing is cached between calls: each bind call repeats every
 * lookup and returns a new instance.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.RippleBackground;
import com.valrivio.fuzeapp.ui.videocalls.views.CameraSurfaceView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class VideocallRingingFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraSurfaceView cameraSurfaceView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final LinearLayout incomingCallInfo;

  @NonNull
  public final LinearLayout rippleContainer;

  @NonNull
  public final RippleBackground rippleWave;

  @NonNull
  public final SwitchCompat switchCamera;

  @NonNull
  public final FuzeTextView textCamera;

  @NonNull
  public final FuzeTextView textNoAnswer;

  @NonNull
  public final ImageView videoCallAvatar;

  @NonNull
  public final FuzeTextView videoCallInfoType;

  @NonNull
  public final FuzeTextView videoCallSubtitle1;

  @NonNull
  public final FuzeTextView videoCallUserTitle;

  @NonNull
  public final ImageView videocallAccept;

  /**
   * Refers to the same view as rootView; bind fills it from the root cast rather than a lookup, so
   * it is a RelativeLayout whenever binding succeeds.
   */
  @NonNull
  public final RelativeLayout videocallContainer;

  @NonNull
  public final ImageView videocallReject;

  private VideocallRingingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraSurfaceView cameraSurfaceView, @NonNull LinearLayout controlsContainer,
      @NonNull LinearLayout incomingCallInfo, @NonNull LinearLayout rippleContainer,
      @NonNull RippleBackground rippleWave, @NonNull SwitchCompat switchCamera,
      @NonNull FuzeTextView textCamera, @NonNull FuzeTextView textNoAnswer,
      @NonNull ImageView videoCallAvatar, @NonNull FuzeTextView videoCallInfoType,
      @NonNull FuzeTextView videoCallSubtitle1, @NonNull FuzeTextView videoCallUserTitle,
      @NonNull ImageView videocallAccept, @NonNull RelativeLayout videocallContainer,
      @NonNull ImageView videocallReject) {
    this.rootView = rootView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.controlsContainer = controlsContainer;
    this.incomingCallInfo = incomingCallInfo;
    this.rippleContainer = rippleContainer;
    this.rippleWave = rippleWave;
    this.switchCamera = switchCamera;
    this.textCamera = textCamera;
    this.textNoAnswer = textNoAnswer;
    this.videoCallAvatar = videoCallAvatar;
    this.videoCallInfoType = videoCallInfoType;
    this.videoCallSubtitle1 = videoCallSubtitle1;
    this.videoCallUserTitle = videoCallUserTitle;
    this.videocallAccept = videocallAccept;
    this.videocallContainer = videocallContainer;
    this.videocallReject = videocallReject;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for callers that only need the
    // general view type.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VideocallRingingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideocallRingingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here, because attachToRoot is false; the
    // view is not yet part of parent after this call.
    View root = inflater.inflate(R.layout.videocall_ringing_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the child is added with the layout
      // params the inflater derived from that same parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideocallRingingFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if both camera_surface_view and
      // controls_container are absent, the error names only camera_surface_view.
      id = R.id.camera_surface_view;
      CameraSurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.incoming_call_info;
      LinearLayout incomingCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallInfo == null) {
        break missingId;
      }

      id = R.id.ripple_container;
      LinearLayout rippleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rippleContainer == null) {
        break missingId;
      }

      id = R.id.ripple_wave;
      RippleBackground rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      SwitchCompat switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.text_camera;
      FuzeTextView textCamera = ViewBindings.findChildViewById(rootView, id);
      if (textCamera == null) {
        break missingId;
      }

      id = R.id.text_no_answer;
      FuzeTextView textNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textNoAnswer == null) {
        break missingId;
      }

      id = R.id.video_call_avatar;
      ImageView videoCallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoCallAvatar == null) {
        break missingId;
      }

      id = R.id.video_call_info_type;
      FuzeTextView videoCallInfoType = ViewBindings.findChildViewById(rootView, id);
      if (videoCallInfoType == null) {
        break missingId;
      }

      id = R.id.video_call_subtitle1;
      FuzeTextView videoCallSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (videoCallSubtitle1 == null) {
        break missingId;
      }

      id = R.id.video_call_user_title;
      FuzeTextView videoCallUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoCallUserTitle == null) {
        break missingId;
      }

      id = R.id.videocall_accept;
      ImageView videocallAccept = ViewBindings.findChildViewById(rootView, id);
      if (videocallAccept == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no null check and leaves id unchanged; a root that
      // is not a RelativeLayout throws ClassCastException here, before videocall_reject is
      // checked.
      RelativeLayout videocallContainer = (RelativeLayout) rootView;

      id = R.id.videocall_reject;
      ImageView videocallReject = ViewBindings.findChildViewById(rootView, id);
      if (videocallReject == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded by this point; the root is cast a second time for the
      // rootView field, which is the same object as videocallContainer.
      return new VideocallRingingFragmentBinding((RelativeLayout) rootView, cameraSurfaceView,
          controlsContainer, incomingCallInfo, rippleContainer, rippleWave, switchCamera,
          textCamera, textNoAnswer, videoCallAvatar, videoCallInfoType, videoCallSubtitle1,
          videoCallUserTitle, videocallAccept, videocallContainer, videocallReject);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
