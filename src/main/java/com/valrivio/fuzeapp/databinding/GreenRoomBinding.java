/*
 * Exposes the views of the green_room layout through seventeen typed fields plus a RelativeLayout
 * root. Both inflate overloads feed bind, which looks up every child under the root in a fixed
 * order. The first ID that cannot be found stops the search, and its resource name goes into a
 * NullPointerException, so a built binding never holds null. Three of the IDs are framework IDs
 * used by a TabHost; the rest come from the app's own resources.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and set once in the constructor, so a binding always points at the
 * views of the one root it was built from.
 */
public final class GreenRoomBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraErrorLayout;

  @NonNull
  public final TextView cameraErrorTextview;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout carModeLayout;

  @NonNull
  public final ImageView greenRoomAvatarProfileImageveiw;

  @NonNull
  public final ScrollView greenRoomContent;

  @NonNull
  public final LinearLayout greenRoomJoinMeetingButton;

  @NonNull
  public final TextView greenRoomJoinMeetingText;

  @NonNull
  public final ImageView greenRoomSwitchCameraButton;

  @NonNull
  public final RelativeLayout greenRoomTitle;

  @NonNull
  public final Switch greenRoomUseVideo;

  /**
   * A SurfaceView draws on its own surface. Code that renders into this preview works through its
   * holder rather than through ordinary view drawing.
   */
  @NonNull
  public final SurfaceView greenRoomVideoPreviewSurfaceview;

  @NonNull
  public final ImageView iconVideo;

  /**
   * tabcontent, tabhost and tabs carry framework IDs because TabHost locates its TabWidget and
   * content FrameLayout by android.R.id.tabs and android.R.id.tabcontent.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView videoPreview;

  /**
   * Many parameters share a type, such as four TextViews, three ImageViews and three
   * LinearLayouts. Passing two of them in swapped order would compile without error, so the
   * argument order at the call in bind must follow this list.
   */
  private GreenRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraErrorLayout, @NonNull TextView cameraErrorTextview,
      @NonNull TextView cancel, @NonNull LinearLayout carModeLayout,
      @NonNull ImageView greenRoomAvatarProfileImageveiw, @NonNull ScrollView greenRoomContent,
      @NonNull LinearLayout greenRoomJoinMeetingButton, @NonNull TextView greenRoomJoinMeetingText,
      @NonNull ImageView greenRoomSwitchCameraButton, @NonNull RelativeLayout greenRoomTitle,
      @NonNull Switch greenRoomUseVideo, @NonNull SurfaceView greenRoomVideoPreviewSurfaceview,
      @NonNull ImageView iconVideo, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs, @NonNull TextView videoPreview) {
    this.rootView = rootView;
    this.cameraErrorLayout = cameraErrorLayout;
    this.cameraErrorTextview = cameraErrorTextview;
    this.cancel = cancel;
    this.carModeLayout = carModeLayout;
    this.greenRoomAvatarProfileImageveiw = greenRoomAvatarProfileImageveiw;
    this.greenRoomContent = greenRoomContent;
    this.greenRoomJoinMeetingButton = greenRoomJoinMeetingButton;
    this.greenRoomJoinMeetingText = greenRoomJoinMeetingText;
    this.greenRoomSwitchCameraButton = greenRoomSwitchCameraButton;
    this.greenRoomTitle = greenRoomTitle;
    this.greenRoomUseVideo = greenRoomUseVideo;
    this.greenRoomVideoPreviewSurfaceview = greenRoomVideoPreviewSurfaceview;
    this.iconVideo = iconVideo;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.videoPreview = videoPreview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.green_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRoomBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the alphabetical order of the fields, not the layout's own order. With
    // several views missing, the one that comes first in this sequence is the one reported.
    missingId: {
      id = R.id.camera_error_layout;
      LinearLayout cameraErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraErrorLayout == null) {
        break missingId;
      }

      id = R.id.camera_error_textview;
      TextView cameraErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (cameraErrorTextview == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.car_mode_layout;
      LinearLayout carModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (carModeLayout == null) {
        break missingId;
      }

      id = R.id.green_room_avatar_profile_imageveiw;
      ImageView greenRoomAvatarProfileImageveiw = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomAvatarProfileImageveiw == null) {
        break missingId;
      }

      id = R.id.green_room_content;
      ScrollView greenRoomContent = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomContent == null) {
        break missingId;
      }

      id = R.id.green_room_join_meeting_button;
      LinearLayout greenRoomJoinMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomJoinMeetingButton == null) {
        break missingId;
      }

      id = R.id.green_room_join_meeting_text;
      TextView greenRoomJoinMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomJoinMeetingText == null) {
        break missingId;
      }

      id = R.id.green_room_switch_camera_button;
      ImageView greenRoomSwitchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomSwitchCameraButton == null) {
        break missingId;
      }

      id = R.id.green_room_title;
      RelativeLayout greenRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomTitle == null) {
        break missingId;
      }

      id = R.id.green_room_use_video;
      Switch greenRoomUseVideo = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomUseVideo == null) {
        break missingId;
      }

      id = R.id.green_room_video_preview_surfaceview;
      SurfaceView greenRoomVideoPreviewSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (greenRoomVideoPreviewSurfaceview == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      // From here three lookups use android.R.id rather than the app's R.id. Changing these IDs in
      // the layout to app IDs would make the lookups fail and would also stop TabHost from finding
      // its children.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // All three tab views are searched from the root, not from tabhost, so they only need to sit
      // somewhere under the root for binding to succeed.
      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.video_preview;
      TextView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The seventeen found views are passed in the same order
      // as the constructor's parameters.
      return new GreenRoomBinding((RelativeLayout) rootView, cameraErrorLayout, cameraErrorTextview,
          cancel, carModeLayout, greenRoomAvatarProfileImageveiw, greenRoomContent,
          greenRoomJoinMeetingButton, greenRoomJoinMeetingText, greenRoomSwitchCameraButton,
          greenRoomTitle, greenRoomUseVideo, greenRoomVideoPreviewSurfaceview, iconVideo, tabcontent,
          tabhost, tabs, videoPreview);
    }
    // For a framework ID, getResourceName returns a name in the android package. A missing tabs
    // view therefore reports android:id/tabs, while a missing app view such as cancel reports a
    // name under the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
