/*
 * Wraps the chat_message_row_search_header layout: a LinearLayout root holding a date text and a
 * title text, both FuzeTextView. Inflation goes through inflate into bind, which wraps the root
 * and looks up the two texts in order. The first text that cannot be found causes a
 * NullPointerException naming its id.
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

public final class ChatMessageRowSearchHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; the header view is the layout's root.
   */
  @NonNull
  public final LinearLayout chatMessageSearchHeaderView;

  @NonNull
  public final FuzeTextView messageDate;

  @NonNull
  public final FuzeTextView messageTitle;

  private ChatMessageRowSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageSearchHeaderView, @NonNull FuzeTextView messageDate,
      @NonNull FuzeTextView messageTitle) {
    this.rootView = rootView;
    this.chatMessageSearchHeaderView = chatMessageSearchHeaderView;
    this.messageDate = messageDate;
    this.messageTitle = messageTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageRowSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageRowSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then attaches manually
    // if requested.
    View root = inflater.inflate(R.layout.chat_message_row_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageRowSearchHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken before any lookup because the header is the root itself; no id is set for it, so it
      // can never be the one reported missing.
      LinearLayout chatMessageSearchHeaderView = (LinearLayout) rootView;

      id = R.id.message_date;
      FuzeTextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.message_title;
      FuzeTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new ChatMessageRowSearchHeaderBinding((LinearLayout) rootView,
          chatMessageSearchHeaderView, messageDate, messageTitle);
    }
    // If both texts are absent, only message_date is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
