/*
 * Wraps the chat_message_pending layout, whose LinearLayout root holds one required FuzeTextView
 * child. inflate creates the views and passes the root to bind. bind checks for the child and
 * wraps the root, throwing if the child id is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatMessagePendingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView chatMessage;

  /**
   * Refers to the same object as rootView, because this layout's title container is the root
   * itself.
   */
  @NonNull
  public final LinearLayout chatTitleLayout;

  private ChatMessagePendingBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView chatMessage, @NonNull LinearLayout chatTitleLayout) {
    this.rootView = rootView;
    this.chatMessage = chatMessage;
    this.chatTitleLayout = chatTitleLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens on the next line
    // so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.chat_message_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagePendingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chatMessage;
      FuzeTextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the view bind was given; the cast fails with
      // ClassCastException for anything that is not a LinearLayout.
      LinearLayout chatTitleLayout = (LinearLayout) rootView;

      return new ChatMessagePendingBinding((LinearLayout) rootView, chatMessage, chatTitleLayout);
    }
    // Only chatMessage is looked up, so any failure here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
