/*
 * Binds the meeting-list loading row, giving typed access to its circular progress view. inflate
 * delegates to bind, which fails fast with the missing id's name if the progress view is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;

import androidx.viewbinding.ViewBindings;

public final class LoadingMeetingListViewBinding {
  private final LinearLayout rootView;

  public final FuzeCircularProgress circularProgress;

  private LoadingMeetingListViewBinding(LinearLayout rootView,
      FuzeCircularProgress circularProgress) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LoadingMeetingListViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params during inflation, but it receives the view only when
   * attachToParent is true.
   */
  public static LoadingMeetingListViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_meeting_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingMeetingListViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.circular_progress;
      // Searches below rootView for the id; a null result means the layout lacks the progress
      // view.
      FuzeCircularProgress circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      return new LoadingMeetingListViewBinding((LinearLayout) rootView, circularProgress);
    }
    // Converts the id to its resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
