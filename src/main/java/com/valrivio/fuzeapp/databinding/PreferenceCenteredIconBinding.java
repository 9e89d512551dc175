/*
 * Binds the preference_centered_icon layout. inflate builds the tree from the layout resource,
 * then bind looks up six required children by ID and stores them in final fields next to the
 * LinearLayoutCompat root. Four of the IDs come from android.R (icon, summary, title,
 * widget_frame) and two come from the app's R, so the layout must declare each one under that
 * exact namespace. Any missing child makes bind throw rather than return a partial binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class PreferenceCenteredIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView errorSummary;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout iconFrame;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat widgetFrame;

  /**
   * Private and reachable only through bind, which passes a located, non-null view for every
   * argument.
   */
  private PreferenceCenteredIconBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView errorSummary, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout iconFrame, @NonNull AppCompatTextView summary,
      @NonNull AppCompatTextView title, @NonNull LinearLayoutCompat widgetFrame) {
    this.rootView = rootView;
    this.errorSummary = errorSummary;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceCenteredIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceCenteredIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_centered_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceCenteredIconBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and control breaks out of the
    // labelled block it still holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.error_summary;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with the right ID but the wrong class fails with
      // ClassCastException instead of the missing-view error.
      AppCompatTextView errorSummary = ViewBindings.findChildViewById(rootView, id);
      if (errorSummary == null) {
        break missingId;
      }

      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      ConstraintLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = android.R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayoutCompat widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new PreferenceCenteredIconBinding((LinearLayoutCompat) rootView, errorSummary, icon,
          iconFrame, summary, title, widgetFrame);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
