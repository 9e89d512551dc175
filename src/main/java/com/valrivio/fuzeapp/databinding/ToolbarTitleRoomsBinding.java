/*
 * Gives typed access to eight views of the toolbar_title_rooms layout: the room_did text, a
 * right-hand layout, a compose button, a board container with its title and drawer button, a
 * middle container and a presence image. inflate builds the layout and passes its root to bind,
 * which can also take a root inflated elsewhere. bind looks the views up by id in a fixed order
 * and either builds the binding or throws for the first one that is missing.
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

public final class ToolbarTitleRoomsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FuzeTextView roomDid;

  @NonNull
  public final LinearLayout roomsRightLayout;

  @NonNull
  public final ImageButton toolbarBoardComposeMessage;

  @NonNull
  public final LinearLayout toolbarBoardContainer;

  /**
   * Declared as a LinearLayout, not a button type. bind assigns the found view to this type, so a
   * view of another class under toolbar_board_drawer_button fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout toolbarBoardDrawerButton;

  @NonNull
  public final FuzeTextView toolbarBoardTitle;

  @NonNull
  public final FrameLayout toolbarMiddleContainer;

  @NonNull
  public final ImageView toolbarPresence;

  private ToolbarTitleRoomsBinding(@NonNull FrameLayout rootView, @NonNull FuzeTextView roomDid,
      @NonNull LinearLayout roomsRightLayout, @NonNull ImageButton toolbarBoardComposeMessage,
      @NonNull LinearLayout toolbarBoardContainer, @NonNull LinearLayout toolbarBoardDrawerButton,
      @NonNull FuzeTextView toolbarBoardTitle, @NonNull FrameLayout toolbarMiddleContainer,
      @NonNull ImageView toolbarPresence) {
    this.rootView = rootView;
    this.roomDid = roomDid;
    this.roomsRightLayout = roomsRightLayout;
    this.toolbarBoardComposeMessage = toolbarBoardComposeMessage;
    this.toolbarBoardContainer = toolbarBoardContainer;
    this.toolbarBoardDrawerButton = toolbarBoardDrawerButton;
    this.toolbarBoardTitle = toolbarBoardTitle;
    this.toolbarMiddleContainer = toolbarMiddleContainer;
    this.toolbarPresence = toolbarPresence;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind. When attachToParent
    // is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_title_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleRoomsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.room_did;
      FuzeTextView roomDid = ViewBindings.findChildViewById(rootView, id);
      if (roomDid == null) {
        break missingId;
      }

      id = R.id.rooms_right_layout;
      LinearLayout roomsRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomsRightLayout == null) {
        break missingId;
      }

      // toolbar_board_compose_message, toolbar_board_container, toolbar_board_title and
      // toolbar_middle_container are the same ids ToolbarTitleHomeBinding looks up, so the two
      // layouts share those names.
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

      id = R.id.toolbar_board_drawer_button;
      LinearLayout toolbarBoardDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBoardDrawerButton == null) {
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

      id = R.id.toolbar_presence;
      ImageView toolbarPresence = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPresence == null) {
        break missingId;
      }

      // Only reached when all eight views were found; the root must be a FrameLayout for this cast
      // to succeed.
      return new ToolbarTitleRoomsBinding((FrameLayout) rootView, roomDid, roomsRightLayout,
          toolbarBoardComposeMessage, toolbarBoardContainer, toolbarBoardDrawerButton,
          toolbarBoardTitle, toolbarMiddleContainer, toolbarPresence);
    }
    // id keeps the failing lookup's id. With room_did and rooms_right_layout present but
    // toolbar_board_compose_message absent, the message names toolbar_board_compose_message and
    // the five lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
