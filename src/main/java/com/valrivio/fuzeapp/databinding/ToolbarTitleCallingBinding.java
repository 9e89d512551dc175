/*
 * Binds the toolbar_title_calling layout: a FrameLayout root holding a compose-message button, a
 * container with the toolbar title, and a separate middle container. bind looks up all four
 * children by id in a fixed order and returns a fully populated binding. If any id cannot be
 * found, it throws a NullPointerException naming the first missing one. Both inflate overloads
 * inflate the layout and pass the result to bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ToolbarTitleCallingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton toolbarBoardComposeMessage;

  @NonNull
  public final LinearLayout toolbarBoardContainer;

  @NonNull
  public final FuzeTextView toolbarBoardTitle;

  /**
   * Found as a child by id, not cast from the root, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout toolbarMiddleContainer;

  private ToolbarTitleCallingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton toolbarBoardComposeMessage,
      @NonNull LinearLayout toolbarBoardContainer, @NonNull FuzeTextView toolbarBoardTitle,
      @NonNull FrameLayout toolbarMiddleContainer) {
    this.rootView = rootView;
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
  public static ToolbarTitleCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.toolbar_title_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleCallingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar_board_compose_message;
      // This is the first lookup; if it is absent, id already names it when the block is left.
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
      // Looked up after its container, so a layout missing both reports toolbar_board_container.
      FuzeTextView toolbarBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_middle_container;
      FrameLayout toolbarMiddleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMiddleContainer == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a FrameLayout but has every child present
      // fails with ClassCastException at this point.
      return new ToolbarTitleCallingBinding((FrameLayout) rootView, toolbarBoardComposeMessage,
          toolbarBoardContainer, toolbarBoardTitle, toolbarMiddleContainer);
    }
    // Reached only through a break. getResourceName formats the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
