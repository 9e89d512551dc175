/*
 * Binds the card_image_view layout, which is one AppCompatImageView serving as its own root. bind
 * checks the root for null, casts it, and keeps the same object both as the private root and as
 * cardPhoto, so the two always refer to one view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valrivio.fuzeapp.R;

public final class CardImageViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView cardPhoto;

  private CardImageViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView cardPhoto) {
    this.rootView = rootView;
    this.cardPhoto = cardPhoto;
  }

  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added to parent afterwards only when
    // attachToParent is true, and then bound.
    View root = inflater.inflate(R.layout.card_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView before the cast; a root of any type other than
    // AppCompatImageView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView cardPhoto = (AppCompatImageView) rootView;

    return new CardImageViewBinding((AppCompatImageView) rootView, cardPhoto);
  }
}
