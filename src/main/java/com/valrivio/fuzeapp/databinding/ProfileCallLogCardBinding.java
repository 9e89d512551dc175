/*
 * Binds the profile_call_log_card layout, a CardView root with four FuzeTextView children for
 * date, description, duration and time. inflate creates the card, and bind finds each child by app
 * ID in that order. It returns a binding only when all four exist; otherwise it throws a
 * NullPointerException with the name of the first missing ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileCallLogCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FuzeTextView callLogDate;

  @NonNull
  public final FuzeTextView callLogDescription;

  @NonNull
  public final FuzeTextView callLogDuration;

  @NonNull
  public final FuzeTextView callLogTime;

  /**
   * Private, and every field is final and refers to a view found under the same card, so the
   * binding's text views always belong to the card returned by getRoot().
   */
  private ProfileCallLogCardBinding(@NonNull CardView rootView, @NonNull FuzeTextView callLogDate,
      @NonNull FuzeTextView callLogDescription, @NonNull FuzeTextView callLogDuration,
      @NonNull FuzeTextView callLogTime) {
    this.rootView = rootView;
    this.callLogDate = callLogDate;
    this.callLogDescription = callLogDescription;
    this.callLogDuration = callLogDuration;
    this.callLogTime = callLogTime;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCallLogCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCallLogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_call_log_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCallLogCardBinding bind(@NonNull View rootView) {
    // For example, if call_log_duration is absent, date and description are found, id is left at
    // call_log_duration, and the break skips call_log_time. The message then names duration even
    // if time is missing too.
    int id;
    missingId: {
      id = R.id.call_log_date;
      FuzeTextView callLogDate = ViewBindings.findChildViewById(rootView, id);
      if (callLogDate == null) {
        break missingId;
      }

      id = R.id.call_log_description;
      FuzeTextView callLogDescription = ViewBindings.findChildViewById(rootView, id);
      if (callLogDescription == null) {
        break missingId;
      }

      id = R.id.call_log_duration;
      FuzeTextView callLogDuration = ViewBindings.findChildViewById(rootView, id);
      if (callLogDuration == null) {
        break missingId;
      }

      id = R.id.call_log_time;
      FuzeTextView callLogTime = ViewBindings.findChildViewById(rootView, id);
      if (callLogTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a CardView, after all
      // four children have already been found.
      return new ProfileCallLogCardBinding((CardView) rootView, callLogDate, callLogDescription,
          callLogDuration, callLogTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
