/*
 * Binds the reactionpicker_header layout, whose root is itself a single FuzeTextView with no
 * children to look up. inflate builds the view, and bind only checks it for null and casts it, so
 * getRoot returns that text view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.Objects;

@SuppressWarnings("all")
public final class ReactionpickerHeaderBinding {
  @NonNull
  private final FuzeTextView rootView;

  private ReactionpickerHeaderBinding(@NonNull FuzeTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionpickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionpickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reactionpicker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionpickerHeaderBinding bind(@NonNull View rootView) {
    // Fails with NullPointerException carrying the message rootView; the cast below then throws
    // ClassCastException if the view is not a FuzeTextView.
    Objects.requireNonNull(rootView, "rootView");
    return new ReactionpickerHeaderBinding((FuzeTextView) rootView);
  }
}
