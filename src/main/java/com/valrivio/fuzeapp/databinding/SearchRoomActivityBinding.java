/*
 * Wraps the root of the search_room_activity layout, a ConstraintLayout, and holds no child
 * references. The inflate overloads inflate the layout and pass it to bind, which only rejects a
 * null root before wrapping it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;

public final class SearchRoomActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SearchRoomActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below does the attaching.
    View root = inflater.inflate(R.layout.search_room_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRoomActivityBinding bind(@NonNull View rootView) {
    // The only check bind makes, because there are no child lookups whose failure could be
    // reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top view is not a ConstraintLayout.
    return new SearchRoomActivityBinding((ConstraintLayout) rootView);
  }
}
