/*
 * Binds the map_card_in_call layout, a CardView whose single required child is the
 * AppCompatImageView card_map_imageview. It follows the same inflate-then-bind path as
 * MapCardBinding and uses the same child ID, differing only in the layout resource that inflate
 * reads. bind itself checks only the root type and that one ID.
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

public final class MapCardInCallBinding {
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final AppCompatImageView cardMapImageview;

  private MapCardInCallBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cardMapImageview) {
    this.rootCardView = rootView;
    this.cardMapImageview = cardMapImageview;
  }

  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static MapCardInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCardInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which throws
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.map_card_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCardInCallBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.card_map_imageview;
      AppCompatImageView cardMapImageview = ViewBindings.findChildViewById(rootView, id);
      if (cardMapImageview == null) {
        break missingId;
      }

      // The CardView cast runs only after the image view is found, so a wrong root type shows up
      // as a ClassCastException rather than as a missing-ID message.
      return new MapCardInCallBinding((CardView) rootView, cardMapImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
