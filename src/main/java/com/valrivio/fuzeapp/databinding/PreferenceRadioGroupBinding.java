/*
 * Binds the preference_radio_group layout: a LinearLayout root holding a RecyclerView of options,
 * a title and a widget frame. inflate produces the views, and bind finds the three children in a
 * fixed order, then either builds the binding or throws for the first one that is absent. The
 * title and widget frame use the android.R IDs, while the list uses an app ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class PreferenceRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final FuzeTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView optionsRecyclerView, @NonNull FuzeTextView title,
      @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceRadioGroupBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order: options_recycler_view, then title, then widget_frame. If
    // several children are missing, only the first in that order is reported.
    int id;
    missingId: {
      id = R.id.options_recycler_view;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = android.R.id.title;
      // The android.R title is expected to be a FuzeTextView; a plain TextView under this ID would
      // fail with ClassCastException.
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      return new PreferenceRadioGroupBinding((LinearLayout) rootView, optionsRecyclerView, title,
          widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
