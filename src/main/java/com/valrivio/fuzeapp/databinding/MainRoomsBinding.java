/*
 * Binds the main_rooms layout under a DrawerLayout root. bind looks up seventeen required views by
 * id in a fixed order and stops at the first absent one, throwing with its resource name.
 * Otherwise it returns an immutable holder with all seventeen plus the root cast as drawerLayout.
 * Both inflate overloads end in bind. The ids progress_bar and valid_icon are also used by the
 * join-meeting binding, but each bind searches only under its own root, so the two layouts' views
 * never mix.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MainRoomsBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; getRoot returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout bannerWrapper;

  @NonNull
  public final LinearLayout btnRoomsCall;

  @NonNull
  public final ImageView btnRoomsCallIcon;

  @NonNull
  public final FuzeButton btnRoomsCallLabel;

  @NonNull
  public final FuzeButton btnRoomsJoinMeeting;

  @NonNull
  public final FuzeButton btnRoomsJoinNowMeeting;

  /**
   * Typed as plain View, so any view class carrying button_separator is accepted.
   */
  @NonNull
  public final View buttonSeparator;

  /**
   * A ConstraintLayout Group is found by id like any other view; a visibility set on it is applied
   * to the views it references.
   */
  @NonNull
  public final Group callLayout;

  /**
   * Not a child: bind fills this with the root itself, cast to DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CardView meetingsCardview;

  @NonNull
  public final FuzeTextView noUpcomingMeetings;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FuzeTextView roomMeet;

  @NonNull
  public final RelativeLayout roomMeetingIdWrapper;

  @NonNull
  public final FuzeTextView roomsCall;

  @NonNull
  public final FuzeEditText roomsMeetingId;

  @NonNull
  public final ImageView validIcon;

  private MainRoomsBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout bannerWrapper,
      @NonNull LinearLayout btnRoomsCall, @NonNull ImageView btnRoomsCallIcon,
      @NonNull FuzeButton btnRoomsCallLabel, @NonNull FuzeButton btnRoomsJoinMeeting,
      @NonNull FuzeButton btnRoomsJoinNowMeeting, @NonNull View buttonSeparator,
      @NonNull Group callLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull CardView meetingsCardview, @NonNull FuzeTextView noUpcomingMeetings,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull FuzeTextView roomMeet, @NonNull RelativeLayout roomMeetingIdWrapper,
      @NonNull FuzeTextView roomsCall, @NonNull FuzeEditText roomsMeetingId,
      @NonNull ImageView validIcon) {
    this.rootView = rootView;
    this.bannerWrapper = bannerWrapper;
    this.btnRoomsCall = btnRoomsCall;
    this.btnRoomsCallIcon = btnRoomsCallIcon;
    this.btnRoomsCallLabel = btnRoomsCallLabel;
    this.btnRoomsJoinMeeting = btnRoomsJoinMeeting;
    this.btnRoomsJoinNowMeeting = btnRoomsJoinNowMeeting;
    this.buttonSeparator = buttonSeparator;
    this.callLayout = callLayout;
    this.drawerLayout = drawerLayout;
    this.meetingsCardview = meetingsCardview;
    this.noUpcomingMeetings = noUpcomingMeetings;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.roomMeet = roomMeet;
    this.roomMeetingIdWrapper = roomMeetingIdWrapper;
    this.roomsCall = roomsCall;
    this.roomsMeetingId = roomsMeetingId;
    this.validIcon = validIcon;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the DrawerLayout root is what gets bound and returned, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.main_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRoomsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so a break can report it.
    int id;
    missingId: {
      id = R.id.banner_wrapper;
      FrameLayout bannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.btn_rooms_call;
      LinearLayout btnRoomsCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomsCall == null) {
        break missingId;
      }

      id = R.id.btn_rooms_call_icon;
      ImageView btnRoomsCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomsCallIcon == null) {
        break missingId;
      }

      id = R.id.btn_rooms_call_label;
      FuzeButton btnRoomsCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomsCallLabel == null) {
        break missingId;
      }

      id = R.id.btn_rooms_join_meeting;
      FuzeButton btnRoomsJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomsJoinMeeting == null) {
        break missingId;
      }

      id = R.id.btn_rooms_join_now_meeting;
      FuzeButton btnRoomsJoinNowMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomsJoinNowMeeting == null) {
        break missingId;
      }

      id = R.id.button_separator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.call_layout;
      // The assignment casts to Group, so a view of another class under call_layout throws
      // ClassCastException rather than the missing-view error.
      Group callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: id stays at call_layout until the next step overwrites it. A root of
      // another class throws ClassCastException only after the first eight lookups have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.meetings_cardview;
      CardView meetingsCardview = ViewBindings.findChildViewById(rootView, id);
      if (meetingsCardview == null) {
        break missingId;
      }

      id = R.id.no_upcoming_meetings;
      FuzeTextView noUpcomingMeetings = ViewBindings.findChildViewById(rootView, id);
      if (noUpcomingMeetings == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // R.id values are app-wide, and the join-meeting binding uses this same id. The search is
      // limited to this rootView, so only the view from this layout is returned.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room_meet;
      FuzeTextView roomMeet = ViewBindings.findChildViewById(rootView, id);
      if (roomMeet == null) {
        break missingId;
      }

      id = R.id.room_meeting_id_wrapper;
      RelativeLayout roomMeetingIdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (roomMeetingIdWrapper == null) {
        break missingId;
      }

      id = R.id.rooms_call;
      FuzeTextView roomsCall = ViewBindings.findChildViewById(rootView, id);
      if (roomsCall == null) {
        break missingId;
      }

      id = R.id.rooms_meeting_id;
      FuzeEditText roomsMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (roomsMeetingId == null) {
        break missingId;
      }

      id = R.id.valid_icon;
      ImageView validIcon = ViewBindings.findChildViewById(rootView, id);
      if (validIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, such as the FuzeButton and FuzeTextView fields, so a swap would still
      // compile and put views into the wrong fields.
      return new MainRoomsBinding((DrawerLayout) rootView, bannerWrapper, btnRoomsCall,
          btnRoomsCallIcon, btnRoomsCallLabel, btnRoomsJoinMeeting, btnRoomsJoinNowMeeting,
          buttonSeparator, callLayout, drawerLayout, meetingsCardview, noUpcomingMeetings,
          progressBar, recyclerView, roomMeet, roomMeetingIdWrapper, roomsCall, roomsMeetingId,
          validIcon);
    }
    // Example: with rooms_meeting_id absent, the fifteen lookups before it have passed and id
    // holds R.id.rooms_meeting_id. valid_icon is never checked, and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
