/*
 * Binds a RecentSearchAdapter header holder's clear button and its title text, which this holder
 * names mText, to views in its layout, and clears both on unbind. Unbind drops the target
 * reference before nulling the fields, so only the first call succeeds and any further call throws
 * an IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RecentSearchAdapter$RecentSearchHeaderViewHolder_ViewBinding implements Unbinder {
  private RecentSearchAdapter.RecentSearchHeaderViewHolder target;

  public RecentSearchAdapter$RecentSearchHeaderViewHolder_ViewBinding(
      RecentSearchAdapter.RecentSearchHeaderViewHolder target, View source) {
    this.target = target;

    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClear'", FuzeButton.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mText'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    RecentSearchAdapter.RecentSearchHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClear = null;
    target.mText = null;
  }
}
