/*
 * Binds a ReactionPickerController to its view. The constructor finds seven required children by
 * resource id: the reaction and category lists, the search field, a spacer, a drag indicator and
 * an empty-state layout with its icon. It writes each one into the controller. unbind nulls the
 * same seven fields, after first dropping the target so it cannot run twice.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class ReactionPickerController_ViewBinding implements Unbinder {
  private ReactionPickerController target;

  public ReactionPickerController_ViewBinding(ReactionPickerController target, View source) {
    this.target = target;

    target.reactionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.reactions_recyclerview, "field 'reactionsRecyclerView'", RecyclerView.class);
    target.reactionsCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerview, "field 'reactionsCategoriesRecyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", FuzeEditText.class);
    // The spacer, drag indicator and empty layout are kept as plain Views. Only the other four are
    // checked against a concrete class.
    target.searchSpacer = Utils.findRequiredView(source, R.id.search_spacer, "field 'searchSpacer'");
    target.dragIndicator = Utils.findRequiredView(source, R.id.drag_indicator, "field 'dragIndicator'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayoutIcon = Utils.findRequiredViewAsType(source, R.id.empty_layout_icon, "field 'emptyLayoutIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactionPickerController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is gone, a repeated unbind throws rather than touching the controller again.
    this.target = null;

    target.reactionsRecyclerView = null;
    target.reactionsCategoriesRecyclerView = null;
    target.searchEditText = null;
    target.searchSpacer = null;
    target.dragIndicator = null;
    target.emptyLayout = null;
    target.emptyLayoutIcon = null;
  }
}
