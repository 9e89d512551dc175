/*
 * Extends the parent binding with the required more-options view; on unbind it clears that field
 * and then hands off to the parent's unbind.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGVoicemailViewHolder_ViewBinding extends AudioPlayerViewHolder_ViewBinding {
  private NGVoicemailViewHolder target;

  public NGVoicemailViewHolder_ViewBinding(NGVoicemailViewHolder target, View source) {
    // The parent binding runs before this class's own lookup, and its unbind runs last.
    super(target, source);

    this.target = target;

    target.mMoreOptions = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'mMoreOptions'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    NGVoicemailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreOptions = null;

    super.unbind();
  }
}
