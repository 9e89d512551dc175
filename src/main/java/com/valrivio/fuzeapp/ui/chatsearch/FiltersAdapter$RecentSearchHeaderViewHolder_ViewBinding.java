/*
 * Wires a FiltersAdapter header holder's title text and clear button to the views found in its
 * inflated layout, then releases both fields on unbind. The binder keeps the holder only until
 * unbind. It clears the target reference before the fields, so any later unbind call throws
 * instead of touching the detached holder.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class FiltersAdapter$RecentSearchHeaderViewHolder_ViewBinding implements Unbinder {
  private FiltersAdapter.RecentSearchHeaderViewHolder target;

  public FiltersAdapter$RecentSearchHeaderViewHolder_ViewBinding(
      FiltersAdapter.RecentSearchHeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FuzeTextView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClear'", FuzeButton.class);
  }

  @Override
  public void unbind() {
    FiltersAdapter.RecentSearchHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mClear = null;
  }
}
