/*
 * Binds a ReactedListController to its view. Four required children (a pager, a list, a text view
 * and a drag indicator) are looked up by resource id and written into the controller's fields, and
 * unbind clears them again. The target is dropped before the fields are cleared, so a second
 * unbind throws instead of running twice.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ReactedListController_ViewBinding implements Unbinder {
  private ReactedListController target;

  public ReactedListController_ViewBinding(ReactedListController target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.reactedRecyclerView = Utils.findRequiredViewAsType(source, R.id.reacted_recyclerview, "field 'reactedRecyclerView'", RecyclerView.class);
    target.reactionAlias = Utils.findRequiredViewAsType(source, R.id.reaction_alias, "field 'reactionAlias'", FuzeTextView.class);
    // The drag indicator is needed only as a plain View, so no type check is made.
    target.dragIndicator = Utils.findRequiredView(source, R.id.drag_indicator, "field 'dragIndicator'");
  }

  @Override
  public void unbind() {
    ReactedListController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first is what makes any later unbind fail fast.
    this.target = null;

    target.pager = null;
    target.reactedRecyclerView = null;
    target.reactionAlias = null;
    target.dragIndicator = null;
  }
}
