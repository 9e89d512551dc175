/*
 * Binds the title, date and header text fields of SimpleDatedCardViewHolder to children of a root
 * view and releases them on unbind.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SimpleDatedCardViewHolder_ViewBinding implements Unbinder {
  private SimpleDatedCardViewHolder target;

  public SimpleDatedCardViewHolder_ViewBinding(SimpleDatedCardViewHolder target, View source) {
    this.target = target;

    // These are optional lookups: an absent id gives null, so a layout without the date view still
    // binds and simply leaves dateTextView null.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.card_title_textview, "field 'titleTextView'", FuzeTextView.class);
    target.dateTextView = Utils.findOptionalViewAsType(source, R.id.card_date_textview, "field 'dateTextView'", FuzeTextView.class);
    target.headerOne = Utils.findOptionalViewAsType(source, R.id.card_header_one_textview, "field 'headerOne'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    SimpleDatedCardViewHolder target = this.target;
    // Guards against double unbinding by throwing once target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.dateTextView = null;
    target.headerOne = null;
  }
}
