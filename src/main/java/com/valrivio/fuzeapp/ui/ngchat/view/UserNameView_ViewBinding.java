/*
 * Binds UserNameView's three text views: the constructor looks each one up by id in the source
 * view and assigns it to the target's field, failing if a view is missing or has the wrong type,
 * and unbind clears those fields again.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class UserNameView_ViewBinding implements Unbinder {
  private UserNameView target;

  public UserNameView_ViewBinding(UserNameView target) {
    // With no separate source, the view itself is searched, matching UserNameView inflating its
    // layout into itself.
    this(target, target);
  }

  public UserNameView_ViewBinding(UserNameView target, View source) {
    this.target = target;

    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.chatUsername, "field 'userNameTextView'", FuzeTextView.class);
    target.msgTimeTextView = Utils.findRequiredViewAsType(source, R.id.chatTimeText, "field 'msgTimeTextView'", FuzeTextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_textview, "field 'subtitleTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    UserNameView target = this.target;
    // unbind works once; the target reference is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTextView = null;
    target.msgTimeTextView = null;
    target.subtitleTextView = null;
  }
}
