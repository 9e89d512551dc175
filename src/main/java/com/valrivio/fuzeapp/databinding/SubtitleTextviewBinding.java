package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Wraps the subtitle_textview layout, whose root is a single FuzeTextView. The binding exposes it
 * both through getRoot and as the public subtitleTextview field. inflate builds the view,
 * optionally attaches it, and passes it to bind, which checks the root for null and casts it once
 * for each reference.
 */
public final class SubtitleTextviewBinding {
  @NonNull
  private final FuzeTextView rootView;

  @NonNull
  public final FuzeTextView subtitleTextview;

  private SubtitleTextviewBinding(@NonNull final FuzeTextView rootView,
      @NonNull final FuzeTextView subtitleTextview) {
    this.rootView = rootView;
    this.subtitleTextview = subtitleTextview;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleTextviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleTextviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached, with parent supplying layout parameters; attachToParent true requires a
    // non-null parent for addView.
    final View root = inflater.inflate(R.layout.subtitle_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleTextviewBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, not a child found by ID, so both fields point to the same
    // object. A root of another type fails this cast with ClassCastException.
    final FuzeTextView subtitleTextview = ((FuzeTextView) rootView);

    return new SubtitleTextviewBinding((FuzeTextView) rootView, subtitleTextview);
  }
}
