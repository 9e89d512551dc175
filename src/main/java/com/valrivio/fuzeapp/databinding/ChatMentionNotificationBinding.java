/*
 * Binds the mention notification layout, whose root RelativeLayout is exposed both through getRoot
 * and as mentionNotification. inflate creates the tree from R.layout.chat_mention_notification and
 * passes it to bind. bind resolves five descendant views by id in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Держатель ссылок на представления views для макета <code>chat_mention_notification.xml</code>.
 */
public final class ChatMentionNotificationBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FuzeTextView actionText;

  @NonNull
  public final FuzeTextView extraInfo;

  @NonNull
  public final ImageView imageView6;

  /**
   * Not looked up: it is the root view cast to RelativeLayout, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mentionNotification;

  @NonNull
  public final LinearLayout mentionNotificationLayout;

  @NonNull
  public final FuzeTextView text;

  /**
   * Private; only bind calls it, once every looked-up field is known to be non-null.
   */
  private ChatMentionNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView actionText, @NonNull FuzeTextView extraInfo,
      @NonNull ImageView imageView6, @NonNull RelativeLayout mentionNotification,
      @NonNull LinearLayout mentionNotificationLayout, @NonNull FuzeTextView text) {
    this.rootView_ = rootView;
    this.actionText = actionText;
    this.extraInfo = extraInfo;
    this.imageView6 = imageView6;
    this.mentionNotification = mentionNotification;
    this.mentionNotificationLayout = mentionNotificationLayout;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatMentionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMentionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below only when requested, and
    // then the parent must be non-null.
    View root = inflater.inflate(R.layout.chat_mention_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMentionNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks to the error path with id left at the failing
    // resource, while success returns from inside the block.
    missingId: {
      id = R.id.action_text;
      FuzeTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.extra_info;
      FuzeTextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The cast sits between lookups but sets no id; a root of the wrong class throws
      // ClassCastException here, after the first three lookups have already run.
      RelativeLayout mentionNotification = (RelativeLayout) rootView;

      id = R.id.mention_notification_layout;
      LinearLayout mentionNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mentionNotificationLayout == null) {
        break missingId;
      }

      id = R.id.text;
      FuzeTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ChatMentionNotificationBinding((RelativeLayout) rootView, actionText, extraInfo,
          imageView6, mentionNotification, mentionNotificationLayout, text);
    }
    // id still holds the lookup that failed, e.g. R.id.text when the other four were found, giving
    // a message ending in ":id/text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
