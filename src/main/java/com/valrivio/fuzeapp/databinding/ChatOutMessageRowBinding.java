/*
 * Gives typed access to the chat_out_message_row layout: an avatar image, avatar name and avatar
 * container, a message text and message container, and a time text, all under a LinearLayout root.
 * These are plain ImageView, TextView and LinearLayout types rather than the FuzeTextView used by
 * other bindings here. inflate creates the layout and defers to bind, which resolves all six
 * children by id and fails at the first one missing. A returned binding therefore never holds a
 * null view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ChatOutMessageRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarName;

  /**
   * A nested container found by id, separate from the root, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout avatarView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final TextView time;

  private ChatOutMessageRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView avatarName,
      @NonNull LinearLayout avatarView, @NonNull TextView message,
      @NonNull LinearLayout messageView, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarName = avatarName;
    this.avatarView = avatarView;
    this.message = message;
    this.messageView = messageView;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOutMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOutMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by addView after inflation so the parent only lends layout params; bind
    // receives the row root.
    View root = inflater.inflate(R.layout.chat_out_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOutMessageRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run avatar_image, avatar_name, avatar_view, message, message_view, time; id holds the
    // one being checked when the block is left.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_name;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      LinearLayout avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_view;
      LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChatOutMessageRowBinding((LinearLayout) rootView, avatarImage, avatarName,
          avatarView, message, messageView, time);
    }
    // For example, a layout lacking only the time text yields a message whose resource name ends
    // in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
