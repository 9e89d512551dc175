/*
 * Binds the card_date_textview layout, which is a single FuzeTextView acting as its own root. bind
 * refuses a null root, casts it, and stores the one object in both rootView and cardDateTextview,
 * so getRoot and the public field return the same view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CardDateTextviewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView cardDateTextview;

  private CardDateTextviewBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView cardDateTextview) {
    this.rootView = rootView;
    this.cardDateTextview = cardDateTextview;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDateTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDateTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand when asked, so bind receives the same root
    // view either way.
    View root = inflater.inflate(R.layout.card_date_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDateTextviewBinding bind(@NonNull View rootView) {
    // A null root is refused here with the message rootView; a root that is not a FuzeTextView
    // fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FuzeTextView cardDateTextview = (FuzeTextView) rootView;

    return new CardDateTextviewBinding((FuzeTextView) rootView, cardDateTextview);
  }
}
