/*
 * Binds the single_choice_list_item layout: a FrameLayout root holding an ImageView and a
 * FuzeTextView, both exposed as fields. The inflate methods create the root and pass it to bind,
 * which finds the image first and the text second and throws a NullPointerException naming the
 * first one it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SingleChoiceListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView singleChoiceListImageview;

  @NonNull
  public final FuzeTextView singleChoiceListTextview;

  private SingleChoiceListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView singleChoiceListImageview,
      @NonNull FuzeTextView singleChoiceListTextview) {
    this.rootView = rootView;
    this.singleChoiceListImageview = singleChoiceListImageview;
    this.singleChoiceListTextview = singleChoiceListTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; when attachToParent is true it must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.single_choice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the id of the missing
    // view.
    missingId: {
      id = R.id.single_choice_list_imageview;
      ImageView singleChoiceListImageview = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceListImageview == null) {
        break missingId;
      }

      id = R.id.single_choice_list_textview;
      FuzeTextView singleChoiceListTextview = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceListTextview == null) {
        break missingId;
      }

      // The cast happens last, so a root of the wrong type with both children present throws
      // ClassCastException rather than the missing-view error.
      return new SingleChoiceListItemBinding((FrameLayout) rootView, singleChoiceListImageview,
          singleChoiceListTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
