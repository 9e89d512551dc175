/*
 * Binds a simple feature-flag row showing a title and a description. The row's LinearLayout root
 * is also exposed as wrapper, so callers can reach the container under that name. bind checks both
 * text views before building the instance and reports the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class LabsSimpleFeatureFlagBinding {
  private final LinearLayout rootView;

  public final FuzeTextView description;

  public final FuzeTextView title;

  /**
   * This is not a child view: bind sets it to the root view itself, so it is the same object that
   * getRootView returns.
   */
  public final LinearLayout wrapper;

  private LabsSimpleFeatureFlagBinding(LinearLayout rootView,
      FuzeTextView description, FuzeTextView title,
      LinearLayout wrapper) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
    this.wrapper = wrapper;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LabsSimpleFeatureFlagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabsSimpleFeatureFlagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.labs_simple_feature_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabsSimpleFeatureFlagBinding bind(View rootView) {
    int id;
    missingId: {
      // The description is checked before the title, so if both are missing the error names the
      // description.
      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The wrapper is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the root is another type.
      LinearLayout wrapper = (LinearLayout) rootView;

      return new LabsSimpleFeatureFlagBinding((LinearLayout) rootView, description, title,
          wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
