/*
 * Wraps the badge_and_mute layout, a FrameLayout root holding a nested badge view and an
 * ImageView. bind finds the nested view by id and hands it to BadgeCircleBinding.bind, so the
 * badge is exposed as its own binding rather than as a plain view, then finds the image and builds
 * the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class BadgeAndMuteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child binding whose root is the view with id badge_circle inside this layout.
   */
  @NonNull
  public final BadgeCircleBinding badgeCircle;

  @NonNull
  public final ImageView state;

  private BadgeAndMuteBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeCircleBinding badgeCircle, @NonNull ImageView state) {
    this.rootView = rootView;
    this.badgeCircle = badgeCircle;
    this.state = state;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeAndMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeAndMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_and_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeAndMuteBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.badge_circle;
      // Looked up as a plain View, because its concrete type is checked by
      // BadgeCircleBinding.bind, which casts it to FuzeTextView and throws ClassCastException if
      // it is anything else.
      View badgeCircle = ViewBindings.findChildViewById(rootView, id);
      if (badgeCircle == null) {
        break missingId;
      }
      // Runs before the state lookup, so a wrongly typed badge fails here even if state is also
      // missing.
      BadgeCircleBinding binding_badgeCircle = BadgeCircleBinding.bind(badgeCircle);

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new BadgeAndMuteBinding((FrameLayout) rootView, binding_badgeCircle, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
