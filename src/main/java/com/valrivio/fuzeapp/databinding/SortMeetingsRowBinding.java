/*
 * Gives typed access to the sort_meetings_row layout, a LinearLayout root holding two FuzeButtons
 * for future and past meetings. inflate builds the row, optionally attaches it, and hands it to
 * bind; bind also works on an existing row. Both tabs must be found under the root before the
 * binding is built. The first missing tab's ID is named in the exception.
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

public final class SortMeetingsRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeButton futureMeetingsTab;

  @NonNull
  public final FuzeButton pastMeetingsTab;

  private SortMeetingsRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final FuzeButton futureMeetingsTab, @NonNull final FuzeButton pastMeetingsTab) {
    this.rootView = rootView;
    this.futureMeetingsTab = futureMeetingsTab;
    this.pastMeetingsTab = pastMeetingsTab;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortMeetingsRowBinding inflate(@NonNull final LayoutInflater inflater) {
    // The row is created without a parent and so without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortMeetingsRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached, with parent used for layout parameters; attaching is done below only when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.sort_meetings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortMeetingsRowBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // future_meetings_tab is looked up before past_meetings_tab. If the future tab is missing, id
    // stays on it and the past tab is never searched for.
    missingId: {
      id = R.id.future_meetings_tab;
      final FuzeButton futureMeetingsTab = ViewBindings.findChildViewById(rootView, R.id.future_meetings_tab);
      if (futureMeetingsTab == null) {
        break missingId;
      }

      id = R.id.past_meetings_tab;
      final FuzeButton pastMeetingsTab = ViewBindings.findChildViewById(rootView, R.id.past_meetings_tab);
      if (pastMeetingsTab == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new SortMeetingsRowBinding((LinearLayout) rootView, futureMeetingsTab, pastMeetingsTab);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
