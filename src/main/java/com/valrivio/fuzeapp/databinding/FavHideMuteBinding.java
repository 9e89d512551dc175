/*
 * Binds the favorite, hide and mute action row. bind looks up each container, icon and text view
 * by id beneath a root LinearLayout and stores them in public final fields. The inflate overloads
 * create the layout from its resource and then call bind, so both paths give the same fully
 * checked binding. Lookups run in a fixed order, and the first one that comes back empty aborts
 * with a NullPointerException naming that id.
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

public final class FavHideMuteBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull LinearLayout favorite;

  public final @NonNull ImageView favoriteIcon;

  public final @NonNull FuzeTextView favoriteLabel;

  public final @NonNull LinearLayout hide;

  /**
   * This field is not found by a child lookup. It is the root itself, so it and getRoot return the
   * same object.
   */
  public final @NonNull LinearLayout inboxItemBottomView;

  public final @NonNull LinearLayout mute;

  public final @NonNull ImageView muteIcon;

  public final @NonNull FuzeTextView muteLabel;

  private FavHideMuteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout favorite,
      @NonNull ImageView favoriteIcon, @NonNull FuzeTextView favoriteLabel,
      @NonNull LinearLayout hide, @NonNull LinearLayout inboxItemBottomView,
      @NonNull LinearLayout mute, @NonNull ImageView muteIcon, @NonNull FuzeTextView muteLabel) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLabel = favoriteLabel;
    this.hide = hide;
    this.inboxItemBottomView = inboxItemBottomView;
    this.mute = mute;
    this.muteIcon = muteIcon;
    this.muteLabel = muteLabel;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull FavHideMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then adds the view itself, so the returned binding
   * always wraps the layout root. attachToParent true needs a non-null parent.
   */
  public static @NonNull FavHideMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fav_hide_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FavHideMuteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either yields a view or records its id and breaks out. For example, if
    // favorite_icon is absent, favorite has already been found, id becomes R.id.favorite_icon, and
    // the hide, mute and label lookups never run.
    missingId: {
      LinearLayout favorite = ViewBindings.findChildViewById(rootView, R.id.favorite);
      if (favorite == null) {
        id = R.id.favorite;
        break missingId;
      }

      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, R.id.favorite_icon);
      if (favoriteIcon == null) {
        id = R.id.favorite_icon;
        break missingId;
      }

      FuzeTextView favoriteLabel = ViewBindings.findChildViewById(rootView, R.id.favorite_label);
      if (favoriteLabel == null) {
        id = R.id.favorite_label;
        break missingId;
      }

      LinearLayout hide = ViewBindings.findChildViewById(rootView, R.id.hide);
      if (hide == null) {
        id = R.id.hide;
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, and
      // this happens before the mute lookups are reached.
      LinearLayout inboxItemBottomView = (LinearLayout) rootView;

      LinearLayout mute = ViewBindings.findChildViewById(rootView, R.id.mute);
      if (mute == null) {
        id = R.id.mute;
        break missingId;
      }

      ImageView muteIcon = ViewBindings.findChildViewById(rootView, R.id.mute_icon);
      if (muteIcon == null) {
        id = R.id.mute_icon;
        break missingId;
      }

      FuzeTextView muteLabel = ViewBindings.findChildViewById(rootView, R.id.mute_label);
      if (muteLabel == null) {
        id = R.id.mute_label;
        break missingId;
      }

      return new FavHideMuteBinding((LinearLayout) rootView, favorite, favoriteIcon, favoriteLabel,
          hide, inboxItemBottomView, mute, muteIcon, muteLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
