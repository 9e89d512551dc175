/*
 * Binds the toolbar_search layout: a LinearLayout root acting as the expanded search bar, holding
 * back and clear image buttons and a FuzeEditText. bind looks up the two buttons and the edit text
 * by id, and takes the expanded container from the root itself between those lookups. The first
 * missing id ends the block and is reported by its resource name in a NullPointerException. Both
 * inflate overloads funnel into bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton toolbarSearchBackButton;

  @NonNull
  public final ImageButton toolbarSearchCleanButton;

  /**
   * Same object as the root, obtained by casting in bind.
   */
  @NonNull
  public final LinearLayout toolbarSearchExpanded;

  @NonNull
  public final FuzeEditText toolbarSearchView;

  private ToolbarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton toolbarSearchBackButton,
      @NonNull ImageButton toolbarSearchCleanButton,
      @NonNull LinearLayout toolbarSearchExpanded, @NonNull FuzeEditText toolbarSearchView) {
    this.rootView = rootView;
    this.toolbarSearchBackButton = toolbarSearchBackButton;
    this.toolbarSearchCleanButton = toolbarSearchCleanButton;
    this.toolbarSearchExpanded = toolbarSearchExpanded;
    this.toolbarSearchView = toolbarSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar_search_back_button;
      // The lookup order decides which id the error names when several are missing; the back
      // button is checked first.
      ImageButton toolbarSearchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_search_clean_button;
      ImageButton toolbarSearchCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchCleanButton == null) {
        break missingId;
      }

      // No id assignment comes before this cast, so id keeps the clean button's value. A root of
      // the wrong type throws ClassCastException here, after both buttons were found.
      LinearLayout toolbarSearchExpanded = (LinearLayout) rootView;

      id = R.id.toolbar_search_view;
      FuzeEditText toolbarSearchView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchView == null) {
        break missingId;
      }

      // Reached only when all three id lookups have succeeded.
      return new ToolbarSearchBinding((LinearLayout) rootView, toolbarSearchBackButton,
          toolbarSearchCleanButton, toolbarSearchExpanded, toolbarSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
