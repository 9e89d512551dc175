/*
 * Binds the new_meeting_fragment layout: a root LinearLayout containing a scroll view, meeting
 * name, date and time inputs with their labels, a next button and an included close-right toolbar.
 * The inflate overloads build the tree and pass it to bind. bind checks thirteen ids in
 * alphabetical order of their resource names and stops at the first one missing, reporting it in a
 * NullPointerException. The toolbar is handled differently from the other twelve: its view is
 * found and then bound by FuzeToolbarCloseRightBinding, and that nested binding, not the view, is
 * what this class exposes.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class NewMeetingFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView collaborateWithOther;

  @NonNull
  public final FuzeTextView createNewMeeting;

  @NonNull
  public final FuzeTextView ends;

  @NonNull
  public final FuzeTextView meetingDate;

  @NonNull
  public final FuzeEditText meetingDateEdittext;

  @NonNull
  public final FuzeEditText meetingEndTimeEdittext;

  @NonNull
  public final FuzeTextView meetingName;

  @NonNull
  public final FuzeEditText meetingNameEdittext;

  @NonNull
  public final FuzeEditText meetingStartTimeEdittext;

  /**
   * Holds the nested binding built from the included toolbar view, so callers reach the toolbar's
   * own children through it.
   */
  @NonNull
  public final FuzeToolbarCloseRightBinding meetingToolbar;

  @NonNull
  public final FuzeButton next;

  /**
   * A descendant of the root LinearLayout; the other views are found by searching all descendants
   * of the root, wherever they sit under it.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final FuzeTextView start;

  /**
   * Parameters are positional and many share a type (six FuzeTextView, four FuzeEditText), so
   * swapping two arguments of the same type would still compile but wire the wrong view into a
   * field.
   */
  private NewMeetingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView collaborateWithOther, @NonNull FuzeTextView createNewMeeting,
      @NonNull FuzeTextView ends, @NonNull FuzeTextView meetingDate,
      @NonNull FuzeEditText meetingDateEdittext, @NonNull FuzeEditText meetingEndTimeEdittext,
      @NonNull FuzeTextView meetingName, @NonNull FuzeEditText meetingNameEdittext,
      @NonNull FuzeEditText meetingStartTimeEdittext,
      @NonNull FuzeToolbarCloseRightBinding meetingToolbar, @NonNull FuzeButton next,
      @NonNull ScrollView rootScrollView, @NonNull FuzeTextView start) {
    this.rootView = rootView;
    this.collaborateWithOther = collaborateWithOther;
    this.createNewMeeting = createNewMeeting;
    this.ends = ends;
    this.meetingDate = meetingDate;
    this.meetingDateEdittext = meetingDateEdittext;
    this.meetingEndTimeEdittext = meetingEndTimeEdittext;
    this.meetingName = meetingName;
    this.meetingNameEdittext = meetingNameEdittext;
    this.meetingStartTimeEdittext = meetingStartTimeEdittext;
    this.meetingToolbar = meetingToolbar;
    this.next = next;
    this.rootScrollView = rootScrollView;
    this.start = start;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the fragment view with no parent, detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; the view is added
    // below when attachToParent is set.
    View root = inflater.inflate(R.layout.new_meeting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMeetingFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first id that is not found ends the block. For example, with every view present except
    // next, the message names R.id.next, and root_scroll_view and start are never searched.
    missingId: {
      id = R.id.collaborate_with_other;
      FuzeTextView collaborateWithOther = ViewBindings.findChildViewById(rootView, id);
      if (collaborateWithOther == null) {
        break missingId;
      }

      id = R.id.create_new_meeting;
      FuzeTextView createNewMeeting = ViewBindings.findChildViewById(rootView, id);
      if (createNewMeeting == null) {
        break missingId;
      }

      id = R.id.ends;
      FuzeTextView ends = ViewBindings.findChildViewById(rootView, id);
      if (ends == null) {
        break missingId;
      }

      id = R.id.meeting_date;
      FuzeTextView meetingDate = ViewBindings.findChildViewById(rootView, id);
      if (meetingDate == null) {
        break missingId;
      }

      id = R.id.meeting_date_edittext;
      FuzeEditText meetingDateEdittext = ViewBindings.findChildViewById(rootView, id);
      if (meetingDateEdittext == null) {
        break missingId;
      }

      id = R.id.meeting_end_time_edittext;
      FuzeEditText meetingEndTimeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (meetingEndTimeEdittext == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      FuzeTextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.meeting_name_edittext;
      FuzeEditText meetingNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (meetingNameEdittext == null) {
        break missingId;
      }

      id = R.id.meeting_start_time_edittext;
      FuzeEditText meetingStartTimeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (meetingStartTimeEdittext == null) {
        break missingId;
      }

      id = R.id.meeting_toolbar;
      // The toolbar is fetched as a plain View because its typed wrapper comes from the nested
      // binding rather than from a cast.
      View meetingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (meetingToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found, and before next, root_scroll_view and start are
      // looked up.
      FuzeToolbarCloseRightBinding binding_meetingToolbar = FuzeToolbarCloseRightBinding.bind(meetingToolbar);

      id = R.id.next;
      FuzeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.root_scroll_view;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.start;
      FuzeTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups. The argument order matches the
      // constructor's parameter order one for one and must stay in step with it.
      return new NewMeetingFragmentBinding((LinearLayout) rootView, collaborateWithOther,
          createNewMeeting, ends, meetingDate, meetingDateEdittext, meetingEndTimeEdittext,
          meetingName, meetingNameEdittext, meetingStartTimeEdittext, binding_meetingToolbar,
          next, rootScrollView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
