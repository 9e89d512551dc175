/*
 * Wraps the chat_file_share layout: a bubble view, a user-name view, a file container with icon
 * and filename views, an image attachment with its own frame, a loader frame, a circular progress,
 * a reaction row and a status label. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up the eleven children in a fixed order and builds the binding only when
 * every one is found. Fields are final and set once, so a binding stays tied to the single tree it
 * was bound to.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionRow;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatFileShareBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bubble;

  @NonNull
  public final UserNameView chatUserName;

  @NonNull
  public final RelativeLayout fileContainer;

  @NonNull
  public final ImageView fileIco;

  @NonNull
  public final FuzeTextView filename;

  @NonNull
  public final ImageView imageAttachment;

  @NonNull
  public final FrameLayout imageAttachmentContainer;

  @NonNull
  public final FrameLayout loaderContent;

  @NonNull
  public final FuzeCircularProgress progress;

  @NonNull
  public final ReactionRow reactionRow;

  @NonNull
  public final FuzeTextView status;

  private ChatFileShareBinding(@NonNull LinearLayout rootView, @NonNull View bubble,
      @NonNull UserNameView chatUserName, @NonNull RelativeLayout fileContainer,
      @NonNull ImageView fileIco, @NonNull FuzeTextView filename, @NonNull ImageView imageAttachment,
      @NonNull FrameLayout imageAttachmentContainer, @NonNull FrameLayout loaderContent,
      @NonNull FuzeCircularProgress progress, @NonNull ReactionRow reactionRow,
      @NonNull FuzeTextView status) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatUserName = chatUserName;
    this.fileContainer = fileContainer;
    this.fileIco = fileIco;
    this.filename = filename;
    this.imageAttachment = imageAttachment;
    this.imageAttachmentContainer = imageAttachmentContainer;
    this.loaderContent = loaderContent;
    this.progress = progress;
    this.reactionRow = reactionRow;
    this.status = status;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's root has no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate layout params for the root, while attachToRoot false makes
    // LayoutInflater return the root itself, which bind needs. addView then attaches it only on
    // request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_file_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFileShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, and id keeps that ID. So if both
    // progress and status are absent, the message names progress only.
    missingId: {
      id = R.id.bubble;
      View bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_user_name;
      UserNameView chatUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.file_container;
      RelativeLayout fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = R.id.file_ico;
      ImageView fileIco = ViewBindings.findChildViewById(rootView, id);
      if (fileIco == null) {
        break missingId;
      }

      id = R.id.filename;
      FuzeTextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.imageAttachment;
      ImageView imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }

      id = R.id.imageAttachmentContainer;
      FrameLayout imageAttachmentContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.loader_content;
      FrameLayout loaderContent = ViewBindings.findChildViewById(rootView, id);
      if (loaderContent == null) {
        break missingId;
      }

      id = R.id.progress;
      FuzeCircularProgress progress =
          ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reaction_row;
      ReactionRow reactionRow = ViewBindings.findChildViewById(rootView, id);
      if (reactionRow == null) {
        break missingId;
      }

      id = R.id.status;
      FuzeTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here, after all lookups have succeeded.
      return new ChatFileShareBinding((LinearLayout) rootView, bubble, chatUserName, fileContainer,
          fileIco, filename, imageAttachment, imageAttachmentContainer, loaderContent, progress,
          reactionRow, status);
    }
    // getResourceName turns the numeric ID into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
