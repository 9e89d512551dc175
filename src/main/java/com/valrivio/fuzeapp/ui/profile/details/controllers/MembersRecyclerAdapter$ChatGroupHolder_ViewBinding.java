/*
 * Finds each view of a member row by id in the source view, casts it where a type is given, and
 * stores it in the matching holder field, after the parent binding has bound the fields it owns.
 * Unbind reverses this: it clears these fields first, then lets the parent clear its own.
 */
package com.valrivio.fuzeapp.ui.profile.details.controllers;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MembersRecyclerAdapter$ChatGroupHolder_ViewBinding extends ContactSubtitleViewHolder_ViewBinding {
  /**
   * Kept only so unbind can reach the holder; null afterwards marks the bindings as cleared.
   */
  private MembersRecyclerAdapter.ChatGroupHolder holder;

  public MembersRecyclerAdapter$ChatGroupHolder_ViewBinding(MembersRecyclerAdapter.ChatGroupHolder holder, View source) {
    super(holder, source);
    this.holder = holder;
    holder.avatar = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'avatar'", ImageView.class);
    holder.presence = Utils.findRequiredViewAsType(source, R.id.presence_imageview, "field 'presence'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.displayname_tpntextview, "field 'name'", FuzeTextView.class);
    holder.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_textview, "field 'subtitle'", FuzeTextView.class);
    holder.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    // The kick button is kept as a plain View, so no cast is made.
    holder.kickButton = Utils.findRequiredView(source, R.id.kick, "field 'kickButton'");
  }

  @Override
  public void unbind() {
    MembersRecyclerAdapter.ChatGroupHolder holder = this.holder;
    // A second unbind fails here instead of clearing the fields twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.avatar = null;
    holder.presence = null;
    holder.name = null;
    holder.subtitle = null;
    holder.swipeLayout = null;
    holder.kickButton = null;
    super.unbind();
  }
}
