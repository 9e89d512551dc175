/*
 * Connects MainMeetingsFragment's view fields and click handlers to the views of its inflated
 * layout, then undoes that connection. The constructor looks up each required view by id, stores
 * it in the fragment's field, and attaches debouncing click listeners that call
 * createInstantMeeting or joinMeeting. unbind nulls the fields and detaches the listeners, and it
 * may run only once.
 */
package com.valrivio.fuzeapp.ui.meetings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class MainMeetingsFragment_ViewBinding implements Unbinder {
  private MainMeetingsFragment target;

  /**
   * The clicked views are kept here so that unbind can still detach their listeners after the
   * fragment's fields are cleared.
   */
  private View createInstantMeetingClickView;

  private View joinMeetingClickView;

  public MainMeetingsFragment_ViewBinding(final MainMeetingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.create_instant_meeting, "field 'createInstantMeetingView' and method 'createInstantMeeting'");
    target.createInstantMeetingView = view;
    createInstantMeetingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createInstantMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_meeting, "field 'joinMeetingView' and method 'joinMeeting'");
    target.joinMeetingView = view;
    joinMeetingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    target.createInstantMeetingDivider = Utils.findRequiredView(source, R.id.create_meeting_divider, "field 'createInstantMeetingDivider'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainMeetingsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createInstantMeetingView = null;
    target.joinMeetingView = null;
    target.createInstantMeetingDivider = null;
    target.mRecyclerView = null;

    createInstantMeetingClickView.setOnClickListener(null);
    createInstantMeetingClickView = null;
    joinMeetingClickView.setOnClickListener(null);
    joinMeetingClickView = null;
  }
}
