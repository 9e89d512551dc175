/*
 * Gives typed access to the views of the rating_dialog_activity layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds the close button, title text and star
 * list by id, and throws if any of them is absent. The root is kept for getRoot and is also
 * exposed as ratingDialogRoot.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class RatingDialogActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cross;

  /**
   * Same object as rootView, not a separate child: bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout ratingDialogRoot;

  @NonNull
  public final FuzeTextView ratingTitleText;

  @NonNull
  public final RecyclerView unselectedStarRating;

  private RatingDialogActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton cross,
      @NonNull LinearLayout ratingDialogRoot, @NonNull FuzeTextView ratingTitleText,
      @NonNull RecyclerView unselectedStarRating) {
    this.rootView = rootView;
    this.cross = cross;
    this.ratingDialogRoot = ratingDialogRoot;
    this.ratingTitleText = ratingTitleText;
    this.unselectedStarRating = unselectedStarRating;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the layout's own root rather than the parent,
    // which is what bind needs; the parent, if any, still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.rating_dialog_activity, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.cross;
      ImageButton cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      // The root is itself ratingDialogRoot, so it needs no lookup; this cast runs only after
      // cross is found, so a missing cross is reported before any cast is tried.
      LinearLayout ratingDialogRoot = (LinearLayout) rootView;

      id = R.id.rating_title_text;
      FuzeTextView ratingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleText == null) {
        break missingId;
      }

      id = R.id.unselected_star_rating;
      RecyclerView unselectedStarRating = ViewBindings.findChildViewById(rootView, id);
      if (unselectedStarRating == null) {
        break missingId;
      }

      return new RatingDialogActivityBinding((LinearLayout) rootView, cross, ratingDialogRoot,
          ratingTitleText, unselectedStarRating);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // view; e.g. if rating_title_text is absent, id is R.id.rating_title_text and getResourceName
    // turns it into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
