/*
 * Holds direct references to the views of the active meeting layout so callers avoid repeated
 * lookups. inflate builds the view tree from R.layout.active_meeting and hands its root to bind.
 * bind resolves every required child ID under that root in a fixed order, wraps four included
 * sub-layouts in their own binding objects, and passes everything to the private constructor. The
 * root must be a LockedDrawerLayout, and it also serves as the participants drawer field. If any
 * required child is absent, bind stops at the first gap and throws a NullPointerException naming
 * that resource instead of returning a partial binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.meetings.roster.views.LockedDrawerLayout;
import com.valrivio.fuzeapp.ui.meetings.views.ContentWebView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeSurfaceView;
import com.valrivio.fuzeapp.ui.meetings.views.FuzeVideoSurfaceView;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances exist only through bind, so every public field is non-null and fixed for the life of
 * the object. A layout change that drops or renames a view shows up as an exception at bind time
 * rather than as a null later.
 */
public final class ActiveMeetingBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object stored in
   * meetingParticipantsDrawerLayout.
   */
  @NonNull
  private final LockedDrawerLayout rootView;

  @NonNull
  public final RelativeLayout activeMeetingContent;

  @NonNull
  public final FrameLayout activeMeetingFragmentContainer;

  @NonNull
  public final RelativeLayout activeMeetingLayout;

  @NonNull
  public final LinearLayout alertsFrame;

  @NonNull
  public final ScrollView attendeeProfileContainer;

  @NonNull
  public final FrameLayout attendeeProfileFrame;

  /**
   * Not a view but the binding for an included sub-layout; its own fields reach the views inside
   * it, and its root is the view found under R.id.bottom_floating_button_layout.
   */
  @NonNull
  public final ActiveMeetingBottomFloatingLayoutBinding bottomFloatingButtonLayout;

  @NonNull
  public final RelativeLayout chatNotePanel;

  @NonNull
  public final LinearLayout closeProfile;

  @NonNull
  public final LinearLayout contentActiveMeeting;

  @NonNull
  public final FrameLayout contentFramelayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout contentLockerLayout;

  @NonNull
  public final FrameLayout framelayoutGap;

  @NonNull
  public final FrameLayout fullScreenFramelayout;

  @NonNull
  public final ImageView imageShowHideBottomPods;

  @NonNull
  public final CoordinatorLayout meetingParticipantsBottomSheet;

  /**
   * Not found by ID: bind fills it by casting the root view, so this field and getRoot return the
   * same LockedDrawerLayout.
   */
  @NonNull
  public final LockedDrawerLayout meetingParticipantsDrawerLayout;

  /**
   * Wraps the view found under R.id.meeting_roster_wrapper_bottomsheet through
   * MeetingRosterFragmentBinding.bind, whereas meetingRosterWrapperDrawer is kept as a bare
   * FrameLayout.
   */
  @NonNull
  public final MeetingRosterFragmentBinding meetingRosterWrapperBottomsheet;

  @NonNull
  public final FrameLayout meetingRosterWrapperDrawer;

  @NonNull
  public final View portraitGap;

  @NonNull
  public final LinearLayout profileWrapper;

  @NonNull
  public final ActiveMeetingRightFloatingLayoutBinding rightFloatingButtonLayout;

  @NonNull
  public final LinearLayout screenshareView;

  @NonNull
  public final FuzeButton stopSharingBtn;

  @NonNull
  public final FuzeVideoSurfaceView surfaceviewSceneManager;

  @NonNull
  public final FuzeSurfaceView surfaceviewScreenViewer;

  @NonNull
  public final TabLayout tabLayoutDrawer;

  @NonNull
  public final ActiveMeetingTitleBinding titleLayout;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final ViewPager viewPagerDrawer;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ContentWebView webviewContent;

  /**
   * Only stores its arguments; all null checks and casts happen in bind before this is reached, so
   * the parameter order must match the argument list built there.
   */
  private ActiveMeetingBinding(@NonNull LockedDrawerLayout rootView,
      @NonNull RelativeLayout activeMeetingContent,
      @NonNull FrameLayout activeMeetingFragmentContainer,
      @NonNull RelativeLayout activeMeetingLayout, @NonNull LinearLayout alertsFrame,
      @NonNull ScrollView attendeeProfileContainer, @NonNull FrameLayout attendeeProfileFrame,
      @NonNull ActiveMeetingBottomFloatingLayoutBinding bottomFloatingButtonLayout,
      @NonNull RelativeLayout chatNotePanel, @NonNull LinearLayout closeProfile,
      @NonNull LinearLayout contentActiveMeeting, @NonNull FrameLayout contentFramelayout,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout contentLockerLayout,
      @NonNull FrameLayout framelayoutGap, @NonNull FrameLayout fullScreenFramelayout,
      @NonNull ImageView imageShowHideBottomPods,
      @NonNull CoordinatorLayout meetingParticipantsBottomSheet,
      @NonNull LockedDrawerLayout meetingParticipantsDrawerLayout,
      @NonNull MeetingRosterFragmentBinding meetingRosterWrapperBottomsheet,
      @NonNull FrameLayout meetingRosterWrapperDrawer, @NonNull View portraitGap,
      @NonNull LinearLayout profileWrapper,
      @NonNull ActiveMeetingRightFloatingLayoutBinding rightFloatingButtonLayout,
      @NonNull LinearLayout screenshareView, @NonNull FuzeButton stopSharingBtn,
      @NonNull FuzeVideoSurfaceView surfaceviewSceneManager,
      @NonNull FuzeSurfaceView surfaceviewScreenViewer, @NonNull TabLayout tabLayoutDrawer,
      @NonNull ActiveMeetingTitleBinding titleLayout, @NonNull View viewBottom,
      @NonNull ViewPager viewPagerDrawer, @NonNull View viewTop,
      @NonNull ContentWebView webviewContent) {
    this.rootView = rootView;
    this.activeMeetingContent = activeMeetingContent;
    this.activeMeetingFragmentContainer = activeMeetingFragmentContainer;
    this.activeMeetingLayout = activeMeetingLayout;
    this.alertsFrame = alertsFrame;
    this.attendeeProfileContainer = attendeeProfileContainer;
    this.attendeeProfileFrame = attendeeProfileFrame;
    this.bottomFloatingButtonLayout = bottomFloatingButtonLayout;
    this.chatNotePanel = chatNotePanel;
    this.closeProfile = closeProfile;
    this.contentActiveMeeting = contentActiveMeeting;
    this.contentFramelayout = contentFramelayout;
    this.contentLayout = contentLayout;
    this.contentLockerLayout = contentLockerLayout;
    this.framelayoutGap = framelayoutGap;
    this.fullScreenFramelayout = fullScreenFramelayout;
    this.imageShowHideBottomPods = imageShowHideBottomPods;
    this.meetingParticipantsBottomSheet = meetingParticipantsBottomSheet;
    this.meetingParticipantsDrawerLayout = meetingParticipantsDrawerLayout;
    this.meetingRosterWrapperBottomsheet = meetingRosterWrapperBottomsheet;
    this.meetingRosterWrapperDrawer = meetingRosterWrapperDrawer;
    this.portraitGap = portraitGap;
    this.profileWrapper = profileWrapper;
    this.rightFloatingButtonLayout = rightFloatingButtonLayout;
    this.screenshareView = screenshareView;
    this.stopSharingBtn = stopSharingBtn;
    this.surfaceviewSceneManager = surfaceviewSceneManager;
    this.surfaceviewScreenViewer = surfaceviewScreenViewer;
    this.tabLayoutDrawer = tabLayoutDrawer;
    this.titleLayout = titleLayout;
    this.viewBottom = viewBottom;
    this.viewPagerDrawer = viewPagerDrawer;
    this.viewTop = viewTop;
    this.webviewContent = webviewContent;
  }

  /**
   * Returns the top of the bound tree, the view a caller attaches or displays; no lookup happens
   * here.
   */
  @NonNull
  public LockedDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the layout's root gets no parent-derived layout params and
   * the result is never attached.
   */
  @NonNull
  public static ActiveMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent together with false means the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the returned root
    // is always the layout's own root. parent is still passed so its layout params are generated
    // from the XML.
    View root = inflater.inflate(R.layout.active_meeting, parent, false);
    // Attaching is done here by hand instead; parent must be non-null on this path, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing required view throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of an active_meeting layout, typically from inflate; it does
   * not inflate anything itself.
   */
  @NonNull
  public static ActiveMeetingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the first missing view, which the
    // error message below relies on.
    int id;
    // Each lookup either succeeds or breaks out of this labeled block, skipping the constructor
    // call and landing on the throw. The order of the lookups decides which missing view is
    // reported when several are absent.
    missingId: {
      id = R.id.active_meeting_content;
      RelativeLayout activeMeetingContent = ViewBindings.findChildViewById(rootView, id);
      if (activeMeetingContent == null) {
        break missingId;
      }

      id = R.id.active_meeting_fragment_container;
      FrameLayout activeMeetingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeMeetingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.active_meeting_layout;
      RelativeLayout activeMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeMeetingLayout == null) {
        break missingId;
      }

      id = R.id.alerts_frame;
      LinearLayout alertsFrame = ViewBindings.findChildViewById(rootView, id);
      if (alertsFrame == null) {
        break missingId;
      }

      id = R.id.attendee_profile_container;
      ScrollView attendeeProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendeeProfileContainer == null) {
        break missingId;
      }

      id = R.id.attendee_profile_frame;
      FrameLayout attendeeProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (attendeeProfileFrame == null) {
        break missingId;
      }

      id = R.id.bottom_floating_button_layout;
      View bottomFloatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFloatingButtonLayout == null) {
        break missingId;
      }
      // Included layouts are fetched as plain View and then wrapped by their own binding's bind.
      // That call checks the included layout's children and can throw for those before later IDs
      // here are checked.
      ActiveMeetingBottomFloatingLayoutBinding binding_bottomFloatingButtonLayout = ActiveMeetingBottomFloatingLayoutBinding.bind(bottomFloatingButtonLayout);

      id = R.id.chat_note_panel;
      RelativeLayout chatNotePanel = ViewBindings.findChildViewById(rootView, id);
      if (chatNotePanel == null) {
        break missingId;
      }

      id = R.id.close_profile;
      LinearLayout closeProfile = ViewBindings.findChildViewById(rootView, id);
      if (closeProfile == null) {
        break missingId;
      }

      id = R.id.content_active_meeting;
      LinearLayout contentActiveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (contentActiveMeeting == null) {
        break missingId;
      }

      id = R.id.content_framelayout;
      FrameLayout contentFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFramelayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_locker_layout;
      FrameLayout contentLockerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLockerLayout == null) {
        break missingId;
      }

      id = R.id.framelayout_gap;
      FrameLayout framelayoutGap = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutGap == null) {
        break missingId;
      }

      id = R.id.full_screen_framelayout;
      FrameLayout fullScreenFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenFramelayout == null) {
        break missingId;
      }

      id = R.id.image_show_hide_bottom_pods;
      ImageView imageShowHideBottomPods = ViewBindings.findChildViewById(rootView, id);
      if (imageShowHideBottomPods == null) {
        break missingId;
      }

      id = R.id.meeting_participants_bottom_sheet;
      CoordinatorLayout meetingParticipantsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (meetingParticipantsBottomSheet == null) {
        break missingId;
      }

      // The root is not searched by ViewBindings.findChildViewById, which looks only among
      // descendants, so the drawer entry is taken from the root directly. A root of any other type
      // fails here with a ClassCastException rather than the missing-view error.
      LockedDrawerLayout meetingParticipantsDrawerLayout = (LockedDrawerLayout) rootView;

      id = R.id.meeting_roster_wrapper_bottomsheet;
      View meetingRosterWrapperBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (meetingRosterWrapperBottomsheet == null) {
        break missingId;
      }
      MeetingRosterFragmentBinding binding_meetingRosterWrapperBottomsheet = MeetingRosterFragmentBinding.bind(meetingRosterWrapperBottomsheet);

      id = R.id.meeting_roster_wrapper_drawer;
      FrameLayout meetingRosterWrapperDrawer = ViewBindings.findChildViewById(rootView, id);
      if (meetingRosterWrapperDrawer == null) {
        break missingId;
      }

      id = R.id.portrait_gap;
      View portraitGap = ViewBindings.findChildViewById(rootView, id);
      if (portraitGap == null) {
        break missingId;
      }

      id = R.id.profile_wrapper;
      LinearLayout profileWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileWrapper == null) {
        break missingId;
      }

      id = R.id.right_floating_button_layout;
      View rightFloatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFloatingButtonLayout == null) {
        break missingId;
      }
      ActiveMeetingRightFloatingLayoutBinding binding_rightFloatingButtonLayout = ActiveMeetingRightFloatingLayoutBinding.bind(rightFloatingButtonLayout);

      id = R.id.screenshare_view;
      LinearLayout screenshareView = ViewBindings.findChildViewById(rootView, id);
      if (screenshareView == null) {
        break missingId;
      }

      id = R.id.stop_sharing_btn;
      FuzeButton stopSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopSharingBtn == null) {
        break missingId;
      }

      id = R.id.surfaceview_scene_manager;
      FuzeVideoSurfaceView surfaceviewSceneManager = ViewBindings.findChildViewById(rootView, id);
      if (surfaceviewSceneManager == null) {
        break missingId;
      }

      id = R.id.surfaceview_screen_viewer;
      FuzeSurfaceView surfaceviewScreenViewer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceviewScreenViewer == null) {
        break missingId;
      }

      id = R.id.tab_layout_drawer;
      TabLayout tabLayoutDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDrawer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // As with the other included layouts, a gap inside the title layout surfaces from
      // ActiveMeetingTitleBinding.bind with that layout's ID, not one from active_meeting.
      ActiveMeetingTitleBinding binding_titleLayout = ActiveMeetingTitleBinding.bind(titleLayout);

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_pager_drawer;
      ViewPager viewPagerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDrawer == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Last required lookup. Exposing another view means adding a field, a constructor parameter
      // and a lookup in this chain, kept in matching order.
      id = R.id.webview_content;
      ContentWebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // root field, giving the same object as meetingParticipantsDrawerLayout.
      return new ActiveMeetingBinding((LockedDrawerLayout) rootView, activeMeetingContent,
          activeMeetingFragmentContainer, activeMeetingLayout, alertsFrame, attendeeProfileContainer,
          attendeeProfileFrame, binding_bottomFloatingButtonLayout, chatNotePanel, closeProfile,
          contentActiveMeeting, contentFramelayout, contentLayout, contentLockerLayout,
          framelayoutGap, fullScreenFramelayout, imageShowHideBottomPods,
          meetingParticipantsBottomSheet, meetingParticipantsDrawerLayout,
          binding_meetingRosterWrapperBottomsheet, meetingRosterWrapperDrawer, portraitGap,
          profileWrapper, binding_rightFloatingButtonLayout, screenshareView, stopSharingBtn,
          surfaceviewSceneManager, surfaceviewScreenViewer, tabLayoutDrawer, binding_titleLayout,
          viewBottom, viewPagerDrawer, viewTop, webviewContent);
    }
    // getResourceName gives the package:type/entry form. For example, if the first three views
    // resolve but alerts_frame is absent, id still holds R.id.alerts_frame and the message ends in
    // id/alerts_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
