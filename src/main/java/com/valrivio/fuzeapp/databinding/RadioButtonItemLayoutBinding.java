/*
 * Binds the radio_button_item_layout layout to a RadioButton, a TextView and the LinearLayout
 * root, which is exposed twice, as wrapper and through getRoot(). inflate passes the new tree to
 * bind, which looks up radio_button, then text, and throws a NullPointerException naming the first
 * absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class RadioButtonItemLayoutBinding {
  public final RadioButton radioButton;

  public final TextView text;

  /**
   * Same object as rootView. It is not looked up by id, so bind does not need a wrapper id in the
   * layout to succeed.
   */
  public final LinearLayout wrapper;

  private final LinearLayout rootView;

  private RadioButtonItemLayoutBinding(LinearLayout rootView,
      RadioButton radioButton, TextView text, LinearLayout wrapper) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.text = text;
    this.wrapper = wrapper;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RadioButtonItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioButtonItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioButtonItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The wrapper is the root layout itself
      LinearLayout wrapper = (LinearLayout) rootView;

      return new RadioButtonItemLayoutBinding((LinearLayout) rootView, radioButton, text, wrapper);
    }
    // Reached only through a break, so id is radio_button or text. The wrapper cast never sets id
    // and cannot be the reported cause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
