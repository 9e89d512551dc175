/*
 * Binds a title line whose RelativeLayout root holds a single label. bind requires that label to
 * be present and throws a NullPointerException naming its id when it is not.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class LineTitleBinding {
  private final RelativeLayout rootView;

  public final FuzeTextView label;

  /**
   * Only bind calls this, and only after the label lookup has succeeded.
   */
  private LineTitleBinding(RelativeLayout rootView, FuzeTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static LineTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LineTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_title, parent, false);
    if (attachToParent) {
      // Because attaching happens after inflation, a true flag with a null parent throws at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LineTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      FuzeTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new LineTitleBinding((RelativeLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
