/*
 * Binds a row's title text and wrapper view into StringArrayFlagViewHolder; unbind clears both
 * fields, and only the first unbind call succeeds.
 */
package com.valrivio.fuzeapp.ui.settings.labs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class StringArrayFlagViewHolder_ViewBinding implements Unbinder {
  private StringArrayFlagViewHolder target;

  public StringArrayFlagViewHolder_ViewBinding(StringArrayFlagViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    // Any view class is accepted for the wrapper, but a missing id in the row layout throws during
    // construction.
    target.wrapper = Utils.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
  }

  @Override
  public void unbind() {
    StringArrayFlagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wrapper = null;
  }
}
