/*
 * Binds the card_header_one_textview layout, whose whole content is one FuzeTextView that is also
 * the root. There is no id lookup: bind checks the root for null, casts it, and uses that single
 * object for both the private root and cardHeaderOneTextview.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class CardHeaderOneTextviewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView cardHeaderOneTextview;

  private CardHeaderOneTextviewBinding(@NonNull FuzeTextView rootView,
      @NonNull FuzeTextView cardHeaderOneTextview) {
    this.rootView = rootView;
    this.cardHeaderOneTextview = cardHeaderOneTextview;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderOneTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderOneTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the attach step is done separately right
    // after.
    View root = inflater.inflate(R.layout.card_header_one_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderOneTextviewBinding bind(@NonNull View rootView) {
    // The sole check in this bind: a null root stops here with the message rootView, and any other
    // type is caught by the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FuzeTextView cardHeaderOneTextview = (FuzeTextView) rootView;

    return new CardHeaderOneTextviewBinding((FuzeTextView) rootView, cardHeaderOneTextview);
  }
}
