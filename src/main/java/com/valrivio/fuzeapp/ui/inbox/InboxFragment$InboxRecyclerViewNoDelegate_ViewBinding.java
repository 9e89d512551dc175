/*
 * Connects the favorites empty-screen view to the inbox list delegate. The constructor lets the
 * parent binding run first and then finds the view by id in the source view. unbind clears that
 * view and then the parent's bindings, and a second unbind throws.
 */
package com.valrivio.fuzeapp.ui.inbox;

import android.view.View;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.recyclerview.RichRecyclerViewNoDelegate_ViewBinding;

public class InboxFragment$InboxRecyclerViewNoDelegate_ViewBinding extends RichRecyclerViewNoDelegate_ViewBinding {
  private InboxFragment.InboxRecyclerViewNoDelegate target;

  public InboxFragment$InboxRecyclerViewNoDelegate_ViewBinding(InboxFragment.InboxRecyclerViewNoDelegate target,
      View source) {
    super(target, source);

    this.target = target;

    target.mFavoriteEmptyScreen = source.findViewById(R.id.favorite_empty_screen);
  }

  @Override
  public void unbind() {
    InboxFragment.InboxRecyclerViewNoDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavoriteEmptyScreen = null;

    super.unbind();
  }
}
