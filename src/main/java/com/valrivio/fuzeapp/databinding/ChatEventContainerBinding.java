/*
 * Holds typed references to the views of the chat_event_container layout: an action label, a left
 * icon with its own container, a title and two subtitles. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each required child by ID and constructs the
 * binding only once all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing ID, so a caller gets either a complete binding or none.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeLinearLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatEventContainerBinding {
  @NonNull
  private final FuzeLinearLayout rootView;

  @NonNull
  public final FuzeTextView chatEventAction;

  /**
   * Same object as rootView, because bind takes it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final FuzeLinearLayout chatEventContainer;

  @NonNull
  public final RelativeLayout chatEventLeftContainer;

  @NonNull
  public final ImageView chatEventLeftIcon;

  @NonNull
  public final FuzeTextView chatEventSubtitle;

  @NonNull
  public final FuzeTextView chatEventSubtitle2;

  @NonNull
  public final FuzeTextView chatEventTitle;

  private ChatEventContainerBinding(@NonNull FuzeLinearLayout rootView,
      @NonNull FuzeTextView chatEventAction, @NonNull FuzeLinearLayout chatEventContainer,
      @NonNull RelativeLayout chatEventLeftContainer, @NonNull ImageView chatEventLeftIcon,
      @NonNull FuzeTextView chatEventSubtitle, @NonNull FuzeTextView chatEventSubtitle2,
      @NonNull FuzeTextView chatEventTitle) {
    this.rootView = rootView;
    this.chatEventAction = chatEventAction;
    this.chatEventContainer = chatEventContainer;
    this.chatEventLeftContainer = chatEventLeftContainer;
    this.chatEventLeftIcon = chatEventLeftIcon;
    this.chatEventSubtitle = chatEventSubtitle;
    this.chatEventSubtitle2 = chatEventSubtitle2;
    this.chatEventTitle = chatEventTitle;
  }

  @NonNull
  public FuzeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEventContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatEventContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind would then search the wrong view. Passing parent
    // still lets it supply layout params for the root. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.chat_event_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatEventContainerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last looked up, so after a break it names the missing view. For
    // example, a missing left icon gives "Missing required view with ID: " followed by the
    // resource name of chat_event_left_icon.
    missingId: {
      id = R.id.chat_event_action;
      FuzeTextView chatEventAction = ViewBindings.findChildViewById(rootView, id);
      if (chatEventAction == null) {
        break missingId;
      }

      // id is not updated here, so a root of another type fails with a ClassCastException, not the
      // missing-ID message.
      FuzeLinearLayout chatEventContainer = (FuzeLinearLayout) rootView;

      id = R.id.chat_event_left_container;
      RelativeLayout chatEventLeftContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (chatEventLeftContainer == null) {
        break missingId;
      }

      id = R.id.chat_event_left_icon;
      ImageView chatEventLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatEventLeftIcon == null) {
        break missingId;
      }

      id = R.id.chat_event_subtitle;
      FuzeTextView chatEventSubtitle =
          ViewBindings.findChildViewById(rootView, id);
      if (chatEventSubtitle == null) {
        break missingId;
      }

      id = R.id.chat_event_subtitle2;
      FuzeTextView chatEventSubtitle2 =
          ViewBindings.findChildViewById(rootView, id);
      if (chatEventSubtitle2 == null) {
        break missingId;
      }

      id = R.id.chat_event_title;
      FuzeTextView chatEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatEventTitle == null) {
        break missingId;
      }

      return new ChatEventContainerBinding((FuzeLinearLayout) rootView, chatEventAction,
          chatEventContainer, chatEventLeftContainer, chatEventLeftIcon, chatEventSubtitle,
          chatEventSubtitle2, chatEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
