/*
 * Binds the call_activity layout: a FrameLayout root holding a background ImageView and a
 * FrameLayout used as a fragment container. bind resolves the two children by id and reuses the
 * root itself for callActivityMainContainer, so the binding exposes the root under two names.
 * inflate always goes through bind, so a missing child surfaces as an exception during inflation.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class CallActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  /**
   * The same view as the root.
   */
  @NonNull
  public final FrameLayout callActivityMainContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  private CallActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImg,
      @NonNull FrameLayout callActivityMainContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.callActivityMainContainer = callActivityMainContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.call_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.background_img until fragment_container is
      // searched. This step can fail only through the cast.
      FrameLayout callActivityMainContainer = (FrameLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new CallActivityBinding((FrameLayout) rootView, backgroundImg,
          callActivityMainContainer, fragmentContainer);
    }
    // Reached only when background_img or fragment_container is absent. The name reported is the
    // first of the two, in that order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
