/*
 * Wraps the map_card layout, whose root must be a CardView holding an AppCompatImageView with ID
 * card_map_imageview. The inflate overloads create the tree and defer to bind. bind either returns
 * a binding with both references set or throws, naming the absent ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class MapCardBinding {
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final AppCompatImageView cardMapImageview;

  private MapCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cardMapImageview) {
    this.rootCardView = rootView;
    this.cardMapImageview = cardMapImageview;
  }

  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static MapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.card_map_imageview;
      AppCompatImageView cardMapImageview = ViewBindings.findChildViewById(rootView, id);
      if (cardMapImageview == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after the child lookup has
      // already passed.
      return new MapCardBinding((CardView) rootView, cardMapImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
