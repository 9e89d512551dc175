/*
 * Binds a numeric feature-flag row, pairing a title label with an editable value field. The
 * inflate overloads create the row and delegate to bind, which must find both children. Any gap
 * ends in a NullPointerException naming the absent resource, instead of a partly filled binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class LabsNumberFeatureFlagBinding {
  private final LinearLayout rootView;

  public final FuzeTextView title;

  public final FuzeEditText value;

  private LabsNumberFeatureFlagBinding(LinearLayout rootView,
      FuzeTextView title, FuzeEditText value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LabsNumberFeatureFlagBinding inflate(LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static LabsNumberFeatureFlagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.labs_number_feature_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabsNumberFeatureFlagBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      // Reached only after the title was found, so a missing value field is reported by its own
      // id.
      FuzeEditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LabsNumberFeatureFlagBinding((LinearLayout) rootView, title, value);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
