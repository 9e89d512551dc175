/*
 * Binds the three views of a conversation row holder to their layout views by id, and later clears
 * them. The constructor fills avatar, name and description on the holder and keeps it; unbind
 * nulls those fields and the kept holder.
 */
package com.valrivio.fuzeapp.ui.guest.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class InviteGuestForConversationsAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
  private InviteGuestForConversationsAdapter.ConversationViewHolder target;

  public InviteGuestForConversationsAdapter$ConversationViewHolder_ViewBinding(InviteGuestForConversationsAdapter.ConversationViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FuzeTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    InviteGuestForConversationsAdapter.ConversationViewHolder target = this.target;
    // The kept holder doubles as a once-only flag, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
  }
}
