/*
 * Binds walkie_talkie_speaking_toast: a FrameLayout root containing a ConstraintLayout with id
 * root, an avatar image and a message label. bind looks them up in the order avatar, message, root
 * and throws naming the first one absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class WalkieTalkieSpeakingToastBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView message;

  /**
   * This is the inner ConstraintLayout found by its root id. It is distinct from rootView, the
   * FrameLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  private WalkieTalkieSpeakingToastBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView message, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.message = message;
    this.root = root;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkieTalkieSpeakingToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkieTalkieSpeakingToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated FrameLayout, not the field of the same name. The optional
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.walkie_talkie_speaking_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkieTalkieSpeakingToastBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.root;
      // The lookup searches rootView's children and their subtrees, so this must match a
      // descendant with the root id; the top FrameLayout is not a candidate.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // A top-level view that is not a FrameLayout throws ClassCastException here, after all three
      // lookups succeed.
      return new WalkieTalkieSpeakingToastBinding((FrameLayout) rootView, avatar, message, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
