/*
 * Binds NGCallLogIncomingViewHolder's own fields after NGCallLogViewHolderBase_ViewBinding has
 * bound the inherited ones, and undoes them in unbind before delegating to the parent. The name,
 * call text, call icon, bubble and call-times views are required and throw when missing or
 * mistyped; the profile picture and the three rating views are optional and stay null when a
 * layout lacks them.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGCallLogIncomingViewHolder_ViewBinding extends NGCallLogViewHolderBase_ViewBinding {
  private NGCallLogIncomingViewHolder target;

  public NGCallLogIncomingViewHolder_ViewBinding(NGCallLogIncomingViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.chat_user_name, "field 'userName'", UserNameView.class);
    target.msgImgProfile = Utils.findOptionalViewAsType(source, R.id.chat_profile_picture, "field 'msgImgProfile'", ImageView.class);
    target.userNameCallTextView = Utils.findRequiredViewAsType(source, R.id.chatCallText, "field 'userNameCallTextView'", FuzeTextView.class);
    target.callIconImage = Utils.findRequiredViewAsType(source, R.id.chatIconCall, "field 'callIconImage'", ImageView.class);
    target.bubbleContentLayout = Utils.findRequiredViewAsType(source, R.id.bubble_content, "field 'bubbleContentLayout'", RelativeLayout.class);
    target.callTimesLayout = Utils.findRequiredViewAsType(source, R.id.call_times, "field 'callTimesLayout'", LinearLayout.class);
    // target is typed as the subclass, so these assignments fill the subclass's rating fields, not
    // the same-named base-class fields.
    target.callRatingsLayout = Utils.findOptionalViewAsType(source, R.id.call_rating_layout, "field 'callRatingsLayout'", LinearLayout.class);
    target.callRatingsText = Utils.findOptionalViewAsType(source, R.id.call_ratings_text, "field 'callRatingsText'", FuzeTextView.class);
    target.callRatingsList = Utils.findOptionalViewAsType(source, R.id.call_ratings_list, "field 'callRatingsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NGCallLogIncomingViewHolder target = this.target;
    // target is null only after a previous unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.msgImgProfile = null;
    target.userNameCallTextView = null;
    target.callIconImage = null;
    target.bubbleContentLayout = null;
    target.callTimesLayout = null;
    target.callRatingsLayout = null;
    target.callRatingsText = null;
    target.callRatingsList = null;

    // The parent clears the inherited fields after this class clears its own, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
