/*
 * Fills the two text fields of SimpleCardViewHolder from a root view by resource id, and nulls
 * them on unbind.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleCardViewHolder_ViewBinding implements Unbinder {
  private SimpleCardViewHolder target;

  public SimpleCardViewHolder_ViewBinding(SimpleCardViewHolder target, View source) {
    this.target = target;

    // An id missing from the layout leaves the field null; a view of another class makes the
    // lookup fail.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.card_title_textview, "field 'titleTextView'", FuzeTextView.class);
    target.headerOne = Utils.findOptionalViewAsType(source, R.id.card_header_one_textview, "field 'headerOne'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    SimpleCardViewHolder target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.headerOne = null;
  }
}
