/*
 * Binds the fuze_toolbar_close_right layout to its androidx Toolbar root, its title FuzeTextView
 * and a close ImageButton. Inflation always goes through bind, so both inflate overloads and
 * direct bind calls share one check that the two children exist. This mirrors the back-button
 * toolbar binding, with closeButton in place of backButton.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FuzeToolbarCloseRightBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FuzeTextView actionbarTitle;

  @NonNull
  public final ImageButton closeButton;

  private FuzeToolbarCloseRightBinding(@NonNull Toolbar rootView,
      @NonNull FuzeTextView actionbarTitle, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
    this.closeButton = closeButton;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FuzeToolbarCloseRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuzeToolbarCloseRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point. It is attached by addView
    // below when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fuze_toolbar_close_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuzeToolbarCloseRightBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw below, with id
    // still set to the child that was not found. For example, a missing close button leaves id as
    // R.id.closeButton.
    missingId: {
      id = R.id.actionbar_title;
      FuzeTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Both children were found. Only the cast to Toolbar can still fail at this point.
      return new FuzeToolbarCloseRightBinding((Toolbar) rootView, actionbarTitle, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
