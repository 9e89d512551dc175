/*
 * Binds NGCallLogTransferredViewHolder after the base call-log binding. The name, call text, call
 * icon and bubble are required lookups that throw when a view is missing or mistyped, while both
 * profile pictures are optional and may stay null. unbind clears these six fields, nulls target so
 * that a repeat call throws, and then lets the parent clear the inherited fields.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGCallLogTransferredViewHolder_ViewBinding extends NGCallLogViewHolderBase_ViewBinding {
  private NGCallLogTransferredViewHolder target;

  public NGCallLogTransferredViewHolder_ViewBinding(NGCallLogTransferredViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userName'", UserNameView.class);
    target.msgImgProfile = Utils.findOptionalViewAsType(source, R.id.chat_profile_picture, "field 'msgImgProfile'", ImageView.class);
    target.transferredToProfile = Utils.findOptionalViewAsType(source, R.id.transferred_to_profile_picture, "field 'transferredToProfile'", ImageView.class);
    target.userNameCallTextView = Utils.findRequiredViewAsType(source, R.id.chatCallText, "field 'userNameCallTextView'", FuzeTextView.class);
    target.callIconImage = Utils.findRequiredViewAsType(source, R.id.chatIconCall, "field 'callIconImage'", ImageView.class);
    // Requested as LinearLayout to match the field type; a layout whose bubble_content view is of
    // another class fails at this line.
    target.bubbleContentLayout = Utils.findRequiredViewAsType(source, R.id.bubble_content, "field 'bubbleContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NGCallLogTransferredViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.msgImgProfile = null;
    target.transferredToProfile = null;
    target.userNameCallTextView = null;
    target.callIconImage = null;
    target.bubbleContentLayout = null;

    // The parent unbind runs last, so inherited fields are cleared after this class's fields.
    super.unbind();
  }
}
