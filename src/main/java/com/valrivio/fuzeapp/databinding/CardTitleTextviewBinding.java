/*
 * Wraps the card_title_textview layout, whose root is itself a FuzeTextView, so bind does no child
 * lookups. inflate builds the view and bind casts it, and rootView and cardTitleTextview end up as
 * the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CardTitleTextviewBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView cardTitleTextview;

  private CardTitleTextviewBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView cardTitleTextview) {
    this.rootView = rootView;
    this.cardTitleTextview = cardTitleTextview;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTitleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTitleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching. Adding
    // happens below only when asked, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_title_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTitleTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type throws ClassCastException here.
    FuzeTextView cardTitleTextview = (FuzeTextView) rootView;

    return new CardTitleTextviewBinding((FuzeTextView) rootView, cardTitleTextview);
  }
}
