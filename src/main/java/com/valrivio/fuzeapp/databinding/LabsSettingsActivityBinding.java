/*
 * Wraps the labs settings screen, whose LinearLayout root has no child views that the binding
 * looks up, so the binding carries only that root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;

public final class LabsSettingsActivityBinding {
  private final LinearLayout rootView;

  private LabsSettingsActivityBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LabsSettingsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LabsSettingsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.labs_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabsSettingsActivityBinding bind(View rootView) {
    // Casting null to LinearLayout succeeds, so without this check a binding with a null root
    // would be returned. There are no child lookups here that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LabsSettingsActivityBinding((LinearLayout) rootView);
  }
}
