/*
 * Binds the simple_dated_card layout, a CardView root with no child views exposed, so the binding
 * carries only the root. Each inflate path creates the card and passes it to bind for a null check
 * and cast.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

public final class SimpleDatedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private SimpleDatedCardBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDatedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDatedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can still shape layout params; addView below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.simple_dated_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDatedCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than CardView fails this cast with ClassCastException.
    return new SimpleDatedCardBinding((CardView) rootView);
  }
}
