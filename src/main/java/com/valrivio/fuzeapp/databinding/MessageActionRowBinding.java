/*
 * Wraps a row layout rooted at a RelativeLayout, with two images and a title and text pair inside
 * a LinearLayout, as typed fields. bind checks each id in turn beneath the given root and throws,
 * naming the first one missing. The inflate overloads build the layout, add it to a parent if
 * asked, then hand the new root to bind. rootView and messageRootLayout end up as the same
 * RelativeLayout object.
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
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MessageActionRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageActionCheck;

  @NonNull
  public final ImageView messageActionImage;

  @NonNull
  public final FuzeTextView messageActionText;

  @NonNull
  public final FuzeTextView messageActionTitle;

  /**
   * This is the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout messageRootLayout;

  @NonNull
  public final LinearLayout textContainer;

  private MessageActionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView messageActionCheck, @NonNull ImageView messageActionImage,
      @NonNull FuzeTextView messageActionText, @NonNull FuzeTextView messageActionTitle,
      @NonNull RelativeLayout messageRootLayout, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.messageActionCheck = messageActionCheck;
    this.messageActionImage = messageActionImage;
    this.messageActionText = messageActionText;
    this.messageActionTitle = messageActionTitle;
    this.messageRootLayout = messageRootLayout;
    this.textContainer = textContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActionRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      id = R.id.message_action_check;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // which is why the root is obtained by a cast instead.
      ImageView messageActionCheck = ViewBindings.findChildViewById(rootView, id);
      if (messageActionCheck == null) {
        break missingId;
      }
      id = R.id.message_action_image;
      ImageView messageActionImage = ViewBindings.findChildViewById(rootView, id);
      if (messageActionImage == null) {
        break missingId;
      }
      id = R.id.message_action_text;
      FuzeTextView messageActionText = ViewBindings.findChildViewById(rootView, id);
      if (messageActionText == null) {
        break missingId;
      }
      id = R.id.message_action_title;
      FuzeTextView messageActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageActionTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs before the
      // text_container lookup, so a wrong root type is reported ahead of a missing text_container.
      RelativeLayout messageRootLayout = (RelativeLayout) rootView;
      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }
      return new MessageActionRowBinding((RelativeLayout) rootView, messageActionCheck, messageActionImage, messageActionText, messageActionTitle, messageRootLayout, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout params from
    // parent without adding it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.message_action_row, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
