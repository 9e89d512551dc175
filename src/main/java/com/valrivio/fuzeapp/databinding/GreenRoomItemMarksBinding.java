/*
 * Binds the green_room_item_marks layout, a LinearLayout root holding three ImageViews with IDs
 * slide_one, slide_two and slide_three. bind looks them up in the order one, three, two, and
 * builds the binding only when all three exist. A missing view is reported by its resource name in
 * a NullPointerException.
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

import androidx.viewbinding.ViewBindings;

public final class GreenRoomItemMarksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slideOne;

  @NonNull
  public final ImageView slideThree;

  @NonNull
  public final ImageView slideTwo;

  /**
   * The parameters go in the order slideOne, slideThree, slideTwo, not counting order. Because all
   * three are ImageView, passing them as one, two, three would compile but swap the last two
   * fields.
   */
  private GreenRoomItemMarksBinding(@NonNull LinearLayout rootView, @NonNull ImageView slideOne,
      @NonNull ImageView slideThree, @NonNull ImageView slideTwo) {
    this.rootView = rootView;
    this.slideOne = slideOne;
    this.slideThree = slideThree;
    this.slideTwo = slideTwo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRoomItemMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenRoomItemMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for addView. With it false, the caller
    // adds the returned root wherever it needs.
    View root = inflater.inflate(R.layout.green_room_item_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRoomItemMarksBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the field order one, three, two. If both slide_two and slide_three are
    // missing, slide_three is the one named in the exception.
    missingId: {
      id = R.id.slide_one;
      ImageView slideOne = ViewBindings.findChildViewById(rootView, id);
      if (slideOne == null) {
        break missingId;
      }

      id = R.id.slide_three;
      ImageView slideThree = ViewBindings.findChildViewById(rootView, id);
      if (slideThree == null) {
        break missingId;
      }

      id = R.id.slide_two;
      ImageView slideTwo = ViewBindings.findChildViewById(rootView, id);
      if (slideTwo == null) {
        break missingId;
      }

      // The arguments follow the constructor's order one, three, two, so each field gets the view
      // with its own ID.
      return new GreenRoomItemMarksBinding((LinearLayout) rootView, slideOne, slideThree, slideTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
