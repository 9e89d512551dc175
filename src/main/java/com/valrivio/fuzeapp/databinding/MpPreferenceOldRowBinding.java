/*
 * Wraps the mp_preference_old_row layout so callers reach its root LinearLayout and three child
 * views through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds the children by the framework ids android.R.id.summary,
 * title and widget_frame, not by app ids. It builds a binding only when all three are found, so
 * the public fields are never null, and otherwise throws a NullPointerException naming the first
 * id it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MpPreferenceOldRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView summary;

  @NonNull
  public final FuzeTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private MpPreferenceOldRowBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView summary, @NonNull FuzeTextView title,
      @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpPreferenceOldRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the row gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpPreferenceOldRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; the row is added by hand
    // below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.mp_preference_old_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpPreferenceOldRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, so breaking out leaves the id that failed. For
    // example, if summary is present but title is absent, the message names android:id/title and
    // widget_frame is never searched.
    missingId: {
      id = android.R.id.summary;
      FuzeTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises a
      // ClassCastException here instead of the missing-view error.
      return new MpPreferenceOldRowBinding((LinearLayout) rootView, summary, title,
          widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
