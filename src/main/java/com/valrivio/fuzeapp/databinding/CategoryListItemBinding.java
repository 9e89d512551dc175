/*
 * Wraps the category_list_item layout: inflate builds it and hands the root to bind. bind looks up
 * the check ImageView and the name FuzeTextView among the root's descendants and fails fast if
 * either is absent. The root must be a LinearLayout, and the binding just keeps the three
 * references it found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class CategoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryCheck;

  @NonNull
  public final FuzeTextView categoryName;

  private CategoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryCheck, @NonNull FuzeTextView categoryName) {
    this.rootView = rootView;
    this.categoryCheck = categoryCheck;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id naming the view
    // that was not found. With both views missing, category_check is the one reported.
    missingId: {
      id = R.id.category_check;
      ImageView categoryCheck = ViewBindings.findChildViewById(rootView, R.id.category_check);
      if (categoryCheck == null) {
        break missingId;
      }

      id = R.id.category_name;
      FuzeTextView categoryName = ViewBindings.findChildViewById(rootView, R.id.category_name);
      if (categoryName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new CategoryListItemBinding((LinearLayout) rootView, categoryCheck, categoryName);
    }
    // The message reads like "Missing required view with ID: com.valrivio.fuzeapp:id/category_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
