/*
 * Wraps the bottom_sheet_icon_item layout, a ConstraintLayout root with an AppCompatImageView
 * icon, a name FuzeTextView and a subtitle FuzeTextView. inflate creates the tree from the layout
 * resource and passes the root to bind, which finds the three views by their camel-case ids in
 * order and returns a binding holding them, or throws naming the first id it could not find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomSheetIconImage;

  @NonNull
  public final FuzeTextView bottomSheetIconName;

  /**
   * Required like the other views: a layout without this subtitle view cannot be bound, so a row
   * shown without a subtitle must still contain it.
   */
  @NonNull
  public final FuzeTextView bottomSheetIconNameSubtitle;

  private BottomSheetIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomSheetIconImage,
      @NonNull FuzeTextView bottomSheetIconName,
      @NonNull FuzeTextView bottomSheetIconNameSubtitle) {
    this.rootView = rootView;
    this.bottomSheetIconImage = bottomSheetIconImage;
    this.bottomSheetIconName = bottomSheetIconName;
    this.bottomSheetIconNameSubtitle = bottomSheetIconNameSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root is left
   * detached.
   */
  @NonNull
  public static BottomSheetIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIconItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Leaving this block by break means a lookup failed; only a full pass through it reaches the
    // return.
    missingId: {
      id = R.id.bottomSheetIconImage;
      AppCompatImageView bottomSheetIconImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIconImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetIconName;
      FuzeTextView bottomSheetIconName = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIconName == null) {
        break missingId;
      }

      id = R.id.bottomSheetIconNameSubtitle;
      FuzeTextView bottomSheetIconNameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIconNameSubtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BottomSheetIconItemBinding((ConstraintLayout) rootView, bottomSheetIconImage,
          bottomSheetIconName, bottomSheetIconNameSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
