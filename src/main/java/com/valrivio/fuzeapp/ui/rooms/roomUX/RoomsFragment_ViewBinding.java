/*
 * Wires RoomsFragment's view fields and click handlers to the inflated layout and undoes that
 * wiring on unbind. The constructor looks up each id with ButterKnife's required-view helpers,
 * which throw if a view is missing or has the wrong type. It attaches DebouncingOnClickListener
 * instances, which suppress rapid repeat clicks. Views that received listeners are kept in fields
 * so unbind can detach them. unbind may succeed only once, because the target reference doubles as
 * the guard.
 */
package com.valrivio.fuzeapp.ui.rooms.roomUX;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RoomsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private RoomsFragment target;

  /**
   * Each clicked view is retained only so unbind can remove its listener.
   */
  private View callIconView;

  private View callLabelView;

  private View callView;

  private View instantMeetingView;

  private View joinMeetingView;

  public RoomsFragment_ViewBinding(final RoomsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFuzeEdit = Utils.findRequiredViewAsType(source, R.id.rooms_meeting_id, "field 'mFuzeEdit'", FuzeEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.validIco = Utils.findRequiredViewAsType(source, R.id.valid_icon, "field 'validIco'", ImageView.class);
    // The join button is both a bound field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_rooms_join_meeting, "field 'mJoinButton' and method 'onClickJoinMeeting'");
    target.mJoinButton = Utils.castView(view, R.id.btn_rooms_join_meeting, "field 'mJoinButton'", FuzeButton.class);
    joinMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickJoinMeeting();
      }
    });
    target.mNoUpcomingMeetingsView = Utils.findRequiredViewAsType(source, R.id.no_upcoming_meetings, "field 'mNoUpcomingMeetingsView'", FuzeTextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // mCallLayout is a plain View, so no cast is needed.
    target.mCallLayout = Utils.findRequiredView(source, R.id.call_layout, "field 'mCallLayout'");
    target.mBannerWrapper = Utils.findRequiredViewAsType(source, R.id.banner_wrapper, "field 'mBannerWrapper'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_rooms_join_now_meeting, "method 'onClickInstantMeeting'");
    instantMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInstantMeeting();
      }
    });
    // Three distinct views route to onCallClick, matching the id array on the fragment's @OnClick
    // annotation.
    view = Utils.findRequiredView(source, R.id.btn_rooms_call, "method 'onCallClick'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rooms_call_icon, "method 'onCallClick'");
    callIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rooms_call_label, "method 'onCallClick'");
    callLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    RoomsFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so fragment code touching these views after unbind gets null.
    target.mRecyclerView = null;
    target.mFuzeEdit = null;
    target.progressBar = null;
    target.validIco = null;
    target.mJoinButton = null;
    target.mNoUpcomingMeetingsView = null;
    target.mDrawerLayout = null;
    target.mCallLayout = null;
    target.mBannerWrapper = null;

    // Removing the listeners drops each view's reference to the fragment through its anonymous
    // click handler.
    joinMeetingView.setOnClickListener(null);
    joinMeetingView = null;
    instantMeetingView.setOnClickListener(null);
    instantMeetingView = null;
    callView.setOnClickListener(null);
    callView = null;
    callIconView.setOnClickListener(null);
    callIconView = null;
    callLabelView.setOnClickListener(null);
    callLabelView = null;
  }
}
