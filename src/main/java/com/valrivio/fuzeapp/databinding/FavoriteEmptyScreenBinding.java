/*
 * Wraps a favorites empty-screen layout whose only bound view is its root LinearLayout, so bind
 * does no child lookups. Both inflate overloads lead into bind, which checks for a null root and
 * then casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class FavoriteEmptyScreenBinding {
  private final @NonNull LinearLayout rootView;

  private FavoriteEmptyScreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull FavoriteEmptyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FavoriteEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_empty_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FavoriteEmptyScreenBinding bind(@NonNull View rootView) {
    // There is no id lookup that could fail here, so this explicit check is the only guard against
    // a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FavoriteEmptyScreenBinding((LinearLayout) rootView);
  }
}
