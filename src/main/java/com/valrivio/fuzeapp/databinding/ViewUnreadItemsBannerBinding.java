/*
 * Binds view_unread_items_banner, a ConstraintLayout root holding an ImageView and a FuzeTextView,
 * to final fields. Both inflate overloads create the tree and call bind, which finds the two
 * children by id, button first, and returns a new binding or throws with the first id it could not
 * find.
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

public final class ViewUnreadItemsBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView jumpToUnreadButton;

  @NonNull
  public final FuzeTextView jumpToUnreadTitle;

  private ViewUnreadItemsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView jumpToUnreadButton, @NonNull FuzeTextView jumpToUnreadTitle) {
    this.rootView = rootView;
    this.jumpToUnreadButton = jumpToUnreadButton;
    this.jumpToUnreadTitle = jumpToUnreadTitle;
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
  public static ViewUnreadItemsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnreadItemsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only lending layout params; attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.view_unread_items_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnreadItemsBannerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The order matters only for the error: if both children are missing, the message names
      // jump_to_unread_button.
      id = R.id.jump_to_unread_button;
      ImageView jumpToUnreadButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpToUnreadButton == null) {
        break missingId;
      }

      id = R.id.jump_to_unread_title;
      FuzeTextView jumpToUnreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (jumpToUnreadTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though both lookups passed.
      return new ViewUnreadItemsBannerBinding((ConstraintLayout) rootView, jumpToUnreadButton,
          jumpToUnreadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
