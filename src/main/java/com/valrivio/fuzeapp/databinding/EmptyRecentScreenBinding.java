/*
 * Wraps the empty_recent_screen layout, whose root FrameLayout is the only view the holder
 * exposes. inflate passes the new view to bind, which does no child lookups, so no view can be
 * reported as missing. bind only rejects a null root and casts it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import java.util.Objects;

public final class EmptyRecentScreenBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyRecentScreen;

  @SuppressWarnings("NullableProblems")
  private EmptyRecentScreenBinding(@NonNull final FrameLayout rootView,
      final FrameLayout emptyRecentScreen) {
    this.rootView = rootView;
    this.emptyRecentScreen = emptyRecentScreen;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecentScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecentScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.empty_recent_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecentScreenBinding bind(@NonNull final View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException if the layout root is not a FrameLayout. The same object
    // fills both the root and emptyRecentScreen.
    final var view = (FrameLayout) rootView;
    return new EmptyRecentScreenBinding(view, view);
  }
}
