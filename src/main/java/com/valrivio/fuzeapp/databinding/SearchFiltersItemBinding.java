/*
 * Gives typed access to the search_filters_item layout: a LinearLayout root with a hint, an icon
 * and a text view. Both inflate overloads end in bind, which checks the three children in the
 * order hint, icon, text and throws naming the first missing id. filtersRootView is the root
 * itself rather than a looked-up child, so it and getRoot return the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class SearchFiltersItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filtersRootView;

  @NonNull
  public final FuzeTextView hint;

  @NonNull
  public final ImageView messagePlusIcon;

  @NonNull
  public final FuzeTextView text;

  private SearchFiltersItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filtersRootView, @NonNull FuzeTextView hint,
      @NonNull ImageView messagePlusIcon, @NonNull FuzeTextView text) {
    this.rootView = rootView;
    this.filtersRootView = filtersRootView;
    this.hint = hint;
    this.messagePlusIcon = messagePlusIcon;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.search_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFiltersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast, not by id, so it can never trigger the missing-view error;
      // a root of another type throws ClassCastException here.
      LinearLayout filtersRootView = (LinearLayout) rootView;

      // From here each lookup sets id first; if message_plus_icon is missing, for example, hint is
      // dropped and id names the icon.
      id = R.id.hint;
      FuzeTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.message_plus_icon;
      ImageView messagePlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagePlusIcon == null) {
        break missingId;
      }

      id = R.id.text;
      FuzeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and filtersRootView passed here are the same view.
      return new SearchFiltersItemBinding((LinearLayout) rootView, filtersRootView, hint,
          messagePlusIcon, text);
    }
    // The message names the first missing child among hint, message_plus_icon and text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
