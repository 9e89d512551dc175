/*
 * Binds a ReactionsViewHolder to its row. The constructor finds three required child views by
 * resource id, casts them to their expected types and stores them in the holder's fields. unbind
 * sets those fields back to null. unbind can run only once: a second call finds the stored target
 * already null and throws.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions;

import android.view.View;
import android.widget.ImageView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ReactionsViewHolder_ViewBinding implements Unbinder {
  private ReactionsViewHolder target;

  public ReactionsViewHolder_ViewBinding(ReactionsViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup throws, and the quoted text
    // names the field in the error.
    target.reactionView = Utils.findRequiredViewAsType(source, R.id.reaction, "field 'reactionView'", EmojiAppCompatTextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextView'", FuzeTextView.class);
    target.plusActionIcon = Utils.findRequiredViewAsType(source, R.id.plus_action, "field 'plusActionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reactionView = null;
    target.countTextView = null;
    target.plusActionIcon = null;
  }
}
