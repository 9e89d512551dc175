/*
 * Gives typed access to the views of the hour_interval_preference layout under a ConstraintLayout
 * root: a switch, a title, and two FuzeEditText fields, each with its own TextInputLayout. The
 * inflate overloads inflate the layout and forward to bind, which looks up six children in a fixed
 * order. bind fills preferenceWrapper from the root itself rather than by a lookup, so getRoot and
 * preferenceWrapper return the same object. Any absent child stops bind with a
 * NullPointerException naming that id. Instances come only from bind, so every field is set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class HourIntervalPreferenceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat enableQuietHours;

  @NonNull
  public final FuzeEditText from;

  @NonNull
  public final TextInputLayout fromWrapper;

  /**
   * This holds the same instance as rootView, so changes made through either reference affect the
   * one root layout.
   */
  @NonNull
  public final ConstraintLayout preferenceWrapper;

  @NonNull
  public final FuzeTextView quietHoursTitle;

  @NonNull
  public final FuzeEditText to;

  @NonNull
  public final TextInputLayout toWrapper;

  private HourIntervalPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat enableQuietHours, @NonNull FuzeEditText from,
      @NonNull TextInputLayout fromWrapper, @NonNull ConstraintLayout preferenceWrapper,
      @NonNull FuzeTextView quietHoursTitle, @NonNull FuzeEditText to,
      @NonNull TextInputLayout toWrapper) {
    this.rootView = rootView;
    this.enableQuietHours = enableQuietHours;
    this.from = from;
    this.fromWrapper = fromWrapper;
    this.preferenceWrapper = preferenceWrapper;
    this.quietHoursTitle = quietHoursTitle;
    this.to = to;
    this.toWrapper = toWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourIntervalPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourIntervalPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens separately so that bind
    // receives the inflated ConstraintLayout root that it casts. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hour_interval_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourIntervalPreferenceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.enable_quiet_hours;
      // The view is cast to SwitchCompat at this assignment. A view with this id but another class
      // throws ClassCastException rather than taking the missingId exit.
      SwitchCompat enableQuietHours = ViewBindings.findChildViewById(rootView, id);
      if (enableQuietHours == null) {
        break missingId;
      }

      id = R.id.from;
      FuzeEditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      // Each input field and its wrapper are looked up separately. A layout whose wrapper lacks
      // this id fails here even if the from field was found.
      id = R.id.from_wrapper;
      TextInputLayout fromWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fromWrapper == null) {
        break missingId;
      }

      // The root view itself is the preference wrapper.
      ConstraintLayout preferenceWrapper = (ConstraintLayout) rootView;

      id = R.id.quiet_hours_title;
      FuzeTextView quietHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (quietHoursTitle == null) {
        break missingId;
      }

      // Lookups continue after the cast in their fixed order. If both quiet_hours_title and to are
      // absent, only quiet_hours_title is reported.
      id = R.id.to;
      FuzeEditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_wrapper;
      TextInputLayout toWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toWrapper == null) {
        break missingId;
      }

      return new HourIntervalPreferenceBinding((ConstraintLayout) rootView, enableQuietHours, from,
          fromWrapper, preferenceWrapper, quietHoursTitle, to, toWrapper);
    }
    // getResourceName yields a name of the form package:id/entry, such as one ending in
    // id/to_wrapper when only that wrapper is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
