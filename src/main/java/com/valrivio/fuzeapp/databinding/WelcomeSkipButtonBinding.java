/*
 * Binds the welcome skip-button layout, whose FrameLayout root must contain one FuzeButton found
 * by ID; inflate builds the tree and bind either returns the root and button together or throws
 * naming the missing ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import androidx.viewbinding.ViewBindings;

public final class WelcomeSkipButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FuzeButton buttonSkip;

  private WelcomeSkipButtonBinding(@NonNull FrameLayout rootView, @NonNull FuzeButton buttonSkip) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSkipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSkipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_skip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSkipButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only early exit from this labeled block is a missing button_skip,
    // so any exception message from bind names that ID.
    missingId: {
      id = R.id.button_skip;
      FuzeButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WelcomeSkipButtonBinding((FrameLayout) rootView, buttonSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
