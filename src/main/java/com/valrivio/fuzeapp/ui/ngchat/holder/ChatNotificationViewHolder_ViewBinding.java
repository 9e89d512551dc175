/*
 * Binding for ChatNotificationViewHolder: the constructor fills mImageProfile and mMessage through
 * required lookups, which throw if either id is missing or its view has the wrong type, and unbind
 * nulls both fields along with target.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ChatNotificationViewHolder_ViewBinding implements Unbinder {
  private ChatNotificationViewHolder target;

  public ChatNotificationViewHolder_ViewBinding(ChatNotificationViewHolder target, View source) {
    this.target = target;

    target.mImageProfile = Utils.findRequiredViewAsType(source, R.id.chat_profile_picture, "field 'mImageProfile'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.chatMessage, "field 'mMessage'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    ChatNotificationViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageProfile = null;
    target.mMessage = null;
  }
}
