/*
 * Binds WalkieTalkieViewHolder's view fields from an inflated item view using ButterKnife. The
 * base contact bindings are set up first, and then four optional views are looked up by id. unbind
 * clears them again in reverse order.
 */
package com.valrivio.fuzeapp.ui.walkietalkie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class WalkieTalkieViewHolder_ViewBinding extends BaseContactViewHolder_ViewBinding {
  private WalkieTalkieViewHolder target;

  public WalkieTalkieViewHolder_ViewBinding(WalkieTalkieViewHolder target, View source) {
    // The parent binding must run first so the base contact fields are set before this subclass
    // adds its own.
    super(target, source);

    this.target = target;

    // Optional lookups leave the field null when the layout lacks that id, so holder code must
    // null-check these views.
    target.inboxItemContainer = Utils.findOptionalViewAsType(source, R.id.inbox_item_container, "field 'inboxItemContainer'", ViewGroup.class);
    target.overflowButton = Utils.findOptionalViewAsType(source, R.id.overflow_button, "field 'overflowButton'", ImageButton.class);
    target.badgeView = Utils.findOptionalViewAsType(source, R.id.badge_circle, "field 'badgeView'", FuzeTextView.class);
    target.state = Utils.findOptionalViewAsType(source, R.id.state, "field 'state'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalkieTalkieViewHolder target = this.target;
    // The stored target is the guard against a second unbind, which throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inboxItemContainer = null;
    target.overflowButton = null;
    target.badgeView = null;
    target.state = null;

    // This subclass clears its own fields before the parent clears the base fields.
    super.unbind();
  }
}
