/*
 * Binds the play_progress_view layout into a caller's parent. inflate adds the layout's content to
 * that parent and then binds the parent itself. getRoot therefore returns the parent, and the
 * ImageView icon and FuzeCircularProgress progressBar are found beneath it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;

public final class PlayProgressViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FuzeCircularProgress progressBar;

  private PlayProgressViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull FuzeCircularProgress progressBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here; a null parent is rejected with the message parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.play_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // icon is searched before progressBar; a break leaves id on whichever was missing first.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FuzeCircularProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is kept as the plain View passed in, which after inflate is the parent.
      return new PlayProgressViewBinding(rootView, icon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
