/*
 * Wraps one row of the meeting type list, a LinearLayout holding a radio button with title and
 * subtitle text, in typed fields. The inflate overloads inflate detached, optionally add the root
 * to the parent, and call bind. bind finds the three child views in order and throws a
 * NullPointerException naming the first missing ID. meetingTypeLayout is never looked up by ID; it
 * is the root view itself.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingTypeListRowBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  public final LinearLayout meetingTypeLayout;

  public final RadioButton radiobutton;

  public final FuzeTextView subtitle;

  public final FuzeTextView title;

  private MeetingTypeListRowBinding(LinearLayout rootView, LinearLayout meetingTypeLayout,
      RadioButton radiobutton, FuzeTextView subtitle, FuzeTextView title) {
    this.rootView = rootView;
    this.meetingTypeLayout = meetingTypeLayout;
    this.radiobutton = radiobutton;
    this.subtitle = subtitle;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeetingTypeListRowBinding inflate(LayoutInflater inflater) {
    // With no parent the row's layout_ attributes are not applied until the row is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static MeetingTypeListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; the parent only provides layout params unless addView below is reached.
    View root = inflater.inflate(R.layout.meeting_type_list_row, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingTypeListRowBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the meeting type layout
      LinearLayout layout = (LinearLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing ID can be reported.
      id = R.id.radiobutton;
      RadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FuzeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice: once as the root and once as meetingTypeLayout.
      return new MeetingTypeListRowBinding((LinearLayout) rootView, layout, radiobutton, subtitle,
          title);
    }
    // Produces the full resource name, package:id/entry, for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
