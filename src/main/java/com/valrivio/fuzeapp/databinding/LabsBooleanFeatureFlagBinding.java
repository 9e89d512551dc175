/*
 * Binds one boolean feature-flag row, holding its title text and its toggle switch. inflate builds
 * the row from its layout and hands it to bind, which finds both children before the constructor
 * runs, so a null field cannot leak out.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class LabsBooleanFeatureFlagBinding {
  private final LinearLayout rootView;

  public final FuzeTextView title;

  public final SwitchCompat toggle;

  private LabsBooleanFeatureFlagBinding(LinearLayout rootView, FuzeTextView title,
      SwitchCompat toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, typed as a plain View for code that only needs the
   * base type.
   */
  public View getRoot() {
    return getRootView();
  }

  public static LabsBooleanFeatureFlagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabsBooleanFeatureFlagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.labs_boolean_feature_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabsBooleanFeatureFlagBinding bind(View rootView) {
    int id;
    missingId: {
      // The title is looked up first; if it is absent, the toggle is never searched and the error
      // names the title.
      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LabsBooleanFeatureFlagBinding((LinearLayout) rootView, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
