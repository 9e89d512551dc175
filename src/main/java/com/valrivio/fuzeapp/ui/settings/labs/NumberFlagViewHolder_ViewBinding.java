/*
 * Binds a row's title text and editable value field into NumberFlagViewHolder, and unbind later
 * nulls both so the holder lets go of the row's views.
 */
package com.valrivio.fuzeapp.ui.settings.labs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class NumberFlagViewHolder_ViewBinding implements Unbinder {
  private NumberFlagViewHolder target;

  public NumberFlagViewHolder_ViewBinding(NumberFlagViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FuzeTextView.class);
    // Throws if the root lacks this id or if the view there is not a FuzeEditText.
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", FuzeEditText.class);
  }

  @Override
  public void unbind() {
    NumberFlagViewHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
