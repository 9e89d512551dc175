/*
 * Binds the toolbar_title_fuzecc layout: a LinearLayout root holding a LinearLayout container and
 * a FuzeTextView title. bind finds both children by id, container first. It throws a
 * NullPointerException with the resource name of the first missing id, or else builds the binding
 * with the root cast to LinearLayout. Both inflate overloads inflate the layout and hand the root
 * to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ToolbarTitleFuzeccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a child by id, unlike the root, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout toolbarBoardContainer;

  @NonNull
  public final FuzeTextView toolbarBoardTitle;

  private ToolbarTitleFuzeccBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarBoardContainer, @NonNull FuzeTextView toolbarBoardTitle) {
    this.rootView = rootView;
    this.toolbarBoardContainer = toolbarBoardContainer;
    this.toolbarBoardTitle = toolbarBoardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleFuzeccBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleFuzeccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching with a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_title_fuzecc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleFuzeccBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar_board_container;
      LinearLayout toolbarBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_board_title;
      // If the container is present but this view is not, id holds R.id.toolbar_board_title at the
      // break, so the message names it.
      FuzeTextView toolbarBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardTitle == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of the wrong type with both children
      // present throws ClassCastException here.
      return new ToolbarTitleFuzeccBinding((LinearLayout) rootView, toolbarBoardContainer,
          toolbarBoardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
