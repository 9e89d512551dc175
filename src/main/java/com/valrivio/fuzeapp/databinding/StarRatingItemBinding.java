/*
 * Wraps the star_rating_item layout, whose root is itself an ImageButton. The binding exposes that
 * one view twice: as the root and as the public starRating field. inflate builds the view and
 * passes it to bind, which checks the root for null and casts it. No child lookup is needed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class StarRatingItemBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton starRating;

  private StarRatingItemBinding(@NonNull final ImageButton rootView,
      @NonNull final ImageButton starRating) {
    this.rootView = rootView;
    this.starRating = starRating;
  }

  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StarRatingItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarRatingItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used for layout parameters only, and the addView below needs it non-null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.star_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarRatingItemBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // starRating is the root itself rather than a child, so getRoot() and starRating always return
    // the same ImageButton.
    final ImageButton starRating = ((ImageButton) rootView);

    return new StarRatingItemBinding((ImageButton) rootView, starRating);
  }
}
