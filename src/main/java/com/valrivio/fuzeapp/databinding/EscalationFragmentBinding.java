/*
 * Binds the views of the escalation fragment layout to typed fields so callers reach them without
 * repeated ID lookups. inflate builds the view tree from R.layout.escalation_fragment and hands
 * its root to bind. bind looks up each child by ID, wraps the three included sub-layouts in their
 * own binding classes, and passes everything to the private constructor. A missing required view
 * aborts binding with a NullPointerException that names its ID. Only drawerProfileContainer,
 * escalationRootLayout and profileDrawer are allowed to be null. The resulting object holds only
 * final references and keeps no other state.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeSurfaceViewRenderer;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class EscalationFragmentBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is typed only as View
   * because bind accepts any View as the root.
   */
  private final View rootView;

  public final LinearLayout activeMeetingMeetingMenuLayout;

  public final ImageSwitcher activeMeetingMenuButton;

  /**
   * Binding for an included layout rather than a plain view; bind creates it by calling
   * ActiveMeetingBottomFloatingLayoutBinding.bind on the view found under
   * bottom_floating_button_layout, so that layout's own children are resolved at that point.
   */
  public final ActiveMeetingBottomFloatingLayoutBinding bottomFloatingButtonLayout;

  public final FuzeTextView buttonScreenShareHide;

  public final FrameLayout callStatusContainer;

  /**
   * May be null: bind stores this lookup without a null check, so code that uses it must test for
   * null first.
   */
  public final FrameLayout drawerProfileContainer;

  public final ImageButton escalationBackButton;

  /**
   * Nested binding for the included right-options layout, built by
   * EscalationRightOptionsLayoutBinding.bind, whose root must be a LinearLayout holding the four
   * action buttons.
   */
  public final EscalationRightOptionsLayoutBinding escalationOptions;

  public final FuzeTextView escalationProfileCenterTitle;

  /**
   * Nullable like drawerProfileContainer; bind stores whatever the lookup returns.
   */
  public final RelativeLayout escalationRootLayout;

  public final FuzeTextView escalationSubtitle;

  public final FuzeTextView escalationTitle;

  public final RelativeLayout escalationToolbarLayout;

  public final LinearLayout escalationToolbarLeftPart;

  public final LinearLayout escalationToolbarRightPart;

  public final RelativeLayout escalationVideoLayout;

  public final ImageView holdBackground;

  public final FrameLayout holdLayout;

  public final ImageView imageNetworkProblem;

  public final ImageView imageViewAchoredCameraLeft;

  public final ImageView imageViewAchoredCameraRight;

  public final ImageView imageViewCenterCamera;

  public final ImageView imageViewScreenshareCamera;

  public final CardView localGlSurfaceCard;

  public final LinearLayout localGlSurfaceCardContainer;

  public final FuzeSurfaceViewRenderer localGlSurfaceView;

  public final FrameLayout localSurfaceHolderWithSs;

  public final FrameLayout profileContainer;

  /**
   * Nullable for the same reason as drawerProfileContainer.
   */
  public final LinearLayout profileDrawer;

  public final FuzeSurfaceViewRenderer remoteGlSurfaceView;

  public final FrameLayout remoteSurfaceHolder;

  public final FrameLayout remoteSurfaceHolderWithSs;

  public final ImageView resumeButton;

  /**
   * Nested binding built from the view under right_floating_button_layout by
   * ActiveMeetingRightFloatingLayoutBinding.bind.
   */
  public final ActiveMeetingRightFloatingLayoutBinding rightFloatingButtonLayout;

  public final LinearLayout screenShareButtonsLayout;

  public final LinearLayout screenSharePodContainer;

  public final LinearLayout screenshareView;

  public final FuzeSurfaceViewRenderer ssGlSurfaceView;

  public final FrameLayout ssGlSurfaceViewHolder;

  public final RelativeLayout ssLayout;

  public final FuzeButton stopSharingBtn;

  public final LinearLayout toolbarLayoutContent;

  public final LinearLayout toolbarTextContent;

  public final ImageView waitingAvatar;

  public final FuzeTextView waitingText;

  public final LinearLayout waitingView;

  /**
   * Only reachable through bind, which null-checks every argument except drawerProfileContainer,
   * escalationRootLayout and profileDrawer; the constructor itself just stores the references
   * without further checks.
   */
  private EscalationFragmentBinding(View rootView,
      LinearLayout activeMeetingMeetingMenuLayout,
      ImageSwitcher activeMeetingMenuButton,
      ActiveMeetingBottomFloatingLayoutBinding bottomFloatingButtonLayout,
      FuzeTextView buttonScreenShareHide, FrameLayout callStatusContainer,
      FrameLayout drawerProfileContainer, ImageButton escalationBackButton,
      EscalationRightOptionsLayoutBinding escalationOptions,
      FuzeTextView escalationProfileCenterTitle,
      RelativeLayout escalationRootLayout, FuzeTextView escalationSubtitle,
      FuzeTextView escalationTitle, RelativeLayout escalationToolbarLayout,
      LinearLayout escalationToolbarLeftPart,
      LinearLayout escalationToolbarRightPart,
      RelativeLayout escalationVideoLayout, ImageView holdBackground,
      FrameLayout holdLayout, ImageView imageNetworkProblem,
      ImageView imageViewAchoredCameraLeft,
      ImageView imageViewAchoredCameraRight, ImageView imageViewCenterCamera,
      ImageView imageViewScreenshareCamera, CardView localGlSurfaceCard,
      LinearLayout localGlSurfaceCardContainer,
      FuzeSurfaceViewRenderer localGlSurfaceView,
      FrameLayout localSurfaceHolderWithSs, FrameLayout profileContainer,
      LinearLayout profileDrawer,
      FuzeSurfaceViewRenderer remoteGlSurfaceView,
      FrameLayout remoteSurfaceHolder, FrameLayout remoteSurfaceHolderWithSs,
      ImageView resumeButton,
      ActiveMeetingRightFloatingLayoutBinding rightFloatingButtonLayout,
      LinearLayout screenShareButtonsLayout,
      LinearLayout screenSharePodContainer, LinearLayout screenshareView,
      FuzeSurfaceViewRenderer ssGlSurfaceView, FrameLayout ssGlSurfaceViewHolder,
      RelativeLayout ssLayout, FuzeButton stopSharingBtn,
      LinearLayout toolbarLayoutContent, LinearLayout toolbarTextContent,
      ImageView waitingAvatar, FuzeTextView waitingText,
      LinearLayout waitingView) {
    this.rootView = rootView;
    this.activeMeetingMeetingMenuLayout = activeMeetingMeetingMenuLayout;
    this.activeMeetingMenuButton = activeMeetingMenuButton;
    this.bottomFloatingButtonLayout = bottomFloatingButtonLayout;
    this.buttonScreenShareHide = buttonScreenShareHide;
    this.callStatusContainer = callStatusContainer;
    this.drawerProfileContainer = drawerProfileContainer;
    this.escalationBackButton = escalationBackButton;
    this.escalationOptions = escalationOptions;
    this.escalationProfileCenterTitle = escalationProfileCenterTitle;
    this.escalationRootLayout = escalationRootLayout;
    this.escalationSubtitle = escalationSubtitle;
    this.escalationTitle = escalationTitle;
    this.escalationToolbarLayout = escalationToolbarLayout;
    this.escalationToolbarLeftPart = escalationToolbarLeftPart;
    this.escalationToolbarRightPart = escalationToolbarRightPart;
    this.escalationVideoLayout = escalationVideoLayout;
    this.holdBackground = holdBackground;
    this.holdLayout = holdLayout;
    this.imageNetworkProblem = imageNetworkProblem;
    this.imageViewAchoredCameraLeft = imageViewAchoredCameraLeft;
    this.imageViewAchoredCameraRight = imageViewAchoredCameraRight;
    this.imageViewCenterCamera = imageViewCenterCamera;
    this.imageViewScreenshareCamera = imageViewScreenshareCamera;
    this.localGlSurfaceCard = localGlSurfaceCard;
    this.localGlSurfaceCardContainer = localGlSurfaceCardContainer;
    this.localGlSurfaceView = localGlSurfaceView;
    this.localSurfaceHolderWithSs = localSurfaceHolderWithSs;
    this.profileContainer = profileContainer;
    this.profileDrawer = profileDrawer;
    this.remoteGlSurfaceView = remoteGlSurfaceView;
    this.remoteSurfaceHolder = remoteSurfaceHolder;
    this.remoteSurfaceHolderWithSs = remoteSurfaceHolderWithSs;
    this.resumeButton = resumeButton;
    this.rightFloatingButtonLayout = rightFloatingButtonLayout;
    this.screenShareButtonsLayout = screenShareButtonsLayout;
    this.screenSharePodContainer = screenSharePodContainer;
    this.screenshareView = screenshareView;
    this.ssGlSurfaceView = ssGlSurfaceView;
    this.ssGlSurfaceViewHolder = ssGlSurfaceViewHolder;
    this.ssLayout = ssLayout;
    this.stopSharingBtn = stopSharingBtn;
    this.toolbarLayoutContent = toolbarLayoutContent;
    this.toolbarTextContent = toolbarTextContent;
    this.waitingAvatar = waitingAvatar;
    this.waitingText = waitingText;
    this.waitingView = waitingView;
  }

  /**
   * Returns the View that was given to bind; for a binding made by inflate this is the freshly
   * inflated tree, whether or not it was attached to a parent.
   */
  public View getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching, so the caller must add
   * getRoot() to a hierarchy itself.
   */
  public static EscalationFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the attach flag forced to false and, if requested, adds the root with
   * parent.addView afterwards; this keeps root as the inflated layout itself for bind, instead of
   * the parent that LayoutInflater returns when it attaches. parent must be non-null when
   * attachToParent is true, since addView is called on it directly.
   */
  public static EscalationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.escalation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every view field from rootView in alphabetical order of field name and returns a
   * binding only if all required ones are found. Lookups go through
   * ViewBindings.findChildViewById, which searches below rootView. A tree whose IDs differ from
   * R.layout.escalation_fragment therefore fails here rather than later when a field is used.
   */
  public static EscalationFragmentBinding bind(View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing; it is declared outside the labeled block so the error path after the block can read
    // it.
    int id;
    // Labeled block used as an early exit: each failed required lookup breaks out to the error
    // path after the block, while a full pass ends in the return inside it.
    missingId: {
      id = R.id.active_meeting_meeting_menu_layout;
      LinearLayout activeMeetingMeetingMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeMeetingMeetingMenuLayout == null) {
        break missingId;
      }

      id = R.id.active_meeting_menu_button;
      ImageSwitcher activeMeetingMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (activeMeetingMenuButton == null) {
        break missingId;
      }

      id = R.id.bottom_floating_button_layout;
      View bottomFloatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFloatingButtonLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any failure inside the included layout surfaces from
      // this call, before the remaining outer views are checked.
      ActiveMeetingBottomFloatingLayoutBinding binding_bottomFloatingButtonLayout = ActiveMeetingBottomFloatingLayoutBinding.bind(bottomFloatingButtonLayout);

      id = R.id.button_screen_share_hide;
      FuzeTextView buttonScreenShareHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonScreenShareHide == null) {
        break missingId;
      }

      id = R.id.call_status_container;
      FrameLayout callStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (callStatusContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      FrameLayout drawerProfileContainer = ViewBindings.findChildViewById(rootView, R.id.drawer_profile_container);

      // The optional lookup above never assigns id, so it still holds R.id.call_status_container
      // here; reassigning it before this required lookup is what keeps the error message pointing
      // at the right view.
      id = R.id.escalation_backButton;
      ImageButton escalationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (escalationBackButton == null) {
        break missingId;
      }

      id = R.id.escalation_options;
      View escalationOptions = ViewBindings.findChildViewById(rootView, id);
      if (escalationOptions == null) {
        break missingId;
      }
      // Same pattern as the bottom floating layout: EscalationRightOptionsLayoutBinding.bind
      // checks its four buttons and casts escalationOptions to LinearLayout. A missing button or a
      // different root type therefore fails at this point, with that binding's own exception.
      EscalationRightOptionsLayoutBinding binding_escalationOptions = EscalationRightOptionsLayoutBinding.bind(escalationOptions);

      id = R.id.escalation_profile_center_title;
      FuzeTextView escalationProfileCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (escalationProfileCenterTitle == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      RelativeLayout escalationRootLayout = ViewBindings.findChildViewById(rootView, R.id.escalation_root_layout);

      id = R.id.escalation_subtitle;
      FuzeTextView escalationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (escalationSubtitle == null) {
        break missingId;
      }

      id = R.id.escalation_title;
      FuzeTextView escalationTitle = ViewBindings.findChildViewById(rootView, id);
      if (escalationTitle == null) {
        break missingId;
      }

      id = R.id.escalation_toolbar_layout;
      RelativeLayout escalationToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (escalationToolbarLayout == null) {
        break missingId;
      }

      id = R.id.escalation_toolbar_left_part;
      LinearLayout escalationToolbarLeftPart = ViewBindings.findChildViewById(rootView, id);
      if (escalationToolbarLeftPart == null) {
        break missingId;
      }

      id = R.id.escalation_toolbar_right_part;
      LinearLayout escalationToolbarRightPart = ViewBindings.findChildViewById(rootView, id);
      if (escalationToolbarRightPart == null) {
        break missingId;
      }

      id = R.id.escalation_video_layout;
      RelativeLayout escalationVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (escalationVideoLayout == null) {
        break missingId;
      }

      id = R.id.hold_background;
      ImageView holdBackground = ViewBindings.findChildViewById(rootView, id);
      if (holdBackground == null) {
        break missingId;
      }

      // Example: if every view up to hold_background is present but hold_layout is not, id is
      // R.id.hold_layout when the break happens, and the thrown message ends with the resource
      // name for hold_layout.
      id = R.id.hold_layout;
      FrameLayout holdLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdLayout == null) {
        break missingId;
      }

      id = R.id.image_network_problem;
      ImageView imageNetworkProblem = ViewBindings.findChildViewById(rootView, id);
      if (imageNetworkProblem == null) {
        break missingId;
      }

      id = R.id.image_view_achored_camera_left;
      ImageView imageViewAchoredCameraLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAchoredCameraLeft == null) {
        break missingId;
      }

      id = R.id.image_view_achored_camera_right;
      ImageView imageViewAchoredCameraRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAchoredCameraRight == null) {
        break missingId;
      }

      id = R.id.image_view_center_camera;
      ImageView imageViewCenterCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCenterCamera == null) {
        break missingId;
      }

      id = R.id.image_view_screenshare_camera;
      ImageView imageViewScreenshareCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScreenshareCamera == null) {
        break missingId;
      }

      id = R.id.local_gl_surface_card;
      CardView localGlSurfaceCard = ViewBindings.findChildViewById(rootView, id);
      if (localGlSurfaceCard == null) {
        break missingId;
      }

      id = R.id.local_gl_surface_card_container;
      LinearLayout localGlSurfaceCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (localGlSurfaceCardContainer == null) {
        break missingId;
      }

      id = R.id.local_gl_surface_view;
      FuzeSurfaceViewRenderer localGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (localGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.local_surface_holder_with_ss;
      FrameLayout localSurfaceHolderWithSs = ViewBindings.findChildViewById(rootView, id);
      if (localSurfaceHolderWithSs == null) {
        break missingId;
      }

      id = R.id.profile_container;
      FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout profileDrawer = ViewBindings.findChildViewById(rootView, R.id.profile_drawer);

      // The profileDrawer lookup above does not break on null, so a missing drawer produces a
      // binding with a null profileDrawer rather than an exception.
      id = R.id.remote_gl_surface_view;
      FuzeSurfaceViewRenderer remoteGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (remoteGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.remote_surface_holder;
      FrameLayout remoteSurfaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (remoteSurfaceHolder == null) {
        break missingId;
      }

      id = R.id.remote_surface_holder_with_ss;
      FrameLayout remoteSurfaceHolderWithSs = ViewBindings.findChildViewById(rootView, id);
      if (remoteSurfaceHolderWithSs == null) {
        break missingId;
      }

      id = R.id.resume_button;
      ImageView resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.right_floating_button_layout;
      View rightFloatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFloatingButtonLayout == null) {
        break missingId;
      }
      // Built only after right_floating_button_layout is confirmed non-null, so the nested bind
      // always receives a real view to search.
      ActiveMeetingRightFloatingLayoutBinding binding_rightFloatingButtonLayout = ActiveMeetingRightFloatingLayoutBinding.bind(rightFloatingButtonLayout);

      id = R.id.screen_share_buttons_layout;
      LinearLayout screenShareButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenShareButtonsLayout == null) {
        break missingId;
      }

      id = R.id.screen_share_pod_container;
      LinearLayout screenSharePodContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenSharePodContainer == null) {
        break missingId;
      }

      id = R.id.screenshare_view;
      LinearLayout screenshareView = ViewBindings.findChildViewById(rootView, id);
      if (screenshareView == null) {
        break missingId;
      }

      id = R.id.ss_gl_surface_view;
      FuzeSurfaceViewRenderer ssGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (ssGlSurfaceView == null) {
        break missingId;
      }

      id = R.id.ss_gl_surface_view_holder;
      FrameLayout ssGlSurfaceViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (ssGlSurfaceViewHolder == null) {
        break missingId;
      }

      id = R.id.ss_layout;
      RelativeLayout ssLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssLayout == null) {
        break missingId;
      }

      id = R.id.stop_sharing_btn;
      FuzeButton stopSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopSharingBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_content;
      LinearLayout toolbarLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar_text_content;
      LinearLayout toolbarTextContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextContent == null) {
        break missingId;
      }

      id = R.id.waiting_avatar;
      ImageView waitingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (waitingAvatar == null) {
        break missingId;
      }

      id = R.id.waiting_text;
      FuzeTextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      id = R.id.waiting_view;
      LinearLayout waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }

      // Reached only when each required lookup succeeded; the three optional references are passed
      // through as found, possibly null.
      return new EscalationFragmentBinding(rootView, activeMeetingMeetingMenuLayout,
          activeMeetingMenuButton, binding_bottomFloatingButtonLayout, buttonScreenShareHide,
          callStatusContainer, drawerProfileContainer, escalationBackButton,
          binding_escalationOptions, escalationProfileCenterTitle, escalationRootLayout,
          escalationSubtitle, escalationTitle, escalationToolbarLayout, escalationToolbarLeftPart,
          escalationToolbarRightPart, escalationVideoLayout, holdBackground, holdLayout,
          imageNetworkProblem, imageViewAchoredCameraLeft, imageViewAchoredCameraRight, imageViewCenterCamera,
          imageViewScreenshareCamera, localGlSurfaceCard, localGlSurfaceCardContainer,
          localGlSurfaceView, localSurfaceHolderWithSs, profileContainer, profileDrawer,
          remoteGlSurfaceView, remoteSurfaceHolder, remoteSurfaceHolderWithSs, resumeButton,
          binding_rightFloatingButtonLayout, screenShareButtonsLayout, screenSharePodContainer,
          screenshareView, ssGlSurfaceView, ssGlSurfaceViewHolder, ssLayout, stopSharingBtn,
          toolbarLayoutContent, toolbarTextContent, waitingAvatar, waitingText, waitingView);
    }
    // Runs only after a break; getResourceName turns the numeric ID held in id into its
    // package:type/name form so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists on this path, so a caller that catches this exception has no fields
    // to fall back on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
