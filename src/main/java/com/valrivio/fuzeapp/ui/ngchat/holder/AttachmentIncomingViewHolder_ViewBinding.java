/*
 * Binding for AttachmentIncomingViewHolder whose constructor looks up the chat_user_name view in
 * the source layout; Utils.findRequiredViewAsType throws if that id is absent or its view is not a
 * UserNameView.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;

public class AttachmentIncomingViewHolder_ViewBinding implements Unbinder {

  public AttachmentIncomingViewHolder_ViewBinding(AttachmentIncomingViewHolder target, View source) {
    UserNameView userNameView = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userName'", UserNameView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
