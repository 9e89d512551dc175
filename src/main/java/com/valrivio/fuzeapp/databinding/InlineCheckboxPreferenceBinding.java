/*
 * Binds a checkbox preference row laid out in a ConstraintLayout, exposing its title text view and
 * the frame that holds the preference widget. Unlike the other bindings here, both ids come from
 * the platform's android.R rather than the app's R, so the layout must use those framework ids for
 * bind to succeed. The inflate overloads end in bind, which throws naming the first id it cannot
 * find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class InlineCheckboxPreferenceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuzeTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private InlineCheckboxPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuzeTextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineCheckboxPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineCheckboxPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_checkbox_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineCheckboxPreferenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // title is looked up before widget_frame, so if both are missing the error names title.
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

      // The root cast happens only after both children are found, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new InlineCheckboxPreferenceBinding((ConstraintLayout) rootView, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
