/*
 * Wraps the image_card layout, whose root is a CardView, and exposes its one required child as a
 * typed field. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the single child and either builds the binding or throws a NullPointerException naming the
 * absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FuzeTextView cardHeaderOneTextview;

  private ImageCardBinding(@NonNull CardView rootView,
      @NonNull FuzeTextView cardHeaderOneTextview) {
    this.rootView = rootView;
    this.cardHeaderOneTextview = cardHeaderOneTextview;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, bind gets the CardView itself and not the parent. The parent still
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.card_header_one_textview;
      // The result is cast to FuzeTextView at this assignment. A view with this id but another
      // type throws ClassCastException instead of the missing-view exception.
      FuzeTextView cardHeaderOneTextview = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderOneTextview == null) {
        break missingId;
      }

      // The CardView cast runs only once the child is found. A different root type fails here with
      // ClassCastException.
      return new ImageCardBinding((CardView) rootView, cardHeaderOneTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
