/*
 * Wraps the emoji_category layout so callers reach the icon image and the selected marker through
 * typed fields instead of repeated lookups. Both inflate overloads inflate the layout and hand the
 * root to bind, which looks up each child by ID and builds the holder. Calling bind alone wraps a
 * view that was inflated elsewhere. The root must be a RelativeLayout that contains both IDs, or
 * bind throws.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class EmojiCategoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View selected;

  private EmojiCategoryBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView icon, @NonNull final View selected) {
    this.rootView = rootView;
    this.icon = icon;
    this.selected = selected;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiCategoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still uses the parent for
    // the root's layout params. It also makes the inflater return the root itself rather than the
    // parent, which is the view bind needs.
    final View root = inflater.inflate(R.layout.emoji_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiCategoryBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }
      id = R.id.selected;
      final View selected = ViewBindings.findChildViewById(rootView, R.id.selected);
      if (selected == null) {
        break missingId;
      }
      return new EmojiCategoryBinding((RelativeLayout) rootView, icon, selected);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
