/*
 * Gives typed access to the chat_message_row layout: avatar frame, user name view, message box,
 * messages container and reaction row under a ConstraintLayout root. The inflate overloads create
 * the view tree and hand its root to bind, which finds each child by id and wraps them in a new
 * instance. A missing child stops binding with a NullPointerException naming its resource, so a
 * binding only exists when all five views were found. It holds the same fields as
 * ChatMessageExpandRowBinding but inflates a different layout.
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

public final class ChatMessageRowBinding {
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

  private ChatMessageRowBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout avatar,
      @NonNull UserNameView chatUserName, @NonNull LinearLayout messageBox,
      @NonNull LinearLayout messagesContainer, @NonNull ReactionRow reactionRow) {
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
  public static ChatMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, then adds the view on
    // request; bind always receives the row itself.
    View root = inflater.inflate(R.layout.chat_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run avatar, chat_user_name, message_box, messages_container, reaction_row; the
    // first null leaves the block with id still holding that view's id.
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

      // The cast requires the root of chat_message_row to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ChatMessageRowBinding((ConstraintLayout) rootView, avatar, chatUserName, messageBox,
          messagesContainer, reactionRow);
    }
    // If avatar and message_box were both absent, only the avatar id would appear, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
