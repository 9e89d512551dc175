/*
 * Wraps a card layout that exposes no child views: bind only checks for null and casts the root to
 * CardView, and inflate creates that root, optionally adds it to parent, and binds it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;

public final class ResumeCardInCallBinding {
  private final CardView rootView;

  private ResumeCardInCallBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ResumeCardInCallBinding bind(View rootView) {
    // This check is explicit because nothing below touches rootView before the cast, and the cast
    // alone would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ResumeCardInCallBinding((CardView) rootView);
  }

  public static ResumeCardInCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResumeCardInCallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.resume_card_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
