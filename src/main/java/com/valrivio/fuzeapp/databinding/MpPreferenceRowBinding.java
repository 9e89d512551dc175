/*
 * Gives typed access to the mp_preference_row layout: a root LinearLayout with summary, title and
 * widget_frame children found under the framework ids in android.R.id. The inflate overloads
 * create the tree and delegate to bind. bind checks the ids in a fixed order and returns a binding
 * only when every lookup succeeds. If any lookup fails, the NullPointerException names the first
 * absent id.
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

public final class MpPreferenceRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView summary;

  @NonNull
  public final FuzeTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private MpPreferenceRowBinding(@NonNull LinearLayout rootView,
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
  public static MpPreferenceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it has no parent layout params and is not placed in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpPreferenceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params while attachToRoot stays false; attaching
    // happens separately so bind always receives the row itself.
    View root = inflater.inflate(R.layout.mp_preference_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpPreferenceRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in the order summary, title, widget_frame. If both title and widget_frame
    // are missing, only title is reported, because the break happens at the first failure.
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

      // The root is cast to LinearLayout; a layout whose root is a different class fails here with
      // a ClassCastException.
      return new MpPreferenceRowBinding((LinearLayout) rootView, summary, title,
          widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
