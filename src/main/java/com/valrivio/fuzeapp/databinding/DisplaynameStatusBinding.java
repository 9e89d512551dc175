/*
 * Gives typed access to the two text views of the displayname_status layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind requires
 * both text views and casts the root only after that, so a missing view is reported before a wrong
 * root type.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class DisplaynameStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView displaynameTpntextview;

  @NonNull
  public final FuzeTextView subtitleTextview;

  private DisplaynameStatusBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView displaynameTpntextview, @NonNull FuzeTextView subtitleTextview) {
    this.rootView = rootView;
    this.displaynameTpntextview = displaynameTpntextview;
    this.subtitleTextview = subtitleTextview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaynameStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaynameStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when attaching is requested the root is added
    // separately, and bind always gets the layout root, never parent.
    View root = inflater.inflate(R.layout.displayname_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplaynameStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // displayname_tpntextview is checked first, so when both views are absent the exception names
    // that one.
    missingId: {
      id = R.id.displayname_tpntextview;
      FuzeTextView displaynameTpntextview = ViewBindings.findChildViewById(rootView, id);
      if (displaynameTpntextview == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      FuzeTextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DisplaynameStatusBinding((LinearLayout) rootView, displaynameTpntextview,
          subtitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
