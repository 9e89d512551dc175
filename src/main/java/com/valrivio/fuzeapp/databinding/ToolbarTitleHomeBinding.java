/*
 * Gives typed access to the views of the toolbar_title_home layout: a back button, a compose
 * button, a board container, a board title and a middle container. Either inflate method builds
 * the layout and hands its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind looks each view up by id in a fixed order and either builds the binding with all five or
 * throws, so a constructed binding holds no null view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ToolbarTitleHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final ImageButton toolbarBoardComposeMessage;

  @NonNull
  public final LinearLayout toolbarBoardContainer;

  @NonNull
  public final FuzeTextView toolbarBoardTitle;

  @NonNull
  public final FrameLayout toolbarMiddleContainer;

  private ToolbarTitleHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView toolbarBackButton,
      @NonNull ImageButton toolbarBoardComposeMessage, @NonNull LinearLayout toolbarBoardContainer,
      @NonNull FuzeTextView toolbarBoardTitle, @NonNull FrameLayout toolbarMiddleContainer) {
    this.rootView = rootView;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarBoardComposeMessage = toolbarBoardComposeMessage;
    this.toolbarBoardContainer = toolbarBoardContainer;
    this.toolbarBoardTitle = toolbarBoardTitle;
    this.toolbarMiddleContainer = toolbarMiddleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, while parent still supplies layout params. Attaching is done by hand below, so with
    // attachToParent true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_title_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_board_compose_message;
      ImageButton toolbarBoardComposeMessage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardComposeMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_board_container;
      LinearLayout toolbarBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_board_title;
      FuzeTextView toolbarBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_middle_container;
      FrameLayout toolbarMiddleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMiddleContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new ToolbarTitleHomeBinding((FrameLayout) rootView, toolbarBackButton,
          toolbarBoardComposeMessage, toolbarBoardContainer, toolbarBoardTitle,
          toolbarMiddleContainer);
    }
    // id still holds the id that failed. If the back button is found but
    // toolbar_board_compose_message is not, id is R.id.toolbar_board_compose_message here, the
    // message names that resource, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
