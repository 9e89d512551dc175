/*
 * Binds the fuze_toolbar_back layout, whose root is an androidx Toolbar, to its title text and
 * back button. Inflating goes through bind, which finds actionbar_title and then backButton under
 * the root. Bind fails with a NullPointerException naming the first ID it cannot find, so callers
 * can use both public fields without null checks.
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

public final class FuzeToolbarBackBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FuzeTextView actionbarTitle;

  @NonNull
  public final ImageButton backButton;

  private FuzeToolbarBackBinding(@NonNull Toolbar rootView,
      @NonNull FuzeTextView actionbarTitle, @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.actionbarTitle = actionbarTitle;
    this.backButton = backButton;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FuzeToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuzeToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false sizes the root for that parent without adding
    // it. The manual addView then does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fuze_toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuzeToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If both children are missing, only actionbar_title is named
    // in the exception, because id still holds that value when the break runs.
    missingId: {
      id = R.id.actionbar_title;
      FuzeTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root must be an androidx.appcompat Toolbar, not the framework Toolbar, or this cast
      // throws.
      return new FuzeToolbarBackBinding((Toolbar) rootView, actionbarTitle, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
