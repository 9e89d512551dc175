/*
 * Wraps one active call row: a call timer, a profile picture and a title under a RelativeLayout
 * root. inflate creates the row and hands its root to bind. bind requires all three children and
 * then builds the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ActiveItemBinding {
  public final Chronometer duration;

  public final ImageView profilePicture;

  public final FuzeTextView title;

  private final RelativeLayout rootView;

  private ActiveItemBinding(RelativeLayout rootView, Chronometer duration, ImageView profilePicture,
      FuzeTextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.profilePicture = profilePicture;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order duration, profile picture, title, and only the first missing ID is
    // reported.
    missingId: {
      id = R.id.duration;
      Chronometer duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActiveItemBinding((RelativeLayout) rootView, duration, profilePicture, title);
    }
    // For example, a missing timer leaves id as R.id.duration, and the message names it in
    // package:id/duration form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
