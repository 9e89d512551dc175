/*
 * Gives typed access to the views of the chat_message_expand_row layout: an avatar frame, a user
 * name view, a message box, a messages container and a reaction row under a ConstraintLayout root.
 * Both inflate overloads build the view tree and end in bind, and callers holding an already
 * inflated view can call bind directly. bind looks up each required view by id in a fixed order
 * and throws at the first one it cannot find, so every field of a returned binding is non-null.
 * The view types and ids match ChatMessageRowBinding; only the layout resource differs.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionRow;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;

import androidx.viewbinding.ViewBindings;

public final class ChatMessageExpandRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final UserNameView chatUserName;

  @NonNull
  public final LinearLayout messageBox;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final ReactionRow reactionRow;

  private ChatMessageExpandRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatar, @NonNull UserNameView chatUserName,
      @NonNull LinearLayout messageBox, @NonNull LinearLayout messagesContainer,
      @NonNull ReactionRow reactionRow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatUserName = chatUserName;
    this.messageBox = messageBox;
    this.messagesContainer = messagesContainer;
    this.reactionRow = reactionRow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageExpandRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageExpandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then adds the
    // view itself when asked; the value passed on to bind is therefore the inflated row, not the
    // parent.
    View root = inflater.inflate(R.layout.chat_message_expand_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageExpandRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_user_name;
      UserNameView chatUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.message_box;
      LinearLayout messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.messages_container;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.reaction_row;
      ReactionRow reactionRow = ViewBindings.findChildViewById(rootView, id);
      if (reactionRow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ChatMessageExpandRowBinding((ConstraintLayout) rootView, avatar, chatUserName,
          messageBox, messagesContainer, reactionRow);
    }
    // The message uses the full resource name. For example, a missing reaction row gives a name
    // ending in id/reaction_row, and only the first missing id in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
