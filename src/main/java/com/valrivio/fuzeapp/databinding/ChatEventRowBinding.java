/*
 * Holds typed references to the chat_event_row layout's user-name view and padding view, under a
 * LinearLayout root. The inflate overloads build the tree and hand its root to bind. bind requires
 * both children and throws a NullPointerException naming the first one that is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;

import androidx.viewbinding.ViewBindings;

public final class ChatEventRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserNameView chatUserName;

  @NonNull
  public final View containerPadding;

  private ChatEventRowBinding(@NonNull LinearLayout rootView, @NonNull UserNameView chatUserName,
      @NonNull View containerPadding) {
    this.rootView = rootView;
    this.chatUserName = chatUserName;
    this.containerPadding = containerPadding;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned View as the layout root for bind. The root is added
    // to parent afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEventRowBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor, and id still holds the ID that failed. For example, when only
    // container_padding is missing, its resource name goes into the message.
    missingId: {
      id = R.id.chat_user_name;
      UserNameView chatUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.container_padding;
      View containerPadding = ViewBindings.findChildViewById(rootView, id);
      if (containerPadding == null) {
        break missingId;
      }

      return new ChatEventRowBinding((LinearLayout) rootView, chatUserName, containerPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
