/*
 * Provides the two FuzeButtons of the sort_calls_row layout, found under a LinearLayout root.
 * Either inflate builds the row and hands it to bind, or bind is used on a row that already
 * exists. bind looks up calllogs_button_sort_calls and then calllogs_button_sort_missed_calls. It
 * constructs the binding only if both exist; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import androidx.viewbinding.ViewBindings;

public final class SortCallsRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeButton calllogsButtonSortCalls;

  @NonNull
  public final FuzeButton calllogsButtonSortMissedCalls;

  private SortCallsRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final FuzeButton calllogsButtonSortCalls,
      @NonNull final FuzeButton calllogsButtonSortMissedCalls) {
    this.rootView = rootView;
    this.calllogsButtonSortCalls = calllogsButtonSortCalls;
    this.calllogsButtonSortMissedCalls = calllogsButtonSortMissedCalls;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortCallsRowBinding inflate(@NonNull final LayoutInflater inflater) {
    // The row is built with no parent, so it has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortCallsRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false keeps the row detached; addView below attaches it only on request, and
    // a null parent then fails.
    final View root = inflater.inflate(R.layout.sort_calls_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortCallsRowBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // If the first button is present but the missed-calls button is not, id ends as
    // R.id.calllogs_button_sort_missed_calls, and that resource name is put into the message.
    missingId: {
      id = R.id.calllogs_button_sort_calls;
      final FuzeButton calllogsButtonSortCalls = ViewBindings.findChildViewById(rootView, R.id.calllogs_button_sort_calls);
      if (calllogsButtonSortCalls == null) {
        break missingId;
      }

      id = R.id.calllogs_button_sort_missed_calls;
      final FuzeButton calllogsButtonSortMissedCalls = ViewBindings.findChildViewById(rootView, R.id.calllogs_button_sort_missed_calls);
      if (calllogsButtonSortMissedCalls == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; arguments follow the constructor's order, with the
      // all-calls button before the missed-calls one.
      return new SortCallsRowBinding((LinearLayout) rootView, calllogsButtonSortCalls, calllogsButtonSortMissedCalls);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
