/*
 * Connects an EscalationFragment to the views of a layout that has already been inflated under a
 * root view. The constructor looks up each view by resource id, stores it in the fragment's fields
 * and attaches click listeners that call the fragment's handler methods; unbind later reverses all
 * of this. The two phases share state: target holds the fragment until unbinding, and each
 * clickable view is also kept in a private field so its listener can be detached. Several handlers
 * are reached from more than one view. Audio, mic, video and exit each have two buttons, and four
 * camera views share one camera handler.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeSurfaceViewRenderer;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EscalationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handlers the listeners call. Unbind sets it to
   * null, which is how a second unbind is detected.
   */
  private EscalationFragment target;

  /**
   * Each view field below holds a view that received a click listener, so unbind can remove that
   * listener later. The constructor assigns every one of them, because a missing required view
   * throws before the constructor finishes.
   */
  private View viewBtnAudio;

  private View viewBtnMic;

  private View viewBtnVideo;

  private View viewBtnExit;

  private View viewBtnMic2;

  private View viewBtnAudio2;

  private View viewBtnVideo2;

  private View viewBtnExit2;

  private View viewMenu;

  private View viewToolbarTextContent;

  private View viewRightAnchoredCamera;

  private View viewLeftAnchoredCamera;

  private View viewCenterCamera;

  private View viewScreenShareCamera;

  private View viewScreenShareHide;

  private View viewBack;

  private View viewMoreAction;

  private View viewPlusAction;

  private View viewPauseAction;

  private View viewDialpadAction;

  /**
   * Holds stop_sharing_btn. It has no matching fragment field, so this is the only reference kept
   * for removing its listener. viewResume below is the same case for resume_button.
   */
  private View viewStopSharing;

  private View viewResume;

  /**
   * source must be the root of the inflated layout, since every lookup searches its subtree. Each
   * Utils.findRequiredView call throws IllegalStateException, quoting its description string, when
   * the id is absent. castView throws when the view has a different class. A layout that lacks any
   * of these ids therefore fails here, not later at first use.
   */
  public EscalationFragment_ViewBinding(final EscalationFragment target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a typed fragment field and a listener. Each
    // is looked up untyped, cast for the fragment, then kept raw in its view field.
    View view;
    // Views without listeners need only a typed lookup and are not kept in this class, so unbind
    // only nulls the fragment field for them.
    target.mLocalVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_gl_surface_card_container, "field 'mLocalVideoViewContainer'", LinearLayout.class);
    target.mEscalationVideoLayout = Utils.findRequiredViewAsType(source, R.id.escalation_video_layout, "field 'mEscalationVideoLayout'", RelativeLayout.class);
    target.mRemoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_gl_surface_view, "field 'mRemoteVideoView'", FuzeSurfaceViewRenderer.class);
    target.mLocalVideoCard = Utils.findRequiredViewAsType(source, R.id.local_gl_surface_card, "field 'mLocalVideoCard'", CardView.class);
    target.mLocalVideoView = Utils.findRequiredViewAsType(source, R.id.local_gl_surface_view, "field 'mLocalVideoView'", FuzeSurfaceViewRenderer.class);
    target.mSSVideoView = Utils.findRequiredViewAsType(source, R.id.ss_gl_surface_view, "field 'mSSVideoView'", FuzeSurfaceViewRenderer.class);
    target.mSSVideoViewHolder = Utils.findRequiredViewAsType(source, R.id.ss_gl_surface_view_holder, "field 'mSSVideoViewHolder'", FrameLayout.class);
    target.mCallStatusContainer = Utils.findRequiredViewAsType(source, R.id.call_status_container, "field 'mCallStatusContainer'", FrameLayout.class);
    target.mLayoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'mLayoutAudio'", LinearLayout.class);
    // The description names both the field and the handler method, so an error message for a
    // missing btn_audio points at both uses.
    view = Utils.findRequiredView(source, R.id.btn_audio, "field 'mBtnAudio' and method 'onAudioClicked'");
    target.mBtnAudio = Utils.castView(view, R.id.btn_audio, "field 'mBtnAudio'", FloatingActionButton.class);
    viewBtnAudio = view;
    // DebouncingOnClickListener drops extra clicks that arrive in the same frame, so a quick
    // double tap reaches onAudioClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioClicked();
      }
    });
    // Text labels next to the buttons are bound as FuzeTextView with no click handling; taps on
    // them do nothing here.
    target.mTextAudio = Utils.findRequiredViewAsType(source, R.id.text_audio, "field 'mTextAudio'", FuzeTextView.class);
    target.mLayoutMic = Utils.findRequiredViewAsType(source, R.id.layout_mic, "field 'mLayoutMic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_mic, "field 'mBtnMic' and method 'onMicClicked'");
    target.mBtnMic = Utils.castView(view, R.id.btn_mic, "field 'mBtnMic'", FloatingActionButton.class);
    viewBtnMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicClicked();
      }
    });
    target.mTextMic = Utils.findRequiredViewAsType(source, R.id.text_mic, "field 'mTextMic'", FuzeTextView.class);
    target.mLayoutVid = Utils.findRequiredViewAsType(source, R.id.layout_vid, "field 'mLayoutVid'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'mBtnVideo' and method 'onVideoClicked'");
    target.mBtnVideo = Utils.castView(view, R.id.btn_video, "field 'mBtnVideo'", FloatingActionButton.class);
    viewBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClicked();
      }
    });
    target.mTextVideo = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'mTextVideo'", FuzeTextView.class);
    target.mLayoutExit = Utils.findRequiredViewAsType(source, R.id.layout_exit, "field 'mLayoutExit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'hangup'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", FloatingActionButton.class);
    viewBtnExit = view;
    // hangup is the only handler here that receives the clicked view. Both btn_exit and btn_exit2
    // pass their own view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangup(v);
      }
    });
    // Second set of mic, audio, video and exit buttons. Each calls the same fragment method as its
    // counterpart in the first set, so apart from hangup, which receives v, a handler cannot tell
    // which set was tapped.
    view = Utils.findRequiredView(source, R.id.btn_mic2, "field 'mBtnMic2' and method 'onMicClicked'");
    target.mBtnMic2 = Utils.castView(view, R.id.btn_mic2, "field 'mBtnMic2'", FloatingActionButton.class);
    viewBtnMic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio2, "field 'mBtnAudio2' and method 'onAudioClicked'");
    target.mBtnAudio2 = Utils.castView(view, R.id.btn_audio2, "field 'mBtnAudio2'", FloatingActionButton.class);
    viewBtnAudio2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video2, "field 'mBtnVideo2' and method 'onVideoClicked'");
    target.mBtnVideo2 = Utils.castView(view, R.id.btn_video2, "field 'mBtnVideo2'", FloatingActionButton.class);
    viewBtnVideo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit2, "field 'mBtnExit2' and method 'hangup'");
    target.mBtnExit2 = Utils.castView(view, R.id.btn_exit2, "field 'mBtnExit2'", FloatingActionButton.class);
    viewBtnExit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangup(v);
      }
    });
    // text_exit is bound to mBtnTextExit, a label and not a button, even though the name suggests
    // a button.
    target.mBtnTextExit = Utils.findRequiredViewAsType(source, R.id.text_exit, "field 'mBtnTextExit'", FuzeTextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.escalation_title, "field 'mTitleTextView'", FuzeTextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.escalation_subtitle, "field 'mSubtitleTextView'", FuzeTextView.class);
    // The menu control is an ImageSwitcher rather than a button. The cast fails if
    // active_meeting_menu_button has another class in the layout.
    view = Utils.findRequiredView(source, R.id.active_meeting_menu_button, "field 'mMenuView' and method 'onMenuClicked'");
    target.mMenuView = Utils.castView(view, R.id.active_meeting_menu_button, "field 'mMenuView'", ImageSwitcher.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked();
      }
    });
    // mCallOptionsView, mToolbarContentView, mHoldLayout and similar fields are taken as plain
    // View with no cast, so any view class under those ids is accepted.
    target.mCallOptionsView = Utils.findRequiredView(source, R.id.escalation_options, "field 'mCallOptionsView'");
    target.mProfileContainer = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'mProfileContainer'", FrameLayout.class);
    target.mEscalationToolbarLayout = Utils.findRequiredViewAsType(source, R.id.escalation_toolbar_layout, "field 'mEscalationToolbarLayout'", RelativeLayout.class);
    target.mToolbarContentView = Utils.findRequiredView(source, R.id.toolbar_layout_content, "field 'mToolbarContentView'");
    // The whole toolbar text block is clickable and opens profile info through
    // onProfileInfoClicked, in addition to being stored as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.toolbar_text_content, "field 'mToolbarTextContent' and method 'onProfileInfoClicked'");
    target.mToolbarTextContent = Utils.castView(view, R.id.toolbar_text_content, "field 'mToolbarTextContent'", LinearLayout.class);
    viewToolbarTextContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileInfoClicked();
      }
    });
    target.mHoldLayout = Utils.findRequiredView(source, R.id.hold_layout, "field 'mHoldLayout'");
    target.mHoldBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.hold_background, "field 'mHoldBackgroundImageView'", ImageView.class);
    target.mSSLayout = Utils.findRequiredViewAsType(source, R.id.ss_layout, "field 'mSSLayout'", RelativeLayout.class);
    target.mLocalSurfaceHolderWithSS = Utils.findRequiredViewAsType(source, R.id.local_surface_holder_with_ss, "field 'mLocalSurfaceHolderWithSS'", FrameLayout.class);
    target.mRemoteSurfaceHolderWithSS = Utils.findRequiredViewAsType(source, R.id.remote_surface_holder_with_ss, "field 'mRemoteSurfaceHolderWithSS'", FrameLayout.class);
    target.mRemoteSurfaceHolder = Utils.findRequiredViewAsType(source, R.id.remote_surface_holder, "field 'mRemoteSurfaceHolder'", FrameLayout.class);
    target.mScreenShareVideoPodsContainer = Utils.findRequiredViewAsType(source, R.id.screen_share_pod_container, "field 'mScreenShareVideoPodsContainer'", LinearLayout.class);
    // All four camera image views call onCameraClick with no argument. The handler receives
    // nothing that identifies which view was tapped: right-anchored, left-anchored, center or
    // screen-share.
    view = Utils.findRequiredView(source, R.id.image_view_achored_camera_right, "field 'mRightAnchoredCamera' and method 'onCameraClick'");
    target.mRightAnchoredCamera = Utils.castView(view, R.id.image_view_achored_camera_right, "field 'mRightAnchoredCamera'", ImageView.class);
    viewRightAnchoredCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_achored_camera_left, "field 'mLeftAnchoredCamera' and method 'onCameraClick'");
    target.mLeftAnchoredCamera = Utils.castView(view, R.id.image_view_achored_camera_left, "field 'mLeftAnchoredCamera'", ImageView.class);
    viewLeftAnchoredCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_center_camera, "field 'mCenterCamera' and method 'onCameraClick'");
    target.mCenterCamera = Utils.castView(view, R.id.image_view_center_camera, "field 'mCenterCamera'", ImageView.class);
    viewCenterCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_screenshare_camera, "field 'mScreenShareCamera' and method 'onCameraClick'");
    target.mScreenShareCamera = Utils.castView(view, R.id.image_view_screenshare_camera, "field 'mScreenShareCamera'", ImageView.class);
    viewScreenShareCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    // The screen-share hide control is a FuzeTextView used as a button, and its clicks go to
    // onHideClick.
    view = Utils.findRequiredView(source, R.id.button_screen_share_hide, "field 'mScreenShareHideButton' and method 'onHideClick'");
    target.mScreenShareHideButton = Utils.castView(view, R.id.button_screen_share_hide, "field 'mScreenShareHideButton'", FuzeTextView.class);
    viewScreenShareHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHideClick();
      }
    });
    // The back arrow in the toolbar calls onBackArrowPressed.
    view = Utils.findRequiredView(source, R.id.escalation_backButton, "field 'mBackButton' and method 'onBackArrowPressed'");
    target.mBackButton = Utils.castView(view, R.id.escalation_backButton, "field 'mBackButton'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowPressed();
      }
    });
    // The portrait bottom layout and the landscape right-side layout are both required, so every
    // layout variant used with this binding must contain both ids.
    target.mBottomFloatingButtonLayout = Utils.findRequiredView(source, R.id.bottom_floating_button_layout, "field 'mBottomFloatingButtonLayout'");
    target.mLandscapeCallControlsView = Utils.findRequiredView(source, R.id.right_floating_button_layout, "field 'mLandscapeCallControlsView'");
    target.mWaitingView = Utils.findRequiredView(source, R.id.waiting_view, "field 'mWaitingView'");
    target.mWaitingAvatar = Utils.findRequiredViewAsType(source, R.id.waiting_avatar, "field 'mWaitingAvatar'", ImageView.class);
    target.mWaitingText = Utils.findRequiredViewAsType(source, R.id.waiting_text, "field 'mWaitingText'", FuzeTextView.class);
    target.mScreenShareView = Utils.findRequiredView(source, R.id.screenshare_view, "field 'mScreenShareView'");
    // Uses plain findViewById instead of a required lookup. If the layout lacks profile_drawer or
    // drawer_profile_container, these fields become null without an exception, so fragment code
    // that reads them must handle null.
    target.mProfileDrawer = source.findViewById(R.id.profile_drawer);
    target.mDrawerProfileContainer = source.findViewById(R.id.drawer_profile_container);
    // The more, plus, pause and dialpad actions are FloatingActionButtons. Each is stored in a
    // fragment field and wired to its own handler.
    view = Utils.findRequiredView(source, R.id.more_action, "field 'moreAction' and method 'onMoreClicked'");
    target.moreAction = Utils.castView(view, R.id.more_action, "field 'moreAction'", FloatingActionButton.class);
    viewMoreAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_action, "field 'plusAction' and method 'onAddClicked'");
    target.plusAction = Utils.castView(view, R.id.plus_action, "field 'plusAction'", FloatingActionButton.class);
    viewPlusAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_action, "field 'pauseAction' and method 'onPauseClicked'");
    target.pauseAction = Utils.castView(view, R.id.pause_action, "field 'pauseAction'", FloatingActionButton.class);
    viewPauseAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialpad_action, "field 'dialpadAction' and method 'onDialPadClicked'");
    target.dialpadAction = Utils.castView(view, R.id.dialpad_action, "field 'dialpadAction'", FloatingActionButton.class);
    viewDialpadAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialPadClicked();
      }
    });
    // The description names only a method, since the fragment has no field for this button. The
    // view is kept in viewStopSharing alone.
    view = Utils.findRequiredView(source, R.id.stop_sharing_btn, "method 'stopScreenShare'");
    viewStopSharing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopScreenShare();
      }
    });
    // resume_button is bound the same way as the stop-sharing button: listener only, no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.resume_button, "method 'onResumeClicked'");
    viewResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResumeClicked();
      }
    });
  }

  /**
   * Undoes the constructor. It clears the fragment's view fields and detaches every listener the
   * constructor attached.
   */
  @Override
  public void unbind() {
    // A local copy is taken before this.target is cleared, so the lines below can still write to
    // the fragment.
    EscalationFragment target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, including the two optional drawer
    // fields, so the fragment keeps no references to these views after unbinding. The stop-sharing
    // and resume buttons are not listed because they have no fragment field.
    target.mLocalVideoViewContainer = null;
    target.mEscalationVideoLayout = null;
    target.mRemoteVideoView = null;
    target.mLocalVideoCard = null;
    target.mLocalVideoView = null;
    target.mSSVideoView = null;
    target.mSSVideoViewHolder = null;
    target.mCallStatusContainer = null;
    target.mLayoutAudio = null;
    target.mBtnAudio = null;
    target.mTextAudio = null;
    target.mLayoutMic = null;
    target.mBtnMic = null;
    target.mTextMic = null;
    target.mLayoutVid = null;
    target.mBtnVideo = null;
    target.mTextVideo = null;
    target.mLayoutExit = null;
    target.mBtnExit = null;
    target.mBtnMic2 = null;
    target.mBtnAudio2 = null;
    target.mBtnVideo2 = null;
    target.mBtnExit2 = null;
    target.mBtnTextExit = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mMenuView = null;
    target.mCallOptionsView = null;
    target.mProfileContainer = null;
    target.mEscalationToolbarLayout = null;
    target.mToolbarContentView = null;
    target.mToolbarTextContent = null;
    target.mHoldLayout = null;
    target.mHoldBackgroundImageView = null;
    target.mSSLayout = null;
    target.mLocalSurfaceHolderWithSS = null;
    target.mRemoteSurfaceHolderWithSS = null;
    target.mRemoteSurfaceHolder = null;
    target.mScreenShareVideoPodsContainer = null;
    target.mRightAnchoredCamera = null;
    target.mLeftAnchoredCamera = null;
    target.mCenterCamera = null;
    target.mScreenShareCamera = null;
    target.mScreenShareHideButton = null;
    target.mBackButton = null;
    target.mBottomFloatingButtonLayout = null;
    target.mLandscapeCallControlsView = null;
    target.mWaitingView = null;
    target.mWaitingAvatar = null;
    target.mWaitingText = null;
    target.mScreenShareView = null;
    target.mProfileDrawer = null;
    target.mDrawerProfileContainer = null;
    target.moreAction = null;
    target.plusAction = null;
    target.pauseAction = null;
    target.dialpadAction = null;

    // Each listener is an inner class that captures target, so removing the listeners drops the
    // views' references to the fragment. setOnClickListener(null) cannot hit a null view here,
    // because the constructor assigns all of these fields or throws.
    viewBtnAudio.setOnClickListener(null);
    viewBtnAudio = null;
    viewBtnMic.setOnClickListener(null);
    viewBtnMic = null;
    viewBtnVideo.setOnClickListener(null);
    viewBtnVideo = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnMic2.setOnClickListener(null);
    viewBtnMic2 = null;
    viewBtnAudio2.setOnClickListener(null);
    viewBtnAudio2 = null;
    viewBtnVideo2.setOnClickListener(null);
    viewBtnVideo2 = null;
    viewBtnExit2.setOnClickListener(null);
    viewBtnExit2 = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewToolbarTextContent.setOnClickListener(null);
    viewToolbarTextContent = null;
    viewRightAnchoredCamera.setOnClickListener(null);
    viewRightAnchoredCamera = null;
    viewLeftAnchoredCamera.setOnClickListener(null);
    viewLeftAnchoredCamera = null;
    viewCenterCamera.setOnClickListener(null);
    viewCenterCamera = null;
    viewScreenShareCamera.setOnClickListener(null);
    viewScreenShareCamera = null;
    viewScreenShareHide.setOnClickListener(null);
    viewScreenShareHide = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMoreAction.setOnClickListener(null);
    viewMoreAction = null;
    viewPlusAction.setOnClickListener(null);
    viewPlusAction = null;
    viewPauseAction.setOnClickListener(null);
    viewPauseAction = null;
    viewDialpadAction.setOnClickListener(null);
    viewDialpadAction = null;
    // The two method-only bindings are detached last. They must be cleared here because no
    // fragment field refers to these views.
    viewStopSharing.setOnClickListener(null);
    viewStopSharing = null;
    viewResume.setOnClickListener(null);
    viewResume = null;
  }
}
