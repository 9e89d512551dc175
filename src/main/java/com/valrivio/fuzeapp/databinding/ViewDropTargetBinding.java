/*
 * Binds the view_drop_target layout, whose root is a ConstraintLayout, to typed fields for an
 * icon, a text view, an overlay and the root itself. inflate builds the tree and defers to bind,
 * which looks up three children by id in order and throws with the first one that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewDropTargetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropIcon;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout dropTarget;

  @NonNull
  public final FuzeTextView dropText;

  /**
   * Typed as plain View, so bind accepts any view class under the overlay_view id.
   */
  @NonNull
  public final View overlayView;

  private ViewDropTargetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dropIcon,
      @NonNull ConstraintLayout dropTarget, @NonNull FuzeTextView dropText,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.dropIcon = dropIcon;
    this.dropTarget = dropTarget;
    this.dropText = dropText;
    this.overlayView = overlayView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewDropTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_drop_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropTargetBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.drop_icon;
      ImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      // The root is cast before drop_text is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException even when later children are missing.
      ConstraintLayout dropTarget = (ConstraintLayout) rootView;

      id = R.id.drop_text;
      FuzeTextView dropText = ViewBindings.findChildViewById(rootView, id);
      if (dropText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new ViewDropTargetBinding((ConstraintLayout) rootView, dropIcon, dropTarget, dropText,
          overlayView);
    }
    // Example: with drop_icon present but drop_text absent, id equals R.id.drop_text here and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
