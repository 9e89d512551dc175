/*
 * Binds a ReactionViewHolder's single emoji text view, found by the required id reaction, and
 * clears it on unbind. Unbinding a second time throws because the target has already been dropped.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search;

import android.view.View;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class ReactionViewHolder_ViewBinding implements Unbinder {
  private ReactionViewHolder target;

  public ReactionViewHolder_ViewBinding(ReactionViewHolder target, View source) {
    this.target = target;

    target.emoji = Utils.findRequiredViewAsType(source, R.id.reaction, "field 'emoji'", EmojiAppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReactionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emoji = null;
  }
}
