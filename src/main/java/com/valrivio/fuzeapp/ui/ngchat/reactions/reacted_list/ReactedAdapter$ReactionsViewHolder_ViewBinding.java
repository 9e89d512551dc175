/*
 * Looks up the tab's three views inside the given source view and stores them on the holder's
 * fields. unbind later clears those fields and the held target, so each binding can be released
 * only once.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Binds a tab of the reacted list's strip: its emoji, its count and its selected line.
 */
public final class ReactedAdapter$ReactionsViewHolder_ViewBinding implements Unbinder {
  private ReactedAdapter.ReactionsViewHolder target;

  public ReactedAdapter$ReactionsViewHolder_ViewBinding(ReactedAdapter.ReactionsViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the source view, and the quoted field
    // name goes into the error message.
    target.reactionView = Utils.findRequiredViewAsType(source, R.id.reaction, "field 'reactionView'", FuzeTextView.class);
    target.countTextVew = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextVew'", FuzeTextView.class);
    target.selectedIndicator = Utils.findRequiredView(source, R.id.selected, "field 'selectedIndicator'");
  }

  @Override
  public void unbind() {
    ReactedAdapter.ReactionsViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reactionView = null;
    target.countTextVew = null;
    target.selectedIndicator = null;
  }
}
