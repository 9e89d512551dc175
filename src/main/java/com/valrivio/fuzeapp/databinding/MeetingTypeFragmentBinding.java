/*
 * Wraps the views of the meeting_type_fragment layout, with a LinearLayout root, in typed, final
 * fields. The inflate overloads inflate detached, add the root to the parent when asked, and pass
 * the root to bind. bind finds five required children in order: toolbar, next button,
 * RecyclerView, scroll view and the heading text. It throws a NullPointerException naming the
 * first missing one, and it wraps the toolbar in a FuzeToolbarBackBinding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingTypeFragmentBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding built from the toolbar view, not the view itself.
   */
  public final FuzeToolbarBackBinding meetingToolbar;

  public final FuzeButton next;

  /**
   * Only the view is bound here; its adapter and layout manager must be set by the caller.
   */
  public final RecyclerView recyclerview;

  public final ScrollView rootScrollView;

  public final FuzeTextView selectMeetingType;

  private MeetingTypeFragmentBinding(LinearLayout rootView,
      FuzeToolbarBackBinding meetingToolbar, FuzeButton next, RecyclerView recyclerview,
      ScrollView rootScrollView, FuzeTextView selectMeetingType) {
    this.rootView = rootView;
    this.meetingToolbar = meetingToolbar;
    this.next = next;
    this.recyclerview = recyclerview;
    this.rootScrollView = rootScrollView;
    this.selectMeetingType = selectMeetingType;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingTypeFragmentBinding inflate(LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, so its layout_ attributes wait until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  public static MeetingTypeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching so that bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.meeting_type_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this throw.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingTypeFragmentBinding bind(View rootView) {
    int id;
    // Each missing view breaks out of this block, skipping the return; the lines after the block
    // run only on failure, with id still set to the failing ID.
    missingId: {
      id = R.id.meeting_toolbar;
      View meetingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (meetingToolbar == null) {
        break missingId;
      }
      // Runs the toolbar binding's own child lookups; reached only when the toolbar view exists.
      FuzeToolbarBackBinding binding_meetingToolbar = FuzeToolbarBackBinding.bind(meetingToolbar);

      id = R.id.next;
      FuzeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.root_scroll_view;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.select_meeting_type;
      FuzeTextView selectMeetingType =
          ViewBindings.findChildViewById(rootView, id);
      if (selectMeetingType == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new MeetingTypeFragmentBinding((LinearLayout) rootView, binding_meetingToolbar, next,
          recyclerview, rootScrollView, selectMeetingType);
    }
    // Yields the full resource name, package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
