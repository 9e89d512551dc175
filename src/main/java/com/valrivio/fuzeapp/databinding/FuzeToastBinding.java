/*
 * Gives typed access to the views of the fuze_toast layout: a LinearLayout root holding an
 * ImageView with ID icon and a FuzeTextView with ID message. Both inflate overloads end in bind,
 * which looks up each child by ID. It returns a binding that holds all three views, or throws if
 * any child is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FuzeToastBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FuzeTextView message;

  private FuzeToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull FuzeTextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuzeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuzeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout params that suit it. Attaching is
    // always done by hand below, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.fuze_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuzeToastBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID that was looked up last, so breaking out of this block reports the
    // first child that is missing. For example, a layout without a message view ends in an
    // exception naming something like com.valrivio.fuzeapp:id/message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      FuzeTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, so bind only
      // accepts views inflated from a layout with that root type.
      return new FuzeToastBinding((LinearLayout) rootView, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
